package co.belsano.lighthouse.shared.scheduling

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import co.belsano.lighthouse.shared.device.deviceModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaskSchedulerTest {

    class CleanUpTask(context: Context, workerParameters: WorkerParameters) : SchedulableTask(context, workerParameters) {
        override fun execute() = Unit
    }

    private val context = RuntimeEnvironment.getApplication()

    private val koin = startKoin { androidContext(context); modules(schedulingModule, deviceModule) }.koin

    @After
    fun tearDown() = stopKoin()

    @Test
    fun scheduledTaskIsEnqueuedOnceUnderItsNameUntilCleared() {
        // What work-runtime's startup initializer does when the app starts.
        WorkManager.initialize(context, Configuration.Builder().build())
        val scheduler = koin.get<TaskScheduler>()
        val workManager = koin.get<WorkManager>()

        scheduler.schedule<CleanUpTask>(hour = 3, minute = 0, second = 0)
        scheduler.schedule<CleanUpTask>(hour = 4, minute = 0, second = 0)

        val work = workManager.getWorkInfosForUniqueWork("CleanUpTask").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
        assertTrue(work.single().tags.contains(CleanUpTask::class.java.name))

        scheduler.clearAll()
        assertEquals(emptyList<WorkInfo>(), workManager.getWorkInfosForUniqueWork("CleanUpTask").get())
    }
}
