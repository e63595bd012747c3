/*
 * Declares the operations callers use on one file or directory, from size, existence and listing
 * through streaming, writing, deleting and splitting into chunks.
 */
package co.belsano.lighthouse.shared.util

import java.io.FileNotFoundException
import java.io.InputStream

interface FileWrapper {

    val fileLength: Long

    fun getFiles(): List<FileWrapper>?

    val exists: Boolean

    fun isDirectory(): Boolean

    /**
     * The annotation also exposes FileNotFoundException as a checked exception to Java callers.
     */
    @Throws(FileNotFoundException::class)
    fun toInputStream(): InputStream

    fun writeTextFile(content: String)

    fun deleteFile()

    fun createFile(fileBytes: ByteArray)

    fun read(): Map<*, *>?

    fun splitFile(chunkSize: Long, outputPath: String): List<String>

}
