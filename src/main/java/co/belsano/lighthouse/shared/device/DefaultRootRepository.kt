/*
 * Runs privileged device actions by starting a new "su" process for each call: rebooting,
 * resetting Wi-Fi, capturing the screen, writing to the CEC command file and installing an APK.
 * Each method either passes its command as an "su -c" argument or writes command lines to the
 * shell's standard input, then waits for the process to exit. Where a Boolean is returned, only a
 * zero exit code counts as success. Every method catches any Throwable, logs it and reports
 * failure, so callers never see exceptions. No state is kept between calls apart from the file
 * repository used to rewrite screenshots.
 */
package co.belsano.lighthouse.shared.device

import android.os.Looper

import co.belsano.lighthouse.shared.redux.states.ScreenshotParameters
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.shared.util.FileWrapper
import co.belsano.lighthouse.shared.util.Logger
import co.belsano.lighthouse.shared.util.bitmapFromPath
import co.belsano.lighthouse.shared.util.toByteArray

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader

class DefaultRootRepository(
        private val fileRepository: FileRepository,
        private val fileBuilder: (String) -> FileWrapper = { path -> DefaultFile(path) }
) : RootRepository {

    // These are the command fragments. The TV and HDMI strings end in a newline so that each one
    // runs as a separate line when written to the shell's standard input.
    @Suppress("PrivatePropertyName")
    private companion object {
        const val C_CONSTANT = "-c"
        const val SUPER_USER_CONSTANT = "su"
        const val REBOOT_CONSTANT = "reboot"
        const val SCREEN_CAP = "/system/bin/screencap -p"
        const val TURN_ON_TV = "echo 0x40 0x04 > /sys/class/cec/cmd \n"
        const val TURN_OFF_TV = "echo 0xF0 0x36 > /sys/class/cec/cmd \n"
        const val HDMI_CONTROL_ENABLE_0 = "settings put global hdmi_control_enabled 0 \n"
        /**
         * The screenshot command is encoded as ASCII, so characters in the path outside ASCII are
         * replaced when converted to bytes.
         */
        const val CHARSET = "ASCII"
        const val WIFI_RESET_COMMAND = "svc wifi disable && svc wifi enable"
        const val INSTALL_APK = "pm install -r"
    }

    val log = Logger(this)

    // Refuses to run on the main thread, because waitFor would block it until the command exits.
    // Otherwise it returns true only when "su -c reboot" exits with code 0, and false if anything
    // throws.
    override fun restartPlayer(): Boolean {
        return try {
            if(runningOnTheMainThread()) {
                log.i("\uD83D\uDCF1 Error restarting player: trying to reboot in main thread")
                return false
            }
            log.i("\uD83D\uDCF1 Restarting player")
            val process = Runtime.getRuntime()?.exec(
                    arrayOf(SUPER_USER_CONSTANT, C_CONSTANT, REBOOT_CONSTANT)
            )
            process?.waitFor() == 0
        } catch (throwable: Throwable) {
            log.i("\uD83D\uDCF1 Error restarting player: $throwable")
            false
        }
    }

    // Writes the screencap command to a root shell. After a zero exit it decodes the PNG at
    // screenshotPath and overwrites that same file with the bitmap encoded using
    // screenshotParameters. Returns false if the shell fails, the file cannot be decoded or
    // anything throws.
    override fun takeScreenshot(screenshotPath: String, screenshotParameters: ScreenshotParameters): Boolean {
        return try {
            val process = Runtime.getRuntime()?.exec(arrayOf(SUPER_USER_CONSTANT))
            process?.let { consoleProcess ->
                DataOutputStream(consoleProcess.outputStream).apply {
                    // The quoting keeps the path as one argument even with spaces or quotes. For
                    // example, it's becomes 'it'\''s'.
                    val command = "$SCREEN_CAP ${shellQuote(screenshotPath)}"
                    write(command.toByteArray(charset(CHARSET)))
                    flush()
                    // Closing standard input ends the shell's input, so it runs the command even
                    // though there is no trailing newline, then exits and lets waitFor return.
                    close()
                }
                if (consoleProcess.waitFor() == 0) {
                    val bitmap = screenshotPath.bitmapFromPath()
                    if(bitmap != null) {
                        val fileWrapper = DefaultFile(screenshotPath)
                        // The file is replaced in place, so screenshotPath ends up holding the
                        // re-encoded bytes rather than the raw screencap output.
                        fileRepository.createOrOverwriteFileFromByteArray(
                                fileWrapper,
                                bitmap.toByteArray(screenshotParameters)
                        )
                    } else {
                        return@let false
                    }

                    true
                } else {
                    false
                }
            } ?: false
        } catch (throwable: Throwable) {
            log.i("\uD83D\uDCF1 Error taking screenshot: $throwable")
            false
        }
    }

    // Both svc commands are passed as one -c string joined by &&, so Wi-Fi is only re-enabled if
    // disabling succeeded. The result is true only when the whole chain exits with code 0.
    override fun resetWifi(): Boolean {
        return try {
            if(runningOnTheMainThread()) {
                log.i("\uD83D\uDCF1 Error Resetting wifi: trying to resetting in main thread")
                return false
            }
            log.i("\uD83D\uDCF1 Resetting wifi")
            val process = Runtime.getRuntime()?.exec(
                    arrayOf(SUPER_USER_CONSTANT, C_CONSTANT, WIFI_RESET_COMMAND)
            )
            process?.waitFor() == 0
        } catch (throwable: Throwable) {
            log.i("\uD83D\uDCF1 Error resetting wifi: $throwable")
            false
        }
    }

    // Writes two lines to a root shell: first it sets the global hdmi_control_enabled setting to
    // 0, then it echoes bytes into the CEC command file. Nothing is returned, and failures are
    // only logged.
    override fun turnOnTvScreen() {
        try {
            if(runningOnTheMainThread()) {
                log.i("\uD83D\uDCF1 Error turn on tv: trying to application in main thread")
            }
            val process = Runtime.getRuntime()?.exec(SUPER_USER_CONSTANT)
            process?.let { consoleProcess ->
                DataOutputStream(consoleProcess.outputStream).apply {
                    writeBytes(HDMI_CONTROL_ENABLE_0)
                    writeBytes(TURN_ON_TV)
                    log.i("\uD83D\uDCF1 turn on tv")
                    flush()
                    close()
                }
                consoleProcess.waitFor()
            }
        } catch (throwable: Throwable) {
            log.i("\uD83D\uDCF1 Error turn on tv: $throwable")
        }
    }

    // Follows the same sequence as turnOnTvScreen with the other CEC command string. Calling exec
    // with a one-element array starts the same su shell as exec with a plain String.
    override fun turnOffTvScreen() {
        try {
            if(runningOnTheMainThread()) {
                log.i("\uD83D\uDCF1 Error turn off tv: trying to application in main thread")
            }
            val process =
                    Runtime.getRuntime()?.exec(arrayOf(SUPER_USER_CONSTANT))
            process?.let { consoleProcess ->
                DataOutputStream(consoleProcess.outputStream).apply {
                    writeBytes(HDMI_CONTROL_ENABLE_0)
                    writeBytes(TURN_OFF_TV)
                    log.i("\uD83D\uDCF1 turn off tv")
                    flush()
                    close()
                }
                consoleProcess.waitFor()
            }
        } catch (throwable: Throwable) {
            log.i("\uD83D\uDCF1 Error turn off tv: $throwable")
        }
    }

    // Checks through fileBuilder that the APK exists, then feeds two lines to a root shell: "pm
    // install -r" for the quoted path (-r replaces an installed app), then reboot. Standard output
    // is read to its end and logged, then standard error, and only after that is waitFor called.
    // The result is true only on exit code 0.
    override fun updateApplication(sourceFile: String): Boolean {
        return try {
            val sourceFileWrapper = fileBuilder(sourceFile)
            if(!sourceFileWrapper.exists) {
                log.i("\uD83D\uDCF1 Error updating application: source file not found")
                return false
            }
            val process = Runtime.getRuntime().exec(SUPER_USER_CONSTANT)
            val os = DataOutputStream(process.outputStream)

            val inputReader = BufferedReader(InputStreamReader(process.inputStream))
            val errorReader = BufferedReader(InputStreamReader(process.errorStream))

            os.writeBytes("$INSTALL_APK ${shellQuote(sourceFile)}\n")
            os.flush()

            // The reboot runs after pm install whatever the install outcome, because the two
            // commands are on separate lines rather than chained with &&.
            os.writeBytes("${REBOOT_CONSTANT}; \n")
            os.flush()
            // Closing standard input lets the shell exit after the last line, which is what lets
            // the readLine loops below reach end of stream.
            os.close()

            var input = inputReader.readLine()
            while (input != null) {
                log.i("\uD83D\uDCF1 Updating input: $input")
                input = inputReader.readLine()
            }

            var lineError = errorReader.readLine()
            while (lineError != null) {
                log.i("\uD83D\uDCF1 Updating line error: $lineError")
                lineError = errorReader.readLine()
            }

            process.waitFor() == 0
        } catch (throwable: Throwable) {
            log.i("\uD83D\uDCF1 Error updating application: $throwable")
            return false
        }
    }

    // True when the calling thread's Looper is the main Looper. A thread with no Looper gets null
    // and so counts as not the main thread.
    private fun runningOnTheMainThread() = Looper.myLooper() == Looper.getMainLooper()

    // Wraps a value in single quotes so the root shell treats it as one literal argument
    private fun shellQuote(value: String) = "'" + value.replace("'", "'\\''") + "'"
}
