/*
 * Converts OptionValueAddress to and from a JSON object with keys id, wert and typ. fromJson
 * accepts the keys in any order and skips unknown ones. A bitmask records whether typ, the only
 * field with a default, was present. It then calls the primary constructor or a cached reflective
 * constructor that supplies that default. toJson writes the three keys in a fixed order.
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
 * JsonAdapter for [OptionValueAddress].
 */
class OptionValueAddressJsonAdapter(moshi: Moshi) : JsonAdapter<OptionValueAddress>() {
  /**
   * This order must match the when branches in fromJson: id is 0, wert 1, typ 2.
   */
  private val options: Options = Options.of("id",
        "wert",
        "typ")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")
  private val addressAdapter: JsonAdapter<Address> = moshi.adapter<Address>(Address::class.java, emptySet(), "value")

  // Defaults-aware constructor, looked up on first use
  @Volatile
  private var constructorRef: Constructor<OptionValueAddress>? = null

  override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OptionValueAddress").append(')')
  }

  override fun fromJson(reader: JsonReader): OptionValueAddress {
    var id: String? = null
    var value: Address? = null
    var type: String? = null
    // Bit 2 stands for type, the third constructor parameter; reading typ clears it, and no other
    // key touches mask.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id, wert or typ throws through unexpectedNull; a missing id or
        // wert throws later through missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
        "id",
 "id", reader)
        1 -> value = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
        "value__",
 "wert", reader)
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
        "type",
 "typ", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb means typ was read, so it is passed straight through. Example:
    // {"id":"a","wert":{...}} leaves mask at -1 with bit 2 set, and the reflective path supplies
    // the default "Address".
    if (mask == 0xfffffffb.toInt()) {
      // All parameters with default values are present
      return OptionValueAddress(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          value = value ?: throw Util.missingProperty("value__", "wert", reader),
          type = type as String
      )
    } else {
      // The constructor is looked up once and kept in constructorRef; its extra int and marker
      // parameters carry mask and null so Kotlin applies the default for type.
      val localConstructor: Constructor<OptionValueAddress> = this.constructorRef
          ?: OptionValueAddress::class.java.getDeclaredConstructor(
                String::class.java,
                Address::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          value ?: throw Util.missingProperty("value__", "wert", reader),
          type,
          mask,
          null
      )
    }
  }

  /**
   * A null value_ throws here; wrap the adapter with nullSafe() to accept null.
   */
  override fun toJson(writer: JsonWriter, value_: OptionValueAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("wert")
    addressAdapter.toJson(writer, value_.value)
    writer.name("typ")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
