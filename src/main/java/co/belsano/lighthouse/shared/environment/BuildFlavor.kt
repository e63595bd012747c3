/*
 * Two build flavors. fromString matches names case-insensitively, so "develop" gives Develop, and
 * it throws IllegalStateException for an unknown name.
 */
package co.belsano.lighthouse.shared.environment

enum class BuildFlavor {
    Develop, Production;

    companion object {
        fun fromString(string: String): BuildFlavor {
            return entries.firstOrNull { it.name.equals(string, ignoreCase = true) }
                ?: error("The build flavor $string doesn't exist")
        }
    }
}
