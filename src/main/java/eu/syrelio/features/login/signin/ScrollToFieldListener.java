package eu.syrelio.features.login.signin;

import android.view.View;

import app.keyboard.KeyboardUtils;

/**
 * Waits for the next layout of the sign-in form's scroll view (the keyboard opening resizes it)
 * and then scrolls the focused field into view, once; it removes itself on that layout. Nothing
 * is scrolled when the fragment is no longer added.
 */
final class ScrollToFieldListener implements View.OnLayoutChangeListener {
    private final BaseSignInRegisterFragment fragment;
    private final View field;

    ScrollToFieldListener(BaseSignInRegisterFragment fragment, View field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        if (fragment.isAdded()) {
            KeyboardUtils.ensureVisible(field);
        }
    }
}
