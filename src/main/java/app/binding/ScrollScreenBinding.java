/*
 * Gives typed access to a scrolling screen whose root is a ScrollView. bind walks a chain of nine
 * lookups for a header, content, two image buttons, a title, a toolbar section, two switches and a
 * footer, and inflate produces LayoutIds.scrollScreen before calling bind. The toolbar is located
 * as a plain view and wrapped in its own binding, while the other eight children are cast to their
 * widget types. Either every field is set or an exception is thrown, so callers never see a
 * partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

public final class ScrollScreenBinding implements ViewBinding {

    public final LinearLayout header;
    public final LinearLayout content;
    public final ImageButton backButton;
    public final ImageButton nextButton;
    public final TextView title;
    /**
     * Nested binding over the subtree found under ResourceIds.toolbar, so toolbar widgets are
     * reached through it rather than directly.
     */
    public final AppBarToolbarBinding toolbar;
    public final SwitchCompat firstSwitch;
    public final SwitchCompat secondSwitch;
    public final LinearLayout footer;
    /**
     * Typed as ScrollView, unlike the LinearLayout roots of the other bindings here, so getRoot
     * returns a ScrollView.
     */
    private final ScrollView root;

    private ScrollScreenBinding(
            ScrollView root,
            LinearLayout header,
            LinearLayout content,
            ImageButton backButton,
            ImageButton nextButton,
            TextView title,
            AppBarToolbarBinding toolbar,
            SwitchCompat firstSwitch,
            SwitchCompat secondSwitch,
            LinearLayout footer
    ) {
        this.root = root;
        this.header = header;
        this.content = content;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.title = title;
        this.toolbar = toolbar;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.footer = footer;
    }

    /**
     * The chain follows declaration order. With the header, content and both buttons present but
     * the title absent, id holds ResourceIds.title at the throw, and the toolbar, switches and
     * footer are never searched.
     */
    public static ScrollScreenBinding bind(View view) {
        int id = ResourceIds.header;
        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (header != null) {
            id = ResourceIds.content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (content != null) {
                id = ResourceIds.backButton;
                ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                if (backButton != null) {
                    id = ResourceIds.nextButton;
                    ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                    if (nextButton != null) {
                        id = ResourceIds.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            id = ResourceIds.toolbar;
                            // Kept as a plain View because only its ID is checked here; its inner
                            // views are resolved by AppBarToolbarBinding.bind.
                            View toolbarRoot = ViewBindings.findChildViewById(view, id);
                            if (toolbarRoot != null) {
                                // This runs before the switch lookups, so an exception from the
                                // nested bind stops this method before firstSwitch is searched.
                                AppBarToolbarBinding toolbar = AppBarToolbarBinding.bind(toolbarRoot);

                                id = ResourceIds.firstSwitch;
                                SwitchCompat firstSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                                if (firstSwitch != null) {
                                    id = ResourceIds.secondSwitch;
                                    SwitchCompat secondSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                                    if (secondSwitch != null) {
                                        id = ResourceIds.footer;
                                        LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (footer != null) {
                                            return new ScrollScreenBinding(
                                                    (ScrollView) view,
                                                    header,
                                                    content,
                                                    backButton,
                                                    nextButton,
                                                    title,
                                                    toolbar,
                                                    firstSwitch,
                                                    secondSwitch,
                                                    footer
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static ScrollScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params from the parent
        // without attaching it. Attachment happens through addView, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds.scrollScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }
}
