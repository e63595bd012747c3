/*
 * Lists deployment channels, each carrying a lowercase string form in type.
 */
package co.belsano.lighthouse.model.dto

enum class DeploymentType(val type: String) {
    Any("any"),
    Beta("beta"),
    Release("release")
}
