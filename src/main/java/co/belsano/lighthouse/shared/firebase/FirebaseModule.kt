package co.belsano.lighthouse.shared.firebase

import co.belsano.lighthouse.shared.device.DefaultPushNotificationParserRepository
import co.belsano.lighthouse.shared.device.PushNotificationParserRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val firebaseModule = module {
    single<FirebaseProvider> { DefaultFirebaseProvider(androidContext()) }
    // The network module's Moshi and its JsonAdapterFactory read the push parameters.
    single<PushNotificationParserRepository> { DefaultPushNotificationParserRepository(get(), get()) }
}
