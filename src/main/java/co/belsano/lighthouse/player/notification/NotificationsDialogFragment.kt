/*
 * Shows a dialog of device status notices (lost server connection, lost internet, nearly full
 * storage) plus a contact block with a QR code, all driven by streams from
 * NotificationDialogViewModel. onCreateView creates the binding and the disposable before
 * bindViewModel subscribes, so both exist before any stream callback touches them. Each watch
 * stream toggles one notice's visibility. A true value also starts a countdown: its ticks fill
 * that notice's timer text, and its completion asks the view model to hide that notice. The
 * companion holds the keys that route countdown ticks to the right notice and a formatter that
 * turns a day/hour/minute triple into one plural string.
 */
package co.belsano.lighthouse.player.notification

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import co.belsano.lighthouse.R
import co.belsano.lighthouse.databinding.DialogFragmentNotificationsBinding
import co.belsano.lighthouse.shared.util.generateQrCode
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.subscribeOnMainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsDialogFragment : AppCompatDialogFragment() {

    /**
     * Koin's viewModel delegate resolves this lazily on first access, so the view model is first
     * created when bindViewModel runs.
     */
    private val viewModel: NotificationDialogViewModel by viewModel()
    /**
     * Reassigned on every onCreateView, so callbacks always write into the binding of the current
     * view.
     */
    private lateinit var binding: DialogFragmentNotificationsBinding
    private lateinit var disposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it sits in onCreate rather
        // than in onCreateView or onStart.
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh CompositeDisposable is made with each view, and every subscription below
        // (including the countdowns) is added to it until onDestroyView clears it.
        binding = DialogFragmentNotificationsBinding.inflate(inflater, container, false)
        disposable = CompositeDisposable()
        bindViewModel()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Layout is chosen from the orientation at start, so a rotation recreates the dialog and
        // picks the other branch.
        val currentOrientation = resources.configuration.orientation
        val isPortrait = currentOrientation == Configuration.ORIENTATION_PORTRAIT

        dialog?.window?.run {
            // Portrait makes a full-width sheet anchored to the bottom edge; landscape keeps the
            // content's own width in the bottom-start corner.
            if (isPortrait) {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.BOTTOM)
            } else {
                setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.BOTTOM or Gravity.START)
                val myAttrs = attributes
                myAttrs.x = X_Y_POSITION
                myAttrs.y = X_Y_POSITION
                // Window attributes take effect only when assigned back, so the x and y offsets
                // are applied by this reassignment.
                attributes = myAttrs
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes every subscription, including countdowns, so no callback can reach the
        // binding after the view is gone.
        disposable.clear()
    }

    private fun bindViewModel() {
        // Each emission rebinds all three notices and the contact block, so the texts always
        // reflect the latest device info.
        viewModel.infoDevice
            .subscribeOnComputationThread()
            .subscribeOnMainThread(
                disposable = disposable,
                onNext = { infoDevicePresentable ->
                    bindDataToViews(infoDevicePresentable)
                }
            )

        viewModel.shouldHideNotificationFragment
            .subscribeOnComputationThread()
            .subscribeOnMainThread(
                disposable = disposable,
                onNext = {
                    this.dismiss()
                }
            )

        viewModel.watchServerConnectionStatus
            .subscribeOnComputationThread()
            .subscribeOnMainThread(
                disposable = disposable,
                onNext = { shouldShowNotification ->
                    val viewServerNotification = binding.serverNotification.noServerNotification
                    if (shouldShowNotification) {
                        viewServerNotification.visibility = View.VISIBLE
                        // A fresh countdown subscription is added on every true emission, and each
                        // one keeps updating this key's timer until it completes or the view is
                        // destroyed.
                        setupCounterDown(SERVER_NOTIFICATION_KEY)
                    } else {
                        viewServerNotification.visibility = View.GONE
                    }
                }
            )

        viewModel.watchInternetConnectionStatus
            .subscribeOnComputationThread()
            .subscribeOnMainThread(
                disposable = disposable,
                onNext = { shouldShowNotification ->
                    val viewInternetNotification = binding.internetNotification.noInternetNotification
                    if (shouldShowNotification) {
                        viewInternetNotification.visibility = View.VISIBLE
                        setupCounterDown(INTERNET_NOTIFICATION_KEY)
                    } else {
                        viewInternetNotification.visibility = View.GONE
                    }
                }
            )

        viewModel.watchStorageSpaceStatus
            .subscribeOnComputationThread()
            .subscribeOnMainThread(
                disposable = disposable,
                onNext = { shouldShowNotification ->
                    val viewStorageSpaceNotification = binding.almostFullStorageNotification.almostFullStorageNotification
                    if (shouldShowNotification) {
                        viewStorageSpaceNotification.visibility = View.VISIBLE
                        setupCounterDown(NOT_ENOUGH_SPACE_KEY)
                    } else {
                        viewStorageSpaceNotification.visibility = View.GONE
                    }
                }
            )
    }

    /**
     * The key travels with the subscription, so ticks and completion from the shared
     * counterDownString reach only the notice that started it. Errors are swallowed, so a failing
     * countdown leaves the notice visible with its last text.
     */
    private fun setupCounterDown(notificationKey: String) {
        viewModel.counterDownString
            .subscribeOnComputationThread()
            .subscribeOnMainThread(
                disposable = disposable,
                onNext = { countdownStr ->
                    updateCountdownText(notificationKey, countdownStr)
                },
                onError = { },
                onComplete = {
                    hideNotification(notificationKey)
                }
            )
    }

    private fun updateCountdownText(notificationKey: String, countdownStr: String){
        // A key that matches none of the three constants updates nothing.
        when (notificationKey) {
            SERVER_NOTIFICATION_KEY -> {
                binding.serverNotification.tvCountdownTimer.text = countdownStr
            }
            INTERNET_NOTIFICATION_KEY -> {
                binding.internetNotification.tvCountdownTimer.text = countdownStr
            }
            NOT_ENOUGH_SPACE_KEY -> {
                binding.almostFullStorageNotification.tvCountdownTimer.text = countdownStr
            }
        }
    }

    /**
     * This only informs the view model and does not touch any view. The notice disappears when the
     * matching watch stream then emits false.
     */
    private fun hideNotification(notificationKey: String) {
        when (notificationKey) {
            SERVER_NOTIFICATION_KEY -> {
                viewModel.hideServerNotification()
            }
            INTERNET_NOTIFICATION_KEY -> {
                viewModel.hideNoInternetNotification()
            }
            NOT_ENOUGH_SPACE_KEY -> {
                viewModel.hideNotEnoughSpaceNotification()
            }
        }
    }

    private fun bindDataToViews(infoDevice: InfoDevicePresentable) {
        binding.icContactNotification.contactSupport.visibility = View.VISIBLE
        // The same fixed string is encoded into a new bitmap each time device info arrives.
        val url = "https://support.example/helpdesk/atencion-al-cliente-1"
        val qrCodeBitmap = url.generateQrCode()
        binding.icContactNotification.ivQrCode.setImageBitmap(qrCodeBitmap)

        bindServerNotification(infoDevice)
        bindInternetNotification(infoDevice)
        bindStorageNotification(infoDevice)
    }

    private fun bindServerNotification(infoDevice: InfoDevicePresentable) {
        // A null time gives null text, which a TextView shows as empty. requireContext throws if
        // the fragment is no longer attached.
        val lastConnectionTimeStr = infoDevice.timeLastConnectionServer?.let {
            formatLastConnectionTime(requireContext(),
                it
            )
        }
        val deviceName = infoDevice.deviceName
        binding.serverNotification.tvNoConnectionTime.text = lastConnectionTimeStr
        binding.serverNotification.tvName.text = deviceName
    }

    private fun bindInternetNotification(infoDevice: InfoDevicePresentable) {
        // Uses timeLastConnection, while the server notice uses timeLastConnectionServer.
        val lastConnectionTimeStr = infoDevice.timeLastConnection?.let {
            formatLastConnectionTime(requireContext(),
                it
            )
        }
        val deviceName = infoDevice.deviceName
        binding.internetNotification.tvNoConnectionTime.text = lastConnectionTimeStr
        binding.internetNotification.tvName.text = deviceName
    }

    private fun bindStorageNotification(infoDevice: InfoDevicePresentable){
        val deviceName = infoDevice.deviceName
        // statusStorage is shown as given, with no formatting here.
        val freeSpaceStr = infoDevice.statusStorage
        binding.almostFullStorageNotification.tvSpaceRemaining.text = freeSpaceStr
        binding.almostFullStorageNotification.tvName.text = deviceName
    }

    companion object {

        private const val X_Y_POSITION = 0
        private const val EMPTY = ""

        /**
         * Public so callers can find or show this dialog by tag.
         */
        const val DIALOG_FRAGMENT_NOTIFICATION_TAG = "dialog_fragment_notifications"
        const val SERVER_NOTIFICATION_KEY = "server_notification"
        const val INTERNET_NOTIFICATION_KEY = "internet_notification"
        const val NOT_ENOUGH_SPACE_KEY = "not_enough_space_notification"

        /**
         * Shows only the largest nonzero unit: (0, 3, 45) gives the hours plural for 3, and (2, 5,
         * 0) gives the days plural for 2. Negative parts are clamped to zero first, so (-1, 0, 0)
         * returns EMPTY.
         */
        fun formatLastConnectionTime(
            context: Context,
            timeTriple: Triple<Long, Long, Long>
        ): String {
            val days = max(timeTriple.first, 0L).toInt()
            val hours = max(timeTriple.second, 0L).toInt()
            val minutes = max(timeTriple.third, 0L).toInt()
            return when {
                days > 0 -> {
                    // The count is passed twice: once to pick the plural form and once as the
                    // format argument.
                    context.resources.getQuantityString(R.plurals.days, days, days)
                }
                hours > 0 -> {
                    context.resources.getQuantityString(R.plurals.hours, hours, hours)
                }
                // Only reached when days and hours are both zero, so just minutes is really being
                // tested here.
                days == 0 && hours == 0 && minutes == 0 -> {
                    EMPTY
                }
                else -> {
                    context.resources.getQuantityString(R.plurals.minutes, minutes, minutes)
                }
            }
        }

        fun newInstance(): NotificationsDialogFragment {
            // Takes no arguments, so all content comes from the view model after the view is
            // created.
            return NotificationsDialogFragment()
        }
    }
}
