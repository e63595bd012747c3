/*
 * Lists every API route with three things: its path template, whether it is signed, and an
 * optional regular expression for paths that carry ids or trailing text. EndpointPath.get scans
 * these entries in declaration order and returns the first one that matches. It uses the pattern
 * when present and a suffix test on path otherwise, so order decides which entry wins. The paths
 * are string literals that repeat the EndpointPath constants and must stay equal to them for the
 * suffix test to recognise requests.
 */
package co.belsano.lighthouse.shared.network

import co.belsano.lighthouse.shared.network.Authentication.Canonical
import co.belsano.lighthouse.shared.network.Authentication.None
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.AUDIO_ITEMS_PATTERN
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.AUDIO_PLAYLIST_ID_PATTERN
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.CONTENT_DAILY_SCHEDULE_PATTERN
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.CONTENT_ITEMS_PATTERN
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.CONTENT_PLAYLIST_ID_PATTERN
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.SCHEDULE_AUDIO_PLAYLIST_PATTERN
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.TASKS_MULTIPART_CONFIRM_PATTERN
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.TASKS_UPLOAD_MULTIPART_PATTERN
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.TASKS_UPLOAD_START_PATTERN
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.TASK_DAILY_SCHEDULE_PATTERN
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.TASK_ID_PATTERN

/**
 * Every entry whose path has a placeholder carries a pattern, because a real path holds the value
 * (e.g. v2/tasks/3f2a-9c) and never ends with the literal template.
 */
enum class Endpoint(val path: String, val authentication: Authentication, val pattern: String?) {
    AudioItems(
        "v2/audioPlaylists/{audioplaylistid}/items",
        Canonical,
        AUDIO_ITEMS_PATTERN
    ),
    AudioPlaylist("v2/audioContent", Canonical, null),
    /**
     * Along with Status, the only route marked None.
     */
    AutoRegistration("v2/account/autoRegistration", None, null),
    Beat("v2/status/beat", Canonical, null),
    /**
     * Its pattern accepts any text after dailySchedules, so a path with extra trailing segments
     * still resolves to this entry.
     */
    ContentDailySchedule("v2/content/dailySchedules", Canonical, CONTENT_DAILY_SCHEDULE_PATTERN),
    ContentPlaylist("v2/content", Canonical, null),
    ContentPlaylistById("v2/playlists/{playlistid}", Canonical, CONTENT_PLAYLIST_ID_PATTERN),
    ContentItems("v2/playlists/{playlistid}/items", Canonical, CONTENT_ITEMS_PATTERN),
    DeviceAccount("v2/account", Canonical, null),
    UserHistoryStats("devices/stats/sessions", Canonical, null),
    ProofOfPlay("v2/devices/stats/proofofplay", Canonical, null),
    Software("v2/software", Canonical, null),
    Task("v2/tasks", Canonical, null),
    /**
     * TASK_ID_PATTERN is anchored at the end, so /v2/tasks/3f2a-9c matches here.
     * /v2/tasks/3f2a-9c/upload/start fails at the slash and falls through to MultipartId.
     */
    TaskId("v2/tasks/{taskId}", Canonical, TASK_ID_PATTERN),
    MultipartId("v2/tasks/{taskId}/upload/start", Canonical, TASKS_UPLOAD_START_PATTERN),
    MultipartUploadUrl(
        "v2/tasks/{taskId}/upload/multipart",
        Canonical,
        TASKS_UPLOAD_MULTIPART_PATTERN
    ),
    MultipartConfirm(
        "v2/tasks/{taskId}/upload/confirm",
        Canonical,
        TASKS_MULTIPART_CONFIRM_PATTERN
    ),
    TaskDailySchedule("v2/scheduledTasks", Canonical, TASK_DAILY_SCHEDULE_PATTERN),
    Settings("v2/settings", Canonical, null),
    ScheduledAudioPlaylist(
        "v2/audioContent/dailySchedules",
        Canonical,
        SCHEDULE_AUDIO_PLAYLIST_PATTERN
    ),
    NotificationBatch("v2/notifications", Canonical, null),
    UpdateRestrictions("v2/restrictions", Canonical, null),
    UpdateFirebaseTokenId("v2/settings/endpoint", Canonical, null),
    Multimedia("v2/multimedia", Canonical, null),
    MultimediaFonts("v2/multimedia/fonts", Canonical, null),
    AccountLicense("v2/account/license", Canonical, null),
    AudioPlaylistById(
        "v2/audioPlaylists/{audioplaylistid}",
        Canonical,
        AUDIO_PLAYLIST_ID_PATTERN
    ),
    /**
     * Matched by suffix, so it catches a path ending in v2, such as the /v2 that checkStatus
     * requests.
     */
    Status("v2", None, null);
}
