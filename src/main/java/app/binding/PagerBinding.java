/*
 * Binds a paging layout with two buttons, an auto-scrolling pager and a page indicator beneath a
 * LinearLayout root. inflate builds LayoutIds.pager and passes the root to bind, which resolves
 * the four children in order. bind either returns them all in one object or throws, naming the
 * first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.PageIndicatorView;

import app.core.LayoutIds;
import app.core.ResourceIds;
import eu.syrelio.features.login.tdmigration.customview.AutoScrollViewPager;

public final class PagerBinding implements ViewBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final AutoScrollViewPager pager;
    public final PageIndicatorView pageIndicator;
    private final LinearLayout root;

    private PagerBinding(
            LinearLayout root,
            Button firstButton,
            Button secondButton,
            AutoScrollViewPager pager,
            PageIndicatorView pageIndicator
    ) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.pager = pager;
        this.pageIndicator = pageIndicator;
    }

    /**
     * Because id is reassigned before each lookup, a layout missing only the indicator fails after
     * three successful lookups and reports ResourceIds.pageIndicator by name.
     */
    public static PagerBinding bind(View view) {
        int id = ResourceIds.firstButton;
        Button firstButton = (Button) ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = ResourceIds.secondButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                id = ResourceIds.pager;
                AutoScrollViewPager pager = (AutoScrollViewPager) ViewBindings.findChildViewById(view, id);
                if (pager != null) {
                    id = ResourceIds.pageIndicator;
                    PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(view, id);
                    if (pageIndicator != null) {
                        // The pager and indicator are stored as separate fields and nothing here
                        // links them, so any coupling between them is left to the caller.
                        return new PagerBinding(
                                (LinearLayout) view,
                                firstButton,
                                secondButton,
                                pager,
                                pageIndicator
                        );
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static PagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView only on request means the
        // root is attached at most once. bind always runs on the inflated root, whether it is
        // attached or not.
        View root = inflater.inflate(LayoutIds.pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
