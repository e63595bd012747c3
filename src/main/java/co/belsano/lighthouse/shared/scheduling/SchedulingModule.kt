/*
 * Registers Koin singletons: the app-context WorkManager that DefaultScheduleManager injects, and
 * a TaskScheduler whose arguments resolve via get().
 */
package co.belsano.lighthouse.shared.scheduling

import androidx.work.WorkManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val schedulingModule = module {
    single<WorkManager> { WorkManager.getInstance(androidContext()) }
    single<ScheduleManager> { DefaultScheduleManager() }
    single<TaskScheduler> { DefaultTaskScheduler(get(), get()) }
}
