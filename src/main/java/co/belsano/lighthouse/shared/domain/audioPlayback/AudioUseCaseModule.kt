/*
 * Registers the audio use cases as Koin singletons and gathers them into one array. Each single
 * block fills its constructor with get(), which Koin resolves by the parameter type. Every
 * dependency named in the trailing comments must therefore be defined in another loaded module, or
 * resolution fails when the use case is first requested.
 */
package co.belsano.lighthouse.shared.domain.audioPlayback

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

val audioUseCaseModule: Module =
    module {
        single {
            AudioTrackRotationUseCase(
                get(), // AuthenticationReduxProvider
                get(), // AudioPlayerReduxProvider
            )
        }

        single {
            UpdateActiveAudioItemsUseCase(
                get(), // AuthenticationReduxProvider
                get(), // AudioItemsMediaDaoProvider
                get(), // AudioRepository
                get(), // StorageRepository
                get(), // AudioPlayerReduxProvider
                get(), // FirebaseProvider
            )
        }

        single {
            UpdateVolumePlayerUseCase(
                get(), // AudioPlayerReduxProvider
                get(), // AudioRepository
            )
        }

        single {
            VolumeAudioChannelUseCase(
                get(), // AuthenticationReduxProvider
                get(), // AudioChannelItemsMediaDaoProvider
                get(), // AudioPlayerReduxProvider
            )
        }

        single {
            VolumeContentChannelUseCase(
                get(), // AuthenticationReduxProvider
                get(), // PlaylistItemsViewsDaoProvider
                get(), // AudioPlayerReduxProvider
            )
        }
    }

/**
 * Entries are single definitions, so repeated calls return the same instances; the out Any type
 * lets use cases with different result types share the array.
 */
fun Scope.audioUseCaseList(): Array<UseCase<out Any>> =
    arrayOf(
        get<AudioTrackRotationUseCase>(),
        get<UpdateActiveAudioItemsUseCase>(),
        get<UpdateVolumePlayerUseCase>(),
        get<VolumeAudioChannelUseCase>(),
        get<VolumeContentChannelUseCase>(),
    )
