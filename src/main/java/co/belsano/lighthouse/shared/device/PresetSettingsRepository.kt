/*
 * Declares one accessor that returns default settings as a SettingsEntity.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.persistence.SettingsEntity

interface PresetSettingsRepository {
    fun getLoadDefaultSettings(): SettingsEntity
}
