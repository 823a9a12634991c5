/*
 * Wraps the debug_settings layout, a LinearLayout root containing one Button, four EditTexts and
 * one TextView. Every inflate path ends in the three-argument inflate, which inflates detached,
 * adds the root to parent only when asked, and passes it to bind. bind looks up the six views in
 * field order and either builds the binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the debug_settings layout: its views by id, looked up once when bound.
 */
public final class DebugSettingsBinding implements RootViewBinding {

    /**
     * The layout root, returned by getRoot typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backButton;

    /**
     * All four EditText fields share one type, so the compiler cannot catch a mix-up between them.
     * Each is final and, once constructed, non-null.
     */
    @NonNull
    public final EditText baseUrlInput;

    @NonNull
    public final EditText overrideInput;

    @NonNull
    public final EditText pathInput;

    @NonNull
    public final EditText sessionInput;

    @NonNull
    public final TextView versionText;

    /**
     * baseUrlInput, overrideInput, pathInput and sessionInput are all EditTexts, and this order
     * must match the call in bind; a swap compiles but routes text to the wrong field.
     */
    private DebugSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull EditText baseUrlInput, @NonNull EditText overrideInput, @NonNull EditText pathInput, @NonNull EditText sessionInput, @NonNull TextView versionText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.baseUrlInput = baseUrlInput;
        this.overrideInput = overrideInput;
        this.pathInput = pathInput;
        this.sessionInput = sessionInput;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebugSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes go unresolved and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebugSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout root instead of parent.
        View root = inflater.inflate(R.layout.debug_settings, parent, false);
        // A null parent combined with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static DebugSettingsBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The flag alone decides attachment; with false the root comes back detached.
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static DebugSettingsBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the view that failed.
        int id;
        missingId: {
            // The first missing view stops binding; later ids are neither checked nor reported.
            id = R.id.backButton;
            Button backButton = ViewFinder.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.baseUrlInput;
            EditText baseUrlInput = ViewFinder.findChildViewById(rootView, id);
            if (baseUrlInput == null) {
                break missingId;
            }

            id = R.id.overrideInput;
            EditText overrideInput = ViewFinder.findChildViewById(rootView, id);
            if (overrideInput == null) {
                break missingId;
            }

            id = R.id.pathInput;
            EditText pathInput = ViewFinder.findChildViewById(rootView, id);
            if (pathInput == null) {
                break missingId;
            }

            // Example: if sessionInput is absent, backButton through pathInput resolve, id becomes
            // R.id.sessionInput, the lookup yields null, and the thrown message names
            // id/sessionInput.
            id = R.id.sessionInput;
            EditText sessionInput = ViewFinder.findChildViewById(rootView, id);
            if (sessionInput == null) {
                break missingId;
            }

            id = R.id.versionText;
            TextView versionText = ViewFinder.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout.
            return new DebugSettingsBinding((LinearLayout) rootView, backButton, baseUrlInput, overrideInput, pathInput, sessionInput, versionText);
        }
        // getResourceName gives the readable package:id/name of the missing id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
