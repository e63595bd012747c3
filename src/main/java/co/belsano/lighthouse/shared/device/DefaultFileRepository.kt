/*
 * Wraps FileWrapper calls in existence checks so callers can delete, overwrite, read, measure,
 * split and checksum files without checking first. A missing file turns into a no-op or a null,
 * false or empty result. Each write method deletes any existing file before creating the new one.
 * MD5 checks use the injected Crypto and delete files that fail.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.shared.util.Crypto
import co.belsano.lighthouse.shared.util.FileWrapper
import co.belsano.lighthouse.shared.util.Logger
import co.belsano.lighthouse.shared.util.toByteArray

class DefaultFileRepository(
    private val crypto: Crypto
): FileRepository {
    val log = Logger(this)

    override fun delete(file: FileWrapper) {
        if (file.exists) {
            file.deleteFile()
        }
    }

    /**
     * Deletes each entry returned by getFiles; the directory itself is kept.
     */
    override fun deleteFiles(directory: FileWrapper) {
        if (directory.exists && directory.isDirectory()) {
            directory.getFiles()?.let {
                for (file in it) {
                    file.deleteFile()
                }
            }
        }
    }

    override fun createOrOverwriteFileFromByteArray(fileWrapper: FileWrapper, fileBytes: ByteArray) {
        if (fileWrapper.exists) {
            fileWrapper.deleteFile()
        }
        fileWrapper.createFile(fileBytes)
    }

    override fun createOrOverwriteFileFromMap(fileWrapper: FileWrapper, map: Map<String, Any?>) {
        if (fileWrapper.exists) {
            fileWrapper.deleteFile()
        }
        // If the map cannot be turned into bytes, the old file has already been deleted and
        // nothing replaces it.
        map.toByteArray()?.let {
            fileWrapper.createFile(it)
        }
    }

    override fun getLength(fileWrapper: FileWrapper): Long? {
        return if (fileWrapper.exists) {
            fileWrapper.fileLength
        } else {
            null
        }
    }

    override fun read(file: FileWrapper): Map<*, *>? {
        return if (file.exists) {
            file.read()
        } else {
            null
        }
    }

    override fun validateAndPruneFile(
        file: FileWrapper,
        expectedMd5: String?,
        path: String
    ): Boolean {
        return if (file.exists) {
            // The check is plain string equality of the two checksums. A present file that does
            // not match is deleted and gives false; a missing file gives false with no log.
            val actualMd5 = crypto.md5(file)
            log.d("\uD83D\uDCE6 MD5 checksum validation for file $path")
            log.d("\uD83D\uDCE6 Expected MD5: $expectedMd5")
            log.d("\uD83D\uDCE6 Actual MD5: $actualMd5")

            val isValid = expectedMd5 == actualMd5
            if (!isValid) {
                log.d("\uD83D\uDCE6 Checksum doesn't match for file $path ❌ Deleting...")
                file.deleteFile()
            }
            isValid
        } else {
            false
        }
    }

    override fun splitFile(fileWrapper: FileWrapper, outputPath: String, chunkSize: Long): List<String> {
        return if (fileWrapper.exists) {
            // Returns whatever chunk paths the wrapper produces, using chunkSize as passed.
            fileWrapper.splitFile(chunkSize, outputPath)
        } else {
            emptyList()
        }
    }

    override fun writeTextFile(fileWrapper: FileWrapper, content: String) {
        if (fileWrapper.exists) {
            fileWrapper.deleteFile()
        }
        fileWrapper.writeTextFile(content)
    }
}
