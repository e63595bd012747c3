/*
 * Contract for level-named logging; warnings and errors take an optional throwable that defaults
 * to null.
 */
package co.belsano.lighthouse.shared.util

interface LoggerInterface {
    fun v(message: String)
    fun d(message: String)
    fun i(message: String)
    fun w(message: String, throwable: Throwable? = null)
    fun e(message: String, throwable: Throwable? = null)
    fun nonFatal(message: String)
}
