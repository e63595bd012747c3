/*
 * Builds the app's ApiProvider through Koin with the real network, persistence, Firebase and redux
 * modules and sends its calls to a MockWebServer on Constants.Api.PORT. The tests check the
 * Authorization header of a signed call against CryptoHttpHeaderSigner's own output, and check
 * that an unsigned call carries no such header. They also check that a 401 for wrong credentials
 * asks the store for a logout, and that a 204 reads as an empty settings response.
 */
package co.belsano.lighthouse.shared.network

import co.belsano.lighthouse.model.network.SettingsResponse
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.firebase.firebaseModule
import co.belsano.lighthouse.shared.persistence.persistenceModule
import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.DefaultAppStore
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.reduxProvidersModule
import co.belsano.lighthouse.shared.util.AndroidCrypto
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's REST client as networkModule builds it, against a server on this machine that the
 * lighthouse.backend setting points at.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkClientTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        // Requests go to this fixed port in this run, so the server must be listening on it before
        // any call.
        server.start(Constants.Api.PORT)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { single<AppStore> { DefaultAppStore() } }, reduxProvidersModule, persistenceModule, firebaseModule, networkModule)
        }
        // Credentials are set before any call, so the signed request below is signed with these
        // two values.
        get<PrivatePreferencesRepository>(PrivatePreferencesRepository::class.java).apply {
            deviceKey = "device-key"
            devicePassword = "device-password"
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /**
     * A getter, so the provider is resolved anew on each use from the Koin started for the current
     * test.
     */
    private val api get() = get<ApiProvider>(ApiProvider::class.java)

    @Test
    fun signedEndpointCarriesTheSignatureOfItsCanonicalRequestAndUnsignedNone() {
        server.enqueue(MockResponse().setBody("""{"SettingsVersion":2}"""))
        assertEquals(2, api.getSettings().blockingGet().settingsVersion)

        val header = server.takeRequest().getHeader("Authorization")!!
        // The header's second comma-separated field is the request's timestamp; parsing it back
        // lets the test rebuild the header for that exact instant.
        val stamp = header.substringAfter(',').substringBefore(',')
        // Parsed as UTC in the compact yyyyMMdd'T'HHmmss'Z' form, so the local time zone does not
        // shift the date.
        val date = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(stamp)!!
        val expected = CryptoHttpHeaderSigner(AndroidCrypto())
            .canonical("device-key", "device-password", "GET\n127.0.0.1\nv2/settings/\n", date)
        assertEquals(expected, header)

        server.enqueue(MockResponse())
        api.checkStatus().blockingGet()
        // checkStatus is unsigned, so its request carries no Authorization header.
        assertNull(server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun wrongCredentialsOnASignedCallAskForLogout() {
        // Subscribed before the call, so the logout request is caught.
        val logoutRequested = get<AuthenticationReduxProvider>(AuthenticationReduxProvider::class.java).watchIfLogoutRequested.test()
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"Message":"WrongApiCredentials"}"""))

        // test().await() waits for the call to end whether or not it errors, so the 401 does not
        // throw here.
        api.accountLicense().test().await()

        logoutRequested.awaitCount(1)
        // The watch emits Unit once for the logout request.
        assertEquals(Unit, logoutRequested.values().single())
    }

    @Test
    fun noContentBecomesAnEmptyJsonBody() {
        server.enqueue(MockResponse().setResponseCode(204))
        // A 204 with no body must read as a default SettingsResponse rather than an error.
        assertEquals(SettingsResponse(), api.getSettings().blockingGet())
    }
}
