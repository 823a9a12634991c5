package viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding that hands out the root view of the layout it was bound to. It is an androidx
 * {@link ViewBinding}, so such bindings work with anything that takes a ViewBinding.
 */
public interface RootViewBinding extends ViewBinding {

    @Override
    View getRoot();
}
