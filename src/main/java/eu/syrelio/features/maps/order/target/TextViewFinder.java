package eu.syrelio.features.maps.order.target;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.V_2;

import app.core.ResourceIds;

import databinding.BindingSource;

import tb.n_2;

public abstract class TextViewFinder {
    public static final TextView findTextView(BindingSource bindingSource) {
        return requireTextView(bindingSource);
    }

    /**
     * The view found under ResourceIds.textView is cast without a check; a view of another type
     * there throws ClassCastException.
     */
    private static final TextView requireTextView(BindingSource bindingSource) {
        View view = V_2.n0(bindingSource.getRoot(), ResourceIds.textView);
        n_2.e(view, "requireViewById(...)");
        return (TextView) view;
    }
}
