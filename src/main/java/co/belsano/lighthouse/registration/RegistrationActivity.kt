/*
 * Shows the device registration screen in one of three states: loading, no internet, or ready with
 * a code and QR image. bindViewModel maps each RegistrationPresentable from the view model to a
 * present method. Each present method sets the visibility of the views it manages, so the screen
 * follows the latest emitted state. A second subscription fills the version labels from the view
 * model's version name. Views read with ?. are nullable in the generated binding and may be absent
 * from some layouts.
 */
package co.belsano.lighthouse.registration

import android.os.Bundle
import android.view.View
import co.belsano.lighthouse.CoordinatorActivity
import co.belsano.lighthouse.R
import co.belsano.lighthouse.databinding.ActivityRegistrationBinding
import co.belsano.lighthouse.shared.util.generateQrCode
import co.belsano.lighthouse.util.subscribeOnMainThread
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistrationActivity : CoordinatorActivity() {

    /**
     * This is set in onCreate, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityRegistrationBinding
    private val viewModel: RegistrationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be the binding's root, so the views referenced through binding are
        // the ones on screen.
        binding = ActivityRegistrationBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun bindViewModel() {
        // The when is exhaustive over the three presentable cases, so a new case must get a branch
        // here.
        viewModel.presentableOutput
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeOnMainThread(disposable) {
                when (it) {
                    RegistrationPresentable.Loading -> presentLoading()
                    RegistrationPresentable.NoInternet -> presentNoInternet()
                    is RegistrationPresentable.ReadyToRegister -> present(it.code, it.quickUrl)
                }
            }

        viewModel.versionName.subscribeOnComputationThread()
            .subscribeOnMainThread(disposable) {
                // The arguments go into the format in this order: app name, then version name.
                binding.textVersion?.text = String.format(
                    getString(R.string.settings_app_version_format),
                    getString(R.string.app_name),
                    it,
                )

                binding.textVersionAndInfo?.text = String.format(
                    getString(R.string.app_version_and_info_format),
                    getString(R.string.app_name),
                    it
                )
            }
    }

    /**
     * simplifiedCode is made INVISIBLE rather than GONE, so it keeps its space in the layout. Its
     * text is cleared so an earlier code is not shown.
     */
    private fun presentLoading() {
        binding.wifiOffFrameLayout.visibility = View.GONE
        binding.textViewCheckInternetConnection.visibility = View.GONE
        binding.progressBarRegistration.visibility = View.VISIBLE
        binding.textViewOr.visibility = View.VISIBLE
        binding.dividerView?.visibility = View.VISIBLE
        binding.textViewDeviceRegistration.visibility = View.VISIBLE
        binding.simplifiedCode.visibility = View.INVISIBLE
        binding.simplifiedCode.text = null
        binding.textViewScanCode.visibility = View.GONE
        binding.qrImageView.visibility = View.GONE
    }

    /**
     * This hides every registration element and the progress bar, leaving only the wifi-off image
     * and the connection hint.
     */
    private fun presentNoInternet() {
        binding.progressBarRegistration.visibility = View.GONE
        binding.wifiOffFrameLayout.visibility = View.VISIBLE
        binding.textViewCheckInternetConnection.visibility = View.VISIBLE
        binding.imageViewNoInternet.visibility = View.VISIBLE
        binding.linearLayoutInformation.visibility = View.GONE
        binding.textViewScanCode.visibility = View.GONE
        binding.textViewOr.visibility = View.GONE
        binding.dividerView?.visibility = View.GONE
        binding.textViewDeviceRegistration.visibility = View.GONE
        binding.simplifiedCode.visibility = View.GONE
        binding.simplifiedCode.text = null
        binding.qrImageView.visibility = View.GONE
    }

    /**
     * The code is shown as plain text. quickUrl is drawn as a QR bitmap, giving two ways to
     * register the same device.
     */
    private fun present(code: String, quickUrl: String) {
        binding.wifiOffFrameLayout.visibility = View.GONE
        binding.textViewCheckInternetConnection.visibility = View.GONE
        binding.progressBarRegistration.visibility = View.GONE
        binding.imageViewNoInternet.visibility = View.GONE
        binding.linearLayoutInformation.visibility = View.VISIBLE
        binding.textViewScanCode.visibility = View.VISIBLE
        binding.textViewOr.visibility = View.VISIBLE
        binding.dividerView?.visibility = View.VISIBLE
        binding.textViewDeviceRegistration.visibility = View.VISIBLE
        binding.simplifiedCode.visibility = View.VISIBLE
        binding.simplifiedCode.text = code
        binding.qrImageView.visibility = View.VISIBLE
        binding.qrImageView.setImageBitmap(quickUrl.generateQrCode())
    }
}
