/*
 * Builds the restrictions that say which admin operations and device properties this device
 * supports. buildAllRestrictions joins the task list and the property list. Task entries start
 * from each operation's default mapping, and some have their support recomputed from system
 * checks. Property entries are built fresh, with storage locations attached.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.dto.DeviceProperty
import co.belsano.lighthouse.model.mapper.toRestriction
import co.belsano.lighthouse.model.mapper.toRestrictionValues
import co.belsano.lighthouse.model.network.Restriction
import co.belsano.lighthouse.model.persistence.AdminTaskEntity.Operation

internal class DefaultRestrictionRepository(
    private val systemRepository: SystemRepository,
    private val storageRepository: StorageRepository
) : RestrictionsRepository {

    /**
     * Task entries come before property entries. A caller that searches by name with firstOrNull
     * gets the task entry when a name occurs in both lists.
     */
    override fun buildAllRestrictions(): List<Restriction> {
        val tasksRestrictions = buildTaskRestrictions()
        val propertiesRestrictions = buildPropertyRestrictions()
        return tasksRestrictions + propertiesRestrictions
    }

    override fun buildTaskRestrictions(): List<Restriction> {
        // Makes one restriction per Operation entry, in declaration order.
        return Operation.entries.map { adminTaskOperation ->
            var restriction = adminTaskOperation.toRestriction()
            when (adminTaskOperation) {
                // Support needs both the operation's own flag and device auto-update support; if
                // either is false, the result is false.
                Operation.UpdateSoftware -> {
                    val supported = adminTaskOperation.isSupported
                            && systemRepository.isAutoUpdateSupported()
                    restriction = restriction.copy(supported = supported)
                }

                // Same rule as above, but the second check is whether the device is rooted.
                Operation.RestartPlayer -> {
                    val supported = adminTaskOperation.isSupported
                            && systemRepository.isRooted()
                    restriction = restriction.copy(supported = supported)
                }

                // The operation's own flag is not used here. Either screen control method is
                // enough.
                Operation.ScreenOn, Operation.ScreenOff -> {
                    val supported = systemRepository.isDeviceScreenLockAndUnlockSupported()
                            || systemRepository.isTvScreenOnAndOffSupported()
                    restriction = restriction.copy(supported = supported)
                }

                else -> {}
            }

            // Operations not matched above keep the support value that toRestriction gave them.
            restriction
        }
    }

    override fun buildPropertyRestrictions(): List<Restriction> {
        val updateSoftware = DeviceProperty.UpdateSoftware.toRestriction(
            isSupported = systemRepository.isAutoUpdateSupported()
        )
        // Primary storage comes first, then any external locations. A null external list counts as
        // empty, and null entries are dropped. So a null primary with external [X] gives [X].
        val diskStorage = DeviceProperty.StorageLocations.toRestriction(
            isSupported = true,
            restrictionValues = (listOf(storageRepository.getPrimaryStorage()) +
                    (storageRepository.getExternalStorage() ?: listOf())).filterNotNull().toRestrictionValues()
        )
        val transitions = DeviceProperty.Transitions.toRestriction(isSupported = true)
        // Always returns these three entries, in this order.
        return arrayListOf(updateSoftware, diskStorage, transitions)
    }
}
