/*
 * Epoxy row for one billing-address choice: a title, a description line shown only when not blank,
 * a selection mark and a click callback. Binding fills an ItemTdBillingAddressBinding and sets a
 * root click listener that runs onClick; unbinding removes that listener. Equality and hash code
 * compare only title, description and selected through the private ModelValue, so two models that
 * differ only in their callback count as equal.
 */
package eu.syrelio.features.login.tdmigration.addresses;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import databinding.ItemTdBillingAddressBinding;

import app.epoxy.ViewBindingEpoxyModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import eu.syrelio.R;

import app.ui.text.TextSource;
import app.ui.text.TextViewKt;

public final class BillingAddressModel extends ViewBindingEpoxyModel {
    private final boolean selected;
    private final TextSource title;
    private final TextSource description;
    private final Function0 onClick;

    public BillingAddressModel(TextSource textSource, TextSource textSource2, boolean selected, Function0 function0) {
        // The binding function tells the ViewBindingEpoxyModel base how to turn the item view into
        // an ItemTdBillingAddressBinding.
        super(BillingAddressBindingFunction.INSTANCE);
        this.title = textSource;
        this.description = textSource2;
        this.selected = selected;
        this.onClick = function0;
    }

    private static final void onItemClick(BillingAddressModel model, View view) {
        model.onClick.invoke();
    }

    /**
     * Builds a fresh snapshot of the three compared values; onClick is not part of it.
     */
    private final ModelValue createValue() {
        return new ModelValue(this.title, this.description, this.selected);
    }

    @Override
    public void bindBinding(ViewBinding viewBinding) {
        bindView((ItemTdBillingAddressBinding) viewBinding);
    }

    @Override
    public void unbindBinding(ViewBinding viewBinding) {
        unbindView((ItemTdBillingAddressBinding) viewBinding);
    }

    protected void bindView(ItemTdBillingAddressBinding binding) {
        TextView tvBillingAddressTitle = binding.tvBillingAddressTitle;
        TextViewKt.bindText(tvBillingAddressTitle, this.title);
        TextSource description = this.description;
        // The description is resolved here, with the item view's context, because its text decides
        // visibility; the title goes through bindText instead.
        Context context = binding.tvBillingAddress.getContext();
        CharSequence text = description.resolve(context);
        View tvBillingAddress = binding.tvBillingAddress;
        boolean visible = true;
        // Blank means empty or only whitespace: "  " hides the line with GONE so it takes no
        // space, while "Road 5" shows it.
        if (StringsKt.isBlank(text)) {
            visible = false;
        }
        tvBillingAddress.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.tvBillingAddress.setText(text);
        View ivSelected = binding.ivSelected;
        // INVISIBLE rather than GONE keeps the mark's space reserved when the row is not selected.
        ivSelected.setVisibility(this.selected ? View.VISIBLE : View.INVISIBLE);

        BillingAddressModel model = this;
        // The listener captures this model, so a recycled view calls the onClick of the model that
        // last bound it.
        binding.getRoot().setOnClickListener(view -> onItemClick(model, view));
    }

    protected void unbindView(ItemTdBillingAddressBinding binding) {
        // Clearing the listener keeps an unbound view from still calling this model's callback.
        binding.getRoot().setOnClickListener(null);
        super.unbindBinding(binding);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and objects of other types are unequal.
        if (!(obj instanceof BillingAddressModel)) {
            return false;
        }
        return Intrinsics.areEqual(createValue(),
                ((BillingAddressModel) obj).createValue());
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_td_billing_address;
    }

    @Override
    public int hashCode() {
        return createValue().hashCode();
    }

    @Override
    public String toString() {
        // Unlike equals and hashCode, this prints onClick, so two equal models can print
        // differently.
        return "BillingAddressModel(title="
                + this.title
                + ", description="
                + this.description
                + ", selected="
                + this.selected
                + ", onClick="
                + this.onClick
                + ")";
    }

    private static final class ModelValue {

        private final TextSource description;

        private final boolean selected;

        private final TextSource title;

        public ModelValue(TextSource textSource, TextSource textSource2, boolean selected) {
            this.title = textSource;
            this.description = textSource2;
            this.selected = selected;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ModelValue)) {
                return false;
            }
            ModelValue modelValue = (ModelValue) obj;
            if (!Intrinsics.areEqual(this.title, modelValue.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.description, modelValue.description)) {
                return false;
            }
            return this.selected == modelValue.selected;
        }

        @Override
        public int hashCode() {
            // Example: title hash 1, description hash 2 and selected true give (1*31+2)*31+1231 =
            // 2254. A null title or description throws NullPointerException here, while equals
            // accepts nulls.
            return (((this.title.hashCode() * 31) + this.description.hashCode()) * 31)
                    + Boolean.hashCode(this.selected);
        }

        @Override
        public String toString() {
            return "ValueData(title="
                    + this.title
                    + ", description="
                    + this.description
                    + ", selected="
                    + this.selected
                    + ")";
        }
    }
}
