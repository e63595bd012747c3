/*
 * Opens a URL in a browser, or launches another app by package name.
 */
package co.belsano.lighthouse.shared.device

interface LaunchExternalResourcesRepository {
    fun openBrowserFromUrl(url: String)
    fun openAppFromPackageName(packageName: String)
}
