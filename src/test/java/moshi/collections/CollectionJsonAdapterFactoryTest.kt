/*
 * This test checks that the collection factory, asked for a List<Int> marked with
 * IgnoreErrorElements, drops elements that fail to parse instead of failing the whole list.
 */
package moshi.collections

import at.norvatix.moshi.converter.envelope.IgnoreErrorElements
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Test

class CollectionJsonAdapterFactoryTest {

    @Test
    fun skipsElementsThatFailToParse() {
        val moshi = Moshi.Builder().add(CollectionJsonAdapterFactory()).build()
        val adapter: JsonAdapter<List<Int>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Integer::class.java),
            setOf(IgnoreErrorElements())
        )

        // "two" cannot be read as an Int, so only 1 and 3 remain, in their order.
        assertEquals(listOf(1, 3), adapter.fromJson("""[1, "two", 3]"""))
    }
}
