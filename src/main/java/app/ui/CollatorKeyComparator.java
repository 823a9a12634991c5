/*
 * Orders objects by a string key that keySelector takes from each one. A Collator does the
 * comparison, so the order follows the collator's locale rules rather than raw character codes.
 */
package app.ui;

import java.text.Collator;
import java.util.Comparator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CollatorKeyComparator implements Comparator {
   private final Collator collator;
   private final Function1 keySelector;

   public CollatorKeyComparator(Collator collator, Function1 keySelector) {
      Intrinsics.checkNotNullParameter(collator, "collator");
      Intrinsics.checkNotNullParameter(keySelector, "keySelector");
      this.collator = collator;
      this.keySelector = keySelector;
   }

   @Override
   public int compare(Object a, Object b) {
      // The selector must return a String for both objects. The result is negative when a's key
      // sorts first.
      return this.collator.compare((String)this.keySelector.invoke(a), (String)this.keySelector.invoke(b));
   }
}
