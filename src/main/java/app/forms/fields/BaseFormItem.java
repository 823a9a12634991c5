package app.forms.fields;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import java.util.List;

import app.theme.ProductColors;
import eu.syrelio.forms.FormItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The Epoxy model of one form row: it shows its FormItem (the option) in the product's colours and
 * offers a reset action (onReset, set by the controller through setOnCleared). On a rebind from an
 * earlier model of the same row, the previous option is handed on, so a row rewrites only the
 * parts that changed.
 *
 * Rows implement either bindColors/bindItem or bindWithColors/bindOption, and give their layout
 * either by getDefaultLayout or by getLayoutId.
 */
public abstract class BaseFormItem<H extends EpoxyHolder, O extends FormItem> extends EpoxyModelWithHolder<H> {
    private final O option;
    private ProductColors colors = ProductColors.TimeWindowDefaults.defaults();
    private Function0 onReset;

    public BaseFormItem(O option) {
        Intrinsics.checkNotNullParameter(option, "option");
        this.option = option;
    }

    public final O getOption() {
        return this.option;
    }

    public final ProductColors getColors() {
        return this.colors;
    }

    public final BaseFormItem<H, O> setColors(ProductColors colors) {
        Intrinsics.checkNotNullParameter(colors, "colors");
        this.colors = colors;
        return this;
    }

    /** The reset action of the row; null hides nothing by itself, the rows decide. */
    public final Function0 getOnReset() {
        return this.onReset;
    }

    /** Sets the reset action (the controller's "option cleared" callback); returns this. */
    public final BaseFormItem<H, O> setOnCleared(Function0 onCleared) {
        this.onReset = onCleared;
        return this;
    }

    /** Applies the colours to the row's views. */
    public void bindColors(H holder, ProductColors colors) {
        bindWithColors(holder, colors);
    }

    /** Shows the option; previous is the option shown before in the same row, or null. */
    public void bindItem(H holder, FormItem previous) {
        bindOption(holder, previous);
    }

    protected void bindWithColors(H holder, ProductColors colors) {
    }

    protected void bindOption(H holder, FormItem previous) {
    }

    protected H createViewHolder(android.view.ViewParent parent) {
        throw new IllegalStateException(getClass().getSimpleName() + " creates no view holder");
    }

    @Override
    protected H createNewHolder(android.view.ViewParent parent) {
        return createViewHolder(parent);
    }

    protected int getLayoutId() {
        throw new IllegalStateException(getClass().getSimpleName() + " names no layout");
    }

    @Override
    protected int getDefaultLayout() {
        return getLayoutId();
    }

    /** The number of grid columns the row takes; 0 takes the whole width. */
    protected int getSpanCount() {
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        int span = getSpanCount();
        return span == 0 ? totalSpanCount : Math.min(span, totalSpanCount);
    }

    /** A dimension resource for the row's padding; 0 keeps the layout's own padding. */
    protected int getPaddingRes() {
        return 0;
    }

    private void applyPadding(H holder) {
        int paddingRes = getPaddingRes();
        if (paddingRes == 0 || !(holder instanceof ViewHolding)) {
            return;
        }
        View view = ((ViewHolding) holder).getItemView();
        int padding = view.getResources().getDimensionPixelSize(paddingRes);
        view.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void bind(H holder) {
        super.bind(holder);
        applyPadding(holder);
        bindColors(holder, this.colors);
        bindItem(holder, null);
    }

    @Override
    public void bind(H holder, EpoxyModel<?> previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof BaseFormItem)) {
            bind(holder);
            return;
        }
        BaseFormItem<?, ?> previous = (BaseFormItem<?, ?>) previouslyBoundModel;
        applyPadding(holder);
        if (!Intrinsics.areEqual(previous.colors, this.colors)) {
            bindColors(holder, this.colors);
        }
        bindItem(holder, previous.option);
    }

    @Override
    public void bind(H holder, List<Object> payloads) {
        bind(holder);
    }

    /** A holder that can hand out its row view (for the padding). */
    public interface ViewHolding {
        View getItemView();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BaseFormItem) || !super.equals(other)) {
            return false;
        }
        BaseFormItem<?, ?> that = (BaseFormItem<?, ?>) other;
        return Intrinsics.areEqual(this.option, that.option) && Intrinsics.areEqual(this.colors, that.colors);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + this.option.hashCode();
        return 31 * result + this.colors.hashCode();
    }
}
