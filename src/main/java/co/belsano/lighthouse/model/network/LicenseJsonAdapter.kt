/*
 * Converts License objects to and from JSON objects with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options list, reads the value with one shared string
 * adapter, and records which properties were seen in an int bitmask. If all five were seen, it
 * calls the plain constructor. Otherwise it looks up and caches Kotlin's synthetic defaults
 * constructor, then passes it the mask so unseen properties take their declared defaults.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LicenseJsonAdapter(moshi: Moshi) : JsonAdapter<License>() {
    /**
     * Filled on the first fromJson call that needs defaults; volatile so other threads see it, and
     * a race only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<License>? = null

    override fun toString(): String = "GeneratedJsonAdapter(License)"

    /**
     * The order of these names fixes the indexes selectName returns, which the when branches and
     * mask bits rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("LicenseVersion", "ExpirationDate",
    	"LicenseState", "ProductType", "LicenseType")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "licenseVersion")

    override fun fromJson(reader: JsonReader): License {
    	var licenseVersion: String? = null
    	var expirationDate: String? = null
    	var licenseState: String? = null
    	var productType: String? = null
    	var licenseType: String? = null
        // Each read property clears its bit; properties still set fall back to their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped with its value; a repeated key overwrites the
            // earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    licenseVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    expirationDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    licenseState = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    productType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    licenseType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // Clearing the five low bits of -1 leaves -32 (binary ...11100000), meaning every key was
        // present; adding a property means changing this constant, the options and the reflected
        // signature together.
        return if (mask == -32) {
            License(licenseVersion, expirationDate, licenseState, productType, licenseType)
        } else {
            // Kotlin's defaults constructor takes every parameter plus an int mask and a marker;
            // each set bit selects that parameter's default, e.g. only LicenseState present gives
            // mask -5.
            val constructorRef = this.constructorRef ?:
            License::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            val result = constructorRef.newInstance(licenseVersion, expirationDate, licenseState,
                productType, licenseType, mask, null)
            result
        }
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value_: License?
    ) {

        if (value_ == null) {
            // A null License is rejected here; wrapping this adapter with nullSafe() is how nulls
            // get written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order, and null properties also go to the adapter, so their
        // output follows the writer's null setting.
        writer.name("LicenseVersion")
        nullableStringAdapter.toJson(writer, value_.licenseVersion)
        writer.name("ExpirationDate")
        nullableStringAdapter.toJson(writer, value_.expirationDate)
        writer.name("LicenseState")
        nullableStringAdapter.toJson(writer, value_.licenseState)
        writer.name("ProductType")
        nullableStringAdapter.toJson(writer, value_.productType)
        writer.name("LicenseType")
        nullableStringAdapter.toJson(writer, value_.licenseType)
        writer.endObject()
    }
}
