/*
 * Extracts a video identifier from a YouTube-style link by matching the whole string
 * case-insensitively and returning capture group 5; non-matching input comes back unchanged.
 */
package co.belsano.lighthouse.util

import java.util.regex.Pattern

object YouTubeIdentifiable {
    private const val REGEX = "^((?:https?:)?//)?((?:www|m)\\.)?((?:youtube\\.com|youtu.be|youtube-nocookie.com))(/(?:[\\w\\-]+\\?v=|feature=|watch\\?|e/|embed/|v/)?)([\\w\\-]+)(\\S+)?\$"

    fun getVideoId(value: String): String {
        var videoID = value
        Pattern.compile(REGEX, Pattern.CASE_INSENSITIVE)
            .matcher(value)
            .apply{
                if (this.matches()) videoID = this.group(5) ?: value
            }
        return videoID
    }
}
