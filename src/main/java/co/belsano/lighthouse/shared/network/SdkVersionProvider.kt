/*
 * Exposes an SDK version number as a plain Int property.
 */
package co.belsano.lighthouse.shared.network

interface SdkVersionProvider {
    val sdkVersion: Int
}
