/*
 * Binds an item whose LinearLayout root holds an icon and a text view. bind finds both children
 * and returns a binding in which root and itemLayout are the same object, so getRoot and
 * itemLayout give identical references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ResourceIds;

public final class ImageTextItemBinding implements ViewBinding {

    public final ImageView icon;
    public final LinearLayout itemLayout;
    public final TextView value;

    private final LinearLayout root;

    private ImageTextItemBinding(LinearLayout root, ImageView icon, LinearLayout itemLayout, TextView value) {
        this.root = root;
        this.icon = icon;
        this.itemLayout = itemLayout;
        this.value = value;
    }

    public static ImageTextItemBinding bind(View view) {
        int id = ResourceIds.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            // The root view is also exposed as itemLayout.
            LinearLayout itemLayout = (LinearLayout) view;
            // The text view is found under ResourceIds.label but kept in the field value. If it is
            // absent, id now names label in the error, while a missing icon leaves id at
            // ResourceIds.icon.
            id = ResourceIds.label;
            TextView value = (TextView) ViewBindings.findChildViewById(view, id);
            if (value != null) {
                return new ImageTextItemBinding(itemLayout, icon, itemLayout, value);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
