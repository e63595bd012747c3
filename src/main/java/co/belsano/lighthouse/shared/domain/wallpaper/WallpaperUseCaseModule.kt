/*
 * Registers three wallpaper use cases as Koin singletons and lists them as an array from a scope.
 */
package co.belsano.lighthouse.shared.domain.wallpaper

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

val wallpaperUseCaseModule = module {
    // Each get() resolves a constructor argument by its type from the loaded definitions.
    single { ChangeDefaultWallpaperUseCase(get(), get(), get(), get(), get()) }
    single { ChangeWallpaperUseCase(get(), get(), get(), get(), get(), get()) }
    single { WallpaperDownloadUseCase(get(), get(), get(), get(), get(), get(), get()) }
}

/**
 * Needs wallpaperUseCaseModule loaded first, or resolution fails.
 */
fun Scope.wallpaperUseCaseList(): Array<UseCase<out Any>> {
    return arrayOf(
        get<ChangeDefaultWallpaperUseCase>(),
        get<ChangeWallpaperUseCase>(),
        get<WallpaperDownloadUseCase>()
    )
}
