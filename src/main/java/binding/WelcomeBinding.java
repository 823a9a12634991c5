/*
 * Holds typed references to the six views of the welcome layout, found once under its LinearLayout
 * root. Every inflate path, including inflateAndAttach, ends in inflate(inflater, parent,
 * attachToParent). That method inflates R.layout.welcome and hands the root to bind. bind looks
 * each view up in a fixed order and either builds the binding through the private constructor or
 * throws, naming the first id it could not find. Callers then read the public fields directly and
 * show getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import com.rd.PageIndicatorView;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the welcome layout: its views by id, looked up once when bound.
 */
public final class WelcomeBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final LinearLayout socialButtons;

    @NonNull
    public final Button registerButton;

    @NonNull
    public final Button signUpButton;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final PageIndicatorView pageIndicator;

    private WelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button loginButton, @NonNull LinearLayout socialButtons, @NonNull Button registerButton, @NonNull Button signUpButton, @NonNull ViewPager pager, @NonNull PageIndicatorView pageIndicator) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.socialButtons = socialButtons;
        this.registerButton = registerButton;
        this.signUpButton = signUpButton;
        this.pager = pager;
        this.pageIndicator = pageIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build the root's layout parameters
        // from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the root gets layout parameters suited to that
        // parent, while attaching is left to the step below. When attachToParent is true, parent
        // must not be null, or addView fails.
        View root = inflater.inflate(R.layout.welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static WelcomeBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static WelcomeBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here before searching, so after a break id names exactly the
        // first view that was missing. The order below decides which id is reported when several
        // views are absent.
        int id;
        missingId: {
            id = R.id.loginButton;
            Button loginButton = ViewFinder.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.socialButtons;
            LinearLayout socialButtons = ViewFinder.findChildViewById(rootView, id);
            if (socialButtons == null) {
                break missingId;
            }

            id = R.id.registerButton;
            Button registerButton = ViewFinder.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }

            id = R.id.signUpButton;
            Button signUpButton = ViewFinder.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager pager = ViewFinder.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.pageIndicator;
            PageIndicatorView pageIndicator = ViewFinder.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException instead of the missing-view error.
            return new WelcomeBinding((LinearLayout) rootView, loginButton, socialButtons, registerButton, signUpButton, pager, pageIndicator);
        }
        // Only reached through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
