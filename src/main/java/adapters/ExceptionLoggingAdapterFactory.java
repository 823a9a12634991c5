package adapters;

import com.squareup.moshi.JsonDataException;

import j7.h_2;
import j7.k_2;
import j7.p_2;
import j7.s_2;
import j7.x_2;

import tb.n_2;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * Wraps the next adapter for a type and reports JSON data errors for that type before rethrowing them.
 */
public final class ExceptionLoggingAdapterFactory implements h_2.d_2 {
    @Override
    public h_2 a(Type type, Set annotations, s_2 moshi) {
        n_2.f(type, "type");
        n_2.f(annotations, "annotations");
        n_2.f(moshi, "moshi");
        try {
            // A JsonDataException raised during this lookup is reported the same way as one raised
            // while reading or writing.
            h_2 adapter = moshi.j(this, type, annotations);
            n_2.c(adapter);
            return new ExceptionLoggingAdapterFactory.ExceptionLoggingAdapter(type, adapter);
        } catch (JsonDataException jde) {
            com.google.firebase.crashlytics.a_2.a().c("Failed for type " + type);
            // The reported throwable keeps only the message. Its stack is rebuilt below: the
            // naming frame first, then jde's frames.
            Throwable throwable = new IllegalArgumentException(jde.getMessage());
            // Put a frame naming the failing type on top of the reported stack
            StackTraceElement[] java_stack = new StackTraceElement[]{new StackTraceElement(x_2.a(type).getName(), "parseJson", x_2.a(type).getName(), -1)};
            StackTraceElement[] stackTrace = jde.getStackTrace();
            n_2.e(stackTrace, "getStackTrace(...)");
            StackTraceElement[] java_elements = (StackTraceElement[]) fb.h_2.r(java_stack, stackTrace);
            throwable.setStackTrace(java_elements);
            com.google.firebase.crashlytics.a_2.a().d(throwable);
            vc.a_2.d(jde, "Failed for type " + type);
            // Callers get an IllegalStateException that wraps jde, so handlers that catch
            // JsonDataException will not see it.
            throw new IllegalStateException(jde);
        }
    }

    /**
     * Reads and writes fail the same way as the lookup: report, log, then rethrow wrapped.
     */
    public static final class ExceptionLoggingAdapter extends h_2 {
        private final Type type;
        private final h_2 adapter;

        public ExceptionLoggingAdapter(Type type, h_2 adapter) {
            n_2.f(type, "type");
            n_2.f(adapter, "adapter");
            this.type = type;
            this.adapter = adapter;
        }

        public static final h_2 getAdapter(ExceptionLoggingAdapter loggingAdapter) {
            return loggingAdapter.adapter;
        }

        @Override
        public Object b(k_2 reader) {
            n_2.f(reader, "reader");
            Type type = this.type;
            // Only JsonDataException is caught and converted; other failures from the wrapped
            // adapter propagate as they are.
            try {
                Object fromJson = getAdapter(this).b(reader);
                return fromJson;
            } catch (JsonDataException jde) {
                com.google.firebase.crashlytics.a_2.a().c("Failed for type " + type);
                Throwable throwable = new IllegalArgumentException(jde.getMessage());
                StackTraceElement[] java_stack = new StackTraceElement[]{new StackTraceElement(x_2.a(type).getName(), "parseJson", x_2.a(type).getName(), -1)};
                StackTraceElement[] stackTrace = jde.getStackTrace();
                n_2.e(stackTrace, "getStackTrace(...)");
                StackTraceElement[] java_elements = (StackTraceElement[]) fb.h_2.r(java_stack, stackTrace);
                throwable.setStackTrace(java_elements);
                com.google.firebase.crashlytics.a_2.a().d(throwable);
                vc.a_2.d(jde, "Failed for type " + type);
                throw new IllegalStateException(jde);
            }
        }

        @Override
        public void l(p_2 writer, Object value) {
            n_2.f(writer, "writer");

            Type type = this.type;
            try {
                getAdapter(this).l(writer, value);
            } catch (JsonDataException jde) {
                com.google.firebase.crashlytics.a_2.a().c("Failed for type " + type);
                Throwable throwable = new IllegalArgumentException(jde.getMessage());
                // The synthetic frame says parseJson even on the write path.
                StackTraceElement[] java_stack = new StackTraceElement[]{new StackTraceElement(x_2.a(type).getName(), "parseJson", x_2.a(type).getName(), -1)};
                StackTraceElement[] stackTrace = jde.getStackTrace();
                n_2.e(stackTrace, "getStackTrace(...)");
                StackTraceElement[] java_elements = (StackTraceElement[]) fb.h_2.r(java_stack, stackTrace);
                throwable.setStackTrace(java_elements);
                com.google.firebase.crashlytics.a_2.a().d(throwable);
                vc.a_2.d(jde, "Failed for type " + type);
                throw new IllegalStateException(jde);
            }
        }
    }
}
