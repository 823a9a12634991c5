/*
 * Checks a password against one rule, a minimum length of six characters. The result is reported
 * either as a boolean or as a PasswordResult.
 */
package app.ui;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordValidator {
   public static final PasswordValidator instance = new PasswordValidator();

   private PasswordValidator() {
   }

   /**
    * Maps validate's result to a boolean. The default branch throws only if PasswordResult gains a
    * value that is not handled here.
    */
   public final boolean isValid(String password) {
      Intrinsics.checkNotNullParameter(password, "password");
      boolean valid;
      switch (this.validate(password)) {
         case VALID:
            valid = true;
            break;
         case INVALID_LESS_THAN_6_CHARS:
            valid = false;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return valid;
   }

   public final PasswordResult validate(String password) {
      Intrinsics.checkNotNullParameter(password, "password");
      // Length counts UTF-16 chars: "abcde" (5) is invalid and "abcdef" (6) is valid.
      return password.length() < 6 ? PasswordResult.INVALID_LESS_THAN_6_CHARS : PasswordResult.VALID;
   }

   public enum PasswordResult {
      VALID,
      INVALID_LESS_THAN_6_CHARS;

      private static final EnumEntries $ENTRIES;

      static {
         PasswordResult[] constants = values();
         $ENTRIES = EnumEntriesKt.enumEntries(constants);
      }
   }
}
