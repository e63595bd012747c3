/*
 * Shows a dialog that lets the user either skip an application update or start one, and passes
 * each choice to a view model shared with the host activity. onCreateView inflates the binding,
 * creates the disposable container and then wires the two buttons. Skip also closes the dialog,
 * while update leaves it open.
 */
package co.belsano.lighthouse.software

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import co.belsano.lighthouse.compose.dialog.UpdateDialogViewModel
import co.belsano.lighthouse.databinding.DialogFragmentUpdateNoRootedDeviceBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class UpdateNoRootedDeviceDialogFragment : AppCompatDialogFragment() {

    /**
     * Scoped to the host activity, so this fragment and the activity resolve the same view model
     * instance.
     */
    private val viewModel: UpdateDialogViewModel by activityViewModel()

    private lateinit var disposable: CompositeDisposable
    private lateinit var binding: DialogFragmentUpdateNoRootedDeviceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentUpdateNoRootedDeviceBinding.inflate(inflater, container, false)
        disposable = CompositeDisposable()
        // Must run after binding is assigned, because the listeners reach both buttons through it.
        setOnClickListener()
        return binding.root
    }

    private fun setOnClickListener() {
        binding.buttonSkip.setOnClickListener {
            viewModel.skipUpdate()
            dismiss()
        }
        // Unlike skip, this does not call dismiss(), so the dialog stays on screen while the view
        // model handles the update.
        binding.buttonUpdate.setOnClickListener { viewModel.updateApplication() }
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    companion object {

        const val DIALOG_FRAGMENT_UPDATE_NO_ROOTED_DEVICE_TAG = "dialog_fragment_update_no_rooted_device"

        fun newInstance(): UpdateNoRootedDeviceDialogFragment {
            return UpdateNoRootedDeviceDialogFragment().apply {
                // A back press or a tap outside the dialog will not close it.
                isCancelable = false
            }
        }
    }
}
