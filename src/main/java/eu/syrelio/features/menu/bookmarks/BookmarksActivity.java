/*
 * Hosts a BookmarksFragment under a toolbar, handing it the allowed zip list and the edit-mode and
 * address-hint flags the activity was started with; createIntent packs these values and onCreate
 * copies them into the fragment's arguments.
 */
package eu.syrelio.features.menu.bookmarks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import results.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

import app.core.LayoutIds;
import app.core.ResourceIds;

import lifecycle.Titled;

public class BookmarksActivity extends BaseActivity2 implements Titled {
    /**
     * The list is cast to ArrayList for the serializable extra, so it must be an ArrayList or
     * null.
     */
    public static Intent createIntent(Context context, List list, boolean z, boolean z2) {
        Intent intent = new Intent(context, (Class<?>) BookmarksActivity.class);
        intent.putExtra("allowedZips", (ArrayList) list);
        intent.putExtra("editMode", z);
        intent.putExtra("showAddressHint", z2);
        return intent;
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_bookmarks);
        setupToolbar();
        // On recreation the fragment manager restores the existing fragment, so it is added only
        // on a fresh start; adding it again would stack a second copy in the container.
        if (bundle == null) {
            BookmarksFragment newInstance = BookmarksFragment.newInstance((List) getIntent().getSerializableExtra("allowedZips"), getIntent().getBooleanExtra("editMode", false), getIntent().getBooleanExtra("showAddressHint", false));
            getSupportFragmentManager().beginTransaction().add(ResourceIds.fragment_container, newInstance).commit();
        }
    }
}
