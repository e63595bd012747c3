/*
 * Reports the device's Android API level from Build.VERSION.SDK_INT.
 */
package co.belsano.lighthouse.shared.network

import android.os.Build

class DefaultSdkVersionProvider : SdkVersionProvider {
    override val sdkVersion: Int get() = Build.VERSION.SDK_INT
}
