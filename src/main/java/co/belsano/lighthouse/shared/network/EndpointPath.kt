/*
 * Holds the route strings used in Retrofit annotations and the regular expressions that identify
 * routes carrying ids. It also maps an encoded request path back to its Endpoint. The constants
 * are const so annotations can use them as compile-time values. Lookup goes through get, which
 * follows Endpoint's declaration order and returns null when no route matches.
 */
package co.belsano.lighthouse.shared.network

import java.util.regex.Pattern

class EndpointPath {
    companion object {
        /**
         * Prefix of every route here except USER_HISTORY_STATS; it is also used alone as the
         * status-check path.
         */
        const val BASE_DOMAIN = "v2"
        const val ACCOUNT_LICENSE = "$BASE_DOMAIN/account/license"
        const val AUTO_REGISTRATION = "$BASE_DOMAIN/account/autoRegistration"
        const val DEVICE_ACCOUNT = "$BASE_DOMAIN/account"
        const val MULTIMEDIA = "$BASE_DOMAIN/multimedia"
        const val MULTIMEDIA_FONTS = "$BASE_DOMAIN/multimedia/fonts"
        const val TASK = "$BASE_DOMAIN/tasks"
        const val TASK_ID = "$BASE_DOMAIN/tasks/{taskId}"
        /**
         * In the Kotlin source, \\/ becomes \/ in the regex, a literal slash. The id class admits
         * only hex digits and hyphens, and the $ inside the group forces the id to run to the end
         * of the path.
         */
        const val TASK_ID_PATTERN = "$BASE_DOMAIN\\/tasks\\/([0-9a-fA-F-]+$)"
        const val BEAT = "$BASE_DOMAIN/status/beat"

        const val AUDIO_PLAYLIST = "$BASE_DOMAIN/audioContent"
        const val AUDIO_PLAYLIST_ID = "$BASE_DOMAIN/audioPlaylists/{audioplaylistid}"

        /**
         * [\\w] admits letters, digits and underscores, so numeric ids match. Paths with a further
         * segment do not, because of the $.
         */
        const val AUDIO_PLAYLIST_ID_PATTERN = "$BASE_DOMAIN\\/audioPlaylists\\/([\\w]+$)"
        const val AUDIO_ITEMS_PATTERN =
            "$BASE_DOMAIN\\/audioPlaylists\\/([0-9a-fA-F-]+)\\/items"

        const val AUDIO_ITEMS = "$BASE_DOMAIN/audioPlaylists/{audioplaylistid}/items"

        const val CONTENT_PLAYLIST = "$BASE_DOMAIN/content"
        const val CONTENT_PLAYLIST_ID = "$BASE_DOMAIN/playlists/{playlistid}"
        const val CONTENT_ITEMS = "$BASE_DOMAIN/playlists/{playlistid}/items"

        const val CONTENT_PLAYLIST_ID_PATTERN = "$BASE_DOMAIN\\/playlists\\/([\\w]+$)"
        const val CONTENT_ITEMS_PATTERN = "$BASE_DOMAIN\\/playlists\\/([\\w]+)\\/items"

        const val NOTIFICATION_BATCH = "$BASE_DOMAIN/notifications"

        const val SOFTWARE = "$BASE_DOMAIN/software"

        const val UPDATE_FIREBASE_TOKEN = "$BASE_DOMAIN/settings/endpoint"
        const val SETTINGS = "$BASE_DOMAIN/settings"

        const val UPDATE_RESTRICTIONS = "$BASE_DOMAIN/restrictions"

        const val USER_HISTORY_STATS = "devices/stats/sessions"
        const val PROOF_OF_PLAY = "$BASE_DOMAIN/devices/stats/proofofplay"

        const val CONTENT_DAILY_SCHEDULE = "$BASE_DOMAIN/content/dailySchedules"
        /**
         * (.*) accepts any text after the segment, so this pattern is a plain containment test for
         * the prefix.
         */
        const val CONTENT_DAILY_SCHEDULE_PATTERN =
            "$BASE_DOMAIN\\/content\\/dailySchedules(.*)"

        const val SCHEDULE_AUDIO_PLAYLIST = "$BASE_DOMAIN/audioContent/dailySchedules"
        const val SCHEDULE_AUDIO_PLAYLIST_PATTERN =
            "$BASE_DOMAIN\\/audioContent\\/dailySchedules(.*)"

        const val TASK_DAILY_SCHEDULE = "$BASE_DOMAIN/scheduledTasks"
        const val TASK_DAILY_SCHEDULE_PATTERN = "$BASE_DOMAIN\\/scheduledTasks(.*)"

        const val TASKS_UPLOAD_MULTIPART = "$BASE_DOMAIN/tasks/{taskId}/upload/multipart"
        const val TASKS_UPLOAD_MULTIPART_PATTERN =
            "$BASE_DOMAIN\\/tasks\\/([0-9a-fA-F-]+)\\/upload\\/multipart$"

        const val TASKS_UPLOAD_START = "$BASE_DOMAIN/tasks/{taskId}/upload/start"
        const val TASKS_UPLOAD_START_PATTERN =
            "$BASE_DOMAIN\\/tasks\\/([0-9a-fA-F-]+)\\/upload\\/start$"

        const val TASKS_MULTIPART_CONFIRM = "$BASE_DOMAIN/tasks/{taskId}/upload/confirm"
        const val TASKS_MULTIPART_CONFIRM_PATTERN =
            "$BASE_DOMAIN\\/tasks\\/([0-9a-fA-F-]+)\\/upload\\/confirm$"

        /**
         * Allows index syntax, EndpointPath[path]. Each call compiles the patterns afresh and uses
         * find, which is unanchored at the start, so a leading slash is allowed. Example:
         * /v2/playlists/7/items fails ContentPlaylistById at the slash after 7, then matches
         * ContentItems.
         */
        operator fun get(encodedPath: String): Endpoint? =
            Endpoint.values().find {
                if (it.pattern != null) {
                    Pattern.compile(it.pattern).matcher(encodedPath).find()
                } else {
                    // Suffix test for fixed routes. For example, /v2/settings/endpoint does not
                    // end with v2/settings, so it passes over Settings and matches
                    // UpdateFirebaseTokenId.
                    encodedPath.endsWith(it.path)
                }
            }
    }
}
