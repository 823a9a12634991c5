/*
 * Divider decoration for the order confirmation list. It passes zero dimensions to
 * DividerItemDecoration and suppresses the divider for the item at adapter position 0, leaving
 * every other case to the base class.
 */
package eu.syrelio.features.order.confirmation;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.forms.Dimension;
import eu.syrelio.forms.DividerItemDecoration;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationFormLayout extends DividerItemDecoration {
    public ConfirmationFormLayout(Context context) {
        super(context, Dimension.ZeroDimension.INSTANCE, Dimension.ZeroDimension.INSTANCE);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * nextChild may be null, since only parent and child are checked for null.
     */
    @Override // eu.syrelio.forms.DividerItemDecoration
    protected boolean shouldDrawDivider(RecyclerView parent, View child, View nextChild) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        // No divider is drawn when getChildAdapterPosition returns 0 for the child. Otherwise the base class decides.
        return parent.getChildAdapterPosition(child) == 0 ? false : super.shouldDrawDivider(parent, child, nextChild);
    }
}
