/*
 * Binds locale rows for a RecyclerView and labels each with its country name, written in that
 * locale's language. A tap passes the row's Locale to the onLocaleSelected callback. Holder
 * creation and diffing are inherited from LocaleListAdapter.
 */
package language;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemLocaleBinding;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LanguageAdapter extends LocaleListAdapter {
    private final List locales2;
    private final Function1 onLocaleSelected;

    public LanguageAdapter(List locales, Function1 onLocaleSelected) {
        super(locales);
        Intrinsics.checkNotNullParameter(locales, "locales");
        Intrinsics.checkNotNullParameter(onLocaleSelected, "onLocaleSelected");
        this.locales2 = locales;
        this.onLocaleSelected = onLocaleSelected;
    }

    public void bindLocale(LocaleViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ItemLocaleBinding binding = holder.getBinding();
        Locale locale = (Locale) this.locales2.get(i);
        TextView textView = binding.text;
        // getDisplayCountry returns an empty string for a locale without a country, so such a row
        // shows no text. For example, de_DE gives "Deutschland".
        String displayCountry = locale.getDisplayCountry(locale);
        Intrinsics.checkNotNullExpressionValue(displayCountry, "getDisplayCountry(...)");
        textView.setText(StringsKt.capitalize(displayCountry));
        // Rebinding replaces the listener, which keeps the reported Locale in step with the row
        // being shown.
        binding.getRoot().setOnClickListener(view -> onItemClick(this, locale, view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindLocale((LocaleViewHolder) holder, i);
    }

    private static final void onItemClick(LanguageAdapter languageAdapter, Locale locale, View view) {
        Intrinsics.checkNotNullParameter(languageAdapter, "this$0");
        Intrinsics.checkNotNullParameter(locale, "$locale");
        languageAdapter.onLocaleSelected.invoke(locale);
    }
}
