/*
 * Decides whether the calling process is in the foreground. It finds the process's own entry, by
 * pid, in ActivityManager's running-process list and compares that entry's importance. It throws
 * instead of returning false when the service is missing, when no entry matches the pid, or when
 * more than one entry does.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

/**
 * アプリケーションがフォアグランドかどうか
 */

public abstract class ForegroundCheckKt {

    /**
     * 現在のアプリケーションがフォアグランドかどうか判定する拡張関数
     */
    public static final boolean isAppInForeground(Context $this$isAppInForeground) {
        Intrinsics.checkNotNullParameter($this$isAppInForeground, "<this>");
        Object service = ContextCompat.getSystemService($this$isAppInForeground, ActivityManager.class);
        // A missing ActivityManager throws IllegalStateException rather than producing an answer.
        if (service == null) {
            throw new IllegalStateException("ActivityManager system service not available".toString());
        }
        ActivityManager am = (ActivityManager) service;

        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        // A null process list is treated as empty, which then fails the lookup below with
        // NoSuchElementException.
        if (runningAppProcesses == null) {
            runningAppProcesses = CollectionsKt.emptyList();
        }
        // 自プロセスの情報がちょうど1件あることを要求する
        ActivityManager.RunningAppProcessInfo myProcessInfo = null;
        boolean found = false;
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == pid) {
                // found records an earlier match, so a second entry with the same pid throws
                // instead of one being picked silently.
                if (found) {
                    throw new IllegalArgumentException("Collection contains more than one matching element.");
                }
                myProcessInfo = info;
                found = true;
            }
        }
        if (!found) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        // Lower importance values mean more important. A process at 100 counts as foreground,
        // while one at IMPORTANCE_VISIBLE (200) returns false.
        Intrinsics.checkNotNullExpressionValue(myProcessInfo, "single(...)");
        // importance が 100 (IMPORTANCE_FOREGROUND) 以下ならフォアグラウンド
        return myProcessInfo.importance <= 100;
    }
}
