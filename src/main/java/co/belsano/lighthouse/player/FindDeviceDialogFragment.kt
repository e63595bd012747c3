/*
 * Shows a dialog that loops an alarm sound and displays the device name, and closes itself when
 * the view model's countdown fires. onCreateView sets up the binding, the subscription container
 * and the media player in that order. Playback starts only once asynchronous preparation finishes
 * in onPrepared. On dismissal the find-device task status is reported, and onDestroy releases the
 * player before dropping the subscriptions.
 */
package co.belsano.lighthouse.player

import android.content.DialogInterface
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment

import co.belsano.lighthouse.R
import co.belsano.lighthouse.databinding.DialogFragmentFindDeviceBinding
import co.belsano.lighthouse.shared.util.Logger
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.subscribeOnMainThread

import io.reactivex.rxjava3.disposables.CompositeDisposable

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FindDeviceDialogFragment : AppCompatDialogFragment(), MediaPlayer.OnPreparedListener {

    private lateinit var binding: DialogFragmentFindDeviceBinding

    /**
     * The view model is scoped to the hosting activity, so this dialog shares the instance with
     * anything else in that activity that requests it.
     */
    private val viewModel: FindDeviceViewModel by activityViewModel()

    /**
     * A new container is created in each onCreateView and cleared in onDestroy; it holds both
     * view-model subscriptions.
     */
    private lateinit var disposable: CompositeDisposable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentFindDeviceBinding.inflate(inflater, container, false)
        disposable = CompositeDisposable()

        bindViewModel()
        initializeMediaPlayer()
        // Back presses and outside taps cannot close the dialog; within this class the countdown
        // is the only path to dismissal.
        isCancelable = false

        return binding.root
    }

    private fun bindViewModel() {
        // The single emission after the countdown closes the dialog, which in turn runs onDismiss.
        viewModel.counterDown
            .subscribeOnComputationThread()
            .subscribeOnMainThread(disposable) {
                dismiss()
            }

        viewModel.deviceNameOutput
            .subscribeOnComputationThread()
            .subscribeOnMainThread(disposable) { deviceName ->
                binding.textDeviceName.text = deviceName
            }
    }

    private var mediaPlayer: MediaPlayer? = null
    /**
     * This becomes true once a player is configured, which lets releaseMediaPlayer attempt a stop;
     * it is set back to false after stopping.
     */
    private var isReleasable: Boolean = false

    private fun initializeMediaPlayer() {
        // With no attached context nothing is created and mediaPlayer stays null. The resource
        // descriptor is closed when the use block ends, after setDataSource has read it.
        context?.resources?.openRawResourceFd(R.raw.alarm_find_device)?.use { descriptor ->

            mediaPlayer = MediaPlayer().apply {
                setOnPreparedListener(this@FindDeviceDialogFragment)
                setAudioAttributes(
                    AudioAttributes
                        .Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                setVolume(DEFAULT_VOLUME, DEFAULT_VOLUME)
                seekTo(0)
                setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                // Preparation runs in the background, and onPrepared starts playback when it
                // completes.
                prepareAsync()
                isLooping = true
                isReleasable = true
            }
        }
    }

    val log = Logger(this)
    private fun releaseMediaPlayer() {
        // An IllegalStateException from isPlaying, stop or reset is logged, and release still
        // runs.
        mediaPlayer?.apply {
            try {
                // Stopping a player that is not playing is skipped. The player is released and
                // the reference dropped either way.
                if (isReleasable && isPlaying) {
                    stop()
                    reset()
                    isReleasable = false
                }
            } catch (e: IllegalStateException) {
                log.e("\uD83D\uDCFB FindDeviceDialogFragment media player can't be released", e)
            }
            release()
        }
        mediaPlayer = null
    }

    override fun onPrepared(mp: MediaPlayer?) {
        mp?.start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Held in its own container, so clearing the fragment's disposable in onDestroy does not
        // cancel this update while it is still running.
        viewModel.updateStatus()
            .subscribeOnComputationThread()
            .subscribeOnMainThread(disposable = CompositeDisposable())

        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        // The player is released before the subscriptions are cleared, including a player that
        // never reached playback.
        releaseMediaPlayer()
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        const val DIALOG_FIND_DEVICE_TAG = "dialog_find_device"

        private const val DEFAULT_VOLUME = 1F

        fun newInstance(): FindDeviceDialogFragment = FindDeviceDialogFragment()
    }
}
