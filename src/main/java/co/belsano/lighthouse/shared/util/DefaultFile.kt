/*
 * Adapts java.io.File to FileWrapper for listing, size checks, deletion, creation from bytes,
 * reading a serialized Map, writing text and splitting into fixed-size chunk files. Delete and
 * create outcomes are printed to standard output instead of thrown. read and splitFile swallow
 * their errors and return null or an empty list.
 */
package co.belsano.lighthouse.shared.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.ObjectInputStream

class DefaultFile private constructor(private val _file: File) : FileWrapper {

    constructor(pathName: String) : this(File(pathName))

    constructor(parent: String, child: String) : this(File(parent, child))

    override fun getFiles(): List<FileWrapper>? {
        // Null when the path is not a directory or cannot be listed. Each child is wrapped with
        // this file as its parent.
        return _file.list()?.map { DefaultFile(File(_file, it)) }
    }

    override fun isDirectory(): Boolean {
        return _file.isDirectory
    }

    override val exists: Boolean
        get() = _file.exists()

    override val fileLength: Long
        get() = _file.length()

    override fun deleteFile() {
        if (_file.delete()) {
            println("✅ File deleted successfully: ${_file.absolutePath}")
        } else {
            println("❌ Failed to delete file: ${_file.absolutePath}")
        }
    }

    override fun createFile(fileBytes: ByteArray) {
        // An existing file is not treated as an error; the stream below then overwrites its
        // contents.
        if (_file.createNewFile()) {
            println("✅ File created successfully: ${_file.absolutePath}")
        } else {
            println("❌ File already exists or could not be created: ${_file.absolutePath}")
        }

        FileOutputStream(_file).use {
            it.write(fileBytes)
            it.flush()
        }
    }

    override fun read(): Map<*, *>? {
        return try {
            // Gives null when the stored object is not a Map, and also turns any read or
            // deserialization error into null.
            FileInputStream(_file).use { fis -> ObjectInputStream(fis).use { it.readObject() as? Map<*, *> } }
        } catch (throwable: Throwable) {
            null
        }
    }

    override fun writeTextFile(content: String) {
        _file.writeText(content)
    }

    override fun toInputStream(): InputStream {
        return _file.inputStream()
    }

    override fun splitFile(chunkSize: Long, outputPath: String): List<String> {
        val files = mutableListOf<String>()

        val length = _file.length()
        // Rounds up so the last chunk takes the remainder: 2500 bytes with chunkSize 1000 give 3
        // chunks of 1000, 1000 and 500. An empty file gives 0 chunks and returns an empty list.
        val totalChunks = kotlin.math.ceil(length.toDouble() / chunkSize).toInt()
        if (totalChunks < 1) return emptyList()

        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(_file)
            val buffer = ByteArray(chunkSize.toInt())

            for (i in 0 until totalChunks) {
                // Each read asks for no more than the bytes left in the file. For the last chunk
                // above that is 2500 - 2000 = 500, and only bytesRead bytes are written.
                val bytesRead = inputStream.read(buffer, 0, minOf(chunkSize.toInt(), (length - i * chunkSize).toInt()))
                if (bytesRead == -1) break

                // outputPath is a format pattern that receives the chunk index
                val chunkFile = File(String.format(outputPath, i))
                FileOutputStream(chunkFile).use { fos ->
                    fos.write(buffer, 0, bytesRead)
                }
                files.add(chunkFile.absolutePath)
            }
        } catch (e: Exception) {
            // Any failure empties the returned path list, but chunk files already written stay on
            // disk.
            files.clear()
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }

        return files
    }

}
