/*
 * Base for fragments that must run inside TdMigrationActivity. setupToolbar makes the given
 * toolbar the activity's support action bar and sets its up arrow. It also pops the navigation
 * back stack when the navigation icon is clicked, and shows the current destination's label as the
 * title.
 */
package eu.syrelio.features.login.tdmigration;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import eu.syrelio.common.base.BaseFragment;

import androidx.navigation.NavDestination;

public abstract class TdMigrationBaseFragment extends BaseFragment {
	protected final void setupToolbar(Toolbar toolbar, boolean homeAsUpEnabled) {
		FragmentActivity activity = requireActivity();
		// Fails fast with IllegalStateException when the host is any other activity, before the
		// toolbar is touched.
		if (!(activity instanceof TdMigrationActivity)) {
			String str = "Fragment's activity is not of type " + TdMigrationActivity.class.getName();
			throw new IllegalStateException(str.toString());
		}
		AppCompatActivity compatActivity = (TdMigrationActivity) activity;
		compatActivity.setSupportActionBar(toolbar);
		ActionBar supportActionBar = compatActivity.getSupportActionBar();
		if (supportActionBar == null) {
			throw new IllegalStateException("Activity's support action bar is null after setting it".toString());
		}
		supportActionBar.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
		TdMigrationBaseFragment fragment = this;
		toolbar.setNavigationOnClickListener(view -> setupToolbar$lambda$0(fragment, view));
		NavDestination destination = NavHostFragment.findNavController(this).getCurrentDestination();
		if (destination == null) {
			throw new IllegalStateException("No current destination".toString());
		}
		// A destination without a label gives a null title.
		supportActionBar.setTitle(destination.getLabel());
	}

	private static final void setupToolbar$lambda$0(TdMigrationBaseFragment tdMigrationBaseFragment, View view) {
		// Pops the NavController found from this fragment; if nothing can be popped, popBackStack
		// returns false and the click has no further effect.
		NavHostFragment.findNavController(tdMigrationBaseFragment).popBackStack();
	}
}
