package co.belsano.lighthouse.memory

/**
 * Interface for a memory manager that handles memory-related events and optimizations.
 *
 * The `MemoryManager` class is responsible for managing memory-related events and optimizations, such as handling low memory situations
 * and releasing video players when memory is constrained.
 *
 */
interface MemoryManager {
    /**
     * Handles low memory situations by releasing all video players and logging the event.
     */
    fun handleLowMemory()

    /**
     * Handles memory trimming by releasing all video players and logging the event.
     * @param level The level of memory trimming.
     */
    fun handleMemoryTrim(level: Int)

    /**
     * Check if the device was recently under severe memory pressure and reset the flag.
     * @return true if the device was recently under severe memory pressure, false otherwise.
     */
    fun checkAndResetSevereMemoryPressureFlag(): Boolean
}
