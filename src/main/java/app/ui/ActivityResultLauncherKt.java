/*
 * Starts an ActivityResultLauncher with null as its input, so callers need not pass an argument.
 */
package app.ui;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityResultLauncherKt {
   public static final void launchWithNull(ActivityResultLauncher $this$launchWithNull) {
      Intrinsics.checkNotNullParameter($this$launchWithNull, "<this>");
      $this$launchWithNull.launch((Object)null);
   }
}
