/*
 * Exposes a stream of cleaning requests, plus commands to request cleaning and to report that it
 * has finished.
 */
package co.belsano.lighthouse.shared.redux.providers

import io.reactivex.rxjava3.core.Observable

interface CleanReduxProvider {

    fun isCleaningRequested(): Observable<Boolean>

    fun requestClean()
    fun reportCleaningFinished()
}
