package app.json;

import util.m_2;

import j7.h_2;
import j7.s_2;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * <p> Factory class for retrieving the PropertyName Adapter </p>
 */

public final class PropertyNamesAdapterFactory implements h_2.d_2
{
	public static final PropertyNamesAdapterFactory INSTANCE =
			new PropertyNamesAdapterFactory();

	private PropertyNamesAdapterFactory() { }

	private static final h_2 nextAdapter(s_2 moshi, PropertyNamesAdapterFactory
			factory, Type type, Set otherAnnotations) {
		return moshi.j(factory, type, otherAnnotations);
	}

	@Override
	public h_2 a(Type type, Set annotations, s_2 moshi) {
		m_2 pair = AnnotationUtils.findPair(annotations);
		// Without the annotation pair, this factory declines by returning null.
		if(pair == null)
			return null;

		PropertyNames annotation = (PropertyNames)pair.a();
		Set keys = (Set)pair.b();
		PropertyNamesAdapterFactory factory = this;
		// The delegate is looked up with this factory and with pair.b() as the annotation set, not
		// with the original annotations.
		return new OptionalKeysAdapter(
				() -> nextAdapter(moshi, factory, type, keys),
				fb.h_2.S(annotation.propertyNames())
		);
	}
}
