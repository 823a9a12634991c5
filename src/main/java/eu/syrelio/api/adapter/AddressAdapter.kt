package eu.syrelio.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import eu.syrelio.api.model.order.Address
import javax.inject.Provider

/**
 * Reads and writes the order [Address] for the per-user Moshi (injection.AppModule.provideMoshi
 * adds it to the application's Moshi). It goes through the Address adapter of the Moshi that
 * [moshi] provides; that Moshi is looked up only when an address is first read or written, so
 * this adapter can be made before it. It must be the Moshi this adapter is added to, not the one
 * made with it, or the lookup would find this adapter again.
 */
class AddressAdapter(private val moshi: Provider<com.squareup.moshi.Moshi>) {

    private val delegate by lazy { moshi.get().adapter(Address::class.java) }

    @FromJson
    fun fromJson(reader: JsonReader): Address? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else delegate.fromJson(reader)

    @ToJson
    fun toJson(writer: JsonWriter, address: Address?) {
        if (address == null) writer.nullValue() else delegate.toJson(writer, address)
    }
}
