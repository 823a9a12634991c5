/*
 * Binds the fragment_open_url tree under a FrameLayout root: a WebView, a progress bar, an error
 * container and a retry button. The inflate overloads inflate without attaching, call addView only
 * on request, and then call bind. bind resolves the four views in order and fails at the first
 * absent one.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the fragment_open_url layout: its views by id, looked up once when bound.
 */
public final class FragmentOpenUrlBinding implements RootViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar progress;

    /**
     * A LinearLayout container found by R.id.error; the retry button is a separate field, not
     * reached through this view.
     */
    @NonNull
    public final LinearLayout error;

    @NonNull
    public final Button retryButton;

    private FragmentOpenUrlBinding(@NonNull FrameLayout rootView, @NonNull WebView webView, @NonNull ProgressBar progress, @NonNull LinearLayout error, @NonNull Button retryButton) {
        this.rootView = rootView;
        this.webView = webView;
        this.progress = progress;
        this.error = error;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOpenUrlBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root is returned detached and the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOpenUrlBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so bind always gets the layout root. A true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_open_url, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static FragmentOpenUrlBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static FragmentOpenUrlBinding bind(@NonNull View rootView) {
        // Lookups run in the order webView, progress, error, retryButton, and id is reset before
        // each. If progress and retryButton are both absent, only progress is named.
        int id;
        missingId: {
            id = R.id.webView;
            WebView webView = ViewFinder.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewFinder.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.error;
            LinearLayout error = ViewFinder.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.retryButton;
            // retryButton is looked up from the root like the others, not from inside error, so
            // bind does not require it to sit in that container.
            Button retryButton = ViewFinder.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null; the root must be a FrameLayout
            // or the cast throws ClassCastException.
            return new FragmentOpenUrlBinding((FrameLayout) rootView, webView, progress, error, retryButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
