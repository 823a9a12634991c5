package app.welcome;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import app.ui.ResourceLookup;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import eu.syrelio.api.model.WelcomeItem;
import eu.syrelio.common.InvalidBrandingException;
import eu.syrelio.features.login.welcome.WelcomeFragment;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of the items list. Each page's fragment is built from the item at that
 * position.
 */
public class WelcomePagerAdapter extends FragmentStatePagerAdapter {
    private final Context appContext;
    private final String baseKey;
    private final List<WelcomeItem> items = new ArrayList<>();
    private String argument = null;

    public WelcomePagerAdapter(FragmentManager fm, Context ctx, String baseKey) {
        super(fm);
        // Keeps only the application context, so the adapter holds no Activity reference.
        this.appContext = ctx.getApplicationContext();
        this.baseKey = baseKey;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return WelcomeFragment.newInstance(items.get(position));
    }

    /**
     * Allows adding an argument to be substituted into the titles of the items.
     *
     * For example, by setting {@link #setArgument(String)} to "foo", if one of the item's titles
     * is defined as "title 1 %s", it will be shown as "title 1 foo".
     *
     * @param argument argument to be substituted into the titles of the items
     */
    public void setArgument(String argument) {
        // Takes effect only on the next setItems call. Titles already resolved are not changed.
        this.argument = argument;
    }

    /**
     * Updates the list of items displayed by this adapter.
     *
     * @param items items to be shown by this adapter
     */
    public void setItems(List<WelcomeItem> items) {
        // Replaces the list rather than appending to it. An empty input leaves zero pages.
        this.items.clear();

        for (int i = 0; i < items.size(); i++) {
            WelcomeItem item = items.get(i);

            // The item's title holds a resource name. A result of 0 is treated as not found.
            int titleResID = ResourceLookup.getStringId(appContext, item.getTitle());

            if (titleResID != 0) {
                String title;

                if (this.argument == null) {
                    title = appContext.getString(titleResID);
                } else {
                    title = appContext.getString(titleResID, this.argument);
                }

                // The title is set on the passed item itself, so the caller's objects are changed
                // in place.
                item.setTitle(title);
            } else {
                String errMessage = String.format("No string resource found for %s", item.getTitle());
                // The item is still added with its unresolved title. The missing name is passed on
                // as an InvalidBrandingException instead of being thrown.
                FirebaseCrashlytics.getInstance().recordException(new InvalidBrandingException(errMessage));
            }

            // Image names are 1-based. With baseKey "welcome_", index 0 looks up "welcome_1".
            item.setImageRes(ResourceLookup.getDrawableId(appContext, baseKey + (i + 1)));

            this.items.add(item);
        }

        notifyDataSetChanged();
    }
}
