/*
 * Finds the view with id ResourceIds.textView under a binding's root and returns it as a TextView.
 * requireViewById throws if there is no such view, and the cast throws if the view is not a
 * TextView.
 */
package eu.syrelio.features.maps.order.target;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.core.ResourceIds;

import databinding.BindingSource;

import kotlin.jvm.internal.Intrinsics;

public abstract class TextViewFinder {
    public static final TextView findTextView(BindingSource bindingSource) {
        return requireTextView(bindingSource);
    }

    private static final TextView requireTextView(BindingSource bindingSource) {
        View view = ViewCompat.requireViewById(bindingSource.getRoot(), ResourceIds.textView);
        Intrinsics.checkNotNullExpressionValue(view, "requireViewById(...)");
        return (TextView) view;
    }
}
