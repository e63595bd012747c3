/*
 * Shows and edits the app's settings screen. onCreate inflates the layout, builds the
 * clear-register confirmation dialog, wires every click and switch listener, and asks the view
 * model to check the software version. bindViewModel subscribes to the view model's streams on a
 * computation thread and renders their values on the main thread, with every subscription tied to
 * the inherited disposable. Switch listeners forward changes only when the user pressed the
 * switch, so values pushed in from the settings stream are not written back. onDestroy clears the
 * version state before the activity is torn down.
 */
package co.belsano.lighthouse.settings

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import co.belsano.lighthouse.CoordinatorActivity
import co.belsano.lighthouse.R
import co.belsano.lighthouse.databinding.ActivitySettingsBinding
import co.belsano.lighthouse.model.dto.Time
import co.belsano.lighthouse.util.Dialog
import co.belsano.lighthouse.util.DialogDispatcher
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.subscribeOnMainThread
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsActivity : CoordinatorActivity() {

    private lateinit var binding: ActivitySettingsBinding
    private val viewModel: SettingsViewModel by viewModel()
    /**
     * Built once in onCreate and reused for every tap on the clear-register button.
     */
    private lateinit var clearRegisterDialog: AlertDialog
    private val dialogDispatcher: DialogDispatcher by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must run before any click reaches the clear-register button, because the lateinit
        // dialog is read there; otherwise that access throws.
        setUpClearRegisterDialog()
        setOnClickListener()
        checkSoftwareVersion()
    }

    override fun onDestroy() {
        // The version state is cleared while the view model is still reachable, before
        // super.onDestroy runs.
        viewModel.cleanSoftwareVersion()
        super.onDestroy()
    }

    @Suppress("LongMethod")
    override fun bindViewModel() {

        viewModel.accountNameOutput
                .subscribeOnComputationThread()
                .subscribeOnMainThread(disposable) { accountName ->
                    binding.labelAccountName.text = accountName
                }
        // Setting isChecked here fires the switch listeners below. isPressed is false in that
        // case, so the view model is not updated again, but the side effects still run: the
        // password row's enabled state and the clean-time row's visibility.
        viewModel.settings
                .subscribeOnComputationThread()
                .subscribeOnMainThread(disposable) { settings ->
                    binding.switchLoggingContent.isChecked = settings.contentEventsLogging
                    binding.switchLoggingUser.isChecked = settings.userEventsLogging
                    binding.labelDeviceName.text = settings.deviceName
                    binding.switchAutoLaunch.isChecked = settings.autoLaunch
                    binding.switchKeepScreenAwake.isChecked = settings.keepScreenAwake
                    binding.switchPassword.isChecked = settings.lockSettings
                    binding.switchContentRemoval.isChecked = settings.contentRemoval
                    binding.textCurrentCleanTime.text = settings.contentRemovalTime
                }
        viewModel.canLogoutOutput
                .subscribeOnComputationThread()
                .subscribeOnMainThread(disposable) { canLogout ->
                    binding.buttonClearRegister.isEnabled = canLogout
                }
        // When isLatest is true, the button shows the "latest version" text and is disabled. When
        // it is false, the button offers the download and stays tappable.
        viewModel.isLatestOutput
                .subscribeOnComputationThread()
                .subscribeOnMainThread(disposable) { isLatest ->
                    binding.buttonUpdate.run {text = getString(
                            if (isLatest) R.string.you_have_latest_version
                            else R.string.download_latest_version
                    )
                        isEnabled = !isLatest
                    }
                }

        viewModel.versionName
                .subscribeOnComputationThread()
                .subscribeOnMainThread(disposable) { versionName ->
                    binding.textVersion.text = String.format(
                            getString(R.string.settings_app_version_format),
                            getString(R.string.app_name), versionName)
                }

        // This is read once at bind time rather than observed, so the switch shows the value from
        // that moment only.
        binding.switchShowFirstNotification.isChecked = viewModel.getShowFirstNotification()
    }

    private fun checkSoftwareVersion() {
        viewModel.checkSoftwareVersion()
    }

    private fun setUpClearRegisterDialog() {
        clearRegisterDialog = Dialog.createConfirmDialog(this,
                title = getString(R.string.clear_register_button),
                message = getString(R.string.dialog_clear_register_message),
                positiveText = getString(R.string.dialog_clear_register),
                negativeText = getString(R.string.dialog_cancel),
                positiveHandler = {
                    viewModel.logout()
                },
                negativeHandler = {
                    // no-op
                })
    }

    private fun setOnClickListener() {
        binding.buttonUpdate.setOnClickListener {
            showSoftwareDialog()
        }
        binding.imageClose.setOnClickListener {
            viewModel.closeSettings()
        }
        binding.buttonClearRegister.setOnClickListener {
            // Repeated taps do not stack a second show() on a dialog that is already visible.
            if(!clearRegisterDialog.isShowing) {
                clearRegisterDialog.show()
            }
        }
        // The isPressed check separates a user toggle from the programmatic isChecked set in
        // bindViewModel. Only the user toggle triggers the view model update and its subscription.
        binding.switchLoggingContent.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                viewModel.updateContentEventsLogging(isChecked)
                        .subscribeOnComputationThread()
                        .subscribeOnMainThread(disposable)
            }
        }
        binding.switchLoggingUser.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                viewModel.updateUserEventsLogging(isChecked)
                        .subscribeOnComputationThread()
                        .subscribeOnMainThread(disposable)
            }
        }

        binding.switchAutoLaunch.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                viewModel.updateAutoLaunch(isChecked)
                        .subscribeOnComputationThread()
                        .subscribeOnMainThread(disposable)
            }
        }

        binding.switchKeepScreenAwake.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                viewModel.updateKeepScreenAwake(isChecked)
                        .subscribeOnComputationThread()
                        .subscribeOnMainThread(disposable)
            }
        }

        binding.switchPassword.setOnCheckedChangeListener { button, isChecked ->
            binding.textPassword.isEnabled = isChecked
            if (button.isPressed) {
                viewModel.updateLockSettings(isChecked)
                        .subscribeOnComputationThread()
                        .subscribeOnMainThread(disposable)
            }
        }

        binding.switchContentRemoval.setOnCheckedChangeListener { button, isChecked ->
            binding.linearLayoutChangeCleanTime.visibility =
                    if (isChecked) View.VISIBLE
                    else View.GONE

            if (button.isPressed) {
                viewModel.updateContentRemoval(isChecked)
                        .subscribeOnComputationThread()
                        .subscribeOnMainThread(disposable)
            }
        }

        binding.textPassword.setOnClickListener {
            showChangePasswordDialog()
        }
        binding.textPermission.setOnClickListener {
            viewModel.navigateToPermissionScreen()
        }
        binding.linearLayoutChangeCleanTime.setOnClickListener {
            // The emitted Time seeds the picker's initial hour and minute. showTimePickerDialog
            // runs on the main thread once that Time arrives.
            viewModel.showCleanTimePicker()
                    .subscribeOnComputationThread()
                    .subscribeOnMainThread(disposable) { time ->
                        showTimePickerDialog(time)
                    }
        }

        binding.switchShowFirstNotification.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                // Same pressed-only guard as the other switches; this call returns nothing that is
                // subscribed here.
                viewModel.updateShowFirstNotification(isChecked)
            }
        }
    }

    private fun showChangePasswordDialog() {
        // The tag string identifies this fragment to the dispatcher.
        dialogDispatcher.showDialog(this,
                ChangePasswordDialogFragment.newInstance(),
                "dialog_fragment_change_password")
    }

    private fun showSoftwareDialog() {
        // The update dialog uses the tag constant from its own fragment class.
        dialogDispatcher.showDialog(this,
                SoftwareUpdateDialogFragment.newInstance(),
                SoftwareUpdateDialogFragment.DIALOG_SOFTWARE_UPDATE_TAG)
    }

    /**
     * The listener wraps the picked values unchanged, so choosing 14:30 sends Time(14, 30) to
     * onTimeSet. The final true selects the 24-hour view, so hours range from 0 to 23.
     */
    fun showTimePickerDialog(currentCleanTime: Time) {
        val dialog = TimePickerDialog(this,
                TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                    viewModel.onTimeSet(Time(hour, minute))
                            .subscribeOnComputationThread()
                            .subscribeOnMainThread(disposable)
                },
                currentCleanTime.hour,
                currentCleanTime.minute,
                true)
        dialog.show()
    }
}
