/*
 * Collects the three password fields of a change-password form and turns them into form-state
 * streams and store requests. Each BehaviorSubject keeps its latest text, so the combineLatest
 * outputs can derive whether the new password and its confirmation match and whether the form is
 * complete. Two further outputs watch the store's settings state and emit when the current
 * password was rejected or the update succeeded. updatePassword reads the subjects' latest values
 * and dispatches them as one request.
 */
package co.belsano.lighthouse.settings

import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.SettingsAction
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterFalse
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ChangePasswordViewModel(
    private val appStore: AppStore
) : ViewModel() {
    /**
     * A BehaviorSubject keeps its last value, so updatePassword can read it later; combineLatest
     * emits nothing until every subject it joins has received a value.
     */
    val currentPassword: BehaviorSubject<String> = BehaviorSubject.create()
    val newPassword: BehaviorSubject<String> = BehaviorSubject.create()
    val confirmPassword: BehaviorSubject<String> = BehaviorSubject.create()

    /* region Outputs */

    val matchNewPasswordOutput: Observable<Boolean> = Observable.combineLatest(
        newPassword,
        confirmPassword,
        BiFunction<String, String, Boolean> { a, b -> a.isNotEmpty() && b.isNotEmpty() && a == b }
    ).distinctUntilChanged()

    /**
     * Example: current "x", new "ab", confirm "ab" gives true, but an empty current password or a
     * mismatch gives false.
     */
    val isFillFormOutput: Observable<Boolean> = Observable.combineLatest(
        currentPassword,
        matchNewPasswordOutput,
        BiFunction<String, Boolean, Boolean> { a, b -> a.isNotEmpty() && b }
    ).distinctUntilChanged()

    /**
     * distinctUntilChanged runs before the filters, so a repeated false emits only once, and null
     * values are skipped.
     */
    val currentPasswordNotMatchOutput = appStore.observe { state ->
        state.settingsState.currentPasswordMatch
    }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .filterOptionalNotNull()
        .filterFalse()
        .toUnit()

    val passwordUpdatedOutput = appStore.observe { state ->
        state.settingsState.passwordUpdated
    }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .filterOptionalNotNull()
        .filterTrue()

    /* endregion */

    /* region Inputs */

    fun updatePassword() {
        val currentPassword = this.currentPassword.value
        // If either field has never emitted, nothing is dispatched.
        if (currentPassword != null) {
            // The confirmation text is sent as the new password, so callers rely on
            // matchNewPasswordOutput to keep it equal to newPassword.
            val newPassword = this.confirmPassword.value
            if (newPassword != null) {
                appStore.dispatch(
                    SettingsAction.UpdatePasswordRequested(Pair(currentPassword, newPassword))
                )
            }
        }
    }

    fun clearUpdatePasswordRequest() {
        appStore.dispatch(
            SettingsAction.ClearUpdatePasswordRequest
        )
    }

    /* endregion */
}
