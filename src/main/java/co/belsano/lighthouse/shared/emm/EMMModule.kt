/*
 * Koin module that creates one KeyedAppStatesReporter from the Android context and injects it into
 * EMMStatesReporter, which is bound as StatesReporter.
 */
package co.belsano.lighthouse.shared.emm

import androidx.enterprise.feedback.KeyedAppStatesReporter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val emmModule = module {
    single { KeyedAppStatesReporter.create(androidContext()) }
    single<StatesReporter> { EMMStatesReporter(get()) }
}
