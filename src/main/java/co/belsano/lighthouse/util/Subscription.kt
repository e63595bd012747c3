package co.belsano.lighthouse.util

/**
 * A Subscription is a teardown for some work. Do it when you're done.
 */
interface Subscription {
    /**
     * Call cancel when you need the subscription to stop what it's doing.
     */
    fun cancel(): Boolean
}
