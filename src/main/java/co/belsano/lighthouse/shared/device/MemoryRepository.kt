package co.belsano.lighthouse.shared.device

/**
 * Implementations decide how collection is triggered. Callers only request it.
 */
interface MemoryRepository {
    /**
     * This function is a wrapper to run the Garbage Collector
     */
    fun garbageCollection()
}
