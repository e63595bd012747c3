/*
 * Enumerates app events such as power, download, upgrade, connectivity and foreground changes,
 * plus kills by the OS. Each constant carries a string key that can differ from its name; for
 * example, EnterForeground has the key "AppStart".
 */
package co.belsano.lighthouse.model.dto

import co.belsano.lighthouse.util.KeyableEnum
import co.belsano.lighthouse.util.findForKey

enum class NotificationEvent(override val key: String) : KeyableEnum {
    AudioError("AudioError"),
    DeviceTurnedOff("Off"),
    DeviceTurnedOn("On"),
    DownloadStarted("DownloadStarted"),
    DownloadInProgress("DownloadProgress"),
    DownloadFinished("DownloadFinished"),
    DownloadError("DownloadError"),
    EnterForeground("AppStart"),
    ExitForeground("AppFinish"),
    InternetDown("InternetDown"),
    InternetUp("InternetUp"),
    NoContent("NotContent"),
    LocalRestart("LocalRestart"),
    LowMemory("NotEnoughSpaceInMemory"),
    UpgradeDownloading("UpgradeDownloading"),
    UpgradeError("UpgradeError"),
    UpgradeInstalled("UpgradeInstalled"),
    UpgradeInstalling("UpgradeInstalling"),
    KilledByOs("KilledByOs"),
    RestoredAfterKilledByOs("RestoredAfterKilledByOs");

    companion object {
        /**
         * Unlike the fromString of LocationMethod and Product, this returns null when findForKey
         * finds no match.
         */
        fun fromString(name: String): NotificationEvent? = NotificationEvent.entries.toTypedArray().findForKey(name)
    }
}
