/*
 * Singleton predicate that picks the TextView children out of the number pickers so that
 * SchedulePickerView can pad them; any other View gives false.
 */
package eu.syrelio.features.maps.order.mandatory;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TextViewFilter extends Lambda implements Function1 {
    public static final TextViewFilter INSTANCE = new TextViewFilter();

    TextViewFilter() {
        super(1);
    }

    public final Boolean isTextView(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof TextView;
    }

    @Override
    public Object invoke(Object obj) {
        return isTextView((View) obj);
    }
}
