/*
 * Converts OptionTextField to and from a JSON object whose keys are the names in options. fromJson
 * reads each key into a local and keeps a bitmask of which defaulted fields it saw. It then builds
 * the object through the primary constructor if all four defaulted fields were read, or otherwise
 * through a cached reflective constructor that fills in their defaults. toJson writes every key in
 * a fixed order and rejects a null value.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [OptionTextField].
 */
class OptionTextFieldJsonAdapter(moshi: Moshi) : JsonAdapter<OptionTextField>() {
  /**
   * selectName returns a key's position in this list, so this order must match the when branches
   * in fromJson; any key not listed yields -1.
   */
  private val options: Options = Options.of(
        "wert",
        "min",
        "max",
        "eingabe_typ",
        "platzhalter",
        "id",
        "reload",
        "readonly",
        "pflicht",
        "titel",
        "view",
        "icon")

  /**
   * stringAdapter serves wert, id and titel; the last argument only names the property in error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "value")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "min")
  private val textInputTypeAdapter: JsonAdapter<TextInputType> = moshi.adapter<TextInputType>(TextInputType::class.java, emptySet(), "inputType")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "placeholder")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "changeRequiresReload")
  private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter<OptionView>(OptionView::class.java, emptySet(), "view")

  // Defaults-aware constructor, looked up on first use
  @Volatile
  private var constructorRef: Constructor<OptionTextField>? = null

  override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("OptionTextField").append(')')
  }

  override fun fromJson(reader: JsonReader): OptionTextField {
    var value: String? = null
    var min: Int? = null
    var max: Int? = null
    var inputType: TextInputType? = null
    var placeholder: String? = null
    var id: String? = null
    // The three flags start as false rather than null because the reflective path passes them into
    // primitive boolean parameters even when absent, and the constructor ignores that false
    // whenever the matching mask bit asks for the default.
    var changeRequiresReload: Boolean? = false
    var isReadonly: Boolean? = false
    var isMandatory: Boolean? = false
    var title: String? = null
    var view: OptionView? = null
    var icon: String? = null
    // Bit i stands for constructor parameter i; it starts all set, and reading reload, readonly,
    // pflicht or view clears bit 6, 7, 8 or 10. Other fields have no bit, so their absence is
    // caught by missingProperty or left as null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-null field throws at once through unexpectedNull, naming
        // both the Kotlin property and the JSON key.
        0 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
        "value__",
 "wert", reader)
        1 -> min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
        "min",
 "min", reader)
        2 -> max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
        "max",
 "max", reader)
        3 -> inputType = textInputTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("inputType", "eingabe_typ", reader)
        // platzhalter and icon accept null and stay null when absent.
        4 -> placeholder = nullableStringAdapter.fromJson(reader)
        5 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        6 -> {
          changeRequiresReload = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          isReadonly = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isReadonly", "readonly", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          isMandatory = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isMandatory", "pflicht", reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "titel", reader)
        10 -> {
          view = optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view", "view", reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> icon = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value, nested or not, must be consumed so that the next hasNext sees the
          // following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffa3f is every bit set except 6, 7, 8 and 10, the state after all four defaulted fields
    // were read, so the casts below cannot fail. Example: only reload and view present gives
    // 0xfffffbbf, which differs, so the reflective path supplies defaults for readonly and
    // pflicht.
    if (mask == 0xfffffa3f.toInt()) {
      // All parameters with default values are present
      return OptionTextField(
          value = value ?: throw Util.missingProperty("value__", "wert", reader),
          min = min ?: throw Util.missingProperty("min", "min", reader),
          max = max ?: throw Util.missingProperty("max", "max", reader),
          inputType = inputType ?: throw Util.missingProperty("inputType", "eingabe_typ", reader),
          placeholder = placeholder,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          changeRequiresReload = changeRequiresReload as Boolean,
          isReadonly = isReadonly as Boolean,
          isMandatory = isMandatory as Boolean,
          title = title ?: throw Util.missingProperty("title", "titel", reader),
          view = view as OptionView,
          icon = icon
      )
    } else {
      // This constructor takes the field types plus an int mask and a marker, and uses the default
      // for each parameter whose mask bit is set. It is looked up once and cached in the volatile
      // constructorRef; concurrent first calls may each look it up and store an equivalent
      // reference.
      val localConstructor: Constructor<OptionTextField> = this.constructorRef
          ?: OptionTextField::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                TextInputType::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType!!,
                Boolean::class.javaPrimitiveType!!,
                Boolean::class.javaPrimitiveType!!,
                String::class.java,
                OptionView::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields are still checked here; mask goes in as the bitmask and null as the marker
      // argument.
      return localConstructor.newInstance(
          value ?: throw Util.missingProperty("value__", "wert", reader),
          min ?: throw Util.missingProperty("min", "min", reader),
          max ?: throw Util.missingProperty("max", "max", reader),
          inputType ?: throw Util.missingProperty("inputType", "eingabe_typ", reader),
          placeholder,
          id ?: throw Util.missingProperty("id", "id", reader),
          changeRequiresReload,
          isReadonly,
          isMandatory,
          title ?: throw Util.missingProperty("title", "titel", reader),
          view,
          icon,
          mask,
          null
      )
    }
  }

  /**
   * Writes all twelve keys in the order of options, handing a null placeholder or icon to the
   * nullable adapter; wrap with nullSafe() to accept a null value_.
   */
  override fun toJson(writer: JsonWriter, value_: OptionTextField?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wert")
    stringAdapter.toJson(writer, value_.value)
    writer.name("min")
    intAdapter.toJson(writer, value_.min)
    writer.name("max")
    intAdapter.toJson(writer, value_.max)
    writer.name("eingabe_typ")
    textInputTypeAdapter.toJson(writer, value_.inputType)
    writer.name("platzhalter")
    nullableStringAdapter.toJson(writer, value_.placeholder)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("reload")
    booleanAdapter.toJson(writer, value_.changeRequiresReload)
    writer.name("readonly")
    booleanAdapter.toJson(writer, value_.isReadonly)
    writer.name("pflicht")
    booleanAdapter.toJson(writer, value_.isMandatory)
    writer.name("titel")
    stringAdapter.toJson(writer, value_.title)
    writer.name("view")
    optionViewAdapter.toJson(writer, value_.view)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }
}
