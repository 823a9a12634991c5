/*
 * Sets the presenter field of a TdLoginDataFragment from outside the fragment, so an injector can
 * supply a MigrationTracker.
 */
package app.login;

import app.signup3.MigrationTracker;

import eu.syrelio.features.login.tdmigration.logindata.TdLoginDataFragment;

public abstract class FragmentInjector {
    public static void injectPresenter(TdLoginDataFragment instance, MigrationTracker presenter) {
        instance.presenter = presenter;
    }
}
