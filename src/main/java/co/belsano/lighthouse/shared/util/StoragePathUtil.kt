package co.belsano.lighthouse.shared.util

import android.os.storage.StorageVolume
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

// getPath is resolved reflectively on the runtime class of the volume
@Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
internal fun StorageVolume.getStorageVolumePath(): String {
    val storageVolumeClazz: Class<*> = javaClass

    val getPath: Method = storageVolumeClazz.getMethod("getPath")
    // A null or non-String result yields an empty string instead of a cast failure.
    return getPath.invoke(this) as? String ?: ""
}
