/*
 * Inflates the include_social_logins layout, or wraps one already inflated, and holds its
 * LinearLayout root with one Button and two nested LinearLayouts. Inflating hands the root
 * straight to bind. bind resolves btLoginAmazon, vgLoginFacebook and vgLoginGoogle in that order,
 * and either returns a binding with all three or throws naming the first one absent.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the include_social_logins layout: its views by id, looked up once when bound.
 */
public final class IncludeSocialLoginsBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btLoginAmazon;

    /**
     * A LinearLayout rather than a Button, so callers get the container and must find its inner
     * views themselves.
     */
    @NonNull
    public final LinearLayout vgLoginFacebook;

    @NonNull
    public final LinearLayout vgLoginGoogle;

    private IncludeSocialLoginsBinding(@NonNull LinearLayout rootView, @NonNull Button btLoginAmazon, @NonNull LinearLayout vgLoginFacebook, @NonNull LinearLayout vgLoginGoogle) {
        this.rootView = rootView;
        this.btLoginAmazon = btLoginAmazon;
        this.vgLoginFacebook = vgLoginFacebook;
        this.vgLoginGoogle = vgLoginGoogle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSocialLoginsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is built detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSocialLoginsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root itself because attachToRoot is false; parent, if
        // given, only shapes its layout params until the addView below.
        View root = inflater.inflate(R.layout.include_social_logins, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static IncludeSocialLoginsBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static IncludeSocialLoginsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before testing the result. When vgLoginFacebook is missing,
        // the break leaves id equal to R.id.vgLoginFacebook, and vgLoginGoogle is never looked up.
        missingId: {
            id = R.id.btLoginAmazon;
            Button btLoginAmazon = ViewFinder.findChildViewById(rootView, id);
            if (btLoginAmazon == null) {
                break missingId;
            }

            id = R.id.vgLoginFacebook;
            LinearLayout vgLoginFacebook = ViewFinder.findChildViewById(rootView, id);
            if (vgLoginFacebook == null) {
                break missingId;
            }

            id = R.id.vgLoginGoogle;
            LinearLayout vgLoginGoogle = ViewFinder.findChildViewById(rootView, id);
            if (vgLoginGoogle == null) {
                break missingId;
            }

            // All three views are non-null at this point. The cast requires the root to be a
            // LinearLayout, otherwise it throws ClassCastException.
            return new IncludeSocialLoginsBinding((LinearLayout) rootView, btLoginAmazon, vgLoginFacebook, vgLoginGoogle);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // The thrown NullPointerException carries the readable resource name, not the numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
