/*
 * Declares three fixed kinds: AdminTask, Update and Unknown.
 */
package co.belsano.lighthouse.shared.redux.states

enum class Type { AdminTask, Update, Unknown }
