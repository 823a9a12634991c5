package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_history_list layout: its views by id, looked up once when bound.
 */
public final class ActivityHistoryListBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private ActivityHistoryListBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_history_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityHistoryListBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityHistoryListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewFinder.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewFinder.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityHistoryListBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
