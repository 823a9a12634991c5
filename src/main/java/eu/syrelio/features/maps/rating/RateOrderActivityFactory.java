/*
 * Supplies the Activity hosting a RateOrderFragment by asking the module for it;
 * Preconditions.checkNotNullFromProvides throws if the module returns null rather than passing the
 * null on.
 */
package eu.syrelio.features.maps.rating;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RateOrderActivityFactory implements Factory<Activity> {
    public static Activity provideActivity(RateOrderFragmentModule module, RateOrderFragment fragment) {
        return (Activity) Preconditions.checkNotNullFromProvides(module.provideActivity(fragment));
    }
}
