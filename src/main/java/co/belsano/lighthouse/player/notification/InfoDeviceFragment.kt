/*
 * Shows a dialog with device information: license, storage, connection times and statuses, device
 * details, and a support QR code. When the view is created, the dialog subscribes to the view
 * model's infoDevice stream. On each emission it fills all views from that value on the main
 * thread and then restarts a subscription to the counterDown stream. Each counterDown tick asks
 * the view model to validate the device status, and the dialog dismisses itself from that
 * callback. Both subscriptions are cleared in onDestroy, and onStart places the window at the
 * bottom, with its placement depending on orientation.
 */
package co.belsano.lighthouse.player.notification

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import co.belsano.lighthouse.R
import co.belsano.lighthouse.databinding.DialogFragmentInfoDeviceSupportBinding
import co.belsano.lighthouse.shared.util.generateQrCode
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.subscribeOnMainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoDeviceFragment : AppCompatDialogFragment() {

    /**
     * Assigned in onCreateView, so the bind methods may only run after the view has been inflated.
     */
    private lateinit var binding: DialogFragmentInfoDeviceSupportBinding
    /**
     * Recreated on every onCreateView and filled by the infoDevice subscription. It must exist
     * before bindViewModel runs.
     */
    private lateinit var disposable: CompositeDisposable
    /**
     * Kept apart from disposable so the counter can be restarted on every infoDevice emission
     * without dropping the data subscription itself.
     */
    private val counterDownDisposable = CompositeDisposable()
    private val viewModel: NotificationDialogViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for DialogTheme to take effect.
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentInfoDeviceSupportBinding.inflate(inflater, container, false)
        // Created before bindViewModel because the subscription made there is registered on this
        // container.
        disposable = CompositeDisposable()
        bindViewModel()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val isVertical =
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // The window is read in onStart because it exists by then. In portrait the dialog spans
        // the full width as a bottom sheet; otherwise it wraps its content at the bottom-start
        // corner.
        dialog?.window?.apply {
            if (isVertical) {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)
            } else {
                setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.START or Gravity.BOTTOM)
                // x and y offset the window from the corner chosen by gravity. X_Y_POSITION 0
                // places it flush against that corner.
                val params: WindowManager.LayoutParams = attributes
                params.x = X_Y_POSITION
                params.y = X_Y_POSITION
                // Assigning attributes back is what makes the window apply the changed offsets.
                attributes = params
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
        counterDownDisposable.clear()
    }

    private fun bindViewModel() {
        setupInfoDeviceSubscription()
    }

    private fun setupInfoDeviceSubscription() {
        viewModel.infoDevice.subscribeOnComputationThread()
            .subscribeOnMainThread(disposable) { infoDevice: InfoDevicePresentable ->
                bindDataToViews(infoDevice)
            }
    }

    private fun bindDataToViews(infoDevice: InfoDevicePresentable) {
        bindLicenseStatus(infoDevice)
        bindStorageStatus(infoDevice)
        bindConnectionTimes(infoDevice)
        bindDeviceDetails(infoDevice)
        bindConnectionStatus(infoDevice)

        setupQrCode()
        setupCounterDown(infoDevice)
    }

    private fun bindLicenseStatus(infoDevice: InfoDevicePresentable) {
        val status: String = getLicenseStatus(infoDevice)
        binding.icInfoDevice.tvLicenseStatus.setText(status)
    }

    private fun bindStorageStatus(infoDevice: InfoDevicePresentable) {
        val storageLeft: String = getStorageLeft(infoDevice)
        binding.icInfoDevice.apply {
            tvStorageStatus.setText(storageLeft)
            tvStorageTotal.setText(infoDevice.totalStorage)
        }
    }

    private fun bindConnectionTimes(infoDevice: InfoDevicePresentable) {
        // A null time stays null, and setText(null) leaves the TextView empty rather than showing
        // text.
        val timeLastConnectionServer: String? = infoDevice.timeLastConnectionServer?.let { lastConnectionServer ->
            NotificationsDialogFragment.formatLastConnectionTime(requireContext(), lastConnectionServer)
        }
        val timeLastConnection: String? = infoDevice.timeLastConnection?.let { lastConnection ->
            NotificationsDialogFragment.formatLastConnectionTime(requireContext(), lastConnection)
        }
        binding.icInfoDevice.apply {
            tvLastConnectionServer.setText(timeLastConnectionServer)
            tvTimeRed.setText(timeLastConnection)
        }
    }

    private fun bindDeviceDetails(infoDevice: InfoDevicePresentable) {
        binding.icInfoDevice.apply {
            tvDeviceNameDevice.setText(infoDevice.deviceName)
            tvResolutionStatus.setText(infoDevice.resolution)
            tvSystemStatus.setText(infoDevice.operatingSystem)
            tvVersionStatus.setText(infoDevice.softwareVersion)
        }
    }

    private fun bindConnectionStatus(infoDevice: InfoDevicePresentable) {
        binding.icInfoDevice.apply {
            setConnectionStatus(infoDevice.statusLastConnection, tvStatusRed)
            setConnectionStatus(infoDevice.statusLastConnectionServer, tvStatusServer)
        }
    }

    private fun setupCounterDown(infoDevice: InfoDevicePresentable) {
        // Clearing first leaves only one live counter subscription, so earlier emissions cannot
        // keep validating alongside the newest one.
        counterDownDisposable.clear()
        viewModel.counterDown.subscribeOnComputationThread()
            .subscribeOnMainThread(counterDownDisposable) {
                // Validation uses the infoDevice value from the latest emission, since each
                // emission replaces this subscription. The callback is the only place this dialog
                // dismisses itself.
                viewModel.validateDeviceStatus(infoDevice) {
                    this@InfoDeviceFragment.dismiss()
                }
            }
    }

    private fun setupQrCode() {
        val qrCode: Bitmap? = "https://support.example/helpdesk/atencion-al-cliente-1".generateQrCode()
        binding.icContactSupport.ivQrCode.setImageBitmap(qrCode)
    }

    private fun setConnectionStatus(status: Boolean, textView: TextView) {
        // true selects status_ok in the primary colour; false selects status_failed in the danger
        // colour.
        val strId: Int? = if (status) R.string.status_ok else R.string.status_failed
        textView.setText(strId?.let { getString(it) })
        if (status) textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.tk_color_primary_600))
        else textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.tk_color_danger_600))
    }

    /**
     * statusLicense both picks the plural form and fills the second format argument, after
     * typeLicense. With an English locale, a value of 1 selects the singular form and 5 selects
     * the other form.
     */
    private fun getLicenseStatus(infoDevice: InfoDevicePresentable): String = resources.getQuantityString(
        R.plurals.license_expires_in,
        infoDevice.statusLicense,
        infoDevice.typeLicense,
        infoDevice.statusLicense
    )

    /**
     * statusStorage is inserted into the storage_left format string as given, with no conversion.
     */
    private fun getStorageLeft(infoDevice: InfoDevicePresentable): String = String.format(getString(R.string.storage_left), infoDevice.statusStorage)

    companion object {

        private const val X_Y_POSITION = 0
        // Tag under which callers can show or find this dialog in a FragmentManager.
        const val DIALOG_FRAGMENT_INFO_DEVICE_TAG = "dialog_fragment_info_device_support"

        fun newInstance(): InfoDeviceFragment {
            return InfoDeviceFragment()
        }
    }
}
