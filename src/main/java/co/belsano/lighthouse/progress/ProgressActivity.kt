/*
 * Shows the progress screen and lets a completed touch count on the root layout open settings. The
 * touch listener forwards to the view model's requestSettings. Whenever the view model's
 * password-form output emits, the activity shows a password dialog through the DialogDispatcher.
 */
package co.belsano.lighthouse.progress

import android.os.Bundle

import co.belsano.lighthouse.CoordinatorActivity
import co.belsano.lighthouse.databinding.ActivityProgressBinding
import co.belsano.lighthouse.settings.PasswordFormDialogFragment
import co.belsano.lighthouse.util.DialogDispatcher
import co.belsano.lighthouse.util.TouchListener
import co.belsano.lighthouse.util.subscribeOnMainThread
import co.belsano.lighthouse.util.subscribeOnComputationThread

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProgressActivity : CoordinatorActivity() {

    private lateinit var binding: ActivityProgressBinding

    private val viewModel: ProgressViewModel by viewModel()

    private val dialogDispatcher: DialogDispatcher by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run after binding is set, because it attaches to constraintParent.
        initTouchListener()
    }

    override fun bindViewModel() {
        // The subscription is added to disposable from CoordinatorActivity, and each emission
        // opens the password form.
        viewModel.requestPasswordFormOutput.subscribeOnComputationThread()
            .subscribeOnMainThread(disposable) { showPasswordForm() }
    }

    private fun initTouchListener() {
        binding.constraintParent.setOnTouchListener(object : TouchListener(this@ProgressActivity) {
            override fun onCountCompleted() {
                viewModel.requestSettings()
            }
        })
    }

    private fun showPasswordForm() {
        dialogDispatcher.showDialog(
            this,
            PasswordFormDialogFragment.newInstance(),
            TAG_PASSWORD_FORM_DIALOG
        )
    }

    companion object {
        /**
         * Tag under which the dialog is handed to the dispatcher.
         */
        private const val TAG_PASSWORD_FORM_DIALOG = "dialog_password_form"
    }
}
