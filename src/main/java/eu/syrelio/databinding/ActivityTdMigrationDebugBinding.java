/*
 * Binds the activity_td_migration_debug tree: two custom TdDataFileDetailsView children and a
 * restart button, all under a LinearLayout root. The inflate overloads inflate the layout, attach
 * it only on request, and pass the root to bind. bind resolves mainFile, then paymentFile, then
 * restartButton, and stops at the first one absent.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import eu.syrelio.features.tdmigrationdebug.TdDataFileDetailsView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_td_migration_debug layout: its views by id, looked up once when bound.
 */
public final class ActivityTdMigrationDebugBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Both file views share one type and differ only in the id bind finds them by, R.id.mainFile
     * or R.id.paymentFile; swapping those ids swaps which field shows which file.
     */
    @NonNull
    public final TdDataFileDetailsView mainFile;

    @NonNull
    public final TdDataFileDetailsView paymentFile;

    @NonNull
    public final Button restartButton;

    private ActivityTdMigrationDebugBinding(@NonNull LinearLayout rootView, @NonNull TdDataFileDetailsView mainFile, @NonNull TdDataFileDetailsView paymentFile, @NonNull Button restartButton) {
        this.rootView = rootView;
        this.mainFile = mainFile;
        this.paymentFile = paymentFile;
        this.restartButton = restartButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTdMigrationDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is not attached and gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTdMigrationDebugBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted, so the parent only shapes layout
        // params; attaching happens in addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_td_migration_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityTdMigrationDebugBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityTdMigrationDebugBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id in id, which the throw below reads after a break. If
        // both paymentFile and restartButton are absent, only paymentFile is named, because the
        // checks run in declaration order.
        int id;
        missingId: {
            id = R.id.mainFile;
            TdDataFileDetailsView mainFile = ViewFinder.findChildViewById(rootView, id);
            if (mainFile == null) {
                break missingId;
            }

            id = R.id.paymentFile;
            TdDataFileDetailsView paymentFile = ViewFinder.findChildViewById(rootView, id);
            if (paymentFile == null) {
                break missingId;
            }

            id = R.id.restartButton;
            Button restartButton = ViewFinder.findChildViewById(rootView, id);
            if (restartButton == null) {
                break missingId;
            }

            return new ActivityTdMigrationDebugBinding((LinearLayout) rootView, mainFile, paymentFile, restartButton);
        }
        // getResourceName turns the numeric id into its full resource name for the message. An id
        // these resources do not know would throw Resources.NotFoundException instead.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
