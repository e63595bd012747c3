/*
 * Reports device facts: build identifiers, memory figures from the ActivityManager service, a
 * low-memory flag and a marketing name looked up in a CSV download. The marketing name is a
 * Single, so each subscription opens its own connection and scans every row. A row is used when
 * its fourth column equals Build.MODEL, and its second column is taken. Any failure while fetching
 * or reading gives the fixed fallback string instead of an error.
 */
package co.belsano.lighthouse.shared.device

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import co.belsano.lighthouse.model.dto.DeviceFeatures
import co.belsano.lighthouse.model.dto.DeviceMemory
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.util.Logger
import io.reactivex.rxjava3.core.Single
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL

class DefaultDeviceRepository(
    context: Context
) :
    DeviceRepository {
    /**
     * `as?` gives null instead of throwing; then getDeviceMemory returns the unfilled MemoryInfo,
     * whose totals stay 0.
     */
    private val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    private val log = Logger(this)

    override val deviceFeatures: DeviceFeatures = DeviceFeatures(
        Build.DEVICE,
        Build.MODEL,
        Build.BRAND,
        Build.MANUFACTURER,
        Build.VERSION.CODENAME,
        Build.VERSION.RELEASE,
        Build.VERSION.INCREMENTAL
    )

    override fun getDeviceMemory(): DeviceMemory {
        val mi = ActivityManager.MemoryInfo()
        activityManager?.getMemoryInfo(mi)
        return DeviceMemory(mi.totalMem, mi.availMem)
    }

    override val marketingName: Single<String> get() {
        return Single.fromCallable {
            var result: String? = null
            try {
                val urlConnection = URL(DEVICES_URL).openConnection()
                with(urlConnection) {
                    connectTimeout = ONE_MINUTE_TIMEOUT_IN_MILLISECONDS
                    readTimeout = ONE_MINUTE_TIMEOUT_IN_MILLISECONDS
                }

                val inputStream = urlConnection.getInputStream()
                BufferedReader(InputStreamReader(inputStream, CHARSET)).use { reader ->
                    // Skip the CSV header
                    reader.readLine()
                    // Matches do not stop the scan, so the last matching row wins.
                    reader.forEachLine { line ->
                        val tokens = line.split(",")

                        // Drop trailing empty columns
                        val filtered = tokens.take(
                            tokens.indexOfLast { token ->
                                token.isNotEmpty()
                            } + 1
                        ).toTypedArray()

                        // A row such as "Brand,Name,Device,Model,," trims to four columns and can
                        // match. Rows with any other column count are skipped, including a name
                        // split by an inner comma.
                        if (filtered.size == 4 && Build.MODEL == filtered[3]) {
                            result = filtered[1]
                        }
                    }
                }
            } catch (exception: Exception) {
                // Connection, timeout or decoding failures all land here and return the fallback
                // without logging. Each timeout is one minute.
                return@fromCallable UNKNOWN_MARKETING_NAME
            }
            log.d("™️ Marketing Name: $result")
            result ?: UNKNOWN_MARKETING_NAME
        }
    }

    override fun isMemoryRunningLow(): Boolean {
        // Memory is queried three separate times, so the figures can differ slightly. Example:
        // total 4000 and available 700 gives used 3300, which is at least 3200, so the result is
        // true.
        return (getDeviceMemory().totalMemory - getDeviceMemory().availableMemory) >= getDeviceMemory().totalMemory * EIGHTY_PERCENT
    }

    private companion object {
        const val CHARSET = "UTF-16"
        /**
         * The backend's resolved path is used when Constants.BACKEND is non-null; otherwise the
         * fixed public address is used.
         */
        val DEVICES_URL = Constants.BACKEND?.resolve("/supported_devices.csv")?.toString() ?: "https://storage.googleapis.com/play_public/supported_devices.csv"
        const val EIGHTY_PERCENT = 0.8
        const val ONE_MINUTE_TIMEOUT_IN_MILLISECONDS = 60000
        const val UNKNOWN_MARKETING_NAME = "Unknown Marketing Name"
    }
}
