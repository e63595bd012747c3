/*
 * Shows an information screen for an InformationType read from the launching Intent, and opens a
 * password dialog when the settings flow asks for one. onCreate inflates the layout, installs the
 * touch listener and fills the views from the mapped InformationPresentable. A completed touch
 * count calls InformationViewModel.requestSettings, and bindViewModel listens to
 * requestPasswordFormOutput to show PasswordFormDialogFragment through DialogDispatcher.
 */
package co.belsano.lighthouse.information

import android.os.Build
import android.os.Bundle
import androidx.core.text.HtmlCompat
import co.belsano.lighthouse.CoordinatorActivity
import co.belsano.lighthouse.RootCoordinator
import co.belsano.lighthouse.databinding.ActivityInformationBinding
import co.belsano.lighthouse.settings.PasswordFormDialogFragment
import co.belsano.lighthouse.shared.redux.states.InformationType
import co.belsano.lighthouse.util.DialogDispatcher
import co.belsano.lighthouse.util.TouchListener
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.subscribeOnMainThread
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class InformationActivity : CoordinatorActivity() {

    private lateinit var binding: ActivityInformationBinding
    private val dialogDispatcher: DialogDispatcher by inject()
    val viewModel: InformationViewModel by viewModel()

    /**
     * Set only at the end of fetchInformation, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: InformationType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The listener is set before fetchInformation, so it is already attached if the type
        // lookup throws.
        initTouchListener()
        fetchInformation()
    }

    /**
     * Uses the disposable from CoordinatorActivity, and shows the form again for each true
     * emission of watchIsPasswordRequired.
     */
    override fun bindViewModel() {
        viewModel.requestPasswordFormOutput
                .subscribeOnComputationThread()
                .subscribeOnMainThread(disposable) { showPasswordForm() }
    }

    private fun fetchInformation() {
        // Below API 33 this uses the untyped getter with a safe cast. From API 33 on it uses the
        // typed overload.
        val type = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(RootCoordinator.PARAM) as? InformationType
        } else {
            intent.getSerializableExtra(
                    RootCoordinator.PARAM,
                    InformationType::class.java
            )
        })!!
        val presentable = type.toInformationPresentable()
        // The channel name goes into the string resource first, and the result is then parsed as
        // legacy-mode HTML.
        binding.textViewNoActiveItems.text = HtmlCompat.fromHtml(
                getString(
                        presentable.noActiveItemsOrChannelResource,
                        presentable.channel
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.textViewSetThemUp.text =
                String.format(getString(presentable.setThemUpResource))
        binding.imageViewEmptyPlayListOrItems.setImageResource(presentable.emptyPlayListOrItemsImageResource)
        this.type = type
    }

    private fun initTouchListener() {
        // Settings are requested only when the TouchListener reports onCountCompleted, not on each
        // touch.
        binding.constraintParent.setOnTouchListener(object : TouchListener(this@InformationActivity) {
            override fun onCountCompleted() {
                viewModel.requestSettings()
            }
        })
    }

    /**
     * Passes a fixed tag so DialogDispatcher can identify the dialog by it.
     */
    private fun showPasswordForm() {
        dialogDispatcher.showDialog(
                this,
                PasswordFormDialogFragment.newInstance(),
                PasswordFormDialogFragment.DIALOG_PASSWORD_FORM_TAG
        )
    }
}
