/*
 * Binds the activity_pois layout, which holds an included header with its own binding and an Epoxy
 * recycler view. The inflate overloads load the layout and hand its root to bind. bind finds the
 * header view, wraps it in an AppBarToolbarBinding, then finds the recycler view and builds the
 * instance. If either lookup returns null, binding stops with an exception naming that id.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import app.binding.AppBarToolbarBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_pois layout: its views by id, looked up once when bound.
 */
public final class ActivityPoisBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarToolbarBinding header;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    private ActivityPoisBinding(@NonNull LinearLayout rootView, @NonNull AppBarToolbarBinding header, @NonNull EpoxyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPoisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPoisBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned View is the layout root; attaching, when asked for,
        // happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_pois, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityPoisBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityPoisBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            // Fetched as a plain View because it is passed whole to AppBarToolbarBinding.bind
            // instead of being used as a typed widget.
            View headerView = ViewFinder.findChildView(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Runs before the recycler view is checked, so the nested binding is built even when
            // binding later fails on recyclerView.
            AppBarToolbarBinding header = AppBarToolbarBinding.bind(headerView);

            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityPoisBinding((LinearLayout) rootView, header, recyclerView);
        }
        // Reached only by a break; id then holds whichever of header or recyclerView was missing.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
