/*
 * Hosts UrlLoadingFragment in a screen with a toolbar; the URL and an optional title arrive as
 * intent extras built by newIntent.
 */
package eu.syrelio.features.dataprivacy;

import results.BaseActivity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.core.LayoutIds;
import app.core.ResourceIds;

/**
 * Activity loads a URL and shows the web page
 */
public class UrlLoadingActivity extends BaseActivity2 {

    public static Intent newIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, UrlLoadingActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityUrlLoading);
        setupToolbar();
        String title = getIntent().getStringExtra("title");
        // A null or empty title leaves the activity's existing title in place.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would put a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }

        UrlLoadingFragment fragment = UrlLoadingFragment.newInstance(getIntent().getStringExtra("url"));
        getSupportFragmentManager()
                .beginTransaction()
                .add(ResourceIds.fragmentContainer, fragment)
                .commit();
    }
}
