/*
 * Abstracts socket creation; the result is nullable, so callers must handle null.
 */
package co.belsano.lighthouse.shared.network

import java.net.Socket

interface SocketFactory {
    fun createSocket(): Socket?
}
