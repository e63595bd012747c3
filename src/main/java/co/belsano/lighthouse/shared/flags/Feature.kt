/*
 * Common contract for anything that can report whether it is currently enabled.
 */
package co.belsano.lighthouse.shared.flags

interface Feature {

    val isEnabled: Boolean
}
