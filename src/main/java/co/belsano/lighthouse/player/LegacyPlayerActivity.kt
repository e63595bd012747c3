/*
 * Runs the older player screen: it places item fragments in three containers (main item, parent
 * channel and menu), shows dialogs and status banners, and turns each view-model stream into a
 * view change. onCreate inflates the binding and wires the touch gestures, and bindViewModel
 * subscribes every stream, passing each subscription the shared `disposable`. Screenshots go from
 * a view-model request, through a full-screen layout of the decor view, to bytes handed back to
 * the view model. An update request tells the view model, then launches a package-install intent,
 * using a FileProvider URI on Android N and later.
 */
package co.belsano.lighthouse.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import co.belsano.lighthouse.CoordinatorActivity
import co.belsano.lighthouse.R
import co.belsano.lighthouse.databinding.ActivityPlayerBinding
import co.belsano.lighthouse.model.persistence.converter.TransitionType
import co.belsano.lighthouse.network.NetworkDialogFragment
import co.belsano.lighthouse.player.mappers.toAnimationResources
import co.belsano.lighthouse.player.notification.InfoDeviceFragment
import co.belsano.lighthouse.player.notification.NotificationsDialogFragment
import co.belsano.lighthouse.settings.PasswordFormDialogFragment
import co.belsano.lighthouse.shared.redux.states.ScreenshotParameters
import co.belsano.lighthouse.shared.util.toByteArrayFromView
import co.belsano.lighthouse.software.UpdateNoRootedDeviceDialogFragment
import co.belsano.lighthouse.util.DialogDispatcher
import co.belsano.lighthouse.util.TouchListener
import co.belsano.lighthouse.util.parseColor
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.subscribeOnIoThread
import co.belsano.lighthouse.util.subscribeOnMainThread
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Deprecated("Use composable `MainActivity` instead")
class LegacyPlayerActivity : CoordinatorActivity() {

  /**
   * Resolved lazily through Koin; every stream and every user action (settings requests,
   * screenshots, update state) goes through this one instance.
   */
  internal val viewModel: PlayerViewModel by viewModel()

  /**
   * Assigned in onCreate; any handler that reads it before the inflate has run throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var binding: ActivityPlayerBinding

  private val dialogDispatcher: DialogDispatcher by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Inflating has to come before initTouchListener, because that method attaches listeners to
    // views held by the binding.
    binding = ActivityPlayerBinding.inflate(layoutInflater)
    setContentView(binding.root)
    initTouchListener()
    viewModel.isManualUpdateInProgress()
  }

  /**
   * Each bind method subscribes to one stream and registers it with `disposable`, so all
   * subscriptions share that container's lifetime.
   */
  override fun bindViewModel() {
    bindReplaceItemOutput()
    bindParentTemplateOutput()
    bindMenuVisibilityOutput()
    bindPasswordFormOutput()
    bindDownloadProgressOutput()
    bindHideProgressOutput()
    bindScreenOrientationOutput()
    bindReconnectionDialogOutput()
    bindScreenshotOutput()
    bindProductTypeOutput()
    bindFindDeviceOutput()
    bindUpdateDialogOutput()
    bindUpdateAppOutput()
    bindBackgroundColorOutput()
    bindFirstPlaybackStatusOutput()
    bindNotificationFragmentOutput()
    bindNoInternetNotificationOutput()
    bindNoServerNotificationOutput()
    bindStorageSpaceNotificationOutput()
  }

