/*
 * An Exception subclass that carries only a message and adds no state of its own.
 */
package co.belsano.lighthouse.shared.firebase

class MainAppKilledException(message: String) : java.lang.Exception(message)
