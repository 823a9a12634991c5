/*
 * Epoxy list row that offers to create a cost center from the typed input. Its label is the
 * Strings.createCostCenter resource formatted with input, and a tap runs onClick. createNewHolder
 * returns an empty CreateCostCenterHolder, and its bindView attaches the generated binding.
 * bind(Object) casts the holder and forwards it to bindHolder, which fills the label and sets the
 * click listener.
 */
package eu.syrelio.features.business;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import bindings.ItemCreateCostCenterBinding;

import app.core.LayoutIds;
import app.core.Strings;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class CreateCostCenterModel extends EpoxyModelWithHolder {

    private final String input;
    /**
     * onClick takes part in equals and hashCode, so two models with the same input but different
     * callback objects compare unequal.
     */
    private final Function0 onClick;

    public CreateCostCenterModel(final String input, final Function0 onClick) {
        super();
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.input = input;
        this.onClick = onClick;
    }

    private static void invokeOnClick(CreateCostCenterModel model, View it) {
        Intrinsics.checkNotNullParameter(model, "this$0");
        model.onClick.invoke();
    }

    public void bindHolder(CreateCostCenterHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);
        final ItemCreateCostCenterBinding binding = holder.getBinding();
        final TextView label = binding.label;
        // The label's own context resolves the resource, and input is passed as its format
        // argument, so the resource decides where the typed text appears in the sentence.
        label.setText(label.getContext().getString(Strings.createCostCenter, input));
        final CreateCostCenterModel model = this;
        // The listener is replaced on every bind, so a reused view always calls the onClick of the
        // model bound last.
        binding.getRoot().setOnClickListener((view) -> {
            invokeOnClick(model, view);
        });
    }

    @Override
    protected CreateCostCenterHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new CreateCostCenterHolder();
    }

    // Binding entry point called by the superclass
    @Override
    public void bind(Object holder) {
        bindHolder((CreateCostCenterHolder) holder);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CreateCostCenterModel)) {
            return false;
        } else {
            CreateCostCenterModel that = (CreateCostCenterModel)other;
            if (!Intrinsics.areEqual(this.input, that.input)) {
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
        return LayoutIds.itemCreateCostCenter;
    }

    @Override
    public int hashCode() {
        // For example, an input hash of 10 and an onClick hash of 3 give 10*31 + 3 = 313.
        return this.input.hashCode() * 31 + this.onClick.hashCode();
    }

    @Override
    public String toString() {
        return "CreateCostCenterModel(input=" + this.input + ", onClick=" + this.onClick + ")";
    }

    public static final class CreateCostCenterHolder extends EpoxyHolder {
        /**
         * The binding stays null until bindView runs. Until then getBinding throws
         * UninitializedPropertyAccessException, and its return null is never reached.
         */
        private ItemCreateCostCenterBinding binding;

        public final ItemCreateCostCenterBinding getBinding() {
            final ItemCreateCostCenterBinding binding = this.binding;
            if (binding != null) {
                return binding;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }

        @Override
        protected void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Attaches the generated binding to the item view that has already been inflated.
            final ItemCreateCostCenterBinding bind = ItemCreateCostCenterBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
        }
    }
}
