/*
 * Registers Koin singletons binding each transfer interface to its default implementation, which
 * gets either injected dependencies or the Android context.
 */
package co.belsano.lighthouse.shared.transfers

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val transferModule =
  module {
    single<TransferRepository> { DefaultTransferRepository(get(), get()) }
    single<UploadRepository> { DefaultUploadRepository(get()) }
    single<FileDownloadRepository> { DefaultFileDownloadRepository(androidContext()) }
  }
