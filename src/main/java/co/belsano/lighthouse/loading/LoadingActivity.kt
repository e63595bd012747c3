/*
 * Shows the loading screen, fills in the app version and turns a completed tap sequence on the
 * root layout into a settings request. LoadingViewModel's streams are observed in bindViewModel
 * and tied to the inherited disposable. When the password-required signal fires, the password form
 * dialog is shown through DialogDispatcher.
 */
package co.belsano.lighthouse.loading

import android.os.Bundle
import androidx.core.view.isVisible
import co.belsano.lighthouse.CoordinatorActivity
import co.belsano.lighthouse.R
import co.belsano.lighthouse.databinding.ActivityLoadingBinding
import co.belsano.lighthouse.settings.PasswordFormDialogFragment
import co.belsano.lighthouse.util.DialogDispatcher
import co.belsano.lighthouse.util.TouchListener
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.subscribeOnMainThread
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoadingActivity : CoordinatorActivity() {

	private val viewModel: LoadingViewModel by viewModel()

	private lateinit var binding: ActivityLoadingBinding

	private val dialogDispatcher: DialogDispatcher by inject()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// binding is lateinit, so any view access before this assignment throws.
		binding = ActivityLoadingBinding.inflate(layoutInflater)
		setContentView(binding.root)

		binding.textTitle.isVisible = true

		initTouchListener()
	}

	override fun bindViewModel() {
		// The version text stays hidden until a version arrives; it is then formatted from
		// settings_app_version_format with the app name and the version name as arguments.
		viewModel.versionName.subscribeOnComputationThread().subscribeOnMainThread(disposable) {
			binding.textVersion.isVisible = true
			binding.textVersion.text = String.format(
				getString(R.string.settings_app_version_format),
				getString(R.string.app_name),
				it,
			)
		}

		// Each password-required signal opens a new PasswordFormDialogFragment under the same
		// fixed tag.
		viewModel.requestPasswordFormOutput.subscribeOnComputationThread().subscribeOnMainThread(disposable) {
			showPasswordForm()
		}
	}

	// Requests the settings screen once the tap sequence on the layout is completed
	private fun initTouchListener() {
		binding.constraintParent.setOnTouchListener(
			object : TouchListener(this@LoadingActivity) {
				override fun onCountCompleted() {
					viewModel.requestSettings()
				}
			}
		)
	}

	private fun showPasswordForm() {
		dialogDispatcher.showDialog(
			activity = this,
			dialogFragment = PasswordFormDialogFragment.newInstance(),
			tag = PasswordFormDialogFragment.DIALOG_PASSWORD_FORM_TAG
		)
	}
}
