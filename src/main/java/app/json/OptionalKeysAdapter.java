package app.json;

import kotlin.Lazy;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;

/**
 * Reads a JSON object, drops the given keys where their value is null and
 * hands the rest to a delegate adapter.
 */

public final class OptionalKeysAdapter extends JsonAdapter
{
	private final Lazy delegate;
	// keys that are dropped when they hold null values
	private final Set keys;

	public OptionalKeysAdapter(Supplier delegateAdapterSupplier, Set keys)
	{
		super();
        this.keys = keys;
		this.delegate = LazyKt.lazy(new DelegateAdapterSupplier(delegateAdapterSupplier));
	}

	private JsonAdapter getDelegateAdapter() {
		return (JsonAdapter)this.delegate.getValue();
	}

	// remove keys we accept being omitted that hold null values
	private Map filterNullKeys(Map map) {
		// With no keys, the map is copied unchanged, nulls included.
		if(keys.isEmpty())
			return MapsKt.toMap(map);

		// LinkedHashMap keeps the entry order of the input.
		Map result = new LinkedHashMap<String, Object>();
		// Example: keys {"a"} turn {"a":null,"b":null,"c":1} into {"b":null,"c":1}. Only listed
		// keys lose their null values.
		for(Map.Entry entry : (Set<Map.Entry>)map.entrySet())
			if(!keys.contains(entry.getKey()) || entry.getValue() != null)
				result.put(entry.getKey(), entry.getValue());

		return result;
	}

	@Override
	public Object fromJson(JsonReader reader) throws IOException {
		Object value = reader.readJsonValue();
		// A JSON null throws instead of reaching the delegate.
		if(value == null) {
			String str = "Required value was null.".toString();
			throw new IllegalStateException(str);
		}
		else {
			// Arrays, strings and numbers throw here; only JSON objects are filtered.
			if(!(value instanceof Map)) {
				String str = "Check failed.".toString();
				throw new IllegalStateException(str);
			}

			value = this.filterNullKeys((Map)value);
			return this.getDelegateAdapter().fromJsonValue(value);
		}
	}

	@Override
	public void toJson(JsonWriter writer, Object value) throws IOException {
		// Writing is not filtered, so null values are passed to the delegate as they are.
		this.getDelegateAdapter().toJson(writer, value);
	}
}
