/*
 * Epoxy list model that shows a fixed layout resource and runs an optional click callback when its
 * root view is tapped. createNewHolder makes an empty Holder, Epoxy hands the inflated view to
 * Holder.bindView, and bind sets the click listener on that view. Equality and hash depend only on
 * layoutResId, so the click callback plays no part in Epoxy's change detection.
 */
package eu.syrelio.features.maps.order.target;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutModel extends EpoxyModelWithHolder {
    private Function0 clickListener;
    private final int layoutResId;

    public static final class Holder extends EpoxyHolder {
        public View view;

        @Override
        protected void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "itemView");
            setView(view);
        }

        /**
         * Throws if called before bindView has stored the view.
         */
        public final View getView() {
            View view = this.view;
            if (view != null) {
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("view");
            return null;
        }

        public final void setView(View view) {
            Intrinsics.checkNotNullParameter(view, "<set-?>");
            this.view = view;
        }
    }

    public LayoutModel(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * Reads clickListener at click time; when it is null the click does nothing.
     */
    private static final void handleItemClick(LayoutModel layoutModel, View view) {
        Intrinsics.checkNotNullParameter(layoutModel, "this$0");
        Function0 function0 = layoutModel.clickListener;
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * Sets a new listener on every bind, which replaces any listener left on a recycled view.
     */
    public void bindHolder(Holder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LayoutModel.handleItemClick(LayoutModel.this, view);
            }
        });
    }

    @Override
    protected Holder createNewHolder(ViewParent viewParent) {
        Intrinsics.checkNotNullParameter(viewParent, "parent");
        return new Holder();
    }

    @Override
    public void bind(Object obj) {
        bindHolder((Holder) obj);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LayoutModel)) {
            return false;
        }
        LayoutModel layoutModel = (LayoutModel) other;
        return this.layoutResId == layoutModel.layoutResId;
    }

    @Override
    protected int getDefaultLayout() {
        return this.layoutResId;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.layoutResId);
    }

    @Override
    public String toString() {
        return "LayoutModel(layoutResId=" + this.layoutResId + ")";
    }
}
