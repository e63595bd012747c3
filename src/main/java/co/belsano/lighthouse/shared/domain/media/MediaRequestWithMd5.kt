/*
 * Holds a media identifier together with its MD5 value and download URL.
 */
package co.belsano.lighthouse.shared.domain.media

data class MediaRequestWithMd5(
    val multimediaId: String,
    val md5: String,
    val url: String,
)
