/*
 * A feature counts as enabled when its local or its remote flag says so, and a flag left null
 * counts as off.
 */
package co.belsano.lighthouse.shared.flags

abstract class FeatureFlag : Feature {

    open val local: LocalFeatureFlag? = null
    open val remote: RemoteFeatureFlag? = null

    override val isEnabled: Boolean
        get() = local?.isEnabled == true || remote?.isEnabled == true
}
