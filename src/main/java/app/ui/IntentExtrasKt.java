/*
 * Builds Kotlin read-only property delegates that read values from the hosting Activity's Intent.
 * Each factory captures its key, and the returned delegate calls getIntent() on every access, so
 * nothing is cached and a later setIntent changes what the property returns. The property metadata
 * is ignored. The variants differ only in which helper among BooleanExtras, ParcelableExtras and
 * StringExtras they call, and in whether a mapper is applied.
 */
package app.ui;

import app.intent.BooleanExtras;
import app.intent.ParcelableExtras;
import app.intent.StringExtras;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

public abstract class IntentExtrasKt {
   public static final ReadOnlyProperty intentBooleanExtra(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      // The delegate must belong to an Activity. thisRef is cast to Activity, so any other owner
      // fails with a ClassCastException on first read.
      return (thisRef, property) -> {
         return intentBooleanExtra$lambda$1(key, (Activity)thisRef, property);
      };
   }

   private static final boolean intentBooleanExtra$lambda$1(String $key, Activity thisRef, KProperty it) {
      Intrinsics.checkNotNullParameter($key, "$key");
      Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      Intrinsics.checkNotNullParameter(it, "<anonymous parameter 1>");
      // Read at access time, not when the delegate is created, so the property can be declared
      // before the Activity has an Intent.
      Intent intent = thisRef.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      return BooleanExtras.requireBooleanExtra(intent, $key);
   }

   public static final ReadOnlyProperty intentParcelableExtra(String key, Class clazz) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(clazz, "clazz");
      return (thisRef, property) -> {
         return intentParcelableExtra$lambda$3(key, clazz, (Activity)thisRef, property);
      };
   }

   private static final Parcelable intentParcelableExtra$lambda$3(String $key, Class $clazz, Activity thisRef, KProperty it) {
      Intrinsics.checkNotNullParameter($key, "$key");
      Intrinsics.checkNotNullParameter($clazz, "$clazz");
      Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      Intrinsics.checkNotNullParameter(it, "<anonymous parameter 1>");
      Intent intent = thisRef.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      // Uses the plain getParcelableExtra lookup, while intentRequiredParcelableExtra goes through
      // requireParcelableExtra. clazz is passed on so the helper knows the expected type.
      return ParcelableExtras.getParcelableExtra(intent, $key, $clazz);
   }

   public static final ReadOnlyProperty intentRequiredParcelableExtra(String key, Class clazz) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(clazz, "clazz");
      return (thisRef, property) -> {
         return intentRequiredParcelableExtra$lambda$5(key, clazz, (Activity)thisRef, property);
      };
   }

   private static final Parcelable intentRequiredParcelableExtra$lambda$5(String $key, Class $clazz, Activity thisRef, KProperty it) {
      Intrinsics.checkNotNullParameter($key, "$key");
      Intrinsics.checkNotNullParameter($clazz, "$clazz");
      Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      Intrinsics.checkNotNullParameter(it, "<anonymous parameter 1>");
      Intent intent = thisRef.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      return ParcelableExtras.requireParcelableExtra(intent, $key, $clazz);
   }

   /**
    * Reads the extra as a String and converts it with mapper. mapper runs again on every read of
    * the property.
    */
   public static final ReadOnlyProperty intentMappedExtra(String typedKey, Function1 mapper) {
      Intrinsics.checkNotNullParameter(typedKey, "typedKey");
      Intrinsics.checkNotNullParameter(mapper, "mapper");
      return (thisRef, property) -> {
         return intentMappedExtra$lambda$7(mapper, typedKey, (Activity)thisRef, property);
      };
   }

   private static final Object intentMappedExtra$lambda$7(Function1 $mapper, String $typedKey, Activity thisRef, KProperty it) {
      Intrinsics.checkNotNullParameter($mapper, "$mapper");
      Intrinsics.checkNotNullParameter($typedKey, "$typedKey");
      Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      Intrinsics.checkNotNullParameter(it, "<anonymous parameter 1>");
      Intent intent = thisRef.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      return $mapper.invoke(StringExtras.requireStringExtra(intent, $typedKey));
   }

   /**
    * Same read as intentMappedExtra with no conversion: the raw String is returned.
    */
   public static final ReadOnlyProperty intentTypedStringExtra(String typedKey) {
      Intrinsics.checkNotNullParameter(typedKey, "typedKey");
      return (thisRef, property) -> {
         return intentTypedStringExtra$lambda$9(typedKey, (Activity)thisRef, property);
      };
   }

   private static final String intentTypedStringExtra$lambda$9(String $typedKey, Activity thisRef, KProperty it) {
      Intrinsics.checkNotNullParameter($typedKey, "$typedKey");
      Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      Intrinsics.checkNotNullParameter(it, "<anonymous parameter 1>");
      Intent intent = thisRef.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      return StringExtras.requireStringExtra(intent, $typedKey);
   }
}
