package eu.syrelio.features.order.confirmation;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.forms.DividerItemDecoration;

import tb.Intrinsics;

/**
 * Divider decoration for the confirmation form.
 */
public final class ConfirmationFormLayout extends DividerItemDecoration {
    public ConfirmationFormLayout(Context context) {
        Intrinsics.f(context, "context");
        super(context, null, null, 6, null);
    }

    @Override // eu.syrelio.forms.DividerItemDecoration
    protected boolean shouldDrawDivider(RecyclerView parent, View child, View nextChild) {
        Intrinsics.f(parent, "parent");
        Intrinsics.f(child, "child");
        // No divider is drawn when m0 returns 0 for the child. Otherwise the base class decides.
        return parent.m0(child) == 0 ? false : super.shouldDrawDivider(parent, child, nextChild);
    }
}
