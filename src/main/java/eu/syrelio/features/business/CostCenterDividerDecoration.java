/*
 * Divider decoration for the cost center list that keeps dividers away from section header rows.
 * drawDivider skips header rows, and shouldDrawDivider also requires a following row that is not a
 * header.
 */
package eu.syrelio.features.business;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LayoutIds;

import eu.syrelio.forms.Dimension;
import eu.syrelio.forms.DividerItemDecoration;

import kotlin.jvm.internal.Intrinsics;

public final class CostCenterDividerDecoration extends DividerItemDecoration {

    public CostCenterDividerDecoration(Context context) {
        super(context, Dimension.getDefaultStart(), Dimension.ZeroDimension.INSTANCE);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    protected void drawDivider(RecyclerView parent, int idx, int y, Canvas canvas, View child) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(child, "child");
        // Rows whose view type is the section header layout get no divider, even when the base
        // class would draw one.
        if (parent.getChildViewHolder(child).getItemViewType() == LayoutIds.itemListSectionHeader)
            return;

        super.drawDivider(parent, idx, y, canvas, child);
    }

    @Override
    protected boolean shouldDrawDivider(RecyclerView parent, View child, View next) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        // For example, rows [Header, A, B, Header, C] get exactly one divider, between A and B. B
        // gets none because its next row is a header, and C gets none because next is null.
        return parent.getChildViewHolder(child).getItemViewType() != LayoutIds.itemListSectionHeader && next != null && parent.getChildViewHolder(next).getItemViewType() != LayoutIds.itemListSectionHeader;
    }
}
