/*
 * Writes a configuration map to a file named by Constants.ConfigFile.CONFIG_FILE_NAME in the
 * documents directory, and reads it back from there. When the documents path is null, both methods
 * do nothing: the write is skipped and the read returns null. Any Exception is caught and logged
 * instead of propagating.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.shared.util.FileWrapper
import co.belsano.lighthouse.shared.util.Logger

class DefaultConfigFileRepository(
    private val storageRepository: StorageRepository,
    private val fileRepository: FileRepository,
    private val fileBuilder: (path: String) -> FileWrapper = { DefaultFile(it) },
) : ConfigFileRepository {

    val log: Logger = Logger(this)

    override fun createConfigsFile(configMap: Map<String, Any?>) {
        try {
            storageRepository.getDocumentsPath()?.let { path ->
                val configFile = DefaultFile(path, Constants.ConfigFile.CONFIG_FILE_NAME)
                log.i("Creating .LighthouseConfig on $path")
                fileRepository.createOrOverwriteFileFromMap(file = configFile, map = configMap)
            }
        } catch (exception: Exception) {
            log.e("Error creating config file: ${exception.message}")
        }
    }

    override fun readConfigsFile(): Map<String, *>? {
        return try {
            storageRepository.getDocumentsPath()?.let { path ->
                val file = fileBuilder("$path/${Constants.ConfigFile.CONFIG_FILE_NAME}")
                log.i("Reading .LighthouseConfig on $path")

                // The safe cast returns null when the content is not a Map. The key type cannot be
                // checked at runtime, so the keys are not checked as Strings.
                fileRepository.read(file) as? Map<String, *>
            }
        } catch (exception: Exception) {
            log.e("Error reading config file: ${exception.message}")
            // A missing path, non-map content and a failure all return null, so callers cannot
            // tell them apart.
            null
        }
    }
}
