/*
 * Converts between JSON objects and OptionDate instances for Moshi, using fixed JSON keys. The
 * constructor fetches one Moshi adapter per field type, and both directions reuse them. fromJson
 * gathers each key's value into a local variable and records in a bit mask which properties that
 * have defaults were present. It then builds the object through either the primary constructor or
 * a synthetic defaults constructor. That constructor is looked up by reflection once and cached.
 * toJson writes all eleven keys in the same fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import eu.syrelio.api.adapter.WithSeconds
import java.lang.reflect.Constructor
import java.time.LocalDateTime

class OptionDateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptionDate>() {
  /**
   * Cached lazily on the first read that lacks a defaulted key. Racing threads may each look the
   * constructor up, which gives an equal result, and volatile makes the stored reference visible
   * to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<OptionDate>? = null

  /**
   * The position of each name here is the index that selectName returns, so the order must match
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adress_art", "wert", "minuten_schritte",
      "min_minuten", "id", "reload", "readonly", "pflicht", "titel", "view", "icon")

  private val addressTypeAdapter: JsonAdapter<AddressType> =
      moshi.adapter<AddressType>(AddressType::class.java, emptySet(), "addressType")

  /**
   * The WithSeconds qualifier makes Moshi pick the LocalDateTime adapter registered for that
   * annotation instead of a plain one.
   */
  private val nullableLocalDateTimeAtWithSecondsAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter<LocalDateTime?>(LocalDateTime::class.java, setOf(WithSeconds()), "selectedDate")

  /**
   * One instance serves both minuten_schritte and min_minuten.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "stepSizeMinutes")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "changeRequiresReload")

  private val optionViewAdapter: JsonAdapter<OptionView> =
      moshi.adapter<OptionView>(OptionView::class.java, emptySet(), "view")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "icon")

  override fun fromJson(reader: JsonReader): OptionDate {
    // Starting at -1 sets every bit, and bit n stands for constructor parameter n. Reading reload,
    // readonly, pflicht or view clears bit 5, 6, 7 or 9, and those are the only properties with
    // defaults.
    var _flag: Int = -1
    var addressType: AddressType? = null
    var selectedDate: LocalDateTime? = null
    var stepSizeMinutes: Int? = null
    var earliestDateAfterMinutes: Int? = null
    var id: String? = null
    // These false values are placeholders: if the key is absent, its mask bit stays set and the
    // synthetic constructor substitutes the declared default.
    var changeRequiresReload: Boolean = false
    var isReadonly: Boolean = false
    var isMandatory: Boolean = false
    var title: String? = null
    var view: OptionView? = null
    var icon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and its last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed and ignored, so extra JSON fields never fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a non-null property throws here, while wert and icon accept
        // null.
        0 -> addressType = addressTypeAdapter.fromJson(reader) ?:
            throw unexpectedNull("addressType", "adress_art", reader)
        1 -> selectedDate = nullableLocalDateTimeAtWithSecondsAdapter.fromJson(reader)
        2 -> stepSizeMinutes = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("stepSizeMinutes", "minuten_schritte", reader)
        3 -> earliestDateAfterMinutes = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("earliestDateAfterMinutes", "min_minuten", reader)
        4 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        5 -> {
          changeRequiresReload = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("changeRequiresReload", "reload", reader)
          _flag = _flag and 0x20.inv()
        }
        6 -> {
          isReadonly = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("isReadonly", "readonly", reader)
          _flag = _flag and 0x40.inv()
        }
        7 -> {
          isMandatory = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("isMandatory", "pflicht", reader)
          _flag = _flag and 0x80.inv()
        }
        8 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "titel",
            reader)
        9 -> {
          view = optionViewAdapter.fromJson(reader) ?: throw unexpectedNull("view", "view",
              reader)
          _flag = _flag and 0x200.inv()
        }
        10 -> icon = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // All properties with default values were present, so the primary constructor can be used
    return if (_flag == 0x2e0.inv()) {
      // Required keys that were never read still fail here with missingProperty. The cast on view
      // holds because bit 9 is cleared only after view was assigned.
      OptionDate(
          addressType = addressType ?: throw missingProperty("addressType", "adress_art", reader),
          selectedDate = selectedDate,
          stepSizeMinutes = stepSizeMinutes ?: throw missingProperty("stepSizeMinutes",
              "minuten_schritte", reader),
          earliestDateAfterMinutes = earliestDateAfterMinutes ?:
              throw missingProperty("earliestDateAfterMinutes", "min_minuten", reader),
          id = id ?: throw missingProperty("id", "id", reader),
          changeRequiresReload = changeRequiresReload,
          isReadonly = isReadonly,
          isMandatory = isMandatory,
          title = title ?: throw missingProperty("title", "titel", reader),
          view = view as OptionView,
          icon = icon
      )
    } else {
      // The synthetic constructor applies the defaults for the properties flagged in the mask
      val localConstructor: Constructor<OptionDate> = this.constructorRef ?:
          OptionDate::class.java.getDeclaredConstructor(AddressType::class.java,
              LocalDateTime::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, String::class.java, OptionView::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Example: JSON with reload and pflicht but no readonly or view leaves bits 6 and 9 set. The
      // passed false and null are then ignored and the defaults for isReadonly and view apply. The
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
          addressType ?: throw missingProperty("addressType", "adress_art", reader),
          selectedDate,
          stepSizeMinutes ?: throw missingProperty("stepSizeMinutes", "minuten_schritte", reader),
          earliestDateAfterMinutes ?:
              throw missingProperty("earliestDateAfterMinutes", "min_minuten", reader),
          id ?: throw missingProperty("id", "id", reader),
          changeRequiresReload,
          isReadonly,
          isMandatory,
          title ?: throw missingProperty("title", "titel", reader),
          view,
          icon,
          _flag,
          null
      )
    }
  }

  /**
   * A null top-level value is rejected here. Callers that need null must use the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, `value`: OptionDate?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adress_art")
    addressTypeAdapter.toJson(writer, `value`.addressType)
    writer.name("wert")
    // A null selectedDate or icon goes to the writer as null, and whether the key then appears
    // depends on the writer's serializeNulls setting.
    nullableLocalDateTimeAtWithSecondsAdapter.toJson(writer, `value`.selectedDate)
    writer.name("minuten_schritte")
    intAdapter.toJson(writer, `value`.stepSizeMinutes)
    writer.name("min_minuten")
    intAdapter.toJson(writer, `value`.earliestDateAfterMinutes)
    writer.name("id")
    stringAdapter.toJson(writer, `value`.id)
    writer.name("reload")
    booleanAdapter.toJson(writer, `value`.changeRequiresReload)
    writer.name("readonly")
    booleanAdapter.toJson(writer, `value`.isReadonly)
    writer.name("pflicht")
    booleanAdapter.toJson(writer, `value`.isMandatory)
    writer.name("titel")
    stringAdapter.toJson(writer, `value`.title)
    writer.name("view")
    optionViewAdapter.toJson(writer, `value`.view)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, `value`.icon)
    writer.endObject()
  }

  /**
   * Identifies the adapter in logs and error messages.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("OptionDate").append(')')
  }
}
