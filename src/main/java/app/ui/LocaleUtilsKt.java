/*
 * Chooses the locale an app Context uses, from a stored user override and a check against the
 * languages the app supports. wrapWithLocale reads the system configuration and any override saved
 * by saveOverrideLocale. With no override and a compatible user locale, it returns the context
 * unchanged. Otherwise it builds a configuration whose locale list starts with the chosen locale,
 * makes that list the process default, updates the system Resources and returns a configuration
 * context. The override lives in default shared preferences under "override_locale".
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;
import timber.log.Timber;

public abstract class LocaleUtilsKt {
   // Puts the locale first and keeps the remaining locales without duplicating it.
   private static final LocaleList prependLocale(Locale $this$prependLocale, LocaleList locales) {
      // Example: with locales [fr, en] and locale en, the array has size 2 and is filled as [en,
      // fr]. With de, it has size 3 and becomes [de, fr, en].
      int indexOfInLocales = locales.indexOf($this$prependLocale);

      Locale[] prepended;
      int index;
      if (indexOfInLocales >= 0) {
         prepended = new Locale[locales.size()];
         index = 1;
      } else {
         prepended = new Locale[locales.size() + 1];
         index = 1;
      }

      prepended[0] = $this$prependLocale;

      for(int i = 0; i < locales.size(); ++i) {
         Locale candidate = locales.get(i);
         if (!candidate.equals($this$prependLocale)) {
            prepended[index++] = candidate;
         }
      }

      return new LocaleList(prepended);
   }

   public static final Locale getPrimaryLocale(Configuration $this$primaryLocale) {
      // Takes the first entry of the configuration's locale list.
      return $this$primaryLocale.getLocales().get(0);
   }

   public static final Locale getOverrideLocale(Context $this$overrideLocale) {
      String stored = PreferenceManager.getDefaultSharedPreferences($this$overrideLocale).getString("override_locale", (String)null);
      if (stored == null) {
         return null;
      } else {
         // Stored as "language;country;variant"; empty parts are kept.
         String[] parts = stored.split(";", -1);
         // Example: "en;GB;" yields Locale("en", "GB") with no variant. Strings written by
         // saveOverrideLocale always hold two separators.
         return new Locale(parts[0], parts[1], parts.length == 3 ? parts[2] : "");
      }
   }

   // Whether the user's locale is supported and can be used without overriding.
   public static final boolean isCompatibleLocale(Locale desiredLocale, String[] nonDefaultLanguageCodes, Locale currentLocale) {
      if (currentLocale.equals(desiredLocale)) {
         return true;
      } else {
         LocaleListCompat candidates = LocaleListCompat.create(currentLocale, desiredLocale);
         Locale match = candidates.getFirstMatch(nonDefaultLanguageCodes);
         // Returns true when the match found for the list [current, desired] against
         // nonDefaultLanguageCodes exists and is not the desired locale.
         return !(match == null || match.equals(desiredLocale));
      }
   }

   /**
    * Builds a fresh Configuration holding only the new locale list; no other field of the source
    * configuration is copied.
    */
   private static final Configuration withLocale(Configuration $this$withLocale, Locale locale) {
      Configuration newConfig = new Configuration();
      LocaleList currentLocales = $this$withLocale.getLocales();
      applyLocales(locale, newConfig, currentLocales);
      return newConfig;
   }

   public static final void saveOverrideLocale(Context $this$saveOverrideLocale, Locale locale) {
      Context appContext = $this$saveOverrideLocale.getApplicationContext();
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
      if (locale == null) {
         editor.remove("override_locale");
      } else {
         String value = locale.getLanguage() + ";" + locale.getCountry() + ";" + locale.getVariant();
         editor.putString("override_locale", value);
      }

      // commit writes synchronously, so the new value is stored before the next wrapWithLocale
      // reads it.
      editor.commit();
   }

   private static final void applyLocales(Locale locale, Configuration $this$applyLocales, LocaleList localeList) {
      LocaleList prepended = prependLocale(locale, localeList);
      // Also sets the process-wide default list, so code that reads LocaleList.getDefault sees the
      // same order.
      LocaleList.setDefault(prepended);
      $this$applyLocales.setLocales(prepended);
   }

   private static final Context createLocalizedContext(Context context, Configuration configuration, Locale locale) {
      Configuration newConfig = withLocale(configuration, locale);
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      // Pushes the new configuration into the system Resources as well, which affects lookups
      // through Resources.getSystem in this process.
      Resources.getSystem().updateConfiguration(newConfig, displayMetrics);
      return context.createConfigurationContext(newConfig);
   }

   public static final Context wrapWithLocale(Context context, String desiredLanguageCode, String[] nonDefaultLanguageCodes) {
      Configuration systemConfig = context.getResources().getConfiguration();
      Locale currentUserLocale = getPrimaryLocale(systemConfig);
      Locale overrideUserLocale = getOverrideLocale(context);
      Timber.d("User locale: %s", new Object[]{currentUserLocale});
      Locale desiredLocale = new Locale(desiredLanguageCode);
      if (overrideUserLocale == null && isCompatibleLocale(desiredLocale, nonDefaultLanguageCodes, currentUserLocale)) {
         Timber.d("User locale used. %s", new Object[]{currentUserLocale});
         return context;
      } else {
         // A stored override wins over the desired language.
         Locale targetLocale = overrideUserLocale != null ? overrideUserLocale : desiredLocale;
         Timber.d("Overriding as %s", new Object[]{desiredLocale});
         return createLocalizedContext(context, systemConfig, targetLocale);
      }
   }
}
