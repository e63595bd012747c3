/*
 * Writes tagged messages to the Android log at each level. When a throwable is given, it appends
 * an HttpException description and the stack trace, and it also passes those entries to
 * CrashLogger.
 */
package co.belsano.lighthouse.shared.util

import android.util.Log
import retrofit2.HttpException

/**
 * The tag is the simple name of the receiver's runtime class, so a subclass logs under its own
 * name.
 */
fun <T : Any> T.Logger(): Logger = Logger(javaClass)

class Logger(
    private val tag: String,
    private val crashLogger: CrashLogger = CrashLogger()
) : LoggerInterface {

    constructor(cls: Class<out Any?>) : this(cls.simpleName)

    // An argument already typed as Class picks the more specific Class constructor, so it is
    // tagged with that class's name.
    constructor(owner: Any) : this(owner.javaClass)

    override fun v(message: String) = log(Log.VERBOSE, message)

    override fun d(message: String) = log(Log.DEBUG, message)

    override fun i(message: String) = log(Log.INFO, message)

    override fun w(message: String, throwable: Throwable?) = log(Log.WARN, message, throwable)

    override fun e(message: String, throwable: Throwable?) = log(Log.ERROR, message, throwable)

    // Wrapping the message in a new Throwable sends it to the crash logger at ERROR priority.
    override fun nonFatal(message: String) = e(message, Throwable(message))

    // Only messages with a throwable are forwarded to the crash logger
    private fun log(priority: Int, msg: String, throwable: Throwable? = null) {
        val str = buildString {
            append(msg)
            appendThrowable(throwable)
        }

        Log.println(priority, tag, str)

        if (throwable != null) {
            crashLogger.log(
                priority = priority,
                tag = tag,
                message = str,
                throwable = throwable
            )
        }
    }

    private fun StringBuilder.appendThrowable(throwable: Throwable?) {
        throwable?.let { t ->
            val http = t as? HttpException
            http?.let { h -> append(".\nHttpException: ${h.getDescription()}") }
            append(".\n").append("Stacktrace: ").append(Log.getStackTraceString(t))
        }
    }

}
