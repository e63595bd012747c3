/*
 * Asks the JVM to run garbage collection, which the runtime may ignore.
 */
package co.belsano.lighthouse.shared.device

internal class DefaultMemoryRepository : MemoryRepository {

    override fun garbageCollection() {
        System.gc()
    }
}
