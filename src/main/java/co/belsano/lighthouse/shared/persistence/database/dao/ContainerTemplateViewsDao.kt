/*
 * Looks up a channel container and its template views by parentTemplateId; the views query is a
 * Flowable run in a transaction, so all its statements see one consistent state.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import co.belsano.lighthouse.model.persistence.ChannelContainerEntity
import co.belsano.lighthouse.model.persistence.ContainerTemplateViewsEntity
import io.reactivex.rxjava3.core.Flowable

@Dao
interface ContainerTemplateViewsDao {

    @Query("SELECT * From Channel_Container " +
            "WHERE parentTemplateId = :parentTemplateId")
    fun getChannelContainerEntity(parentTemplateId: Int): ChannelContainerEntity

    @Transaction
    @Query("SELECT * From ContainerTemplateViews " +
            "WHERE parentTemplateId = :parentTemplateId")
    fun getContainerTemplateViews(parentTemplateId: Int): Flowable<ContainerTemplateViewsEntity>
}
