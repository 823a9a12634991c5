/*
 * Base for the locale list adapters. It inflates one ItemLocaleBinding per row, wraps it in a
 * LocaleViewHolder and supplies a DiffUtil callback. Subclasses only bind text and clicks in
 * onBindViewHolder.
 */
package language;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.ItemLocaleBinding;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class LocaleListAdapter extends ListAdapter {
    /**
     * This is the list given at construction. getItemCount reads its size, not the size of any
     * list later submitted to ListAdapter.
     */
    private final List locales;

    public LocaleListAdapter(List list) {
        super(new DiffUtil.ItemCallback() {
            public boolean areContentsTheSame(Locale locale, Locale locale2) {
                Intrinsics.checkNotNullParameter(locale, "oldItem");
                Intrinsics.checkNotNullParameter(locale2, "newItem");
                // Contents are always reported equal, so an item that keeps its identity is never
                // rebound because of a content change.
                return true;
            }

            @Override
            public boolean areContentsTheSame(Object obj, Object obj2) {
                return areContentsTheSame((Locale) obj, (Locale) obj2);
            }

            @Override
            public boolean areItemsTheSame(Object obj, Object obj2) {
                return areItemsTheSame((Locale) obj, (Locale) obj2);
            }

            public boolean areItemsTheSame(Locale locale, Locale locale2) {
                Intrinsics.checkNotNullParameter(locale, "oldItem");
                Intrinsics.checkNotNullParameter(locale2, "newItem");
                // Two locales are the same item only when language, country and variant all match.
                // For example, en_US and en_GB are different items.
                return Intrinsics.areEqual(locale.getLanguage(), locale2.getLanguage()) && Intrinsics.areEqual(locale.getCountry(), locale2.getCountry()) && Intrinsics.areEqual(locale.getVariant(), locale2.getVariant());
            }
        });
        Intrinsics.checkNotNullParameter(list, "locales");
        this.locales = list;
    }

    @Override
    public LocaleViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the item view itself.
        ItemLocaleBinding inflate = ItemLocaleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new LocaleViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.locales.size();
    }
}
