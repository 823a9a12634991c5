package app.form;

import java.util.HashMap;

/**
 * The values of a form, one per field id. A field reads and writes its own value here under its
 * id; a missing entry reads as null. It is a map of field id to value, so it can be handed on as
 * the entered input as it is.
 */
public class MapModel extends HashMap<String, Object> {

    public Object getValue(String id) {
        return get(id);
    }

    public void setValue(String id, Object value) {
        put(id, value);
    }
}
