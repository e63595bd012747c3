/*
 * Chooses the develop or the production switch from the current build flavor, so a single flag can
 * be on in one build and off in the other.
 */
package co.belsano.lighthouse.shared.flags

import co.belsano.lighthouse.shared.environment.BuildFlavor
import co.belsano.lighthouse.shared.environment.Constants

class LocalFeatureFlag(
    private val develop: Boolean,
    private val production: Boolean,
) : Feature {

    override val isEnabled: Boolean
        get() = when (Constants.BUILD_FLAVOR) {
            BuildFlavor.Develop -> develop
            BuildFlavor.Production -> production
        }
}
