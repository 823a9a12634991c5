/*
 * Converts OptionCheckbox to and from a JSON object keyed wert, id, reload, readonly, pflicht,
 * titel, view and icon. fromJson reads keys in any order, matches each against the options table
 * and decodes its value through a per-type adapter taken from the Moshi instance. A bitmask
 * records which defaulted fields appeared. Once the object closes, the constructor is called
 * directly when all of them appeared, otherwise through a cached reflective constructor that fills
 * in the declared defaults. toJson writes all eight keys in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class OptionCheckboxJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptionCheckbox>() {
  /**
   * The index of each name here is what selectName returns, so the when branches 0 to 7 must keep
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("wert",
      "id", "reload", "readonly", "pflicht", "titel", "view", "icon")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "checked")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java,
      emptySet(), "view")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icon")

  /**
   * Looked up lazily on the first reflective call. Volatile makes a constructor found by one
   * thread visible to others, and two threads racing here only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OptionCheckbox>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OptionCheckbox").append(')') }

  override fun fromJson(reader: JsonReader): OptionCheckbox {
    var checked: Boolean? = null
    var id: String? = null
    // Defaulted booleans start as false so the reflective call never passes null for a primitive
    // parameter. Their real defaults are applied through the mask.
    var changeRequiresReload: Boolean? = false
    var isReadonly: Boolean? = false
    var isMandatory: Boolean? = false
    var title: String? = null
    var view: OptionView? = null
    var icon: String? = null
    // Every bit starts set, so each defaulted parameter counts as missing until its key is read.
    // Reading reload, readonly, pflicht or view clears bit 0x4, 0x8, 0x10 or 0x40, matching
    // constructor positions 2, 3, 4 and 6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property fails here at once, instead of at the later
          // missing-property check.
          checked = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("checked", "wert", reader)
        }
        1 -> {
          id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          changeRequiresReload = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          isReadonly = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isReadonly", "readonly", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          isMandatory = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isMandatory", "pflicht", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "titel", reader)
        }
        6 -> {
          view = optionViewAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("view", "view", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          // icon accepts null, so an explicit null and an absent key both leave it null.
          icon = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // 0xffffffa3 is -1 with 0x5c (0x4+0x8+0x10+0x40) cleared, so this branch runs only when all
    // four defaulted keys were present. For example, JSON without view leaves the mask at
    // 0xffffffe3 and takes the reflective branch.
    if (mask0 == 0xffffffa3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OptionCheckbox(
          checked = checked ?: throw Util.missingProperty("checked", "wert", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          changeRequiresReload = changeRequiresReload!!,
          isReadonly = isReadonly!!,
          isMandatory = isMandatory!!,
          title = title ?: throw Util.missingProperty("title", "titel", reader),
          view = view as OptionView,
          icon = icon
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<OptionCheckbox> = this.constructorRef ?:
      OptionCheckbox::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java, OptionView::class.java, String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with their defaults, so a view
      // passed as null becomes OptionView.DEFAULT. Absent required fields still throw before the
      // call.
      return localConstructor.newInstance(
          checked ?: throw Util.missingProperty("checked", "wert", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          changeRequiresReload,
          isReadonly,
          isMandatory,
          title ?: throw Util.missingProperty("title", "titel", reader),
          view,
          icon,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OptionCheckbox?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including a null icon, so a reader of this output never has to fall
    // back on defaults.
    writer.beginObject()
    writer.name("wert")
    booleanAdapter.toJson(writer, value_.checked)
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
