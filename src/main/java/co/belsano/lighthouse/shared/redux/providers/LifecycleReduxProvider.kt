/*
 * Declares app lifecycle as Boolean streams for launch, foreground entry and exit, and background
 * running. It also declares a LifecycleState value and synchronous foreground and background
 * checks for callers that cannot wait on a stream.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.states.LifecycleState

import io.reactivex.rxjava3.core.Observable

interface LifecycleReduxProvider {
    val watchAppHasLaunched: Observable<Boolean>
    val watchAppLaunched: Observable<Boolean>
    val getLifecycleState: LifecycleState
    val watchDidExitForeground: Observable<Boolean>
    val watchIsRunningInBackground: Observable<Boolean>
    val watchIsRunningInForeground: Observable<Boolean>
    val watchAppEnterForeground: Observable<Boolean>

    fun isRunningInForeground(): Boolean

    fun isRunningInBackground(): Boolean
}
