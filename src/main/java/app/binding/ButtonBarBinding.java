/*
 * Wraps an already inflated view whose root is a LinearLayout and which holds a Button under
 * ResourceIds.button. bind looks the button up once and keeps both references, so callers reach
 * the button without searching again.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ResourceIds;

public final class ButtonBarBinding implements ViewBinding {

    public final Button button;
    private final LinearLayout root;

    private ButtonBarBinding(LinearLayout root, Button button) {
        this.root = root;
        this.button = button;
    }

    public static ButtonBarBinding bind(View view) {
        int id = ResourceIds.button;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            return new ButtonBarBinding((LinearLayout) view, button);
        }
        // This line is reached only when the lookup returned null, and the missing ID's resource
        // name goes into the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
