/*
 * Converts OptionContact to and from a JSON object with German key names, using Moshi adapters
 * created once per adapter instance. fromJson reads keys in any order into locals. It records in a
 * bitmask which of the four defaulted properties (reload, readonly, pflicht, view) were seen. It
 * then calls either the primary constructor or, when any of them is absent, Kotlin's defaults
 * constructor, found by reflection and cached in constructorRef. toJson writes all twelve keys
 * back in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionContactJsonAdapter(moshi: Moshi) : JsonAdapter<OptionContact>() {

  /**
   * The position of each name here is the branch number selectName returns in fromJson, so
   * reordering this list means renumbering the when branches.
   */
  private val options = JsonReader.Options.of(
      "telefon_fahrer", "telefon_zentrale", "nachricht", "vordefinierte_nachrichten", "freitext_eingabe", "id", "reload", "readonly", "pflicht", "titel", "view", "icon")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phoneDriver")

  /**
   * This is a primitive boolean adapter, so a JSON null for nachricht, reload, readonly or pflicht
   * throws in fromJson instead of falling back to a default.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "isMessageAvailable")

  private val listOfContactMessageAdapter: JsonAdapter<List<ContactMessage>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, ContactMessage::class.java), emptySet(), "messageSuggestions")

  /**
   * This is a boxed Boolean adapter, so freitext_eingabe may be null and hasFreeText then stays
   * null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(java.lang.Boolean::class.java, emptySet(), "hasFreeText")

  private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java, emptySet(), "view")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")

  @Volatile
  private var constructorRef: Constructor<OptionContact>? = null

  override fun fromJson(reader: JsonReader): OptionContact? {
    // All bits start set. Each defaulted property clears the bit at its constructor-parameter
    // index (reload 6, readonly 7, pflicht 8, view 10) once read, and a bit still set tells the
    // defaults constructor to use the declared default.
    var mask = -1
    var isChangeRequiresReload: Boolean? = false
    var isReadonly: Boolean? = false
    var isMandatory: Boolean? = false
    reader.beginObject()
    var phoneDriver: String? = null
    var phoneHeadquarter: String? = null
    var isMessageAvailable: Boolean? = null
    var messageSuggestions: List<ContactMessage>? = null
    var hasFreeText: Boolean? = null
    var id: String? = null
    var title: String? = null
    var view: OptionView? = null
    var icon: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> phoneDriver = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneDriver", "telefon_fahrer", reader)

        1 -> phoneHeadquarter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneHeadquarter", "telefon_zentrale", reader)

        2 -> isMessageAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMessageAvailable", "nachricht", reader)

        3 -> messageSuggestions = listOfContactMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageSuggestions", "vordefinierte_nachrichten", reader)

        // There is no null check and no mask bit here, because absence and JSON null both leave
        // hasFreeText null; icon in branch 11 works the same way.
        4 -> hasFreeText = nullableBooleanAdapter.fromJson(reader)

        5 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        6 -> {
          isChangeRequiresReload = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
          // The bit is cleared only after a non-null value was read, since a null has already
          // thrown.
          mask = mask and 0x40.inv()
        }

        7 -> {
          isReadonly = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isReadonly", "readonly", reader)
          mask = mask and 0x80.inv()
        }

        8 -> {
          isMandatory = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isMandatory", "pflicht", reader)
          mask = mask and 0x100.inv()
        }

        9 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "titel", reader)

        10 -> {
          view = optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view", "view", reader)
          mask = mask and 0x400.inv()
        }

        11 -> icon = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not break
          // parsing; a repeated known key simply overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were present: call the primary constructor directly
    if (mask == -1473) {
      // Only when all four bits are cleared does the mask equal -1 & ~(0x40|0x80|0x100|0x400) = -1
      // - 1472 = -1473, so the !! and the cast below cannot fail. A missing required key still
      // throws, naming both the property and the key.
      return OptionContact(phoneDriver = phoneDriver ?: throw Util.missingProperty("phoneDriver", "telefon_fahrer", reader),
          phoneHeadquarter = phoneHeadquarter ?: throw Util.missingProperty("phoneHeadquarter", "telefon_zentrale", reader),
          isMessageAvailable = isMessageAvailable ?: throw Util.missingProperty("isMessageAvailable", "nachricht", reader),
          messageSuggestions = messageSuggestions
              ?: throw Util.missingProperty("messageSuggestions", "vordefinierte_nachrichten", reader),
          hasFreeText = hasFreeText,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          changeRequiresReload = isChangeRequiresReload!!,
          isReadonly = isReadonly!!,
          isMandatory = isMandatory!!,
          title = title ?: throw Util.missingProperty("title", "titel", reader),
          view = view as OptionView,
          icon = icon)

    } else {
      // The parameter types are the twelve properties followed by the Int mask and Moshi's marker
      // type, matching the constructor Kotlin generates for default arguments.
      val localConstructor = this.constructorRef ?: OptionContact::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, MutableList::class.java,
          java.lang.Boolean::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, OptionView::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Values whose mask bit is still set are passed as read, view possibly null, and the
      // constructor replaces them with defaults; for example, JSON without readonly leaves bit 7
      // set, so isReadonly takes its declared default.
      return localConstructor.newInstance(
          phoneDriver ?: throw Util.missingProperty("phoneDriver", "telefon_fahrer", reader),
          phoneHeadquarter ?: throw Util.missingProperty("phoneHeadquarter", "telefon_zentrale", reader),
          isMessageAvailable ?: throw Util.missingProperty("isMessageAvailable", "nachricht", reader),
          messageSuggestions ?: throw Util.missingProperty("messageSuggestions", "vordefinierte_nachrichten", reader),
          hasFreeText,
          id ?: throw Util.missingProperty("id", "id", reader),
          isChangeRequiresReload,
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
   * A null value throws instead of being written, so nullable output needs nullSafe(). Otherwise
   * every key is written, including those holding default values.
   */
  override fun toJson(writer: JsonWriter, value_: OptionContact?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("telefon_fahrer")
    stringAdapter.toJson(writer, value_.phoneDriver)
    writer.name("telefon_zentrale")
    stringAdapter.toJson(writer, value_.phoneHeadquarter)
    writer.name("nachricht")
    booleanAdapter.toJson(writer, value_.isMessageAvailable)
    writer.name("vordefinierte_nachrichten")
    listOfContactMessageAdapter.toJson(writer, value_.messageSuggestions)
    writer.name("freitext_eingabe")
    nullableBooleanAdapter.toJson(writer, value_.hasFreeText)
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

  /**
   * This fixed label names the adapted type for debugging output.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(OptionContact)"
  }
}
