/*
 * Writes, reads, deletes, validates and splits files given as FileWrapper. A file can be written
 * from raw bytes, a map or text, and read back as a map.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.shared.util.FileWrapper

interface FileRepository {
    fun delete(file: FileWrapper)
    fun deleteFiles(directory: FileWrapper)
    fun createOrOverwriteFileFromByteArray(file: FileWrapper, byteArray: ByteArray)
    fun createOrOverwriteFileFromMap(file: FileWrapper, map: Map<String, Any?>)
    fun getLength(fileWrapper: FileWrapper): Long?
    fun read(file: FileWrapper): Map<*, *>?
    fun validateAndPruneFile(downloadedFile: FileWrapper, md5: String?, filePath: String): Boolean
    fun splitFile(fileWrapper: FileWrapper, outputPath: String, chunkSize: Long): List<String>
    fun writeTextFile(file: FileWrapper, data: String)
}
