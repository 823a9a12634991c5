/*
 * ArrayAdapter that shows each object's string form in the text view of the shared simple
 * list-item layout.
 */
package ui.list;

import android.content.Context;
import android.widget.ArrayAdapter;

import app.core.LayoutIds;
import app.core.ResourceIds;

public class ObjectArrayAdapter extends ArrayAdapter {
    public ObjectArrayAdapter(Context context, Object [] objects) {
        super(context, LayoutIds.simpleListItem, ResourceIds.listItemText,objects);
    }
}
