/*
 * Shows the license-expired screen and a contact-support block with a QR code. A touch gesture on
 * the root layout asks the view model for settings. Each emission on the view model's
 * password-form stream opens a password dialog through the injected dispatcher. The binding is
 * assigned in onCreate, so bindViewModel must run after it or the lateinit access throws.
 */
package co.belsano.lighthouse.license

import android.os.Bundle
import android.view.View
import co.belsano.lighthouse.CoordinatorActivity
import co.belsano.lighthouse.databinding.ActivityLicenseExpiredBinding
import co.belsano.lighthouse.settings.PasswordFormDialogFragment
import co.belsano.lighthouse.shared.util.generateQrCode
import co.belsano.lighthouse.util.DialogDispatcher
import co.belsano.lighthouse.util.TouchListener
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.subscribeOnMainThread
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class LicenseExpiredActivity : CoordinatorActivity() {

    private lateinit var binding: ActivityLicenseExpiredBinding
    private val viewModel: LicenseExpiredViewModel by viewModel()

    /**
     * Resolved from Koin lazily on first use. The lock makes concurrent first accesses share a
     * single instance.
     */
    private val dialogDispatcher: DialogDispatcher by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLicenseExpiredBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        initTouchListener()
    }

    override fun bindViewModel() {
        viewModel.requestPasswordFormOutput
            .subscribeOnComputationThread()
            .subscribeOnMainThread(disposable) { showPasswordForm() }

        // This block is shown on every bind.
        binding.icContactNotification.contactSupport.visibility = View.VISIBLE
        // The generateQrCode extension turns the fixed support address into a bitmap for the image
        // view.
        binding.icContactNotification.ivQrCode.setImageBitmap("https://helpdesk.example/support-form".generateQrCode())
    }

    private fun initTouchListener() {
        // Requests settings once the touch count is completed
        binding.constraintParent.setOnTouchListener(
            object : TouchListener(this@LicenseExpiredActivity) {
                override fun onCountCompleted() {
                    viewModel.requestSettings()
                }
            }
        )
    }

    private fun showPasswordForm() {
        // Each emission creates a new fragment instance, passed along with its tag constant.
        dialogDispatcher.showDialog(
            this@LicenseExpiredActivity,
            PasswordFormDialogFragment.newInstance(),
            PasswordFormDialogFragment.DIALOG_PASSWORD_FORM_TAG
        )
    }

}
