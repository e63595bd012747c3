/*
 * Declares the app's private settings as read-write properties, plus operations on the whole
 * store. getAll returns a mutable String-keyed map, restoreFrom accepts such a map, observe turns
 * reads of the repository into a stream, and clear takes no arguments.
 */
package co.belsano.lighthouse.shared.persistence.preferences

import co.belsano.lighthouse.model.dto.LicenseStatus
import co.belsano.lighthouse.model.dto.LicenseType
import co.belsano.lighthouse.model.dto.LocationMethod
import co.belsano.lighthouse.model.dto.Product

import io.reactivex.rxjava3.core.Observable

interface PrivatePreferencesRepository {

    /**
     * Non-null types such as product, licenseStatus, licenseType and locationMethod force
     * implementations to supply a fallback when nothing is stored. The String? properties,
     * latitude and longitude can report absence as null.
     */
    var product: Product
    var installationId: String?
    var networkMessagingId: String?
    var mediaUser: String?
    var mediaPassword: String?
    var mediaBucket: String?
    var mediaRelativePath: String?
    var latitude: Double?
    var longitude: Double?
    var deviceKey: String?
    var isReconnectionRequired: Boolean
    var licenseExpirationDate: String?
    var licenseStatus: LicenseStatus
    var licenseType: LicenseType
    var messageQueue: String?
    var devicePassword: String?
    var locationMethod: LocationMethod
    var skippedUpdatesCount: Int
    var manualUpdateStarted: Boolean
    var lastActivity: String?
    var appWasClosedManually: Boolean
    var isPermissionSkipped: Boolean
    var isRestartingLocally: Boolean
    var isRestartingPlayer: Boolean
    var networkUnreachabilityTime: Int
    var firstPlaybackDeviceStatus: Boolean
    var upgradeInstalling: Boolean
    var showFirstNotification: Boolean
    var isDevicePolicyManagerRequested: Boolean
    var settingsPassword: String?
    var deviceAccountName: String?
    var initialScreenOrientation: Int

    /**
     * Values are typed with a star projection, so callers must cast each entry according to its
     * key.
     */
    fun getAll(): MutableMap<String, *>

    fun restoreFrom(preferencesBackup: Map<String, *>)

    /**
     * The mapper is given the repository, so it can read any property above.
     */
    fun <T> observe(mapper: (PrivatePreferencesRepository) -> T): Observable<T>
    fun clear()
}
