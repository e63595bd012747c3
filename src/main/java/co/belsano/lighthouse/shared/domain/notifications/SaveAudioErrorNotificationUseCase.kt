/*
 * Turns audio playback errors into saved AudioError notification records while a user is signed
 * in. Each authentication emission restarts a chain that watches the player's audio error item
 * ids. Each id is resolved to a media id and the stored audio content version, then an entity with
 * a fresh id and the current date is built and inserted. After each insert emits, the player's
 * failing media id is cleared.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AudioItemsMediaDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.NotificationEventDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AudioPlayerReduxProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.util.Crypto
import co.belsano.lighthouse.util.filterOptionalNotNull

import io.reactivex.rxjava3.core.Observable

class SaveAudioErrorNotificationUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val audioPlayerReduxProvider: AudioPlayerReduxProvider,
    private val audioItemsMediaDaoProvider: AudioItemsMediaDaoProvider,
    private val versionsDaoProvider: VersionsDaoProvider,
    private val crypto: Crypto,
    private val dateManager: DateManager,
    private val notificationEventDaoProvider: NotificationEventDaoProvider
) : UseCase<Unit>() {
    /**
     * The stages are chained in a fixed order: watch errors, resolve ids, build the entity, then
     * save it.
     */
    override val pipeline: Observable<Unit> get() {
        val watchAudioError = authenticationReduxProvider.watchIsAuthenticated
            .getWatchAudioError()

        val watchMediaIdAndAudioContentVersion = watchAudioError.getWatchMediaIdAndAudioContentVersion()
        val buildNotificationEventEntity = watchMediaIdAndAudioContentVersion.getBuildNotificationEventEntity()
        return buildNotificationEventEntity.getSaveNotificationEventEntity()
    }

    /**
     * switchMap drops the previous error subscription whenever watchIsAuthenticated emits again,
     * so only one error stream is live at a time.
     */
    private fun Observable<Unit>.getWatchAudioError() = switchMap {
        audioPlayerReduxProvider.watchAudioError
    }

    /**
     * The audio version is read before the media id; if either lookup returns null the lambda
     * yields null for that item id.
     */
    private fun Observable<Int>.getWatchMediaIdAndAudioContentVersion() = filterOptionalNotNull { itemId ->
        val version = versionsDaoProvider.getVersionByType(VersionsEntity.Type.Audio) ?: return@filterOptionalNotNull null
        val mediaId = audioItemsMediaDaoProvider.getMediaIdByItemId(itemId) ?: return@filterOptionalNotNull null
        // The pair is (mediaId, version), so it.first is the media id and it.second is the version
        // in the next stage.
        mediaId to version
    }

    private fun Observable<Pair<String, String>>.getBuildNotificationEventEntity() = map {
        // Each error builds a new entity with its own uuid and the current date; no media id or
        // version is reused from an earlier error.
        NotificationEventEntity(
            id = crypto.uuid(),
            event = NotificationEvent.AudioError,
            date = dateManager.getCurrentDate(),
            audioContentVersion = it.second,
            mediaId = it.first
        )
    }.distinctUntilChanged()

    /**
     * If another entity arrives before the current insert emits, switchMap disposes the pending
     * insert.
     */
    private fun Observable<NotificationEventEntity>.getSaveNotificationEventEntity() = switchMap {
        notificationEventDaoProvider.insertNotification(it)
    }.doOnNext {
        // The failing media id is cleared only after the insert emits.
        audioPlayerReduxProvider.clearFailingAudioMediaId()
    }
}
