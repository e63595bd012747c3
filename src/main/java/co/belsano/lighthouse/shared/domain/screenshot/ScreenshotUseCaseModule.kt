package co.belsano.lighthouse.shared.domain.screenshot

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The ScreenShot task: request, capture in root, audio information bar, multipart upload and
 * confirmation. Each get() is resolved by the constructor's parameter type.
 */
val screenshotUseCaseModule = module {
    single { RequestScreenshotUseCase(get(), get(), get()) }
    single { TakeScreenshotInRootUseCase(get(), get(), get(), get(), get()) }
    single { ValidateAudioMessageScreenshotUseCase(get(), get(), get(), get(), get(), get()) }
    single { StartScreenshotUploadUseCase(get(), get(), get(), get()) }
    single { UploadScreenshotPartUseCase(get(), get(), get(), get()) }
    single { FinishScreenshotUploadUseCase(get(), get(), get(), get()) }
}

fun Scope.screenshotUseCaseList(): Array<UseCase<out Any>> = arrayOf(
    get<RequestScreenshotUseCase>(),
    get<TakeScreenshotInRootUseCase>(),
    get<ValidateAudioMessageScreenshotUseCase>(),
    get<StartScreenshotUploadUseCase>(),
    get<UploadScreenshotPartUseCase>(),
    get<FinishScreenshotUploadUseCase>()
)
