/*
 * Shows a dialog that asks for the settings password before the settings screen opens. Accept
 * passes the typed text to PasswordFormViewModel.validatePassword. On a match the dialog is
 * dismissed, and the view model has already dispatched navigation to Settings; on a mismatch a
 * toast is shown. Every dismissal, whether from Accept or Cancel, clears the field and dispatches
 * a reset of the password request. Subscriptions from clicks are gathered in one
 * CompositeDisposable and cleared in onDestroy.
 */
package co.belsano.lighthouse.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import co.belsano.lighthouse.R
import co.belsano.lighthouse.databinding.DialogFragmentPasswordFormBinding
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.subscribeOnMainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordFormDialogFragment : AppCompatDialogFragment() {
    private lateinit var binding: DialogFragmentPasswordFormBinding

    /* region ViewModel */

    private val viewModel: PasswordFormViewModel by viewModel()

    /* endregion */

    /* region Rx */

    private val disposable = CompositeDisposable()

    /* endregion */

    /* region Static */

    companion object {
        const val DIALOG_PASSWORD_FORM_TAG = "dialog_password_form"

        fun newInstance(): PasswordFormDialogFragment {
            return PasswordFormDialogFragment()
        }
    }

    /* endregion */

    /* region Lifecycle */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentPasswordFormBinding.inflate(inflater, container, false)
        setClickListener()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so the theme is set before the dialog's view exists.
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    private fun setClickListener() {
        binding.buttonAccept.setOnClickListener {
            // Each click starts a new validation subscription added to the shared disposable; the
            // result is handled on the main thread so dismiss and the toast touch the UI safely.
            viewModel.validatePassword(binding.editTextPassword.text.toString())
                .subscribeOnComputationThread()
                .subscribeOnMainThread(disposable) { isPasswordValid ->
                    if (isPasswordValid) {
                        dismiss()
                    } else {
                        // Here `it` is the clicked button, whose context is used for the toast.
                        Toast.makeText(
                            it.context,
                            getString(R.string.incorrect_password),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
        }

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the typed password so it does not remain in the field after the dialog closes.
        binding.editTextPassword.text?.clear()
        viewModel.clearSettingsPasswordRequest()
    }

    override fun onDestroy() {
        // clear() disposes the pending subscriptions but leaves the container usable.
        disposable.clear()
        super.onDestroy()
    }

    /* endregion */
}
