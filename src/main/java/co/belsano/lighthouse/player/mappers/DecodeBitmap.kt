package co.belsano.lighthouse.player.mappers

import co.belsano.lighthouse.util.ImageAsset

/**
 * Decodes an image file (and its pressed image, if any) at a width and height in pixels, as
 * DefaultBitmapDecoder.decode does.
 */
typealias DecodeBitmap = (width: Int, height: Int, mediaPath: String, pressedMediaPath: String?) -> ImageAsset
