/*
 * Reads Serializable intent extras as T, via the typed getter on API 33 and up, else a safe cast.
 */
package co.belsano.lighthouse.util

import android.content.Intent
import android.os.Build
import java.io.Serializable

inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
        getSerializableExtra(key, T::class.java)
    }

    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}

/**
 * Like serializable, but a missing or mismatched extra throws NullPointerException.
 */
inline fun <reified T : Serializable> Intent.forceSerializable(key: String): T = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
        getSerializableExtra(key, T::class.java)
    }

    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}!!
