/*
 * Registers InformationViewModel as a factory, with both of its providers resolved through Koin.
 */
package co.belsano.lighthouse.information

import org.koin.dsl.module

val informationModule = module {
    factory { InformationViewModel(get(), get()) }
}
