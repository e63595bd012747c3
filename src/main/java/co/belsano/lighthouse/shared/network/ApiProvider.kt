/*
 * Declares the app's REST calls as a Retrofit service interface. Its paths come from EndpointPath
 * constants and are resolved against the base URL of whichever Retrofit instance builds it. Each
 * call is cold: nothing is sent until the returned RxJava Single or Completable is subscribed, and
 * each subscription issues a fresh request. Placeholders in braces are filled from @Path arguments
 * of the same name. The date-range calls add startDate and endDate as query parameters.
 */
package co.belsano.lighthouse.shared.network

import co.belsano.lighthouse.model.network.AudioItemsResponse
import co.belsano.lighthouse.model.network.AudioPlaylist
import co.belsano.lighthouse.model.network.AutoRegistrationRequest
import co.belsano.lighthouse.model.network.AutoRegistrationResponse
import co.belsano.lighthouse.model.network.BeatRequest
import co.belsano.lighthouse.model.network.BeatResponse
import co.belsano.lighthouse.model.network.ConfirmScheduleTaskRequest
import co.belsano.lighthouse.model.network.ContentHistoryEntry
import co.belsano.lighthouse.model.network.ContentItemsResponse
import co.belsano.lighthouse.model.network.ContentPlaylist
import co.belsano.lighthouse.model.network.DailyScheduleResponse
import co.belsano.lighthouse.model.network.DailyScheduleTaskResponse
import co.belsano.lighthouse.model.network.DeviceAccountResponse
import co.belsano.lighthouse.model.network.FontMediaRequest
import co.belsano.lighthouse.model.network.License
import co.belsano.lighthouse.model.network.MultimediaRequest
import co.belsano.lighthouse.model.network.MultimediaResponse
import co.belsano.lighthouse.model.network.MultipartIdRequest
import co.belsano.lighthouse.model.network.MultipartRequest
import co.belsano.lighthouse.model.network.NotificationRequest
import co.belsano.lighthouse.model.network.Restriction
import co.belsano.lighthouse.model.network.ScheduledAudioContentResponse
import co.belsano.lighthouse.model.network.Settings
import co.belsano.lighthouse.model.network.SettingsResponse
import co.belsano.lighthouse.model.network.SoftwareUrlResponse
import co.belsano.lighthouse.model.network.TasksResponse
import co.belsano.lighthouse.model.network.UpdateFirebaseTokenRequest
import co.belsano.lighthouse.model.network.UpdateTaskRequest
import co.belsano.lighthouse.model.network.UploadMultipartIdResponse
import co.belsano.lighthouse.model.network.UploadUrlResponse
import co.belsano.lighthouse.model.network.UserHistoryEntry
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.ACCOUNT_LICENSE
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.AUDIO_ITEMS
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.AUDIO_PLAYLIST
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.AUDIO_PLAYLIST_ID
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.AUTO_REGISTRATION
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.BASE_DOMAIN
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.BEAT
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.CONTENT_DAILY_SCHEDULE
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.CONTENT_ITEMS
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.CONTENT_PLAYLIST
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.CONTENT_PLAYLIST_ID
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.DEVICE_ACCOUNT
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.MULTIMEDIA
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.MULTIMEDIA_FONTS
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.NOTIFICATION_BATCH
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.PROOF_OF_PLAY
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.SCHEDULE_AUDIO_PLAYLIST
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.SETTINGS
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.SOFTWARE
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.TASK
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.TASKS_MULTIPART_CONFIRM
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.TASKS_UPLOAD_MULTIPART
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.TASKS_UPLOAD_START
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.TASK_DAILY_SCHEDULE
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.TASK_ID
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.UPDATE_FIREBASE_TOKEN
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.UPDATE_RESTRICTIONS
import co.belsano.lighthouse.shared.network.EndpointPath.Companion.USER_HISTORY_STATS
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * For EndpointPath.get to recognise a request path, the same route must also exist as an Endpoint
 * entry, matched either by its pattern or by a path suffix.
 */
interface ApiProvider {

    @PUT(BEAT)
    fun beat(@Body beatRequest: BeatRequest): Single<BeatResponse>

    @POST(USER_HISTORY_STATS)
    fun userHistoryStats(@Body userHistory: List<UserHistoryEntry>): Single<List<String>>

    @POST(PROOF_OF_PLAY)
    fun proofOfPlay(@Body contentHistory: List<ContentHistoryEntry>): Single<List<String>>

    @GET(CONTENT_PLAYLIST)
    fun getContentPlaylist(): Single<ContentPlaylist>

    /**
     * Overload of the parameterless getContentPlaylist. Kotlin tells the two apart by signature,
     * and Retrofit reads each one's own annotation, so this one requests a playlist by id on
     * CONTENT_PLAYLIST_ID instead of CONTENT_PLAYLIST.
     */
    @GET(CONTENT_PLAYLIST_ID)
    fun getContentPlaylist(@Path("playlistid") playlistId: String): Single<ContentPlaylist>

    @GET(CONTENT_ITEMS)
    fun getContentItems(@Path("playlistid") playlistId: String): Single<ContentItemsResponse>

