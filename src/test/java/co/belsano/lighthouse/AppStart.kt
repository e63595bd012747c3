package co.belsano.lighthouse

import java.io.File
import java.nio.file.Path
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.OkHttpClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as its host does, against the backend stand-in, and prints what happens: each
 * screen shown, the route stack, and each line the stand-in receives. Not a test (surefire does
 * not pick it up by its name); the README gives the command. Properties: lighthouse.data, the
 * stand-in's folder (default: a temporary copy of stubs/backend/sample), and lighthouse.seconds,
 * how long the app runs (default 60), and lighthouse.registered, which begins behind the licence
 * check as a device registered earlier (AppHost.registeredEarlier). The last screen is saved as
 * target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class AppStart {

    /** OkHttp's request log would drown the lines below; java.util.logging holds its loggers weakly. */
    private val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name).apply { level = Level.WARNING }

    @Test
    fun start() {
        val folder = System.getProperty("lighthouse.data")
        val seconds = System.getProperty("lighthouse.seconds", "60").toLong()
        val printed = mutableMapOf<String, Int>()
        AppHost(Path.of(folder ?: "stubs/backend/sample"), copy = folder == null, report = ::println).use { host ->
            println("Backend stand-in on ${System.getProperty("lighthouse.backend")}, data folder ${host.data}")
            if (System.getProperty("lighthouse.registered").toBoolean()) host.registeredEarlier()
            host.launch()
            repeat(seconds.toInt()) {
                host.run(1)
                host.data.resolve("received").toFile().listFiles { file -> file.name.endsWith(".jsonl") }
                    ?.sortedBy { it.name }
                    ?.forEach { file ->
                        val lines = file.readLines()
                        lines.drop(printed[file.name] ?: 0).forEach { println("Backend received ${file.nameWithoutExtension}: $it") }
                        printed[file.name] = lines.size
                    }
            }
            println("Last screen: ${host.shown}, route stack ${host.store.state.navigationState.routeStack}")
            println(
                if (host.picture(File("target/app-start.png"))) "Picture of the last screen: target/app-start.png"
                else "No screen shown to picture"
            )
        }
    }
}
