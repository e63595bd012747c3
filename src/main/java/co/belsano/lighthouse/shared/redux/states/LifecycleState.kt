/*
 * Holds the lifecycle status, starting at Launching, with pure checks that compare a previous and
 * a current status to detect launch, entry into the foreground and exit from it.
 */
package co.belsano.lighthouse.shared.redux.states

data class LifecycleState(
    val status: Status = Status.Launching,
) {

    enum class Status {
        Launching,
        Foreground,
        Background,
        Closed,
    }

    companion object {
        /**
         * Closed to Background counts as a launch; Foreground to Background does not.
         */
        fun hasLaunched(
            previous: Status,
            current: Status,
        ): Boolean {
            val isPreviousLaunching = previous == Status.Launching
                    || previous == Status.Closed
            val isCurrentForegroundOrBack = current == Status.Foreground
                    || current == Status.Background
            return isPreviousLaunching && isCurrentForegroundOrBack
        }

        /**
         * Closed to Foreground also passes, so for that transition this and hasLaunched are both
         * true.
         */
        fun didEnterForeground(
            previous: Status,
            current: Status,
        ): Boolean {
            val isPreviousBackground = previous == Status.Background
                    || previous == Status.Closed
            val isCurrentForeground = current == Status.Foreground
            return isPreviousBackground && isCurrentForeground
        }

        fun didExitForeground(
            previous: Status,
            current: Status,
        ): Boolean {
            // Foreground to Closed also counts as exiting; Background to Closed does not.
            val isPreviousForeground = previous == Status.Foreground
            val isCurrentBackground = current == Status.Background
                    || current == Status.Closed
            return isPreviousForeground && isCurrentBackground
        }
    }
}
