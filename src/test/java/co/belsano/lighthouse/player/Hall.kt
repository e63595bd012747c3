/*
 * Supplies the playlist JSON, item JSON and media bytes that PlayerHost stores for the player
 * tests. The JSON is parsed and mapped by PlayerHost.save into database rows. Each MEDIA entry is
 * written as a file named by its key. Item 201 has an image, a label and a video, with a goto on
 * the image, so layout, stretch and taps can be checked. Items 202 and 203 are short single-label
 * items that rotation or the goto reaches.
 */
package co.belsano.lighthouse.player

/**
 * A playlist of three items laid out on a 1600x600 template: a picture with a GoTo to the third
 * item, a centred text and a video; then two texts.
 */
object Hall {
    /** A 1x1 PNG. */
    private val PNG = java.util.Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    )

    /**
     * HomeItemTest swaps the Version value in this string to store a newer version of the same
     * playlist id.
     */
    const val PLAYLIST = """{"PlaylistId":"hall","Version":"1","Name":"Hall","BackgroundColor":"#000000",
        "Width":1920,"Height":1080,"Stretch":"uniform","Volume":50}"""

    /**
     * The interaction's Id pic matches the image's Id, and its Param1 is item 203's ItemId written
     * as a string.
     */
    const val ITEMS = """{"Items":[
        {"ItemId":201,"PlaylistId":"hall","Duration":2000,"Order":1,"Play":true,"Custom":true,"Stretch":"uniform",
         "Interactions":[{"Id":"pic","Action":"goto","Param1":"203"}],
         "Controls":{"Width":1600,"Height":600,
           "Images":[{"Id":"pic","MediaId":"m-pic","X":0,"Y":0,"ZIndex":1,"Width":800,"Height":600,"Stretch":"fill"}],
           "Labels":[{"Id":"hello","X":800,"Y":0,"ZIndex":2,"Width":800,"Height":300,"Value":"Welcome","FontSize":40,
                      "FontColor":"#FFFFFF","TextAlign":"center","Delay":0}],
           "Videos":[{"Id":"clip","MediaId":"m-clip","X":800,"Y":300,"zindex":3,"Width":800,"Height":300,
                      "Stretch":"uniform","Volume":50,"Loop":true}]}},
        {"ItemId":202,"PlaylistId":"hall","Duration":400,"Order":2,"Play":true,"Custom":true,"Stretch":"fill",
         "Controls":{"Width":1600,"Height":600,"Labels":[{"Id":"next","X":0,"Y":0,"Value":"Next","Delay":0}]}},
        {"ItemId":203,"PlaylistId":"hall","Duration":400,"Order":3,"Play":true,"Custom":true,"Stretch":"fill",
         "Controls":{"Width":1600,"Height":600,"Labels":[{"Id":"target","X":0,"Y":0,"Value":"Target","Delay":0}]}}],
      "Multimedia":[
        {"MultimediaId":"m-pic","FullName":"pic.png","Extension":"png","Width":800,"Height":600},
        {"MultimediaId":"m-clip","FullName":"clip.mp4","Extension":"mp4","Width":800,"Height":300}]}"""

    /**
     * Keys match the MultimediaId values above; PlayerHost writes each array to a file of that
     * name in the media path.
     */
    val MEDIA = mapOf("m-pic" to PNG, "m-clip" to ByteArray(16))
}
