/*
 * Observes the MenuTemplateViewsEntity row for one menu template id through Room, emitting again
 * whenever that table changes.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import co.belsano.lighthouse.model.persistence.MenuTemplateViewsEntity
import io.reactivex.rxjava3.core.Flowable

@Dao
interface MenuTemplateViewsDao {

    @Query("SELECT * FROM MenuTemplateViewsEntity WHERE menuTemplateId = :menuTemplateId")
    fun getMenuViews(menuTemplateId: Int): Flowable<MenuTemplateViewsEntity>?

}
