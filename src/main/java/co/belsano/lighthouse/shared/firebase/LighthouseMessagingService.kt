package co.belsano.lighthouse.shared.firebase

import co.belsano.lighthouse.model.network.PushNotificationParameters
import co.belsano.lighthouse.shared.device.PushNotificationParserRepository
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.PushNotificationAction
import co.belsano.lighthouse.shared.redux.states.PushNotification
import co.belsano.lighthouse.shared.redux.states.Type
import co.belsano.lighthouse.shared.util.Logger
import co.belsano.lighthouse.util.findForString
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Receives the backend's push messages and hands them to the store. A message's data carries its
 * type (AdminTask, Update), its action (the task operation or the update kind) and its parameters
 * as a JSON object text, e.g. {"taskId": "7", "quality": 50}.
 */
class LighthouseMessagingService : FirebaseMessagingService(), KoinComponent {

    private val log = Logger(this)
    private val appStore: AppStore by inject()
    private val pushNotificationParserRepository: PushNotificationParserRepository by inject()
    private val privatePreferencesProvider: PrivatePreferencesProvider by inject()

    /**
     * An unknown type is kept as Unknown; missing or unreadable parameters become empty ones.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        log.d("Push message received: $data")
        val type = Type.entries.toTypedArray().findForString(data[TYPE_KEY].orEmpty()) ?: Type.Unknown
        val parameters = data[PARAMETERS_KEY]?.let(pushNotificationParserRepository::fromJson)
            ?: PushNotificationParameters()
        appStore.dispatch(
            PushNotificationAction.SaveNotification(PushNotification(type, data[ACTION_KEY].orEmpty(), parameters))
        )
    }

    /**
     * The new token is kept as the messaging id, which the app then sends to the backend.
     */
    override fun onNewToken(token: String) {
        privatePreferencesProvider.saveNetworkMessagingId(token)
    }

    private companion object {
        const val TYPE_KEY = "type"
        const val ACTION_KEY = "action"
        const val PARAMETERS_KEY = "parameters"
    }
}
