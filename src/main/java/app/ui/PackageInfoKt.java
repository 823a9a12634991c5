/*
 * Reads an app's version code as a long on every API level: getLongVersionCode from API 28 on, and
 * the int versionCode field before that.
 */
package app.ui;

import android.content.pm.PackageInfo;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public abstract class PackageInfoKt {
   public static final long getVersionCodeLong(PackageInfo $this$versionCodeLong) {
      Intrinsics.checkNotNullParameter($this$versionCodeLong, "<this>");
      return Build.VERSION.SDK_INT >= 28 ? $this$versionCodeLong.getLongVersionCode() : (long)$this$versionCodeLong.versionCode;
   }
}
