/*
 * Holds typed references to the eight child views of one inflated history_list layout, from
 * backButton through totalsText, under a LinearLayout root. All three entry points end in bind,
 * which resolves each id in the order the fields are declared and stores every result in a final
 * field. The lookups therefore happen once per inflation, and later reads are plain field
 * accesses. A layout lacking any of the eight ids cannot produce a binding at all.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the history_list layout: its views by id, looked up once when bound.
 */
public final class HistoryListBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView totalsText;

    private HistoryListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TextView emptyView, @NonNull TextView messageText, @NonNull ProgressBar progressView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView titleText, @NonNull TextView totalsText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emptyView = emptyView;
        this.messageText = messageText;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
        this.totalsText = totalsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        // Suits callers that add the root themselves later; with no parent given, the layout_
        // attributes on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.history_list, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with NullPointerException, after
            // inflation has already happened.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static HistoryListBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static HistoryListBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that, after a break, it still names the view that
        // was not found.
        int id;
        // Breaking out of this labelled block skips the constructor and jumps to the throw below,
        // so only the first missing view is reported: with emptyView and totalsText both absent,
        // id stops at R.id.emptyView and totalsText is never looked up.
        missingId: {
            id = R.id.backButton;
            ImageButton backButton = ViewFinder.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.emptyView;
            TextView emptyView = ViewFinder.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = ViewFinder.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.progressView;
            ProgressBar progressView = ViewFinder.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewFinder.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.totalsText;
            TextView totalsText = ViewFinder.findChildViewById(rootView, id);
            if (totalsText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with ClassCastException even when every child was found.
            return new HistoryListBinding((LinearLayout) rootView, backButton, emptyView, messageText, progressView, recyclerView, swipeRefresh, titleText, totalsText);
        }
        // getResourceName yields the full package:type/entry form, so in the case above the
        // message ends in id/emptyView.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
