package co.belsano.lighthouse.shared.persistence.database

import android.content.Context
import androidx.room.Room
import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MigrationTest {

    // Built as PersistenceModule builds it.
    private fun database(context: Context) =
        Room.databaseBuilder(context, LighthouseRoomDatabase::class.java, "LighthouseRoomDatabase")
            .addMigrations(*LighthouseRoomDatabase.migrations)
            .build()

    @Test
    fun version32DatabaseIsMigratedKeepingItsRows() {
        val context = RuntimeEnvironment.getApplication()
        // The v32 schema is the v33 one without notification_event_entity_table.extraDetail.
        database(context).apply {
            openHelper.writableDatabase.apply {
                execSQL("DROP TABLE `notification_event_entity_table`")
                execSQL("CREATE TABLE `notification_event_entity_table` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, `date` INTEGER NOT NULL, `contentVersion` TEXT, `downloadMediaIndex` INTEGER, `downloadMediaCount` INTEGER, `downloadGeneralProgress` REAL, `firmwareVersion` TEXT, `audioContentVersion` TEXT, `mediaId` TEXT, `lastDeviceActivity` TEXT, PRIMARY KEY(`id`))")
                execSQL(
                    "INSERT INTO `notification_event_entity_table` (`id`, `event`, `date`, `mediaId`) VALUES (?, ?, ?, ?)",
                    arrayOf<Any>("n1", NotificationEvent.DeviceTurnedOn.key, 1_000L, "m1")
                )
                version = 32
            }
        }.close()

        val migrated = database(context)
        val events = migrated.notificationEventDao().findNotificationEventList().blockingFirst()
        migrated.close()

        assertEquals(
            listOf(NotificationEventEntity("n1", NotificationEvent.DeviceTurnedOn, Date(1_000L), mediaId = "m1")),
            events
        )
    }
}
