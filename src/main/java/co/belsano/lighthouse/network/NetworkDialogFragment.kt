/*
 * Shows a dialog that tells the user how many days the app has gone without internet, and offers
 * to open Wi-Fi settings or skip. The message comes from the activity-scoped NetworkViewModel. The
 * subscription starts when the view is created and ends when it is destroyed. Whenever the dialog
 * is dismissed, the view model is asked to clear the reconnection request.
 */
package co.belsano.lighthouse.network

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import co.belsano.lighthouse.R
import co.belsano.lighthouse.databinding.DialogFragmentNetworkBinding
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.subscribeOnMainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NetworkDialogFragment : AppCompatDialogFragment() {

    companion object {

        const val DIALOG_NETWORK_TAG = "dialog_network"

        fun newInstance(): NetworkDialogFragment {
            return NetworkDialogFragment()
        }
    }

    private val viewModel by activityViewModel<NetworkViewModel>()

    private lateinit var binding: DialogFragmentNetworkBinding
    private lateinit var disposable: CompositeDisposable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentNetworkBinding.inflate(inflater, container, false)
        // Must exist before bindViewModel, which adds its subscription here for onDestroyView to
        // clear.
        disposable = CompositeDisposable()
        setClickListener()
        bindViewModel()

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, by either button or by cancelling, so each way out clears the
        // reconnection request.
        viewModel.clearReconnectionRequest()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }

    private fun setClickListener() {
        binding.buttonReConnect.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            dismiss()
        }
        binding.buttonSkip.setOnClickListener {
            dismiss()
        }
    }

    private fun bindViewModel() {
        // Each value is already in whole days: 4320 stored minutes arrive as 3, and "3" is
        // formatted into the connect_to_internet string.
        viewModel.daysWithoutInternetConnection
            .subscribeOnComputationThread()
            .subscribeOnMainThread(disposable) { days: Int ->
                val message = String.format(
                    getString(R.string.connect_to_internet),
                    days.toString(),
                )
                binding.textMessage.text = message
            }
    }
}
