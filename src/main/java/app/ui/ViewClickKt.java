/*
 * Sets or clears a View's click handler from a nullable Kotlin lambda; a null action also makes
 * the view non-clickable.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Viewsの共通ロジック用関数集
 */

public abstract class ViewClickKt {

    /**
     * ビューにクリックリスナーを設定する拡張関数（null の場合はクリックを無効にする）
     */
    public static final void setClickAction(View $this$setClickAction, final Function0 action) {
        Intrinsics.checkNotNullParameter($this$setClickAction, "<this>");
        if (action == null) {
            clearClickListener($this$setClickAction);
        } else {
            // setOnClickListener also makes the view clickable, so a view cleared earlier becomes
            // clickable again once an action is set.
            $this$setClickAction.setOnClickListener(v -> invokeAction(action, v));
        }
    }

    private static void invokeAction(Function0 action, View v) {
        action.invoke();
    }

    /**
     * ビューからクリックリスナーを削除して無効にする拡張関数
     */
    public static final void clearClickListener(View $this$clearClickListener) {
        $this$clearClickListener.setOnClickListener(null);
        // This is needed because setting a null listener alone leaves the view clickable.
        $this$clearClickListener.setClickable(false);
    }
}
