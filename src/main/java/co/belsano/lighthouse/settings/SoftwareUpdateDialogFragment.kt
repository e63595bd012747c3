/*
 * A dialog that offers to download the latest app version, shows the download state and then hands
 * the downloaded APK to the system installer. It shares the activity-scoped SoftwareViewModel: a
 * name emission shows the offer, the Download button asks the view model to download, status
 * emissions replace the buttons with a progress message, and an APK URI emission launches the
 * installer and closes the dialog. Every subscription goes into one CompositeDisposable, which is
 * created with the view and cleared in onDestroy.
 */
package co.belsano.lighthouse.settings

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.FileProvider
import co.belsano.lighthouse.R
import co.belsano.lighthouse.databinding.DialogFragmentSoftwareUpdateBinding
import co.belsano.lighthouse.model.dto.SoftwareDownloadStatus
import co.belsano.lighthouse.software.SoftwareViewModel
import co.belsano.lighthouse.util.subscribeOnMainThread
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.File

class SoftwareUpdateDialogFragment : AppCompatDialogFragment() {

    private lateinit var binding: DialogFragmentSoftwareUpdateBinding
    private val viewModel: SoftwareViewModel by activityViewModel()
    /**
     * Replaced with a new instance on each onCreateView, so subscriptions from an earlier view are
     * not kept in it.
     */
    private lateinit var disposable: CompositeDisposable

    companion object {
        const val DIALOG_SOFTWARE_UPDATE_TAG = "dialog_software_update"
        /**
         * Standard MIME type for an Android package archive, which lets the installer handle the
         * intent.
         */
        private const val TYPE = "application/vnd.android.package-archive"
        /**
         * Must match the authority of a FileProvider declared in the manifest, or getUriForFile
         * throws.
         */
        private const val AUTHORITY = "co.belsano.lighthouse.fileProvider"
        fun newInstance(): SoftwareUpdateDialogFragment {
            return SoftwareUpdateDialogFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentSoftwareUpdateBinding.inflate(inflater, container, false)
        disposable = CompositeDisposable()
        bindViewModel()
        setClickListener()
        // With this set, back presses and taps outside do not close the dialog; only Cancel or an
        // APK URI emission dismisses it.
        isCancelable = false
        return binding.root
    }

    private fun bindViewModel() {
        // Each software name brings back both buttons and fills the message format with that name.
        viewModel.softwareNameOutput.subscribeOnComputationThread().subscribeOnMainThread(
            disposable = disposable
        ) {
            binding.buttonDownload.visibility = View.VISIBLE
            binding.buttonCancel.visibility = View.VISIBLE
            binding.textMessage.text =
                getString(R.string.dialog_update_message_format).format(it)
        }

        viewModel.softwareDownloadStatusOutput.subscribeOnComputationThread()
            .subscribeOnMainThread(disposable = disposable) {
                // Buttons are hidden for every status, and only Failed restores and re-enables
                // them so the user can retry or close. For example, Paused leaves no buttons and
                // shows the paused text, while an unlisted status shows an empty progress line.
                binding.buttonDownload.visibility = View.GONE
                binding.buttonCancel.visibility = View.GONE
                val message: String
                when (it) {
                    SoftwareDownloadStatus.InProgress -> {
                        message = getString(R.string.dialog_download_in_progress)
                    }
                    SoftwareDownloadStatus.Paused -> {
                        message = getString(R.string.dialog_download_paused)
                    }
                    SoftwareDownloadStatus.Completed -> {
                        message = getString(R.string.dialog_download_completed)
                    }
                    SoftwareDownloadStatus.Failed -> {
                        binding.buttonDownload.visibility = View.VISIBLE
                        binding.buttonDownload.isEnabled = true
                        binding.buttonCancel.visibility = View.VISIBLE
                        binding.buttonCancel.isEnabled = true
                        message = getString(R.string.dialog_download_failed)
                    }
                    else -> {
                        message = ""
                    }
                }
                binding.textProgress.visibility = View.VISIBLE
                binding.textProgress.text = message
            }

        viewModel.apkUriOutput.subscribeOnComputationThread().subscribeOnMainThread(
            disposable = disposable
        ) {
            // The installer is started before the dialog is dismissed.
            startIntentInstallApplication(it)
            dismiss()
        }
    }

    private fun setClickListener() {
        binding.buttonDownload.setOnClickListener {
            // Both buttons stay disabled while the download runs, which blocks repeat requests;
            // only a Failed status enables them again.
            binding.buttonDownload.isEnabled = false
            binding.buttonCancel.isEnabled = false
            viewModel.downloadLatestVersion()
        }
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun startIntentInstallApplication(apkUri: Uri) {
        // Called before either branch, so it runs even when no installer intent is started.
        viewModel.manualUpdateStarted()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the APK has to be shared through the FileProvider as a content URI
            val apk = File(apkUri.toString())
            // If the file is missing, nothing is launched, but the caller still dismisses the
            // dialog.
            if (apk.exists()) {
                // When the fragment has no context, uri is null and no intent is sent.
                val uri = context?.let { context ->
                    FileProvider.getUriForFile(context, AUTHORITY, apk)
                }
                uri?.let {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Lets the installer read the content URI without any permission of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(it, TYPE)
                    startActivity(intent)
                }
            }
        } else {
            // Below API 24, the URI from the view model goes to the installer unchanged.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, TYPE)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        // Disposes of all three subscriptions, so later emissions no longer reach this fragment's
        // views.
        disposable.clear()
        super.onDestroy()
    }

}
