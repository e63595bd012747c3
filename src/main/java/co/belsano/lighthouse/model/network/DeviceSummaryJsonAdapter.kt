/*
 * Converts DeviceSummary objects to and from JSON objects whose keys are given in the options
 * list, using Moshi's streaming reader and writer. fromJson reads keys in any order into one local
 * per property. It throws for required properties that are missing or explicitly null, and records
 * in two bit masks which defaulted parameters were seen. When every defaulted parameter was seen,
 * it calls the DeviceSummary constructor directly; otherwise it calls, through reflection, the
 * synthetic constructor that takes those masks and fills unseen parameters with their Kotlin
 * defaults. toJson writes all 35 keys back in the order of the options list.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds three delegate adapters built once from the given Moshi instance, plus a constructor cache
 * filled on demand; fromJson and toJson otherwise keep all their working state in locals.
 */
public class DeviceSummaryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceSummary>() {
  /**
   * selectName returns the position in this list, so the when branches 0 to 34 depend on this
   * exact order. Several JSON keys differ from the property names, for example
   * "BelsanoFirmwareVersion" maps to softwareVersion.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ApiSupportedVersion",
      "RamMemoryAvailable", "RamMemoryTotal", "InternalStorageAvailable", "InternalStorageTotal",
      "ExternalStorageAvailable", "ExternalStorageTotal", "PlayerModel", "BelsanoFirmwareVersion",
      "OsVersion", "BelsanoLastStart", "BelsanoLastUpdate", "BelsanoInstallation", "InstallationId",
      "TimeZone", "SupportAutoUpdate", "NetworkInterface", "NetworkMac", "NetworkIp", "NetworkMask",
      "NetworkDns1", "NetworkDns2", "NetworkDefaultGateway", "NetworkSignalStrength", "NetworkSSID",
      "NetworkImei", "NetworkMessagingId", "StateCharging", "ScreenIsAwake", "ScreenIsLocked",
      "RunningInForeground", "PositionLatitude", "PositionLongitude", "PositionMethod", "Platform")

  /**
   * Adapter for the primitive Int type; the trailing name is passed to Moshi only to describe the
   * lookup, and the adapter is not tied to that one property.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "apiSupportedVersion")

  /**
   * Shared by every non-null String property, not only ramMemoryAvailable; a JSON null read
   * through it becomes an exception through the callers' ?: throw.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "ramMemoryAvailable")

  /**
   * Same String type as stringAdapter but declared nullable, used for parameters that accept null;
   * a JSON null comes back as null and is kept.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "internalStorageAvailable")

  @Volatile
  private var constructorRef: Constructor<DeviceSummary>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(DeviceSummary)"

  /**
   * Expects the reader at the start of a JSON object and consumes it through the matching end. A
   * duplicate key is read again and its later value overwrites the local, and for a defaulted
   * parameter it clears the same bit again.
   */
  public override fun fromJson(reader: JsonReader): DeviceSummary {
    // Every local starts as null, so after the loop a null required local means its key was
    // absent; for nullable parameters absence is read from the masks instead, since null is also a
    // legal value.
    var apiSupportedVersion0: Int? = null
    var ramMemoryAvailable0: String? = null
    var ramMemoryTotal0: String? = null
    var internalStorageAvailable0: String? = null
    var internalStorageTotal0: String? = null
    var externalStorageAvailable0: String? = null
    var externalStorageTotal0: String? = null
    var playerModel0: String? = null
    var softwareVersion0: String? = null
    var osVersion0: String? = null
    var appLastStart0: String? = null
    var appLastUpdate0: String? = null
    var appInstallation0: String? = null
    var installationId0: String? = null
    var timeZone0: String? = null
    var supportAutoUpdate0: String? = null
    var networkInterface0: String? = null
    var networkMac0: String? = null
    var networkIp0: String? = null
    var networkMask0: String? = null
    var networkDns1_0: String? = null
    var networkDns2_0: String? = null
    var networkDefaultGateway0: String? = null
    var networkSignalStrength0: String? = null
    var networkSSID0: String? = null
    var networkImei0: String? = null
    var networkMessagingId0: String? = null
    var stateCharging0: String? = null
    var screenIsAwake0: String? = null
    var screenIsLocked0: String? = null
    var runningInForeground0: String? = null
    var positionLatitude0: String? = null
    var positionLongitude0: String? = null
    var positionMethod0: String? = null
    var platform0: String? = null
    // Each bit stands for one constructor parameter by position, 0 to 31 here; a set bit asks the
    // synthetic constructor to use that parameter's default. Starting at -1 marks every position
    // as defaulted, and only the branches for defaulted parameters clear their bit.
    var mask0 = -1
    // Positions 32 to 34 (positionLongitude, positionMethod, platform) map to bits 0 to 2 of this
    // second mask; the other bits stay set throughout.
    var mask1 = -1
    // Throws if the next token is not the start of an object, for example when the JSON holds an
    // array or a literal null.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the key within options, or -1 for any key that is not
      // listed.
      when (reader.selectName(options)) {
        0 -> {
          // apiSupportedVersion
          apiSupportedVersion0 = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("apiSupportedVersion", "ApiSupportedVersion", reader)
        }
        1 -> {
          // ramMemoryAvailable
          ramMemoryAvailable0 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ramMemoryAvailable", "RamMemoryAvailable", reader)
        }
        2 -> {
          // ramMemoryTotal
          ramMemoryTotal0 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ramMemoryTotal", "RamMemoryTotal", reader)
        }
        3 -> {
          // internalStorageAvailable
          internalStorageAvailable0 = nullableStringAdapter.fromJson(reader)
          // Clears bit 3, the parameter position of internalStorageAvailable, even when the JSON
          // value is null, so an explicit null overrides the default with null.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // internalStorageTotal
          internalStorageTotal0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // externalStorageAvailable
          externalStorageAvailable0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // externalStorageTotal
          externalStorageTotal0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // playerModel
          playerModel0 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("playerModel", "PlayerModel", reader)
        }
        8 -> {
          // softwareVersion
          softwareVersion0 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("softwareVersion", "BelsanoFirmwareVersion", reader)
        }
        9 -> {
          // osVersion
          osVersion0 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("osVersion", "OsVersion", reader)
        }
        10 -> {
          // appLastStart
          appLastStart0 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("appLastStart", "BelsanoLastStart", reader)
        }
        11 -> {
          // appLastUpdate
          appLastUpdate0 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("appLastUpdate", "BelsanoLastUpdate", reader)
        }
        12 -> {
          // appInstallation
          appInstallation0 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("appInstallation", "BelsanoInstallation", reader)
        }
        13 -> {
          // installationId
          installationId0 = nullableStringAdapter.fromJson(reader)
          // Bit 13 matches installationId's position; parameters 7 to 12 are required, so their
          // branches leave bits 7 to 12 set.
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          // timeZone
          timeZone0 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("timeZone", "TimeZone", reader)
        }
        15 -> {
          // supportAutoUpdate
          supportAutoUpdate0 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("supportAutoUpdate", "SupportAutoUpdate", reader)
        }
        16 -> {
          // networkInterface
          networkInterface0 = nullableStringAdapter.fromJson(reader)
          // Bits 16 to 27 follow for the network properties and stateCharging, each bit equal to
          // that parameter's position.
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // networkMac
          networkMac0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          // networkIp
          networkIp0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          // networkMask
          networkMask0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          // networkDns1
          networkDns1_0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          // networkDns2
          networkDns2_0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          // networkDefaultGateway
          networkDefaultGateway0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          // networkSignalStrength
          networkSignalStrength0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          // networkSSID
          networkSSID0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          // networkImei
          networkImei0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          // networkMessagingId
          networkMessagingId0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          // stateCharging
          stateCharging0 = nullableStringAdapter.fromJson(reader)
          // stateCharging clears bit 27; the required screen fields at positions 28 and 29 leave
          // their bits set, which is why 0x3000df87 below has bits 28 and 29 on.
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          // screenIsAwake
          screenIsAwake0 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("screenIsAwake", "ScreenIsAwake", reader)
        }
        29 -> {
          // screenIsLocked
          screenIsLocked0 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("screenIsLocked", "ScreenIsLocked", reader)
        }
        30 -> {
          // runningInForeground
          runningInForeground0 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("runningInForeground", "RunningInForeground", reader)
          // runningInForeground is non-null but has a default: a JSON null throws above, and only
          // a real string reaches this line to clear bit 30.
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          // positionLatitude
          positionLatitude0 = nullableStringAdapter.fromJson(reader)
          // Bit 31 is the sign bit, so this mask fits in an Int as written and needs no toInt().
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          // positionLongitude
          positionLongitude0 = nullableStringAdapter.fromJson(reader)
          // Parameter 32 does not fit in the first 32-bit mask, so it uses bit 0 of mask1.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          // positionMethod
          positionMethod0 = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          // platform
          platform0 = nullableStringAdapter.fromJson(reader)
          // Bit 2 of mask1 for parameter 34; with bits 0 and 1 this explains the 0xfffffff8 target
          // below.
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader at the next key, so unknown
          // keys are ignored and decoding continues.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x3000df87 keeps set exactly the required positions 0-2, 7-12, 14, 15, 28 and 29, so mask0
    // equals it only when every defaulted position 3-6, 13, 16-27, 30 and 31 was cleared. mask1
    // equals 0xfffffff8 once bits 0-2 are cleared. For example, JSON without "Platform" leaves
    // mask1 at -1 and takes the reflective path.
    if (mask0 == 0x3000df87 && mask1 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeviceSummary(
          apiSupportedVersion = apiSupportedVersion0 ?: throw 
              Util.missingProperty("apiSupportedVersion", "ApiSupportedVersion", reader),
          ramMemoryAvailable = ramMemoryAvailable0 ?: throw 
              Util.missingProperty("ramMemoryAvailable", "RamMemoryAvailable", reader),
          ramMemoryTotal = ramMemoryTotal0 ?: throw 
              Util.missingProperty("ramMemoryTotal", "RamMemoryTotal", reader),
          internalStorageAvailable = internalStorageAvailable0,
          internalStorageTotal = internalStorageTotal0,
          externalStorageAvailable = externalStorageAvailable0,
          externalStorageTotal = externalStorageTotal0,
          playerModel = playerModel0 ?: throw Util.missingProperty("playerModel", "PlayerModel",
              reader),
          softwareVersion = softwareVersion0 ?: throw 
              Util.missingProperty("softwareVersion", "BelsanoFirmwareVersion", reader),
          osVersion = osVersion0 ?: throw Util.missingProperty("osVersion", "OsVersion", reader),
          appLastStart = appLastStart0 ?: throw Util.missingProperty("appLastStart",
              "BelsanoLastStart", reader),
          appLastUpdate = appLastUpdate0 ?: throw Util.missingProperty("appLastUpdate",
              "BelsanoLastUpdate", reader),
          appInstallation = appInstallation0 ?: throw Util.missingProperty("appInstallation",
              "BelsanoInstallation", reader),
          installationId = installationId0,
          timeZone = timeZone0 ?: throw Util.missingProperty("timeZone", "TimeZone", reader),
          supportAutoUpdate = supportAutoUpdate0 ?: throw 
              Util.missingProperty("supportAutoUpdate", "SupportAutoUpdate", reader),
          networkInterface = networkInterface0,
          networkMac = networkMac0,
          networkIp = networkIp0,
          networkMask = networkMask0,
          networkDns1 = networkDns1_0,
          networkDns2 = networkDns2_0,
          networkDefaultGateway = networkDefaultGateway0,
          networkSignalStrength = networkSignalStrength0,
          networkSSID = networkSSID0,
          networkImei = networkImei0,
          networkMessagingId = networkMessagingId0,
          stateCharging = stateCharging0,
          screenIsAwake = screenIsAwake0 ?: throw Util.missingProperty("screenIsAwake",
              "ScreenIsAwake", reader),
          screenIsLocked = screenIsLocked0 ?: throw Util.missingProperty("screenIsLocked",
              "ScreenIsLocked", reader),
          runningInForeground = runningInForeground0 as String,
          positionLatitude = positionLatitude0,
          positionLongitude = positionLongitude0,
          positionMethod = positionMethod0,
          platform = platform0
      )
    }

    // Some defaults are unset: go through the synthetic defaults constructor
    var localConstructor = constructorRef
    // The lookup runs on the first decode that takes this path; two threads arriving together may
    // each look it up, and the later store replaces the earlier one.
    if (localConstructor == null) {
      // Parameter list: the 35 property types in declaration order, then two primitive ints for
      // mask0 and mask1, then the DefaultConstructorMarker class that Kotlin appends to synthetic
      // defaults constructors. Any change to DeviceSummary's parameters must be mirrored here, or
      // getDeclaredConstructor throws NoSuchMethodException.
      localConstructor = DeviceSummary::class.java.getDeclaredConstructor(Int::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Arguments follow the declared parameter order. Unseen nullable locals are passed as null
    // placeholders, since their set mask bits make the constructor compute the default instead.
    // Required values still throw missingProperty while the arguments are evaluated, before
    // newInstance runs. Exceptions thrown inside DeviceSummary's constructor reach the caller
    // wrapped in InvocationTargetException on this path, unlike the direct call above.
    return localConstructor.newInstance(
        apiSupportedVersion0 ?: throw Util.missingProperty("apiSupportedVersion",
            "ApiSupportedVersion", reader),
        ramMemoryAvailable0 ?: throw Util.missingProperty("ramMemoryAvailable",
            "RamMemoryAvailable", reader),
        ramMemoryTotal0 ?: throw Util.missingProperty("ramMemoryTotal", "RamMemoryTotal", reader),
        internalStorageAvailable0,
        internalStorageTotal0,
        externalStorageAvailable0,
        externalStorageTotal0,
        playerModel0 ?: throw Util.missingProperty("playerModel", "PlayerModel", reader),
        softwareVersion0 ?: throw Util.missingProperty("softwareVersion", "BelsanoFirmwareVersion",
            reader),
        osVersion0 ?: throw Util.missingProperty("osVersion", "OsVersion", reader),
        appLastStart0 ?: throw Util.missingProperty("appLastStart", "BelsanoLastStart", reader),
        appLastUpdate0 ?: throw Util.missingProperty("appLastUpdate", "BelsanoLastUpdate", reader),
        appInstallation0 ?: throw Util.missingProperty("appInstallation", "BelsanoInstallation",
            reader),
        installationId0,
        timeZone0 ?: throw Util.missingProperty("timeZone", "TimeZone", reader),
        supportAutoUpdate0 ?: throw Util.missingProperty("supportAutoUpdate", "SupportAutoUpdate",
            reader),
        networkInterface0,
        networkMac0,
        networkIp0,
        networkMask0,
        networkDns1_0,
        networkDns2_0,
        networkDefaultGateway0,
        networkSignalStrength0,
        networkSSID0,
        networkImei0,
        networkMessagingId0,
        stateCharging0,
        screenIsAwake0 ?: throw Util.missingProperty("screenIsAwake", "ScreenIsAwake", reader),
        screenIsLocked0 ?: throw Util.missingProperty("screenIsLocked", "ScreenIsLocked", reader),
        runningInForeground0,
        positionLatitude0,
        positionLongitude0,
        positionMethod0,
        platform0,
        mask0,
        mask1,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes every key in the options order, using the same adapter per property as fromJson. A null
   * nullable property goes through nullableStringAdapter; with Moshi's JsonWriter the key is then
   * dropped unless serializeNulls is on, and reading that JSON back would apply the parameter's
   * default rather than null.
   */
  public override fun toJson(writer: JsonWriter, value_: DeviceSummary?) {
    if (value_ == null) {
      // Rejects a null value instead of writing JSON null; wrapping this adapter with nullSafe()
      // makes null handling happen before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ApiSupportedVersion")
    // Written as a JSON number through the primitive Int adapter, which is what fromJson reads at
    // index 0.
    intAdapter.toJson(writer, value_.apiSupportedVersion)
    writer.name("RamMemoryAvailable")
    stringAdapter.toJson(writer, value_.ramMemoryAvailable)
    writer.name("RamMemoryTotal")
    stringAdapter.toJson(writer, value_.ramMemoryTotal)
    writer.name("InternalStorageAvailable")
    nullableStringAdapter.toJson(writer, value_.internalStorageAvailable)
    writer.name("InternalStorageTotal")
    nullableStringAdapter.toJson(writer, value_.internalStorageTotal)
    writer.name("ExternalStorageAvailable")
    nullableStringAdapter.toJson(writer, value_.externalStorageAvailable)
    writer.name("ExternalStorageTotal")
    nullableStringAdapter.toJson(writer, value_.externalStorageTotal)
    writer.name("PlayerModel")
    stringAdapter.toJson(writer, value_.playerModel)
    // Uses the BelsanoFirmwareVersion key, the same key fromJson maps to softwareVersion, so
    // written output can be read back by this adapter.
    writer.name("BelsanoFirmwareVersion")
    stringAdapter.toJson(writer, value_.softwareVersion)
    writer.name("OsVersion")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.name("BelsanoLastStart")
    stringAdapter.toJson(writer, value_.appLastStart)
    writer.name("BelsanoLastUpdate")
    stringAdapter.toJson(writer, value_.appLastUpdate)
    writer.name("BelsanoInstallation")
    stringAdapter.toJson(writer, value_.appInstallation)
    writer.name("InstallationId")
    // installationId is nullable, so it goes through nullableStringAdapter, unlike the required
    // app fields written just above it.
    nullableStringAdapter.toJson(writer, value_.installationId)
    writer.name("TimeZone")
    stringAdapter.toJson(writer, value_.timeZone)
    writer.name("SupportAutoUpdate")
    stringAdapter.toJson(writer, value_.supportAutoUpdate)
    writer.name("NetworkInterface")
    nullableStringAdapter.toJson(writer, value_.networkInterface)
    writer.name("NetworkMac")
    nullableStringAdapter.toJson(writer, value_.networkMac)
    writer.name("NetworkIp")
    nullableStringAdapter.toJson(writer, value_.networkIp)
    writer.name("NetworkMask")
    nullableStringAdapter.toJson(writer, value_.networkMask)
    writer.name("NetworkDns1")
    nullableStringAdapter.toJson(writer, value_.networkDns1)
    writer.name("NetworkDns2")
    nullableStringAdapter.toJson(writer, value_.networkDns2)
    writer.name("NetworkDefaultGateway")
    nullableStringAdapter.toJson(writer, value_.networkDefaultGateway)
    writer.name("NetworkSignalStrength")
    nullableStringAdapter.toJson(writer, value_.networkSignalStrength)
    writer.name("NetworkSSID")
    nullableStringAdapter.toJson(writer, value_.networkSSID)
    writer.name("NetworkImei")
    nullableStringAdapter.toJson(writer, value_.networkImei)
    writer.name("NetworkMessagingId")
    nullableStringAdapter.toJson(writer, value_.networkMessagingId)
    writer.name("StateCharging")
    nullableStringAdapter.toJson(writer, value_.stateCharging)
    writer.name("ScreenIsAwake")
    // The screen and foreground fields are non-null properties and use stringAdapter, matching the
    // required reads at indexes 28 to 30.
    stringAdapter.toJson(writer, value_.screenIsAwake)
    writer.name("ScreenIsLocked")
    stringAdapter.toJson(writer, value_.screenIsLocked)
    writer.name("RunningInForeground")
    stringAdapter.toJson(writer, value_.runningInForeground)
    writer.name("PositionLatitude")
    nullableStringAdapter.toJson(writer, value_.positionLatitude)
    writer.name("PositionLongitude")
    nullableStringAdapter.toJson(writer, value_.positionLongitude)
    writer.name("PositionMethod")
    nullableStringAdapter.toJson(writer, value_.positionMethod)
    writer.name("Platform")
    // Platform comes last, mirroring index 34 in options; endObject then closes the object opened
    // by beginObject above.
    nullableStringAdapter.toJson(writer, value_.platform)
    writer.endObject()
  }
}
