package adapters;

import eu.syrelio.api.adapter.AsJson;

import j7.h_2;
import j7.s_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import rc.t_2;

import tb.n_2;

public final class AsJsonConverterFactory extends rc.f_2.a_2 {
    private final s_2 moshi;

    public AsJsonConverterFactory(s_2 moshi) {
        n_2.f(moshi, "moshi");
        this.moshi = moshi;
    }

    private final Set jsonQualifiers(Annotation[] annotations) {
        // Only annotations whose own type carries j_2 are passed to the adapter lookup.
        return Cb.k_2.N(Cb.k_2.p(fb.h_2.v(annotations), JsonQualifierPredicate.instance));
    }

    private static final String convertToJson(AsJsonConverterFactory factory, Type type, Annotation[] annotations, Object obj) {
        n_2.f(factory, "this$0");
        n_2.f(type, "$type");
        n_2.f(annotations, "$annotations");
        // The adapter is looked up again on every conversion.
        h_2 adapter = factory.moshi.e(type, factory.jsonQualifiers(annotations));
        return adapter.k(obj);
    }

    @Override
    public rc.f_2 e(Type type, Annotation[] annotations, t_2 retrofit) {
        n_2.f(type, "type");
        n_2.f(annotations, "annotations");
        n_2.f(retrofit, "retrofit");
        boolean matches = false;
        // Only parameters that carry AsJson get this converter; all others get null.
        for (Annotation annotation : annotations) {
            if (annotation instanceof AsJson) {
                matches = true;
                break;
            }
        }

        if (!matches) {
            return null;
        }
        return value -> convertToJson(this, type, annotations, value);
    }
}
