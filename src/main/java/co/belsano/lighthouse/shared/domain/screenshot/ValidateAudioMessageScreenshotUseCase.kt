/*
 * Stamps a saved screenshot with an audio status bar and then reports it to the screenshot state.
 * Each authentication signal switches to the stream of saved screenshot paths. Every path is
 * combined with a snapshot of the audio player state and the device audio level, and is dropped if
 * the user is no longer authenticated. When audio is playing, a volume text bar is overlaid on the
 * image before the path is passed to validateAudioChannel. The image file is overwritten before
 * the state is informed because both are chained doOnNext steps on the same emission.
 */
package co.belsano.lighthouse.shared.domain.screenshot

import co.belsano.lighthouse.shared.device.AudioRepository
import co.belsano.lighthouse.shared.device.BitmapRepository
import co.belsano.lighthouse.shared.device.FileRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AudioPlayerReduxProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenshotReduxProvider
import co.belsano.lighthouse.shared.util.DefaultFile

import io.reactivex.rxjava3.core.Observable

class ValidateAudioMessageScreenshotUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val screenshotReduxProvider: ScreenshotReduxProvider,
    private val audioPlayerReduxProvider: AudioPlayerReduxProvider,
    private val fileRepository: FileRepository,
    private val bitmapRepository: BitmapRepository,
    private val audioRepository: AudioRepository
) : UseCase<AudioChannelScreenshotInformation>() {

    override val pipeline: Observable<AudioChannelScreenshotInformation> get() {
        return authenticationReduxProvider.watchIsAuthenticated
            .let(::getWatchScreenshotPathSaved)
            .let(::getMapAudioInformation)
            .let(::getAddAudioChannelInformationIntoScreenshot)
            .let(::getInformAppState)
    }

    private fun getWatchScreenshotPathSaved(watchScreenshotPathSaved: Observable<Unit>): Observable<String> {
        // switchMap drops the previous path subscription on each new authentication signal, so
        // paths are only followed from the latest one.
        return watchScreenshotPathSaved.switchMap {
            screenshotReduxProvider.watchScreenshotPathSaved
        }
    }

    private fun getMapAudioInformation(mapAudioInformation: Observable<String>): Observable<AudioChannelScreenshotInformation> {
        return mapAudioInformation
            .map { screenshotPath ->
                audioPlayerReduxProvider
                    .audioPlayerState
                    .let { audioPlayerState ->
                        val audioIsPlaying = audioPlayerState.audioActiveItem.value.isNullOrEmpty().not()
                        // Missing volume values fall back to 0 instead of failing the map; audio
                        // counts as playing only when the active item is neither null nor empty.
                        val audioItemVolume = audioPlayerState.actualItemVolume.value ?: 0
                        val audioChannelVolume = audioPlayerState.volumeAudioChannel.value ?: 0
                        val playerVolumeLevel = audioRepository.getAudioLevel() ?: 0

                        AudioChannelScreenshotInformation(
                            screenshotPath,
                            audioIsPlaying,
                            audioItemVolume,
                            playerVolumeLevel,
                            audioChannelVolume
                        )
                    }
            }
            .filter {
                // Checked per emission, so a path saved after logout produces no overlay and no
                // state update.
                authenticationReduxProvider.isAuthenticated
            }
    }

    private fun getAddAudioChannelInformationIntoScreenshot(
        addAudioChannelInformationIntoScreenshot: Observable<AudioChannelScreenshotInformation>
    ): Observable<AudioChannelScreenshotInformation> {
        return addAudioChannelInformationIntoScreenshot
            .doOnNext { info ->
                if (info.audioIsPlaying) {
                    // Example: item volume 40, channel volume 70 and player level 55 give "Item
                    // volume: 40/100 | LRA Volume: 70/100 | Player volume: 55/100" after the
                    // leading symbol.
                    val information = AUDIO_PLAYING_MESSAGE.format(
                        info.audioItemVolume,
                        info.audioChannelVolume,
                        info.playerVolumeLevel
                    )

                    // A null result from the bitmap step leaves the file untouched; otherwise the
                    // rendered bytes replace the screenshot at the same path.
                    bitmapRepository.addInformationBar(info.screenshotPath, information)
                        ?.let { image ->
                            fileRepository.createOrOverwriteFileFromByteArray(
                                DefaultFile(info.screenshotPath),
                                image
                            )
                        }
                }
            }
    }

    private fun getInformAppState(
        informAppState: Observable<AudioChannelScreenshotInformation>
    ): Observable<AudioChannelScreenshotInformation> {
        return informAppState
            .doOnNext { info ->
                screenshotReduxProvider
                    .validateAudioChannel(info.screenshotPath)
            }
    }

    companion object {
        private const val AUDIO_PLAYING_MESSAGE =
            "\uD83C\uDFB5 Item volume: %s/100 " +
                    "| LRA Volume: %s/100 " +
                    "| Player volume: %s/100"
    }
}
