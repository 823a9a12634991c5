/*
 * Epoxy header row that shows a TextSource resolved against the row view's context at bind time.
 * Its layout id, itemListSectionHeader, is the value that CostCenterDividerDecoration compares
 * with each row's item view type to keep dividers off headers. As in the other rows,
 * createNewHolder, bindView and bind(Object) prepare the binding before bindHolder sets the text.
 */
package eu.syrelio.features.business;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import bindings.ItemListSectionHeaderBinding;

import app.core.LayoutIds;

import app.ui.text.TextSource;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ListSectionHeaderModel extends EpoxyModelWithHolder {

    /**
     * The text is kept unresolved, so a model can be created without a Context.
     */
    private final TextSource name;

    public ListSectionHeaderModel(final TextSource name) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    /**
     * The text is resolved on every bind, not in the constructor, so it follows the context the
     * view has at that moment.
     */
    public void bindHolder(ListSectionHeaderHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);
        final ItemListSectionHeaderBinding binding = holder.getBinding();
        final TextView view = binding.name;
        final TextSource name = this.name;
        final Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        view.setText(name.resolve(context));
    }

    @Override
    protected ListSectionHeaderHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ListSectionHeaderHolder();
    }

    // Binding entry point called by the superclass
    @Override
    public void bind(Object holder) {
        bindHolder((ListSectionHeaderHolder) holder);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ListSectionHeaderModel)) {
            return false;
        } else {
            ListSectionHeaderModel that = (ListSectionHeaderModel)other;
            // Equality rests only on the TextSource's own equals, so two headers built from equal
            // sources are treated as the same model.
            if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.itemListSectionHeader;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because only name takes part.
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return "ListSectionHeader(name=" + this.name + ")";
    }

    public static final class ListSectionHeaderHolder extends EpoxyHolder {
        private ItemListSectionHeaderBinding binding;

        public final ItemListSectionHeaderBinding getBinding() {
            // The binding stays null until bindView runs. getBinding throws
            // UninitializedPropertyAccessException before then.
            final ItemListSectionHeaderBinding binding = this.binding;
            if (binding != null) {
                return binding;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }

        @Override
        protected void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Attaches the generated binding to the inflated item view so that bindHolder can
            // reach the name TextView.
            final ItemListSectionHeaderBinding bind = ItemListSectionHeaderBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
        }
    }
}
