/*
 * A preferences store that can be cleared, observed through a mapper function, and holds a
 * nullable last launch date.
 */
package co.belsano.lighthouse.shared.persistence.preferences

import io.reactivex.rxjava3.core.Observable

interface SharedPreferencesRepository {
    fun <T> observe(mapper: (SharedPreferencesRepository) -> T): Observable<T>

    fun clear()

    var lastLaunchDate: String?
}
