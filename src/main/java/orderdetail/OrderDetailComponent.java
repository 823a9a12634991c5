/*
 * Dagger injector interface with a nested factory for creating the component.
 */
package orderdetail;

import dagger.android.AndroidInjector;

public interface OrderDetailComponent extends AndroidInjector {

    public interface OrderDetailComponentBuilder extends AndroidInjector.Factory {
    }
}
