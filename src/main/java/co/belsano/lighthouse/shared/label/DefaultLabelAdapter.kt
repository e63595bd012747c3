/*
 * Expands ::key:: placeholders in label text into live device, screen, time and date values.
 * evaluateDynamicKeys collects placeholders with the companion regex, and getValue strips the
 * delimiters and tries each DynamicKey group in turn. A placeholder that matches no group stays in
 * the text unchanged.
 */
package co.belsano.lighthouse.shared.label

import co.belsano.lighthouse.shared.device.DeviceIdentifiersRepository
import co.belsano.lighthouse.shared.device.DeviceRepository
import co.belsano.lighthouse.shared.device.ScreenRepository
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.util.findForKey
import co.belsano.lighthouse.util.findForString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DefaultLabelAdapter(
    private val deviceRepository: DeviceRepository,
    private val deviceIdentifiersRepository: DeviceIdentifiersRepository,
    private val screenRepository: ScreenRepository,
    private val systemRepository: SystemRepository,
) : LabelAdapter {

    override fun evaluateDynamicKeys(labelText: String): String {
        var text = labelText

        // Each replace swaps every occurrence at once, so a repeated placeholder is a harmless
        // no-op the second time; for example, "Hi ::name::" becomes "Hi " followed by the device
        // name.
        labelText.localVarKeys.forEach { text = text.replace(it, getValue(it)) }

        return text
    }

    private fun getValue(localVarKey: String): String {
        val keyClear = localVarKey.replace(LOCAL_VAR_DELIMITER, EMPTY)
        // The shown keys differ across groups, so at most one lookup can match; an unknown key
        // such as ::foo:: falls through to the original placeholder, delimiters included.
        return getDynamicKeyPlayer(keyClear)
            ?: getDynamicKeyScreen(keyClear)
            ?: getDynamicKeyTime(keyClear)
            ?: getDynamicKeyDate(keyClear)
            ?: localVarKey
    }

    private fun getDynamicKeyPlayer(key: String): String? = when (DynamicKey.Player.entries.toTypedArray().findForKey(key)) {
        // A null serial is shown as the literal text unknown rather than leaving the placeholder
        // in place.
        DynamicKey.Player.Serial -> deviceIdentifiersRepository.getSerialNumber() ?: "unknown"
        DynamicKey.Player.Platform -> systemRepository.getPlatform()
        DynamicKey.Player.Model -> deviceRepository.deviceFeatures.model
        DynamicKey.Player.Manufacturer -> deviceRepository.deviceFeatures.manufacturer
        DynamicKey.Player.Name -> deviceRepository.deviceFeatures.deviceName
        null -> null
    }

    private fun getDynamicKeyScreen(key: String): String? = when (DynamicKey.Screen.entries.toTypedArray().findForString(key)) {
        DynamicKey.Screen.Width -> screenRepository.size.width.toString()
        DynamicKey.Screen.Height -> screenRepository.size.height.toString()
        null -> null
    }

    private fun getDynamicKeyTime(key: String): String? =
        DynamicKey.Time.entries.toTypedArray().findForKey(key)?.let { getDateOrTime(it.pattern) }

    private fun getDynamicKeyDate(key: String): String? =
        DynamicKey.Date.entries.toTypedArray().findForKey(key)?.let { getDateOrTime(it.pattern) }

    companion object {
        private const val EMPTY = ""
        private const val LOCAL_VAR_DELIMITER = "::"

        // Placeholders written as ::key::
        val String.localVarKeys: List<String>
            get() {
                // This matches two colons, then one or more letters or underscores, then two
                // colons, so ::time_HH:: matches but a key containing digits never does.
                val regex = Regex("(:){2}([a-zA-Z_])+(:){2}")
                return regex.findAll(this).map { it.value }.toList()
            }

        /**
         * A new formatter is built for each call, using the current moment and the device's
         * default locale, so ::time_tt:: gives the AM/PM marker in that locale's wording.
         */
        fun getDateOrTime(pattern: String): String =
            SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
    }
}
