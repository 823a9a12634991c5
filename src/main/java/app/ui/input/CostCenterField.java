/*
 * A form field that shows the name of the selected cost center and hands the actual choosing to a
 * callback. Tapping the row invokes the callback with the field itself. Whoever picks a cost
 * center then calls selectCostCenter, which writes it into the form model under this field's id
 * and redraws the text. refreshValue reads that same model entry, so the model is the only source
 * of the shown value. createView must have run before refreshValue, because createView sets
 * valueView.
 */
package app.ui.input;

import app.form.FormField;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.CostCenterFieldBinding;
import app.log.Logger;

import eu.syrelio.features.business.SelectedCostCenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CostCenterField extends FormField {
    /**
     * Set in createView and null until the view has been created, so refreshValue depends on
     * createView having run.
     */
    private TextView valueView;
    private final String label;
    private final Function1<? super CostCenterField, Unit> onSelectCostCenterClicked;

    /**
     * Passes this field rather than the clicked view, so the callback can later call
     * selectCostCenter on the same field.
     */
    private static final void onClick(CostCenterField this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onSelectCostCenterClicked.invoke(this$0);
    }

    public CostCenterField(Context context, String name, String labelText, Function1<? super CostCenterField, Unit> onSelectCostCenterClicked) {
        super(context, name);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(labelText, "labelText");
        Intrinsics.checkNotNullParameter(onSelectCostCenterClicked, "onSelectCostCenterClicked");
        this.label = labelText;
        this.onSelectCostCenterClicked = onSelectCostCenterClicked;
    }

    @Override
    protected View createView() {
        CostCenterFieldBinding binding = CostCenterFieldBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        binding.icon.setVisibility(View.GONE);
        binding.label.setText(label);

        TextView value = binding.value;
        Intrinsics.checkNotNullExpressionValue(value, "value");
        this.valueView = value;

        binding.getRoot().setOnClickListener(v -> CostCenterField.onClick(this, v));

        refreshValue();

        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void refreshValue() {
        // A missing model entry and a cost center whose name is null both end up showing an empty
        // string.
        SelectedCostCenter costCenter = (SelectedCostCenter) getFormModel().getValue(getId());
        String costCenterName = costCenter != null ? costCenter.getCostCenter() : null;
        valueView.setText(costCenterName != null ? costCenterName : "");
    }

    @Override
    public void setError(String error) {
        Logger.logThrowable(new UnsupportedOperationException("setError not implemented"));
    }

    public final void selectCostCenter(SelectedCostCenter costCenter) {
        Intrinsics.checkNotNullParameter(costCenter, "costCenter");
        getFormModel().setValue(getId(), costCenter);
        refreshValue();
    }
}
