package app.json;

import kotlin.Pair;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;
import java.util.Set;
import kotlin.collections.ArraysKt;

/**
 * <p> Factory class for retrieving the PropertyName Adapter </p>
 */

public final class PropertyNamesAdapterFactory implements JsonAdapter.Factory
{
	public static final PropertyNamesAdapterFactory INSTANCE =
			new PropertyNamesAdapterFactory();

	private PropertyNamesAdapterFactory() { }

	private static final JsonAdapter nextAdapter(Moshi moshi, PropertyNamesAdapterFactory
			factory, Type type, Set otherAnnotations) {
		return moshi.nextAdapter(factory, type, otherAnnotations);
	}

	@Override
	public JsonAdapter create(Type type, Set annotations, Moshi moshi) {
		Pair pair = AnnotationUtils.findPair(annotations);
		// Without the annotation pair, this factory declines by returning null.
		if(pair == null)
			return null;

		PropertyNames annotation = (PropertyNames)pair.getFirst();
		Set keys = (Set)pair.getSecond();
		PropertyNamesAdapterFactory factory = this;
		// The delegate is looked up with this factory and with pair.getSecond() as the annotation set, not
		// with the original annotations.
		return new OptionalKeysAdapter(
				() -> nextAdapter(moshi, factory, type, keys),
				ArraysKt.toSet(annotation.propertyNames())
		);
	}
}
