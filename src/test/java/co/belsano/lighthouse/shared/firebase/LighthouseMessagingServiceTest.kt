/*
 * Starts LighthouseMessagingService under Robolectric, with Koin holding one DefaultAppStore plus
 * the redux, network and Firebase modules. It feeds the service built RemoteMessages and watches
 * NotificationReduxProvider's admin-task stream for what reaches the store. A second test checks
 * that asking for the messaging token without a Firebase setup ends in an error.
 */
package co.belsano.lighthouse.shared.firebase

import android.os.Bundle
import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.network.networkModule
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.DefaultAppStore
import co.belsano.lighthouse.shared.redux.providers.NotificationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.reduxProvidersModule
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LighthouseMessagingServiceTest {

    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // Started before each test and stopped after, so every test gets its own store; the
        // service created later resolves from this same container.
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { single<AppStore> { DefaultAppStore() } }, reduxProvidersModule, networkModule, firebaseModule)
        }.koin
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun adminTaskPushReachesTheStoreAsAnAdminTask() {
        // Subscribed before any message arrives, so nothing the service passes on is missed.
        val adminTasks = koin.get<NotificationReduxProvider>().watchAdminTaskFromPushNotification.test()
        // create() runs the service's onCreate, as Android would before delivering messages.
        val service = Robolectric.buildService(LighthouseMessagingService::class.java).create().get()

        // An Update push goes first; the count below requires that it does not come out on the
        // admin-task stream.
        service.onMessageReceived(push("Update", "ContentUpdate", "{}"))
        service.onMessageReceived(push("AdminTask", "ScreenShot", """{"taskId": "42", "scale": 50, "quality": 30}"""))

        // Waits for one value, then requires exactly one.
        adminTasks.awaitCount(1).assertValueCount(1)
        val push = adminTasks.values().single()
        // The taskId becomes the entity id and ScreenShot the operation, and the new task starts
        // Pending.
        assertEquals(
            AdminTaskEntity("42", AdminTaskEntity.Operation.ScreenShot, AdminTaskEntity.TaskStatus.Pending, false),
            push.toAdminTaskEntity()
        )
        // The scale and quality from the parameters JSON carry over to the task parameters.
        assertEquals(30, push.toTaskParametersEntity()?.quality)
        assertEquals(50, push.toTaskParametersEntity()?.scale)
    }

    @Test
    fun messagingTokenFailsAsAnErrorWithoutFirebaseSetUp() {
        // Without a Firebase app set up, the token Single must end in an error within 5 seconds
        // and emit no value.
        koin.get<FirebaseProvider>().getInitialFirebaseMessagingToken().test()
            .awaitDone(5, TimeUnit.SECONDS)
            .assertNoValues()
            .assertError(Exception::class.java)
    }

    /**
     * Puts a sender and the type, action and parameters strings into the message's bundle; those
     * three are what each push varies.
     */
    private fun push(type: String, action: String, parameters: String) = RemoteMessage(
        Bundle().apply {
            putString("from", "sender")
            putString("type", type)
            putString("action", action)
            putString("parameters", parameters)
        }
    )
}
