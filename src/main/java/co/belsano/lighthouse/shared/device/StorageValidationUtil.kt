/*
 * Reports external storage as writable only when its state equals MEDIA_MOUNTED.
 */
package co.belsano.lighthouse.shared.device

import android.os.Environment

fun isExternalStorageWritable(): Boolean {
    return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
}