  private fun bindReplaceItemOutput() {
    viewModel.replaceItemOutput
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) {
      // The emitted value is the TransitionType for the swap; each emission builds a new
      // ItemFragment that replaces whatever the main container holds.
      replaceFragment(ItemFragment.newInstance(), FRAGMENT_CONTAINER_ITEM_ID, "Item", it)
    }
  }

  private fun bindParentTemplateOutput() {
    viewModel.parentTemplateIsPlayableOutput
      .subscribeOnIoThread()
      .subscribeOnMainThread(disposable) {
      // True installs a parent item with no animation; false removes the fragment in the channel
      // container, and does nothing if the container is already empty.
      if (it) {
        replaceFragment(ItemFragment.newInstance(), FRAGMENT_CHANNEL_ID, "Parent", TransitionType.None)
      } else {
        supportFragmentManager.findFragmentById(FRAGMENT_CHANNEL_ID)?.let { item ->
          removeFragment(item)
        }
      }
    }
  }

  private fun bindMenuVisibilityOutput() {
    viewModel.shouldShowMenu
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) {
      if (it) {
        replaceFragment(ItemFragment.newInstance(), FRAGMENT_MENU_ID, "Menu", TransitionType.None)
        binding.fragmentMenuItem.visibility = View.VISIBLE
      } else {
        // INVISIBLE keeps the menu container's layout space, unlike the GONE used for the progress
        // bar.
        binding.fragmentMenuItem.visibility = View.INVISIBLE
        supportFragmentManager.findFragmentById(FRAGMENT_MENU_ID)?.let { item ->
          removeFragment(item)
        }
      }
    }
  }

  private fun bindPasswordFormOutput() {
    viewModel.requestPasswordFormOutput
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) { showPasswordForm() }
  }

  private fun bindDownloadProgressOutput() {
    viewModel.downloadMediaProgressOutput
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) { (currentSize, totalSize, progress) ->
      binding.barProgress.progressBarId.visibility = View.VISIBLE
      // progress is truncated by toInt, not rounded, so 99.9 shows as 99 in both the text and the
      // bar.
      binding.barProgress.downloadStatus.text = binding.root.context.getString(
        R.string.download_content_percentage,
        currentSize,
        totalSize,
        progress.toInt()
      )
      binding.barProgress.progressBar.progress = progress.toInt()
    }
  }

  private fun bindHideProgressOutput() {
    viewModel.hideDownloadProgressOutput
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) {
      // GONE frees the bar's layout space; the next progress emission sets it back to VISIBLE.
      binding.barProgress.progressBarId.visibility = View.GONE
    }
  }

  private fun bindScreenOrientationOutput() {
    viewModel.screenOrientation
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) { requestedOrientation = it }
  }

  private fun bindReconnectionDialogOutput() {
    viewModel.shouldShowForceReconnectionDialogOutput
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) {
        dialogDispatcher.showDialog(
          activity = this@LegacyPlayerActivity,
          dialogFragment = NetworkDialogFragment.newInstance(),
          tag = NetworkDialogFragment.DIALOG_NETWORK_TAG,
        )
      }
  }

  /**
   * The capture has to run on the main thread because it measures and lays out views; the bytes
   * then go back to the view model to be written to a file.
   */
  private fun bindScreenshotOutput() {
    viewModel.screenshotRequestOutput
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) { screenshotParameters ->
        viewModel.createScreenshotFile(
          takeScreenshotBitmapFromView(screenshotParameters)
        )
      }
  }

  private fun bindProductTypeOutput() {
    viewModel.productTypeOutput
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) {
      binding.imageWatermark.visibility = if (it) View.VISIBLE else View.INVISIBLE
    }
  }

  private fun bindFindDeviceOutput() {
    viewModel.shouldShowFindDeviceAnimationOutput
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) {
        dialogDispatcher.showDialog(
          activity = this@LegacyPlayerActivity,
          dialogFragment = FindDeviceDialogFragment.newInstance(),
          tag = FindDeviceDialogFragment.DIALOG_FIND_DEVICE_TAG,
        )
      }
  }

  private fun bindUpdateDialogOutput() {
    viewModel.showUpdateDialog
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) { showUpdateNoRootedDeviceDialogFragment() }
  }

  private fun bindUpdateAppOutput() {
    viewModel.isUpdateAppRequested
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) {
      // The view model is told before the install intent starts, so its update state is set before
      // this activity may lose focus.
      viewModel.isUpdateInProgress()
      startIntentInstallApplication(it)
    }
  }

  private fun bindBackgroundColorOutput() {
    viewModel.getChangeBackgroundColor()
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) {
      // parseColor turns the emitted value into a color int before it is applied to the root
      // layout.
      binding.constraintParent.setBackgroundColor(parseColor(it))
    }
  }

  private fun bindFirstPlaybackStatusOutput() {
    viewModel.firstPlaybackDeviceStatus
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) {
      // False emissions are ignored; the info dialog opens only on true.
      if (it) {
        dialogDispatcher.showDialog(
          activity = this@LegacyPlayerActivity,
          dialogFragment = InfoDeviceFragment.newInstance(),
          tag = InfoDeviceFragment.DIALOG_FRAGMENT_INFO_DEVICE_TAG,
        )
        viewModel.saveStatusFirstPlaybackDeviceStatus
      }
    }
  }

  private fun bindNotificationFragmentOutput() {
    viewModel.shouldShowNotificationFragment
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) {
        dialogDispatcher.showDialog(
          activity = this@LegacyPlayerActivity,
          dialogFragment = NotificationsDialogFragment.newInstance(),
          tag = NotificationsDialogFragment.DIALOG_FRAGMENT_NOTIFICATION_TAG,
        )
      }
  }

  private fun bindNoInternetNotificationOutput() {
    viewModel.getWatchNoInternetNotification()
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) {
      // The isVisible setter maps true to VISIBLE and false to GONE, so a hidden banner takes no
      // space; the two banners below follow the same rule.
      binding.isNoInternet.isVisible = it
    }
  }

  private fun bindNoServerNotificationOutput() {
    viewModel.getWatchNoServerNotification()
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) {
      binding.isNoServerConnection.isVisible = it
    }
  }

  private fun bindStorageSpaceNotificationOutput() {
    viewModel.getWatchStorageSpaceNotification()
      .subscribeOnComputationThread()
      .subscribeOnMainThread(disposable) {
      binding.isAlmostFullStorage.isVisible = it
    }
  }

  /**
   * The type bound means only fragments that are both a Fragment and a PlayerRotationFragment can
   * be placed by this helper.
   */
  private fun <F> replaceFragment(
    fragment: F,
    fragmentId: Int,
    tag: String,
    transitionType: TransitionType
  ) where F : Fragment, F : PlayerRotationFragment {
    val transaction = supportFragmentManager.beginTransaction()
    // When no animation resources map from the transition type, the replace runs with the default
    // transition; otherwise the four resources apply to enter, exit, pop-enter and pop-exit in
    // that order.
    transitionType.toAnimationResources()?.let {
      transaction.setCustomAnimations(
        it.enterTransitionResource,
        it.exitTransitionResource,
        it.enterTransitionByPopResource,
        it.exitTransitionByPopResource
      )
    }
    // Replace removes any fragment already in the container; the tag lets the fragment be found
    // later by tag.
    transaction.replace(
      fragmentId,
      fragment,
      tag
    )
    // commit() is asynchronous and throws IllegalStateException if the activity state has already
    // been saved.
    transaction.commit()
  }

  private fun removeFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().remove(fragment).commit()
  }

  private fun initTouchListener() {
    // When the listener reports its count is done, settings are requested, which is the same
    // request made by tapping the settings icon.
    binding.constraintParent.setOnTouchListener(object : TouchListener(this@LegacyPlayerActivity) {
      override fun onCountCompleted() {
        viewModel.requestSettings()
      }
    })
    // A downward swipe on this strip only reveals the icon; opening settings still needs a tap on
    // it.
    binding.viewSwipeSettings.setOnTouchListener(object : TouchListener(this@LegacyPlayerActivity) {
      override fun swipeBottom() {
        showSettingsIcon()
      }
    })
    binding.imageSettings.setOnClickListener { viewModel.requestSettings() }
  }

  private fun showPasswordForm() {
    dialogDispatcher.showDialog(
      activity = this@LegacyPlayerActivity,
      dialogFragment = PasswordFormDialogFragment.newInstance(),
      tag = PasswordFormDialogFragment.DIALOG_PASSWORD_FORM_TAG,
    )
  }

  /**
   * Fades the icon in over 2000 ms, then hides it again; for example, it reaches full opacity at 2
   * s and is fully transparent and GONE at about 10 s.
   */
  internal fun showSettingsIcon() {
    val imageView = binding.imageSettings
    imageView.animate()
      .alpha(ALPHA_ONE)
      .setDuration(SHOW_DURATION)
      .setListener(object : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
          super.onAnimationStart(animation)
          // Visibility is restored at animation start because the previous hide left the view
          // GONE, and a GONE view would not show the fade.
          imageView.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animator: Animator) {
          super.onAnimationEnd(animator)
          // Starting the hide sets a new listener on the same animator, replacing this one, so the
          // show and hide steps do not loop.
          hideSettingsIcon()
        }
      })
      .start()
  }

  internal fun hideSettingsIcon() {
    val imageView = binding.imageSettings
    imageView.animate()
      .alpha(ALPHA_ZERO)
      .setDuration(HIDE_DURATION)
      .setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
          super.onAnimationEnd(animator)
          imageView.visibility = View.GONE
        }
      })
      .start()
  }

  /**
   * The decor view is measured at the exact display size and laid out from (0, 0); on a 1920×1080
   * display it is laid out at 0, 0, 1920, 1080 before being turned into bytes with the given
   * parameters.
   */
  private fun takeScreenshotBitmapFromView(screenshotParameters: ScreenshotParameters): ByteArray {
    val display = resources.displayMetrics
    val viewSource = window.decorView
    // Lay the decor view out at full screen size before rendering it
    viewSource.measure(
      View.MeasureSpec.makeMeasureSpec(
        display.widthPixels,
        View.MeasureSpec.EXACTLY
      ),
      View.MeasureSpec.makeMeasureSpec(
        display.heightPixels,
        View.MeasureSpec.EXACTLY
      )
    )
    viewSource.layout(
      LEFT_POSITION,
      TOP_POSITION,
      viewSource.measuredWidth,
      viewSource.measuredHeight
    )
    return viewSource.toByteArrayFromView(screenshotParameters)
  }

  private fun showUpdateNoRootedDeviceDialogFragment() {
    dialogDispatcher.showDialog(
      activity = this@LegacyPlayerActivity,
      dialogFragment = UpdateNoRootedDeviceDialogFragment.newInstance(),
      tag = UpdateNoRootedDeviceDialogFragment.DIALOG_FRAGMENT_UPDATE_NO_ROOTED_DEVICE_TAG,
    )
  }

  private fun startIntentInstallApplication(uriFile: Uri) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      val file = File(uriFile.toString())
      // If no file exists at that path, nothing is launched.
      if (file.exists()) {
        val apkURI = FileProvider.getUriForFile(
          this,
          AUTHORITY,
          file
        )
        apkURI?.let { uri ->
          val intent = Intent(Intent.ACTION_VIEW)
          // NEW_TASK starts the installer in its own task, and the read grant lets it open the
          // content URI.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
          intent.setDataAndType(uri, TYPE)
          startActivity(intent)
        }
      }
    } else {
      val intent = Intent(Intent.ACTION_VIEW)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      intent.setDataAndType(uriFile, TYPE)
      startActivity(intent)
    }
  }

  /**
   * Layout offsets, animation timings and alpha bounds for the settings icon and the screenshot
   * layout, plus the container ids and install-intent values.
   */
  private companion object {

    @Deprecated("")
    const val LEFT_POSITION = 0

    @Deprecated("")
    const val TOP_POSITION = 0

    @Deprecated("")
    const val SHOW_DURATION = 2000L

    @Deprecated("")
    const val HIDE_DURATION = 8000L

    @Deprecated("")
    const val ALPHA_ZERO = 0f

    @Deprecated("")
    const val ALPHA_ONE = 1f
    /**
     * Container ids passed to replaceFragment and findFragmentById; each one holds at most one
     * fragment at a time.
     */
    var FRAGMENT_CONTAINER_ITEM_ID: Int = R.id.fragment_container_item
    var FRAGMENT_CHANNEL_ID: Int = R.id.fragment_channel_container
    var FRAGMENT_MENU_ID: Int = R.id.fragment_menu_item

    /**
     * The MIME type that makes ACTION_VIEW open the package installer.
     */
    private const val TYPE = "application/vnd.android.package-archive"
    /**
     * FileProvider.getUriForFile throws IllegalArgumentException if this authority does not match
     * a provider declared for the app.
     */
    private const val AUTHORITY = "co.belsano.lighthouse.fileProvider"
  }
}
