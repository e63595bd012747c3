/*
 * Room entity row for one media item, keyed by mediaId, holding its descriptive metadata together
 * with its local download status, progress and URL; mediaType falls back to Unidentified when no
 * value is given.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = MediaEntity.TABLE_NAME)
data class MediaEntity(
    @PrimaryKey
    val mediaId: String,
    val extension: String?,
    val fullName: String,
    val height: Int?,
    val length: Int?,
    val md5: String?,
    val multimediaId: String,
    val name: String?,
    val properties: String?,
    val shared: Boolean?,
    val type: String?,
    val width: Int?,
    val downloadStatus: DownloadStatus,
    val downloadProgress: Double,
    val mediaType: MediaType = MediaType.Unidentified,
    val downloadUrl: String?,
) {

    enum class DownloadStatus {
        Queued,
        RequestingUrl,
        UrlReady,
        Downloading,
        Failed,
        Downloaded,
        DownloadedInGroup,
        BlockedByRestriction;

        /**
         * Both Downloaded and DownloadedInGroup count as complete; every other status, including
         * Failed and BlockedByRestriction, returns false.
         */
        fun isDownloaded(): Boolean =
            this == Downloaded || this == DownloadedInGroup
    }

    enum class MediaType {
        Unidentified,
        ContentPlaylist,
        AudioPlaylist
    }

    companion object {
        const val TABLE_NAME: String = "media_entity_table"
    }
}
