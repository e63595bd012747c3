/*
 * Shows one player template (menu, item or parent), chosen by matching the fragment's tag against
 * TemplateType, and feeds view model streams into an ItemAdapter. The binding and adapter live
 * from onCreateView to onDestroyView. Subscriptions live only from onResume to onPause, in a fresh
 * CompositeDisposable each time. The adapter reports clicks and playback errors back through this
 * fragment to the view model. For the item template, touch gestures also drive playback.
 */
package co.belsano.lighthouse.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.belsano.lighthouse.databinding.FragmentItemBinding
import co.belsano.lighthouse.model.dto.InteractiveInteraction
import co.belsano.lighthouse.util.TouchListener
import co.belsano.lighthouse.util.findForString
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.subscribeOnMainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ItemFragment : Fragment(), PlayerRotationFragment, OnClickListener, OnErrorListener {

    /**
     * Scoped to the hosting activity, so other fragments of the same activity share this instance
     * and its state.
     */
    internal val viewModel: ItemViewModel by activityViewModel()

    private var _binding: FragmentItemBinding? = null
    private var _itemAdapter: ItemAdapter? = null

    /**
     * The `!!` getters throw if used outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!
    private val itemAdapter get() = _itemAdapter!!
    /**
     * Non-null only between onResume and onPause, so bindViewModel must run after it is created.
     */
    private var _disposable: CompositeDisposable? = null
    private val disposable get() = _disposable!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentItemBinding.inflate(inflater, container, false)
        _itemAdapter = ItemAdapter(binding, this, this)
        initTouchListener()
        return binding.root
    }

    override fun onResume() {
        _disposable = CompositeDisposable()
        bindViewModel()
        super.onResume()
    }

    override fun onPause() {
        disposable.clear()
        _disposable = null
        // Once the subscriptions are cleared, the playable views are told playback is not ready,
        // so nothing keeps playing while paused.
        itemAdapter.refreshPlayableViews(isPlaybackReady = false)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is released before its reference is dropped, while the binding it holds is
        // still set.
        itemAdapter.release()
        _binding = null
        _itemAdapter = null
        _disposable = null
    }

    private fun bindViewModel() {
        // A null or unmatched tag falls through to the else branch, and nothing is bound.
        val type = tag?.let { TemplateType.values().findForString(it) }
        when (type) {
            TemplateType.Menu -> bindMenuTemplate()
            TemplateType.Item -> bindCurrentItem()
            TemplateType.Parent -> bindParentTemplate()
            else -> Unit
        }
    }

    private fun bindCurrentItem() {
        // take(1) binds only the first item per resume; later emissions are ignored until the next
        // resume.
        viewModel.currentItemOutput.take(1).subscribeOnComputationThread().subscribeOnMainThread(disposable) { item ->
            // Each resume binds the item again, so the views of the last binding go first.
            itemAdapter.refreshFrameLayout()
            itemAdapter.bind(item)
        }
        viewModel.shouldRotateAndPlayContent.subscribeOnComputationThread().subscribeOnMainThread(disposable) { isPlaying ->
            itemAdapter.refreshPlayableViews(isPlaying)
        }
        viewModel.refreshWebViewOutput.subscribeOnComputationThread().subscribeOnMainThread(disposable) { urls ->
            itemAdapter.refreshWebView(urls)
        }
    }

    private fun bindParentTemplate() {
        // Unlike the item template, this takes every emission, and each one replaces the frame
        // contents.
        viewModel.currentParentItemOutput.subscribeOnComputationThread().subscribeOnMainThread(disposable) { item ->
            itemAdapter.refreshFrameLayout()
            itemAdapter.bind(item)
        }
    }

    private fun bindMenuTemplate() {
        viewModel.currentMenuItemOutput.subscribeOnComputationThread().subscribeOnMainThread(disposable) { item ->
            itemAdapter.refreshFrameLayout()
            itemAdapter.bind(item)
        }
    }

    private fun initTouchListener() {
        // Gestures are attached only for the item template, and only when a context is available.
        this.context?.let { context ->
            val type = tag?.let { TemplateType.values().findForString(it) }
            if (type == TemplateType.Item) {
                binding.frameLayoutItem.setOnTouchListener(object : TouchListener(context) {
                    override fun onCountCompleted() = viewModel.requestSettings()
                    override fun onTouchUp() = viewModel.play()
                    override fun onTouchDown() = viewModel.pause()
                    override fun swipeRight() = viewModel.rewind()
                    override fun swipeLeft() = viewModel.forward()
                })
            }
        }
    }

    override fun onViewClicked(interactiveInteraction: InteractiveInteraction) = viewModel.handleInteraction(interactiveInteraction)

    override fun onItemPlaybackError(itemPresentable: ItemPresentable) = viewModel.handlePlaybackError(itemPresentable)

    /**
     * The template is not passed here; it comes from the tag given when the fragment is added.
     */
    companion object { fun newInstance() = ItemFragment() }
}
