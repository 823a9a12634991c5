/*
 * Holds the option entries sent under the key eingaben, plus a transient runtime Type reported
 * through getTypes. The companion builds a one-entry update from an id, a value, a class and an
 * optional label.
 */
package eu.syrelio.api.model.order

import adapters.TypeArrayProvider
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.lang.reflect.Type

@JsonClass(generateAdapter = true)
class OrderUpdate<T : Any?>(
        @Json(name = "eingaben")
        val optionData: List<Value<T>>,
        @Transient
        private val type: Type? = null
) : TypeArrayProvider {

    /**
     * Throws NullPointerException when the update was built without a type.
     */
    override fun getTypes(): Array<Type> = arrayOf(type!!)

    companion object {

        @JvmStatic
        fun create(id: String, value: Any?, clazz: Class<*>): OrderUpdate<Any?> = createWithLabel(id, value, clazz)

        fun createWithLabel(id: String, value: Any?, clazz: Class<*>, label: String? = null): OrderUpdate<Any?> = OrderUpdate(listOf(Value(id, value, label)), clazz)

    }
}
