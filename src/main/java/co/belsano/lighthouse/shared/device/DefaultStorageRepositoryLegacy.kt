package co.belsano.lighthouse.shared.device

import android.content.Context
import java.io.File
import java.util.UUID

/**
 * For releases before API 26, where StorageManager can't name a volume's id: the id is derived
 * from the volume's folder path instead, so it stays the same for as long as the volume is mounted
 * at the same place.
 */
class DefaultStorageRepositoryLegacy(context: Context) : DefaultStorageRepository(context) {

    override fun uuidOf(directory: File): UUID = UUID.nameUUIDFromBytes(directory.absolutePath.toByteArray())
}
