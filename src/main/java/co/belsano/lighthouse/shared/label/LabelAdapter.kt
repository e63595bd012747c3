/*
 * Contract for turning placeholder keys in label text into current values.
 */
package co.belsano.lighthouse.shared.label

interface LabelAdapter {

    fun evaluateDynamicKeys(labelText: String): String
}
