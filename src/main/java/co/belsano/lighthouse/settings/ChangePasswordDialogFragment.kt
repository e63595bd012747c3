/*
 * Dialog for changing the lock password. Each field's text is pushed into the view model's
 * subjects on every edit. The view model's outputs then enable the Accept button, set the inline
 * errors and close the dialog once the change is saved. Every dismissal, whether by Cancel, by a
 * saved change or by going back, clears the store's pending change request.
 */
package co.belsano.lighthouse.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.widget.doAfterTextChanged
import co.belsano.lighthouse.R
import co.belsano.lighthouse.databinding.DialogFragmentChangePasswordBinding
import co.belsano.lighthouse.util.subscribeOnMainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Current, new and confirmed password: Accept asks the store to change the lock password, and
 * the dialog closes once the change is saved.
 */
class ChangePasswordDialogFragment : AppCompatDialogFragment() {

    /**
     * Set in onCreateView before any subscription or listener touches it.
     */
    private lateinit var binding: DialogFragmentChangePasswordBinding
    private val viewModel: ChangePasswordViewModel by viewModel()
    /**
     * Holds the view model subscriptions made in bindViewModel. It is cleared in onDestroy, after
     * which no output reaches the views.
     */
    private val disposable = CompositeDisposable()

    companion object {
        fun newInstance(): ChangePasswordDialogFragment {
            return ChangePasswordDialogFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentChangePasswordBinding.inflate(inflater, container, false)
        bindViewModel()
        setListeners()
        return binding.root
    }

    private fun bindViewModel() {
        // Accept stays disabled until the current password is typed and the new one is confirmed.
        binding.buttonAccept.isEnabled = false
        viewModel.isFillFormOutput.subscribeOnMainThread(disposable) {
            binding.buttonAccept.isEnabled = it
        }
        // The confirm field shows an error only when it has text that doesn't match. With a new
        // password of abc, typing ab shows the error, while an empty confirm field shows none.
        viewModel.matchNewPasswordOutput.subscribeOnMainThread(disposable) { match ->
            binding.textInputConfirmPassword.error =
                if (match || binding.editTextConfirmPassword.text.isNullOrEmpty()) null
                else getString(R.string.error_password_not_match)
        }
        // This error stays until the current-password field is edited, because its text listener
        // clears it.
        viewModel.currentPasswordNotMatchOutput.subscribeOnMainThread(disposable) {
            binding.textInputCurrentPassword.error = getString(R.string.error_current_password_not_match)
        }
        // dismiss leads to onDismiss, which clears the change request in the store.
        viewModel.passwordUpdatedOutput.subscribeOnMainThread(disposable) {
            dismiss()
        }
    }

    private fun setListeners() {
        binding.editTextCurrentPassword.doAfterTextChanged {
            binding.textInputCurrentPassword.error = null
            viewModel.currentPassword.onNext(it.toString())
        }
        binding.editTextNewPassword.doAfterTextChanged { viewModel.newPassword.onNext(it.toString()) }
        binding.editTextConfirmPassword.doAfterTextChanged { viewModel.confirmPassword.onNext(it.toString()) }
        // Reachable only while isFillFormOutput has last emitted true, because the button starts
        // disabled.
        binding.buttonAccept.setOnClickListener { viewModel.updatePassword() }
        binding.buttonCancel.setOnClickListener { dismiss() }
    }

    /**
     * However the dialog goes away, the store's change-password request is cleared.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.clearUpdatePasswordRequest()
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }
}
