/*
 * Moshi adapter factory that supplies a decoder for JSON values annotated with @Polyline. When
 * that annotation is present, the value's encoded string is read and handed to PolylineDecoder,
 * which turns it into a List of Waypoint points. Any type without the annotation is left to
 * Moshi's other adapters.
 */
package routing;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import eu.syrelio.maps.api.Polyline;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PolylineAdapterFactory implements JsonAdapter.Factory {


    @Override
    public JsonAdapter create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {


        // The annotations are scanned only when the set is non-empty; the first @Polyline found
        // selects the adapter.
        if(!(annotations instanceof Collection) || !((Collection)annotations).isEmpty()) {
            Iterator iterator = annotations.iterator();

            while (iterator.hasNext()) {
                if ((Annotation) iterator.next() instanceof Polyline) {
                    return new PolylineAdapterFactory.PolylineAdapter();
                }
            }
        }


        // Null lets Moshi continue to the next factory or to its built-in adapters.
        return null;
    }

    private static final class PolylineAdapter extends JsonAdapter {
        public PolylineAdapter() {
        }

        @Override
        public void toJson(JsonWriter writer, Object value) {
            this.writeList(writer, (List)value);
        }

        @Override
        public List fromJson(JsonReader reader) throws IOException {

            PolylineDecoder decoder = PolylineDecoder.INSTANCE;
            // The JSON value must be a string; nextString throws JsonDataException for tokens such
            // as null, objects or arrays.
            String encodedPath = reader.nextString();

            return decoder.decode(encodedPath);
        }

        public void writeList(JsonWriter writer, List value) {

            throw new UnsupportedOperationException("not implemented");
        }
    }
}
