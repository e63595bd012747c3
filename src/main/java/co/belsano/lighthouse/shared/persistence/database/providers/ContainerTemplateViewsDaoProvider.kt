/*
 * Declares one query that maps a parent template id to a stream of Boolean values.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import io.reactivex.rxjava3.core.Observable

interface ContainerTemplateViewsDaoProvider {
    fun getChannelTemplateViewsHasPlayableItems(parentTemplateId: Int): Observable<Boolean>
}
