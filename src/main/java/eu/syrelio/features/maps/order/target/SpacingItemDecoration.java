package eu.syrelio.features.maps.order.target;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import tb.n_2;

import app.ui.DividerItemDecoration;

public final class SpacingItemDecoration extends DividerItemDecoration {
    private final DividerItemDecoration.Divider2 spacing;

    public SpacingItemDecoration(Context context) {
        super(context, 0, 0.0f, 6, null);
        n_2.f(context, "context");
        // Converted once here, so the gap uses the density of the context passed in.
        this.spacing = new DividerItemDecoration.Divider2(dpToPx(16.0f), 0.0f);
    }

    /**
     * The 16 dp gap appears only between two neighbouring items. Before the first item and after
     * the last, one neighbour is null and the hidden divider is used.
     */
    @Override
    protected DividerItemDecoration.Divider2 getDivider(RecyclerView.G_2 previousHolder, RecyclerView.G_2 nextHolder, RecyclerView parent, RecyclerView.C_2 state) {
        n_2.f(parent, "parent");
        n_2.f(state, "state");
        if (previousHolder == null || nextHolder == null) {
            return DividerItemDecoration.Divider2.INSTANCE.getHidden();
        }
        return this.spacing;
    }
}
