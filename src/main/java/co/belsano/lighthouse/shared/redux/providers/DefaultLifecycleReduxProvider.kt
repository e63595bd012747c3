/*
 * Exposes the app's lifecycle status from the shared store in two ways: as direct reads of the
 * current state, and as boolean streams built from one shared status stream. Each watch stream
 * starts from lifecycleStatus. It maps either a single status, or the pair from pairWithPrevious,
 * to a boolean through LifecycleState helpers. It then drops consecutive repeats with
 * distinctUntilChanged, so subscribers see only changes. The synchronous checks read
 * appStore.state when called and bypass the stream entirely.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.states.LifecycleState
import co.belsano.lighthouse.util.pairWithPrevious
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

class DefaultLifecycleReduxProvider (val appStore: AppStore) : LifecycleReduxProvider {

    /**
     * Single upstream for every watch property below; it must stay declared above them because
     * Kotlin runs property initializers in declaration order, and a watch built earlier would read
     * it as null.
     */
    private val lifecycleStatus = appStore.observe { it.lifecycleState.status }
            .subscribeOnComputationThread()
            .replayAutoConnect()


    /**
     * Matches only the exact Foreground status, so Background and Closed both give false.
     */
    override fun isRunningInForeground() =
            appStore.state.lifecycleState.status == LifecycleState.Status.Foreground

    /**
     * Matches only Background, so a Closed app gives false here even though
     * watchIsRunningInBackground reports true for it.
     */
    override fun isRunningInBackground() =
            appStore.state.lifecycleState.status == LifecycleState.Status.Background

    override val watchIsRunningInBackground =
            lifecycleStatus
                    .map {
                        // Closed counts as background in this stream, unlike in
                        // isRunningInBackground().
                        it == LifecycleState.Status.Background
                                || it == LifecycleState.Status.Closed
                    }
                    .distinctUntilChanged()
                    .replayAutoConnect()


    override val watchIsRunningInForeground =
            lifecycleStatus
                    .map {
                        it == LifecycleState.Status.Foreground
                    }
                    .distinctUntilChanged()
                    .replayAutoConnect()


    override val watchDidExitForeground =
            lifecycleStatus
                    .pairWithPrevious()
                    .map {
                        // Each pair is passed to the helper as first then second, keeping the
                        // order pairWithPrevious produces.
                        LifecycleState.didExitForeground(
                                it.first,
                                it.second
                        )
                    }
                    .distinctUntilChanged()
                    .replayAutoConnect()


    override val watchAppEnterForeground =
            lifecycleStatus
                    .pairWithPrevious()
                    .map {
                        LifecycleState.didEnterForeground(
                                it.first,
                                it.second
                        )
                    }
                    .distinctUntilChanged()
                    .replayAutoConnect()

    override val watchAppLaunched =
            lifecycleStatus
                    .pairWithPrevious()
                    .map {
                        // True when either helper holds for the same pair, so entering foreground
                        // alone is enough to emit true.
                        LifecycleState.didEnterForeground(
                                it.first,
                                it.second
                        ) || LifecycleState.hasLaunched(
                                it.first,
                                it.second
                        )
                    }
                    .distinctUntilChanged()
                    .replayAutoConnect()


    /**
     * Applies subscribeOnComputationThread a second time, after pairing, on top of the one already
     * on lifecycleStatus.
     */
    override val watchAppHasLaunched =
            lifecycleStatus
                    .pairWithPrevious()
                    .subscribeOnComputationThread()
                    .map {
                        LifecycleState.hasLaunched(
                                it.first,
                                it.second
                        )
                    }
                    .distinctUntilChanged()
                    .replayAutoConnect()


    /**
     * Reads the store at each access, so it returns a snapshot rather than a stream.
     */
    override val getLifecycleState: LifecycleState
        get() = appStore.state.lifecycleState
}
