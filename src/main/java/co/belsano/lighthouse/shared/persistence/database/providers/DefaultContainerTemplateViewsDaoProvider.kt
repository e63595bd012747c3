/*
 * Exposes whether a parent template's container views contain a playable item, as a shared
 * Observable<Boolean> built from the DAO query.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.shared.persistence.database.dao.ContainerTemplateViewsDao
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.shared.domain.rotation.isPlayableItem
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class DefaultContainerTemplateViewsDaoProvider(
    private val containerTemplateViewsDao: ContainerTemplateViewsDao
) : ContainerTemplateViewsDaoProvider, ErrorHandler {

    /**
     * Each result of the query for parentTemplateId passes through ignoreError, is mapped by
     * isPlayableItem, and repeats are dropped, so results true, true, false emit only true then
     * false.
     */
    override fun getChannelTemplateViewsHasPlayableItems(parentTemplateId: Int): Observable<Boolean> {
        return containerTemplateViewsDao.getContainerTemplateViews(parentTemplateId)
            .subscribeOnComputationThread()
            .ignoreError()
            .toObservable()
            .map { it.isPlayableItem() }
            .distinctUntilChanged()
            .replayAutoConnect()
    }
}
