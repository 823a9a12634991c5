/*
 * Divider decoration for the product list with a given start padding and a zero end padding. A
 * divider is drawn for a child only when the neighbour view passed in is non-null and neither
 * view's item view type is one of the two no-divider layouts.
 */
package eu.syrelio.features.maps.order.product;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LayoutIds;

import eu.syrelio.forms.Dimension;
import eu.syrelio.forms.DividerItemDecoration;

import kotlin.jvm.internal.Intrinsics;

public final class ProductItemDecoration extends DividerItemDecoration {
    public ProductItemDecoration(Context context, Dimension dimension) {
        super(context, dimension, Dimension.ZeroDimension.INSTANCE);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dimension, "paddingStart");
    }

    private final boolean isNonSelectableType(int i) {
        // View types are compared directly with these two layout ids.
        return i == LayoutIds.rowWithoutDivider || i == LayoutIds.blockWithoutDivider;
    }

    @Override
    protected boolean shouldDrawDivider(RecyclerView recyclerView, View view, View view2) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(view, "child");
        // A child of a no-divider type never gets a divider, whatever its neighbour is.
        if (isNonSelectableType(recyclerView.getChildViewHolder(view).getItemViewType())) {
            return false;
        }
        // A null neighbour, or a neighbour of a no-divider type, also gets no divider.
        if (view2 != null && !isNonSelectableType(recyclerView.getChildViewHolder(view2).getItemViewType())) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing; the dividers do not depend on size.
     */
    public final void onSizeChanged(int i, int i2) {
    }
}