    @GET(ACCOUNT_LICENSE)
    fun accountLicense(): Single<License>

    @GET(DEVICE_ACCOUNT)
    fun deviceAccount(): Single<DeviceAccountResponse>

    @POST(MULTIMEDIA)
    fun multimedia(@Body multimediaList: List<MultimediaRequest>): Single<List<MultimediaResponse>>

    @POST(MULTIMEDIA_FONTS)
    fun multimediaFont(@Body multimediaList: List<FontMediaRequest>): Single<List<MultimediaResponse>>

    @PUT(UPDATE_FIREBASE_TOKEN)
    fun updateFirebaseToken(@Body firebaseTokenRequest: UpdateFirebaseTokenRequest): Single<Boolean>

    @GET(SOFTWARE)
    fun getLastSoftwareVersion(): Single<SoftwareUrlResponse>

    @GET(TASK)
    fun getTasks(): Single<TasksResponse>

    /**
     * Both this call and updateTask use TASK_ID and differ only by HTTP method, so editing that
     * constant moves both routes.
     */
    @GET(TASK_ID)
    fun getUploadUrl(@Path("taskId") taskId: String): Single<UploadUrlResponse>

    @PUT(TASK_ID)
    fun updateTask(
        @Path("taskId") taskId: String,
        @Body updateTaskRequest: UpdateTaskRequest
    ): Single<Boolean>

    @GET(SETTINGS)
    fun getSettings(): Single<SettingsResponse>

    @PUT(SETTINGS)
    fun updateSettings(@Body settings: Settings): Single<Boolean>

    @PUT(UPDATE_RESTRICTIONS)
    fun updateRestrictions(@Body restrictionList: List<Restriction>): Single<Boolean>

    /**
     * The Int id is written as decimal digits, e.g. 42 gives v2/audioPlaylists/42, which
     * AUDIO_PLAYLIST_ID_PATTERN accepts; getAudioItems builds v2/audioPlaylists/42/items the same
     * way.
     */
    @GET(AUDIO_PLAYLIST_ID)
    fun getAudioPlaylistById(@Path("audioplaylistid") audioPlayListId: Int): Single<AudioPlaylist>

    @GET(AUDIO_PLAYLIST)
    fun getAudioPlaylist(): Single<AudioPlaylist>

    @GET(AUDIO_ITEMS)
    fun getAudioItems(@Path("audioplaylistid") audioPlayListId: Int): Single<AudioItemsResponse>

    @POST(NOTIFICATION_BATCH)
    fun notificationBatch(@Body notificationList: List<NotificationRequest>): Single<Boolean>

    /**
     * Dates pass through as plain strings with no formatting here, so callers decide their format;
     * Retrofit appends them as startDate and endDate query parameters and URL-encodes them.
     */
    @GET(CONTENT_DAILY_SCHEDULE)
    fun getContentDailySchedulePlaylist(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Single<DailyScheduleResponse>

    @GET(TASK_DAILY_SCHEDULE)
    fun getDailyScheduleTask(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Single<DailyScheduleTaskResponse>

    /**
     * Same path as getDailyScheduleTask but sent as POST. Returning Completable means only success
     * or failure is reported and no response body is parsed.
     */
    @POST(TASK_DAILY_SCHEDULE)
    fun confirmScheduleTask(@Body confirmScheduleTaskRequest: List<ConfirmScheduleTaskRequest>): Completable

    /**
     * Its route is marked Authentication.None in Endpoint, which is otherwise true only of the
     * Status route used by checkStatus.
     */
    @POST(AUTO_REGISTRATION)
    fun autoRegistration(@Body autoRegistrationRequest: AutoRegistrationRequest): Single<AutoRegistrationResponse>

    @GET(SCHEDULE_AUDIO_PLAYLIST)
    fun getScheduleAudioPlaylist(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Single<ScheduledAudioContentResponse>

    /**
     * This call, getMultipartId and confirmMultipart put the same taskId under
     * v2/tasks/{taskId}/upload with different final segments. Each segment has its own $-anchored
     * pattern in EndpointPath, so lookups keep them apart from TASK_ID.
     */
    @POST(TASKS_UPLOAD_MULTIPART)
    fun getUploadMultipartUrl(
        @Path("taskId") taskId: String,
        @Body multipartRequest: MultipartRequest
    ): Single<UploadUrlResponse>

    @GET(TASKS_UPLOAD_START)
    fun getMultipartId(@Path("taskId") taskId: String): Single<UploadMultipartIdResponse>

    @PUT(TASKS_MULTIPART_CONFIRM)
    fun confirmMultipart(
        @Path("taskId") taskId: String,
        @Body multipartIdRequest: MultipartIdRequest
    ): Single<Boolean>

    /**
     * Wrapping the result in Response<Void> makes the Single succeed for any HTTP status, so
     * callers read the code themselves; only transport failures reach onError. The path is just
     * BASE_DOMAIN, matched by the Status endpoint.
     */
    @GET(BASE_DOMAIN)
    fun checkStatus(): Single<Response<Void>>

}
