/*
 * Binds one RecyclerView row per locale and labels each with its language name, written in that
 * same language. A tap on a row calls the supplied callback with that row's Locale. Locale.ROOT in
 * the list is special: its row shows a formatted device-default label built from deviceDefault
 * instead. View holders and diffing come from LocaleListAdapter, so this class only fills in each
 * holder's text and click listener.
 */
package language;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemLocaleBinding;
import app.core.Strings;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DefaultLanguageAdapter extends LocaleListAdapter {
    private final Locale deviceDefault;
    private final List locales3;
    private final Function1 onLanguageSelected;

    public DefaultLanguageAdapter(List locales, Locale deviceDefault, Function1 onLanguageSelected) {
        super(locales);
        Intrinsics.checkNotNullParameter(locales, "locales");
        Intrinsics.checkNotNullParameter(deviceDefault, "deviceDefault");
        Intrinsics.checkNotNullParameter(onLanguageSelected, "onLanguageSelected");
        this.locales3 = locales;
        this.deviceDefault = deviceDefault;
        this.onLanguageSelected = onLanguageSelected;
    }

    public void bindLanguage(LocaleViewHolder holder, int i) {
        String string;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ItemLocaleBinding binding = holder.getBinding();
        Locale locale = (Locale) this.locales3.get(i);
        // Locale.ROOT marks the device-default entry. For example, with deviceDefault de_DE the
        // format argument is the capitalized "Deutsch (Deutschland)", because getDisplayName
        // renders the locale in its own language.
        if (Intrinsics.areEqual(locale, Locale.ROOT)) {
            Context context = binding.getRoot().getContext();
            Object[] objArr = new Object[1];
            Locale deviceDefault = this.deviceDefault;
            String displayName = deviceDefault.getDisplayName(deviceDefault);
            Intrinsics.checkNotNullExpressionValue(displayName, "getDisplayName(...)");
            objArr[0] = StringsKt.capitalize(displayName);
            string = context.getString(Strings.DEVICE_DEFAULT, objArr);
        } else {
            // Other locales show only the language, in that language. For example, fr gives
            // "français", which is capitalized to "Français".
            String displayLanguage = locale.getDisplayLanguage(locale);
            Intrinsics.checkNotNullExpressionValue(displayLanguage, "getDisplayLanguage(...)");
            string = StringsKt.capitalize(displayLanguage);
        }
        Intrinsics.checkNotNull(string);
        binding.text.setText(string);
        // The listener is replaced on every bind, so a recycled row always reports the Locale it
        // currently shows.
        binding.getRoot().setOnClickListener(view -> onItemClick(this, locale, view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindLanguage((LocaleViewHolder) holder, i);
    }

    private static final void onItemClick(DefaultLanguageAdapter defaultLanguageAdapter, Locale locale, View view) {
        Intrinsics.checkNotNullParameter(defaultLanguageAdapter, "this$0");
        Intrinsics.checkNotNullParameter(locale, "$locale");
        defaultLanguageAdapter.onLanguageSelected.invoke(locale);
    }
}
