/*
 * RecyclerView decoration that decides, for each row and the row after it, whether to draw a
 * spacing divider, a zero divider or none. Both list headers count as full-span rows, and the
 * loading row never gets a divider.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.forms.Dimension;

import kotlin.collections.CollectionsKt;

import java.util.List;

import app.core.ColorIds;
import app.core.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

import app.ui.DividerItemDecoration;

public final class PaymentMethodTypeSpacing extends DividerItemDecoration {
    private final List fullSpanTypes;
    private final Dimension spacing;
    private final DividerItemDecoration.Divider spacingDecoration;

    public PaymentMethodTypeSpacing(Context context) {
        super(context, context.getColor(ColorIds.colorSlot08), 1.0f);
        Intrinsics.checkNotNullParameter(context, "context");

        // Layout ids of the main header and the text section header, compared with item view types
        // in getDivider.
        this.fullSpanTypes = CollectionsKt.listOf(new Integer[]{LayoutIds.paymentMethodTypeListHeader, LayoutIds.paymentMethodTypeHeader});
        // The default start dimension plus 40 dp, turned into pixels once in the constructor.
        this.spacing = Dimension.getDefaultStart().plus(new Dimension.DpDimension(40));
        this.spacingDecoration = new DividerItemDecoration.Divider(this.spacing.toPixels(context), 0.0f);
    }

    @Override
    protected DividerItemDecoration.Divider getDivider(RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder nextHolder, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        // No current holder, or the loading row, gives a hidden divider.
        if (currentHolder == null || currentHolder.getItemViewType() == LayoutIds.loadingItem) {
            return DividerItemDecoration.Divider.Companion.getHidden();
        }

        // The last row has no next holder and falls through to a zero divider, as do all pairs
        // that involve a header.
        if (nextHolder != null &&
                !this.fullSpanTypes.contains(Integer.valueOf(currentHolder.getItemViewType())) &&
                !this.fullSpanTypes.contains(Integer.valueOf(nextHolder.getItemViewType()))) {
            return this.spacingDecoration;
        }

        return DividerItemDecoration.Divider.Companion.getZero();
    }
}
