/*
 * Declares the license saving flow: a saving-status stream, a snapshot check, and start, complete
 * and restore calls.
 */
package co.belsano.lighthouse.shared.redux.providers

import io.reactivex.rxjava3.core.Observable

interface LicenseReduxProvider {
    val watchIsProcessingSavingStatus: Observable<Boolean>

    fun isLicenseBeingProcessed(): Boolean

    fun completeLicenseSaving()

    fun restoreDefaultStatus()

    fun startLicenseRequesting()

}
