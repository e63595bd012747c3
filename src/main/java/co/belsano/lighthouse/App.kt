/*
 * Starts the app's process-wide setup: Koin dependency injection comes first, then the foreground
 * service is launched, an AppStatusObserver watches the process lifecycle and a global RxJava
 * error handler is installed. System memory callbacks are passed on to the MemoryManager.
 */
package co.belsano.lighthouse

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import co.belsano.lighthouse.di.applicationModule
import co.belsano.lighthouse.memory.MemoryManager
import co.belsano.lighthouse.services.LighthouseForegroundService
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {

  private lateinit var memoryManager: MemoryManager

  override fun onCreate() {
    super.onCreate()
    startKoin {
      androidContext(this@App)
      modules(applicationModule)
    }
    // This must come after startKoin, because get() resolves from the Koin context started just
    // above.
    memoryManager = get()
    startForegroundService()
    ProcessLifecycleOwner.get().lifecycle.addObserver(AppStatusObserver())
    handleGhostEmissions()
  }

  override fun onTerminate() {
    // RootCoordinator is looked up from Koin here instead of being kept in a field.
    get<RootCoordinator>().destroy()
    super.onTerminate()
  }

  override fun onLowMemory() {
    super.onLowMemory()
    memoryManager.handleLowMemory()
  }

  override fun onTrimMemory(level: Int) {
    super.onTrimMemory(level)
    memoryManager.handleMemoryTrim(level)
  }

  private fun startForegroundService() {
    val serviceIntent = Intent(this, LighthouseForegroundService::class.java)
    // startForegroundService exists only from API 26 (O), so older versions fall back to
    // startService.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      startForegroundService(serviceIntent)
    } else {
      startService(serviceIntent)
    }
  }

  // Global Rx error handler: errors that can no longer be delivered are only logged instead of crashing the app
  private fun handleGhostEmissions() {
    RxJavaPlugins.setErrorHandler {
      // Errors of any other type are passed on to the thread's uncaught exception handler.
      if (it is UndeliverableException) {
        println("❌ Ghost reactive emission: $it")
      } else {
        val thread = Thread.currentThread()
        // If the thread has no uncaught exception handler, the error is dropped.
        thread.uncaughtExceptionHandler?.uncaughtException(thread, it)
      }
    }
  }
}
