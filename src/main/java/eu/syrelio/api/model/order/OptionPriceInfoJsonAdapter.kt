/*
 * Converts OptionPriceInfo to and from a JSON object with the wire keys listed in options.
 * fromJson matches each key to an index, decodes its value with a delegate adapter taken from the
 * Moshi instance, and tracks which defaultable parameters were seen in a bitmask. After the object
 * closes, it checks the required fields and builds the result. It calls the constructor directly
 * when every defaultable parameter was read, and otherwise uses a reflective constructor that is
 * cached in constructorRef across calls. toJson writes all eleven keys in one fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionPriceInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptionPriceInfo>() {
  /**
   * The position of each name is the index that selectName returns at the when below, so
   * reordering this list means renumbering the branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("preis_betrag", "preis_text",
      "price_typ", "preis_waehrung", "id", "reload", "readonly", "pflicht", "titel", "view", "icon")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "amount")

  /**
   * One adapter serves every non-null String property: text, currency, id and title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  /**
   * Used only for priceType and icon, the two fields that accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "priceType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "changeRequiresReload")

  private val optionViewAdapter: JsonAdapter<OptionView> =
      moshi.adapter(OptionView::class.java, emptySet(), "view")

  @Volatile
  private var constructorRef: Constructor<OptionPriceInfo>? = null

  override fun fromJson(reader: JsonReader): OptionPriceInfo {
    var amount: Double? = null
    var text: String? = null
    var priceType: String? = null
    var currency: String? = null
    var id: String? = null
    // Each flag starts as false, but if its key is absent, its mask bit stays set and the defaults
    // constructor substitutes the declared default instead.
    var changeRequiresReload: Boolean = false

    var readonly: Boolean = false

    var mandatory: Boolean = false

    var title: String? = null
    var view: OptionView? = null
    var icon: String? = null
    // Bits are cleared for each defaultable parameter that was read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required key fails here with unexpectedNull, while an absent key is
          // caught only after the loop by missingProperty.
          amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
              "preis_betrag", reader)
        }
        1 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "preis_text",
              reader)
        }
        2 -> {
          // No mask bit is cleared, so a missing key and an explicit null both leave priceType
          // null.
          priceType = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
              "preis_waehrung", reader)
        }
        4 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        5 -> {
          changeRequiresReload = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("changeRequiresReload", "reload", reader)
          // Bit 5 (0x20) corresponds to changeRequiresReload being the sixth constructor
          // parameter, counting from zero.
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          readonly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReadonly",
              "readonly", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          mandatory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMandatory",
              "pflicht", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "titel",
              reader)
        }
        9 -> {
          // View is the only non-primitive defaultable parameter, so it is tracked as bit 9
          // (0x200).
          view = optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view", "view",
              reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          icon = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and then its value are both skipped, so the reader is left on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with 0x20, 0x40, 0x80 and 0x200 cleared is -1 - 736 = -737, so any of those four keys
    // being absent leaves a bit set and leads to the else branch. Required fields are not in the
    // mask.
    if (mask0 == -737) {
      // Every parameter with a default was present, so the constructor is called directly.
      return OptionPriceInfo(
          amount = amount ?: throw Util.missingProperty("amount", "preis_betrag", reader),
          text = text ?: throw Util.missingProperty("text", "preis_text", reader),
          priceType = priceType,
          currency = currency ?: throw Util.missingProperty("currency", "preis_waehrung", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          changeRequiresReload = changeRequiresReload,
          isReadonly = readonly,
          isMandatory = mandatory,
          title = title ?: throw Util.missingProperty("title", "titel", reader),
          view = view as OptionView,
          icon = icon
      )
    } else {
      // Missing parameters take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<OptionPriceInfo> = this.constructorRef
          ?: OptionPriceInfo::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, String::class.java, OptionView::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields are still checked here. View may be null, but its mask bit is then set, so
      // the default replaces it. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          amount ?: throw Util.missingProperty("amount", "preis_betrag", reader),
          text ?: throw Util.missingProperty("text", "preis_text", reader),
          priceType,
          currency ?: throw Util.missingProperty("currency", "preis_waehrung", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          changeRequiresReload,
          readonly,
          mandatory,
          title ?: throw Util.missingProperty("title", "titel", reader),
          view,
          icon,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: OptionPriceInfo?) {
    // Null input is rejected here, so nullable values need the .nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }
    writer.beginObject()
    writer.name("preis_betrag")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("preis_text")
    stringAdapter.toJson(writer, value.text)
    writer.name("price_typ")
    // A null priceType or icon goes to the nullable adapter, and the writer's serializeNulls
    // setting decides whether the key appears.
    nullableStringAdapter.toJson(writer, value.priceType)
    writer.name("preis_waehrung")
    stringAdapter.toJson(writer, value.currency)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("reload")
    booleanAdapter.toJson(writer, value.changeRequiresReload)
    writer.name("readonly")
    booleanAdapter.toJson(writer, value.isReadonly)
    writer.name("pflicht")
    booleanAdapter.toJson(writer, value.isMandatory)
    writer.name("titel")
    stringAdapter.toJson(writer, value.title)
    writer.name("view")
    optionViewAdapter.toJson(writer, value.view)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("OptionPriceInfo").append(')')
  }
}
