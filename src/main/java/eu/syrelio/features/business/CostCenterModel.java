/*
 * Epoxy list row for a cost center that shows the name and an optional description and runs
 * onClick when tapped. createNewHolder returns an empty CostCenterHolder, and its bindView
 * attaches the generated binding to the item view. bind(Object) then casts the holder and forwards
 * to bindHolder, which fills the texts and sets the listener. The holder's binding is usable only
 * after bindView has run.
 */
package eu.syrelio.features.business;

import android.view.View;
import android.view.ViewParent;

import bindings.ItemCostCenterBinding;

import app.core.LayoutIds;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.functions.Function0;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CostCenterModel extends EpoxyModelWithHolder {

    private final String name;
    private final String description;
    /**
     * onClick is part of equals and hashCode, so rows built with different callback objects
     * compare unequal even when their text matches.
     */
    private final Function0 onClick;

    public CostCenterModel(final String name, final String description, final Function0 onClick) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.name = name;
        this.description = description;
        this.onClick = onClick;
    }

    private static void invokeOnClick(CostCenterModel model, View it) {
        Intrinsics.checkNotNullParameter(model, "this$0");
        model.onClick.invoke();
    }

    /**
     * The listener is set on every bind, so the root view calls this model's onClick and replaces
     * any listener that an earlier model left on a reused view.
     */
    public void bindHolder(CostCenterHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);
        final ItemCostCenterBinding binding = holder.getBinding();
        binding.name.setText(name);
        binding.description.setText(description);
        View descriptionView = binding.description;
        Intrinsics.checkNotNullExpressionValue(descriptionView, "description");
        // Visibility 0 is VISIBLE and 8 is GONE. The description is shown when StringsKt.isBlank(description)
        // is false; GONE also frees its space.
        descriptionView.setVisibility(!StringsKt.isBlank(description) ? 0 : 8);
        final CostCenterModel model = this;
        binding.getRoot().setOnClickListener((view) -> {
            invokeOnClick(model, view);
        });
    }

    @Override
    protected CostCenterHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new CostCenterHolder();
    }

    // Binding entry point called by the superclass
    @Override
    public void bind(Object holder) {
        bindHolder((CostCenterHolder) holder);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CostCenterModel)) {
            return false;
        } else {
            CostCenterModel that = (CostCenterModel)other;
            if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, that.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.onClick, that.onClick)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    protected int getDefaultLayout() {
        // The layout id that Epoxy inflates for this row.
        return LayoutIds.itemCostCenter;
    }

    @Override
    public int hashCode() {
        // Uses the usual base-31 combination. With hashes n, d and c the result is (n*31 + d)*31 +
        // c, covering the same three fields that equals compares.
        return (this.name.hashCode() * 31 + this.description.hashCode()) * 31 + this.onClick.hashCode();
    }

    @Override
    public String toString() {
        return "CostCenterModel(name=" + this.name + ", description=" + this.description + ", onClick=" + this.onClick + ")";
    }

    public static final class CostCenterHolder extends EpoxyHolder {
        /**
         * The binding stays null until bindView runs. getBinding throws
         * UninitializedPropertyAccessException before then, and the return null after that call is
         * never reached.
         */
        private ItemCostCenterBinding binding;

        public final ItemCostCenterBinding getBinding() {
            final ItemCostCenterBinding binding = this.binding;
            if (binding != null) {
                return binding;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }

        @Override
        protected void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Binds the generated view binding to the item view that has already been inflated.
            final ItemCostCenterBinding bind = ItemCostCenterBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
        }
    }
}
