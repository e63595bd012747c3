/*
 * Contract for writing a config map to a file and reading back a nullable map.
 */
package co.belsano.lighthouse.shared.device

interface ConfigFileRepository {
    fun createConfigsFile(configMap: Map<String, Any?>)
    fun readConfigsFile(): Map<String, Any?>?
}
