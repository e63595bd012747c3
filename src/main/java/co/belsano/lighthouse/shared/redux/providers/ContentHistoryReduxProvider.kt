/*
 * Declares a pending ContentHistory exposed as an Optional stream, so its absence arrives as a
 * value, together with commands to set and to clean it.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.states.ContentHistory
import co.belsano.lighthouse.util.Optional

import io.reactivex.rxjava3.core.Observable

interface ContentHistoryReduxProvider {

    val watchContentHistory: Observable<Optional<ContentHistory>>

    fun setPendingContentHistory(contentHistory: ContentHistory)

    fun cleanPendingContentHistory()
}
