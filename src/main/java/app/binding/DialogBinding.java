/*
 * Adds a dialog layout's views directly into a caller-supplied parent and collects thirteen of its
 * widgets (two buttons, titles, four detail texts, two progress bars and layouts) into one object.
 * inflateInto inflates into the parent and then calls bind on that same parent, so the binding's
 * root is the parent itself rather than a view created from the layout. bind checks the ids one at
 * a time in a fixed order. It stops at the first lookup that returns null and turns that id's
 * resource name into the exception message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

public final class DialogBinding implements ViewBinding {
    /**
     * Holds whatever view was passed to bind. After inflateInto, this is the caller's parent, so
     * getRoot returns a container the caller already owned.
     */
    private final View rootView;

    public final Button positiveButton;

    public final Button negativeButton;

    public final TextView titleText;

    public final TextView messageText;

    public final LinearLayout buttonContainer;

    public final TextView detailTextOne;

    public final TextView detailTextTwo;

    public final TextView detailTextThree;

    public final TextView detailTextFour;

    public final ProgressBar loadingBar;

    public final TextView noFileText;

    public final ProgressBar progressIndicator;

    public final LinearLayout fileInfoLayout;

    private DialogBinding(View rootView, Button positiveButton, Button negativeButton,
            TextView titleText, TextView messageText, LinearLayout buttonContainer,
            TextView detailTextOne, TextView detailTextTwo, TextView detailTextThree,
            TextView detailTextFour, ProgressBar loadingBar, TextView noFileText,
            ProgressBar progressIndicator, LinearLayout fileInfoLayout) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.buttonContainer = buttonContainer;
        this.detailTextOne = detailTextOne;
        this.detailTextTwo = detailTextTwo;
        this.detailTextThree = detailTextThree;
        this.detailTextFour = detailTextFour;
        this.loadingBar = loadingBar;
        this.noFileText = noFileText;
        this.progressIndicator = progressIndicator;
        this.fileInfoLayout = fileInfoLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate only attaches when a parent is given, and bind(parent) needs
        // the parent to search. Rejecting null up front gives a clear message instead of a later
        // failure.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, the two-argument inflate adds the inflated views to parent, so
        // they are reachable from parent when bind runs next.
        inflater.inflate(LayoutIds.dialog, parent);
        // Every widget is looked up among parent's descendants. This includes views parent held
        // before this call, not only the ones just inflated.
        return bind(parent);
    }

    /**
     * rootView is stored without a cast, so any view that contains all thirteen ids is accepted.
     */
    public static DialogBinding bind(View rootView) {
        // Declared outside the labeled block so the code after it can still read the id of the
        // last lookup attempted.
        int id;
        // Each failed check breaks out of this block, skipping the return. Falling out of the
        // block therefore always means one view was not found.
        missingId: {
            id = ResourceIds.positiveButton;
            // The cast is not checked. A view with this id but of another type throws a
            // ClassCastException here, not the missing-view exception.
            Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = ResourceIds.negativeButton;
            Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = ResourceIds.dialogTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.dialogMessageText;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ResourceIds.dialogButtonContainer;
            LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = ResourceIds.detailTextOne;
            TextView detailTextOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailTextOne == null) {
                break missingId;
            }

            id = ResourceIds.detailTextTwo;
            TextView detailTextTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailTextTwo == null) {
                break missingId;
            }

            id = ResourceIds.detailTextThree;
            TextView detailTextThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailTextThree == null) {
                break missingId;
            }

            id = ResourceIds.detailTextFour;
            TextView detailTextFour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailTextFour == null) {
                break missingId;
            }

            id = ResourceIds.loadingBar;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = ResourceIds.noFileText;
            TextView noFileText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noFileText == null) {
                break missingId;
            }

            id = ResourceIds.progressIndicator;
            ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = ResourceIds.fileInfoLayout;
            LinearLayout fileInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fileInfoLayout == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null. The argument order must
            // match the constructor's parameter order, since several neighbours share a type and a
            // swap would still compile.
            return new DialogBinding(rootView, positiveButton, negativeButton, titleText, messageText, buttonContainer, detailTextOne, detailTextTwo, detailTextThree, detailTextFour, loadingBar, noFileText, progressIndicator, fileInfoLayout);
        }
        // getResourceName gives the full resource name in the form package:type/entry, so a null
        // from the loadingBar lookup yields a message ending in that id's entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
