/*
 * Checks the compiled resources and manifest under Robolectric, with the plain Application so that
 * no app start-up code runs. The first test inflates every layout through its generated binding
 * and resolves a sample of ids, attributes, an animation, a plural and a format string. The second
 * test loads each slide transition's enter and exit animations through toAnimationResources and
 * measures how far each one moves a view. The last test checks that the manifest declares the
 * launcher activity and the themes.
 */
package co.belsano.lighthouse

import android.content.Intent
import android.graphics.Matrix
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import androidx.viewbinding.ViewBinding
import co.belsano.lighthouse.databinding.*
import co.belsano.lighthouse.model.persistence.converter.TransitionType
import co.belsano.lighthouse.player.mappers.toAnimationResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The resource apk that the build makes with aapt, and the manifest, as Robolectric loads them.
 * The Application class is the plain one: the app's App is not in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {

    /**
     * The plain Application, whose resources and package manager come from the built resource apk
     * and the manifest.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun everyLayoutInflatesThroughItsBindingWithItsViews() {
        // Wrapped in AppTheme, so theme attributes the layouts use resolve as they do in the app.
        val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme))
        // bind() throws when a required view is missing or has another type
        val bindings = listOf<(LayoutInflater) -> ViewBinding>(
            ActivityInformationBinding::inflate, ActivityLicenseExpiredBinding::inflate,
            ActivityLoadingBinding::inflate, ActivityPermissionsBinding::inflate,
            ActivityPlayerBinding::inflate, ActivityProgressBinding::inflate,
            ActivityRegistrationBinding::inflate, ActivitySettingsBinding::inflate,
            AlmostFullStorageNotificationBinding::inflate, BarDownloadBinding::inflate,
            DialogContactSupportBinding::inflate, DialogFragmentChangePasswordBinding::inflate,
            DialogFragmentFindDeviceBinding::inflate, DialogFragmentInfoDeviceBinding::inflate,
            DialogFragmentInfoDeviceSupportBinding::inflate, DialogFragmentNetworkBinding::inflate,
            DialogFragmentNotificationsBinding::inflate, DialogFragmentPasswordFormBinding::inflate,
            DialogFragmentSoftwareUpdateBinding::inflate, DialogFragmentUpdateNoRootedDeviceBinding::inflate,
            FragmentItemBinding::inflate, ItemPermissionBinding::inflate,
            LayoutBackgroundBinding::inflate, NoInternetNotificationBinding::inflate,
            NoServerNotificationBinding::inflate,
        ).map { it(inflater) }
        // Guards the count, because the indexes below depend on the list's order: 0 is
        // Information, 3 is Permissions and 16 is Notifications.
        assertEquals(25, bindings.size)

        // The optional include is there, and the pinned ids reach the views
        val information = bindings[0] as ActivityInformationBinding
        // The binding's include is nullable. Here it must exist and keep its id.
        assertEquals(R.id.include, information.include!!.root.id)
        val notifications = bindings[16] as DialogFragmentNotificationsBinding
        assertEquals(R.id.no_server_notification, notifications.serverNotification.noServerNotification.id)
        // The given androidx.recyclerview.R attr ids (type 0x04) and an anim (type 0x01) resolve
        assertNotNull((bindings[3] as ActivityPermissionsBinding).recyclerView.layoutManager)
        // Throws if the resource is missing or cannot be parsed.
        assertNotNull(AnimationUtils.loadAnimation(context, R.anim.slide_in_left))
        // A plural and a format string with the arguments their callers pass
        assertEquals("2 days", context.resources.getQuantityString(R.plurals.days, 2, 2))
        assertEquals("Downloading content 1 of 3 (33%)", context.getString(R.string.download_content_percentage, 1, 3, 33))
    }

    @Test
    fun eachSlideInOutTransitionMovesTheNewItemAndTheOldOneTheSameWay() {
        // How far an animation moves a view, across and down, in a 100 by 100 parent
        fun motion(animation: Int) = AnimationUtils.loadAnimation(context, animation).run {
            // The view and its parent are both 100 by 100, so a move of 100% or 100%p works out to
            // 100 pixels.
            initialize(100, 100, 100, 100)
            // With a start time of 0, the times 0 and duration are the animation's first and last
            // frames.
            startTime = 0
            // The nine values of each frame's matrix, reduced to the end-minus-start translation
            // across and down. For example, a slide from -100 to 0 gives [100, 0].
            listOf(0L, duration).map { time -> FloatArray(9).also { Transformation().also { getTransformation(time, it) }.matrix.getValues(it) } }
                .let { (start, end) -> listOf(end[Matrix.MTRANS_X] - start[Matrix.MTRANS_X], end[Matrix.MTRANS_Y] - start[Matrix.MTRANS_Y]) }
        }
        val slides = listOf(TransitionType.SlideInOutLeftToRight, TransitionType.SlideInOutRightToLeft,
            TransitionType.SideInOutTopToBottom, TransitionType.SlideInOutBottomToTop)
        // The expected motions follow the order of slides: left to right moves +100 across, and
        // bottom to top moves -100 down.
        assertEquals(listOf(listOf(100f, 0f), listOf(-100f, 0f), listOf(0f, 100f), listOf(0f, -100f)), slides.map {
            val animations = it.toAnimationResources()!!
            // The new item's enter and the old item's exit must move the same amount. The type's
            // name labels the assertion, and !! requires a mapping for each slide type.
            motion(animations.enterTransitionResource).also { enter -> assertEquals(it.name, enter, motion(animations.exitTransitionResource)) }
        })
    }

    @Test
    fun manifestNamesTheLauncherAndTheAppTheme() {
        val pm = context.packageManager
        val launcher = pm.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName), 0
        ).single().activityInfo
        assertEquals("co.belsano.lighthouse.launch.LaunchActivity", launcher.name)
        assertEquals(R.style.Theme_AppSplashScreen, launcher.theme)
        assertEquals(R.style.AppTheme, pm.getApplicationInfo(context.packageName, 0).theme)
    }
}
