/*
 * Hosts the help screen. Its factories build launch intents that carry either a selected Help
 * entry or a filter string. On first creation it adds a HelpFragment built from whichever was
 * passed. A Help extra wins over a filter, and with neither the fragment gets a null filter. The
 * Up button in the action bar closes the activity.
 */
package eu.syrelio.features.menu.help;

import results.BaseActivity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;

import app.core.LayoutIds;
import app.core.ResourceIds;

import eu.syrelio.api.model.Help;

public class HelpActivity extends BaseActivity2 {

    public static Intent newIntentForHelp(Context context, Help help) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("EXTRA_SELECTED_HELP", help);
        return intent;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, HelpActivity.class);
    }

    public static Intent newIntentForFilter(Context context, String filter) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("EXTRA_SELECTED_FILTER", filter);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityLayout);

        Analytics.trackEvent(AnalyticsCategory.UI, "SHOW_HELP");

        // These extra keys must match the ones written by the intent factories above.
        Help help = (Help) getIntent().getSerializableExtra("EXTRA_SELECTED_HELP");
        String filter = getIntent().getStringExtra("EXTRA_SELECTED_FILTER");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title comes only from the selected entry; without one the activity keeps its
            // default title.
            if (help != null) {
                setTitle(help.getTitle());
            }
        }

        // On recreation the fragment manager restores the earlier fragment, so adding one again
        // would stack a second copy.
        if (savedInstanceState == null) {
            HelpFragment fragment = help == null ?
                    HelpFragment.newInstanceForFilter(filter) :
                    HelpFragment.newInstanceForHelp(help);
            getSupportFragmentManager().beginTransaction()
                    .add(ResourceIds.fragmentContainer, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
