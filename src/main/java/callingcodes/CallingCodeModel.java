/*
 * List-row model for one country's calling code. Its constructor hands CallingCodeBinder to the
 * base class and null-checks every reference argument. bindItem fills the row: flag emoji, a title
 * combining the formatted country name and calling code, a checkmark, and a click listener that
 * runs the stored callback. unbindItem removes that listener before the base unbind. Equality and
 * hashing go through the nested CallingCodeHashData, which holds everything except the click
 * callback, so two models differing only in callback are equal.
 */
package callingcodes;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.binding.ItemCallingCodeBinding;
import app.callingcode.CallingCode;
import app.core.LayoutIds;
import app.core.Strings;
import app.country.Alpha2CountryCode;
import app.country.CountryCodeKt;
import app.epoxy.ViewBindingEpoxyModel;
import app.ui.text.TextSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.RootViewBinding;

public final class CallingCodeModel extends ViewBindingEpoxyModel {
    private final Alpha2CountryCode countryCode;
    private final TextSource countryName;
    private final CallingCode callingCode;
    private final boolean isPreSelected;
    private final Function0 clickCallback;

    public CallingCodeModel(
            Alpha2CountryCode countryCode,
            TextSource countryName,
            CallingCode callingCode,
            boolean isPreSelected,
            Function0 clickCallback
    ) {
        super(CallingCodeBinder.INSTANCE);
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(countryName, "countryName");
        Intrinsics.checkNotNullParameter(callingCode, "callingCode");
        Intrinsics.checkNotNullParameter(clickCallback, "clickCallback");
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.callingCode = callingCode;
        this.isPreSelected = isPreSelected;
        this.clickCallback = clickCallback;
    }

    /**
     * These static accessors let CallingCodeHashData read the private fields when it copies a
     * model.
     */
    public static final Alpha2CountryCode getCountryCode(CallingCodeModel model) {
        return model.countryCode;
    }

    public static final TextSource getCountryName(CallingCodeModel model) {
        return model.countryName;
    }

    public static final CallingCode getCallingCode(CallingCodeModel model) {
        return model.callingCode;
    }

    public static final boolean isPreSelected(CallingCodeModel model) {
        return model.isPreSelected;
    }

    @Override
    public void bind(RootViewBinding binding) {
        bindItem((ItemCallingCodeBinding) binding);
    }

    @Override
    public void unbind(RootViewBinding binding) {
        unbindItem((ItemCallingCodeBinding) binding);
    }

    protected void bindItem(ItemCallingCodeBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // The flag text is derived from the two-letter country code alone.
        binding.flag.setText(CountryCodeKt.toFlagEmoji(countryCode));
        TextView title = binding.title;
        Context context = title.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Both the country name and the calling code are formatted against the title's own Context
        // before being inserted into the item string.
        title.setText(context.getString(Strings.CALLING_CODE_ITEM_TEXT, countryName.format(context), callingCode.format(context)));
        View iconCheckmark = binding.checkmark;
        Intrinsics.checkNotNullExpressionValue(iconCheckmark, "iconCheckmark");
        // GONE rather than INVISIBLE removes the checkmark's space when the item is not
        // pre-selected.
        iconCheckmark.setVisibility(isPreSelected ? View.VISIBLE : View.GONE);
        // The lambda captures this model, so a click runs the callback of the model last bound to
        // the view.
        binding.getRoot().setOnClickListener(view -> onItemClick(this, view));
    }

    private static final void onItemClick(CallingCodeModel model, View view) {
        Intrinsics.checkNotNullParameter(model, "this$0");
        model.clickCallback.invoke();
    }

    protected void unbindItem(ItemCallingCodeBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // Clearing the listener stops a recycled view from still invoking this model's callback
        // after it is unbound.
        binding.getRoot().setOnClickListener(null);
        super.unbind((RootViewBinding) binding);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.ITEM_CALLING_CODE;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Equality is delegated to snapshots of both models, so it compares country code,
            // name, calling code and pre-selection but not the callback.
            return other instanceof CallingCodeModel && Intrinsics.areEqual(new CallingCodeModel.CallingCodeHashData(this), new CallingCodeModel.CallingCodeHashData((CallingCodeModel)other));
        }
    }

    public int hashCode() {
        // Hashing the same snapshot keeps hashCode consistent with equals.
        return (new CallingCodeModel.CallingCodeHashData(this)).hashCode();
    }

    public String toString() {
        // Unlike equals, the text form includes the click callback.
        return "CallingCodeModel(countryCode=" + this.countryCode + ", countryName=" + this.countryName + ", callingCode=" + this.callingCode + ", isPreSelected=" + this.isPreSelected + ", clickCallback=" + this.clickCallback + ")";
    }

    // Holds the fields that take part in equals and hashCode; the click callback is left out.
    private static final class CallingCodeHashData {
        private final Alpha2CountryCode countryCode;
        private final TextSource countryName;
        private final CallingCode callingCode;
        private final boolean isPreSelected;

        public CallingCodeHashData(Alpha2CountryCode countryCode, TextSource countryName, CallingCode callingCode, boolean isPreSelected) {
            Intrinsics.checkNotNullParameter(countryCode, "countryCode");
            Intrinsics.checkNotNullParameter(countryName, "countryName");
            Intrinsics.checkNotNullParameter(callingCode, "callingCode");
            this.countryCode = countryCode;
            this.countryName = countryName;
            this.callingCode = callingCode;
            this.isPreSelected = isPreSelected;
        }

        public CallingCodeHashData(CallingCodeModel callingCodeModel) {
            this(CallingCodeModel.getCountryCode(callingCodeModel), CallingCodeModel.getCountryName(callingCodeModel), CallingCodeModel.getCallingCode(callingCodeModel), CallingCodeModel.isPreSelected(callingCodeModel));
            Intrinsics.checkNotNullParameter(callingCodeModel, "callingCodeModel");
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CallingCodeModel.CallingCodeHashData)) {
                return false;
            } else {
                CallingCodeModel.CallingCodeHashData that = (CallingCodeModel.CallingCodeHashData)other;
                if (!Intrinsics.areEqual(this.countryCode, that.countryCode)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.countryName, that.countryName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.callingCode, that.callingCode)) {
                    return false;
                } else {
                    return this.isPreSelected == that.isPreSelected;
                }
            }
        }

        public int hashCode() {
            // Fields are combined as ((a*31 + b)*31 + c)*31 + d, so the same values in a different
            // field order hash differently.
            return (((this.countryCode.hashCode() * 31 + this.countryName.hashCode()) * 31 + this.callingCode.hashCode()) * 31 + Boolean.hashCode(this.isPreSelected));
        }

        public String toString() {
            return "HashData(countryCode=" + this.countryCode + ", countryName=" + this.countryName + ", callingCode=" + this.callingCode + ", isPreSelected=" + this.isPreSelected + ")";
        }
    }
}
