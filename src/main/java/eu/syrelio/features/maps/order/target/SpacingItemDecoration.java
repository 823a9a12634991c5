/*
 * RecyclerView decoration that returns a hidden divider when the previous or next holder is
 * missing and a shared spacing divider otherwise. The spacing divider is built from 16 dp
 * converted to pixels and 0; the base class also gets the colorSlot08 color and 1.0f.
 */
package eu.syrelio.features.maps.order.target;

import app.core.ColorIds;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.ui.DividerItemDecoration;

public final class SpacingItemDecoration extends DividerItemDecoration {
    private final DividerItemDecoration.Divider spacing;

    public SpacingItemDecoration(Context context) {
        super(context, context.getColor(ColorIds.colorSlot08), 1.0f);
        Intrinsics.checkNotNullParameter(context, "context");
        this.spacing = new DividerItemDecoration.Divider(dpToPx(16.0f), 0.0f);
    }

    @Override
    protected DividerItemDecoration.Divider getDivider(RecyclerView.ViewHolder previousHolder, RecyclerView.ViewHolder nextHolder, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        if (previousHolder == null || nextHolder == null) {
            return DividerItemDecoration.Divider.Companion.getHidden();
        }
        return this.spacing;
    }
}
