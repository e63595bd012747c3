/*
 * Declares a feature flag with both local values set to false and a fixed remote key; the remote
 * object is rebuilt on every read.
 */
package co.belsano.lighthouse.player

import co.belsano.lighthouse.shared.flags.FeatureFlag
import co.belsano.lighthouse.shared.flags.LocalFeatureFlag
import co.belsano.lighthouse.shared.flags.RemoteFeatureFlag

class ComposeFeatureFlag : FeatureFlag() {
    override val local: LocalFeatureFlag = LocalFeatureFlag(
        false,
        false
    )
    override val remote: RemoteFeatureFlag
        get() = RemoteFeatureFlag("TKPL_260_COMPOSE_PLAYBACK_45_3_38_0")
}
