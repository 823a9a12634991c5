/*
 * Binds the activity_settings layout: two LinearLayout sections, a back button, a next button, a
 * title and footer text, two SwitchCompat toggles, and an included toolbar with its own
 * AppBarToolbarBinding. Either inflate overload loads the layout and hands the root to bind. bind
 * looks up the eight plain views, then the toolbar view, which it wraps in the nested binding
 * before constructing the instance. The first id that cannot be found ends binding with a
 * NullPointerException naming it, and nothing partial is returned.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import app.binding.AppBarToolbarBinding;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_settings layout: its views by id, looked up once when bound.
 */
public final class ActivitySettingsBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a LinearLayout container rather than a widget, so rows can be read or added through
     * it.
     */
    @NonNull
    public final LinearLayout activitySettingsList;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView footer;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final LinearLayout passwordSection;

    /**
     * The two switches share a type, so they are told apart only by id; swapping their ids in the
     * layout would silently swap the fields.
     */
    @NonNull
    public final SwitchCompat switchHistory;

    @NonNull
    public final SwitchCompat switchPayment;

    @NonNull
    public final TextView title;

    /**
     * A nested binding for the included toolbar layout, not a Toolbar widget; the toolbar's own
     * views are reached through it.
     */
    @NonNull
    public final AppBarToolbarBinding toolbar;

    private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activitySettingsList, @NonNull ImageButton backButton, @NonNull TextView footer, @NonNull Button nextButton, @NonNull LinearLayout passwordSection, @NonNull SwitchCompat switchHistory, @NonNull SwitchCompat switchPayment, @NonNull TextView title, @NonNull AppBarToolbarBinding toolbar) {
        this.rootView = rootView;
        this.activitySettingsList = activitySettingsList;
        this.backButton = backButton;
        this.footer = footer;
        this.nextButton = nextButton;
        this.passwordSection = passwordSection;
        this.switchHistory = switchHistory;
        this.switchPayment = switchPayment;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so bind receives the layout root. When attachToParent
        // is true, the root is added explicitly afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivitySettingsBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; the throw below reads it to name the missing
        // view.
        int id;
        // Nine lookups run in field order and stop at the first null. If passwordSection and
        // toolbar were both absent, the break would come with id set to R.id.passwordSection, and
        // only that would be reported.
        missingId: {
            id = R.id.activitySettingsList;
            LinearLayout activitySettingsList = ViewFinder.findChildViewById(rootView, id);
            if (activitySettingsList == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageButton backButton = ViewFinder.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.footer;
            TextView footer = ViewFinder.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.nextButton;
            Button nextButton = ViewFinder.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.passwordSection;
            LinearLayout passwordSection = ViewFinder.findChildViewById(rootView, id);
            if (passwordSection == null) {
                break missingId;
            }

            id = R.id.switchHistory;
            SwitchCompat switchHistory = ViewFinder.findChildViewById(rootView, id);
            if (switchHistory == null) {
                break missingId;
            }

            id = R.id.switchPayment;
            SwitchCompat switchPayment = ViewFinder.findChildViewById(rootView, id);
            if (switchPayment == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Taken as a plain View because the included layout is bound as a whole by
            // AppBarToolbarBinding.bind.
            View toolbarView = ViewFinder.findChildView(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar is looked up and bound last, so every plain view has already been found
            // before the nested binding is built.
            AppBarToolbarBinding toolbar = AppBarToolbarBinding.bind(toolbarView);

            // Needs a LinearLayout root; any other root type throws ClassCastException here even
            // after all lookups passed.
            return new ActivitySettingsBinding((LinearLayout) rootView, activitySettingsList, backButton, footer, nextButton, passwordSection, switchHistory, switchPayment, title, toolbar);
        }
        // Converts the int id into its package:type/entry resource name for a readable message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
