package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding that something reads views from: it hands out the root they sit under.
 */
public interface BindingSource extends ViewBinding {

    @Override
    View getRoot();
}
