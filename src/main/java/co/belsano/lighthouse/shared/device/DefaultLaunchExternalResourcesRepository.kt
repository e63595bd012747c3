/*
 * Opens things outside the app: a URL in a viewer activity, or another installed app by package
 * name. Every failure is caught and logged, so callers get no signal that a launch failed.
 */
package co.belsano.lighthouse.shared.device

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.belsano.lighthouse.shared.util.Logger

class DefaultLaunchExternalResourcesRepository (
    val context: Context
) : LaunchExternalResourcesRepository {
    val log: Logger = Logger(this)
    override fun openBrowserFromUrl(url: String) {
        try {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            // The Context may not be an Activity, and starting an activity from a non-Activity
            // Context requires NEW_TASK.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(i)
        } catch (e: Exception){
            log.d("❌ Error open external browser")
        }
    }

    override fun openAppFromPackageName(packageName: String) {
        try {
            launchExternalApplication(packageName)
        } catch (e: Exception){
            log.d("❌ Error open $packageName")
        }
    }

    /**
     * A missing package and a failed start are logged separately; neither reaches the caller.
     */
    private fun launchExternalApplication(packageName: String) {
        val appToLaunch = getLaunchingApp(packageName)
        if (appToLaunch != null) {
            try {
                context.startActivity(appToLaunch)
                log.d("🚀 Application $packageName has been launched successfully \uD83D\uDD25")
            } catch (exception: Exception) {
                log.d("🚀🚨 Error while launching $packageName: $exception")
            }
        } else {
            log.d("🚀🚨 Can't launch $packageName because is not installed")
        }
    }

    private fun getLaunchingApp(packageName: String): Intent? {
        // getLaunchIntentForPackage returns null when the package has no launcher entry, so apply
        // runs only for installed apps.
        return context.packageManager.getLaunchIntentForPackage(packageName)?.apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            // SINGLE_TOP reuses the app's activity if it is already at the top instead of stacking
            // a new one.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }


}
