/*
 * Resolves the hosting activity from the fragment; requireActivity throws IllegalStateException
 * when the fragment is not attached, so this must run after attachment.
 */
package eu.syrelio.features.maps.rating;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class RateOrderFragmentModule {
    public final Activity provideActivity(RateOrderFragment fragment) {
        FragmentActivity requireActivity = fragment.requireActivity();
        return requireActivity;
    }
}
