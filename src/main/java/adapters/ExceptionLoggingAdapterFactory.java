/*
 * Wraps, for every type it is asked about, the adapter that the later Moshi factories would
 * supply, so that JsonDataException failures are reported. On each failure it logs the type to
 * Crashlytics and records a non-fatal IllegalArgumentException, then logs through Timber. It then
 * rethrows the failure wrapped in an IllegalStateException. The same handling runs in three
 * places: when the adapter is looked up in create, when reading in fromJson, and when writing in
 * toJson.
 */
package adapters;

import java.io.IOException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.moshi.JsonDataException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi._MoshiKotlinTypesExtensionsKt;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.Set;
import timber.log.Timber;

/**
 * Wraps the next adapter for a type and reports JSON data errors for that type before rethrowing them.
 */
public final class ExceptionLoggingAdapterFactory implements JsonAdapter.Factory {
    @Override
    public JsonAdapter create(Type type, Set annotations, Moshi moshi) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        try {
            // nextAdapter skips this factory and asks only the factories registered after it, so
            // the wrapped adapter never wraps itself.
            JsonAdapter adapter = moshi.nextAdapter(this, type, annotations);
            // Throws if the next adapter comes back null, so the wrapper never holds a null
            // delegate.
            Intrinsics.checkNotNull(adapter);
            return new ExceptionLoggingAdapterFactory.ExceptionLoggingAdapter(type, adapter);
        } catch (JsonDataException jde) {
            FirebaseCrashlytics.getInstance().log("Failed for type " + type);
            // Only the message of the original exception is carried over. The recorded throwable
            // gets a new stack built below, not the original cause.
            Throwable throwable = new IllegalArgumentException(jde.getMessage());
            // Put a frame naming the failing type on top of the reported stack
            StackTraceElement[] java_stack = new StackTraceElement[]{new StackTraceElement(_MoshiKotlinTypesExtensionsKt.getRawType(type).getName(), "parseJson", _MoshiKotlinTypesExtensionsKt.getRawType(type).getName(), -1)};
            StackTraceElement[] stackTrace = jde.getStackTrace();
            Intrinsics.checkNotNullExpressionValue(stackTrace, "getStackTrace(...)");
            // The synthetic frame comes first, followed by the original JsonDataException frames,
            // so the report groups by failing type while still showing where the parse broke.
            StackTraceElement[] java_elements = (StackTraceElement[]) ArraysKt.plus(java_stack, stackTrace);
            throwable.setStackTrace(java_elements);
            FirebaseCrashlytics.getInstance().recordException(throwable);
            Timber.e(jde, "Failed for type " + type);
            // Callers see an IllegalStateException instead of JsonDataException, so code that
            // catches JsonDataException will not catch this. Exceptions of any other kind
            // propagate unchanged.
            throw new IllegalStateException(jde);
        }
    }

    /**
     * Holds the declared type only for naming it in reports. All real reading and writing is done
     * by the wrapped adapter.
     */
    public static final class ExceptionLoggingAdapter extends JsonAdapter {
        private final Type type;
        private final JsonAdapter adapter;

        public ExceptionLoggingAdapter(Type type, JsonAdapter adapter) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.type = type;
            this.adapter = adapter;
        }

        /**
         * Static accessor that fromJson and toJson use to reach the wrapped adapter.
         */
        public static final JsonAdapter getAdapter(ExceptionLoggingAdapter loggingAdapter) {
            return loggingAdapter.adapter;
        }

        @Override
        public Object fromJson(JsonReader reader) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Type type = this.type;
            try {
                // Only JsonDataException is intercepted. An IOException from the reader passes
                // through the throws clause untouched.
                Object fromJson = getAdapter(this).fromJson(reader);
                return fromJson;
            } catch (JsonDataException jde) {
                FirebaseCrashlytics.getInstance().log("Failed for type " + type);
                Throwable throwable = new IllegalArgumentException(jde.getMessage());
                StackTraceElement[] java_stack = new StackTraceElement[]{new StackTraceElement(_MoshiKotlinTypesExtensionsKt.getRawType(type).getName(), "parseJson", _MoshiKotlinTypesExtensionsKt.getRawType(type).getName(), -1)};
                StackTraceElement[] stackTrace = jde.getStackTrace();
                Intrinsics.checkNotNullExpressionValue(stackTrace, "getStackTrace(...)");
                StackTraceElement[] java_elements = (StackTraceElement[]) ArraysKt.plus(java_stack, stackTrace);
                throwable.setStackTrace(java_elements);
                FirebaseCrashlytics.getInstance().recordException(throwable);
                Timber.e(jde, "Failed for type " + type);
                throw new IllegalStateException(jde);
            }
        }

        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");

            Type type = this.type;
            try {
                getAdapter(this).toJson(writer, value);
            } catch (JsonDataException jde) {
                FirebaseCrashlytics.getInstance().log("Failed for type " + type);
                Throwable throwable = new IllegalArgumentException(jde.getMessage());
                // The reported frame is labelled parseJson even though the failure happened while
                // writing JSON.
                StackTraceElement[] java_stack = new StackTraceElement[]{new StackTraceElement(_MoshiKotlinTypesExtensionsKt.getRawType(type).getName(), "parseJson", _MoshiKotlinTypesExtensionsKt.getRawType(type).getName(), -1)};
                StackTraceElement[] stackTrace = jde.getStackTrace();
                Intrinsics.checkNotNullExpressionValue(stackTrace, "getStackTrace(...)");
                StackTraceElement[] java_elements = (StackTraceElement[]) ArraysKt.plus(java_stack, stackTrace);
                throwable.setStackTrace(java_elements);
                FirebaseCrashlytics.getInstance().recordException(throwable);
                Timber.e(jde, "Failed for type " + type);
                throw new IllegalStateException(jde);
            }
        }
    }
}
