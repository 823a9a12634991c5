/*
 * Adapts a CallingCodeViewModel_Factory to the CallingCodeViewModelScope interface by passing each
 * SavedStateHandle on to the factory's get.
 */
package eu.syrelio.features.profile.confirmphonenumber;

import androidx.lifecycle.SavedStateHandle;

import factories.CallingCodeViewModel_Factory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PresenterFactoryImpl implements CallingCodeViewModel.CallingCodeViewModelScope {
    private final CallingCodeViewModel_Factory delegate;

    public static Provider create(CallingCodeViewModel_Factory delegate) {
        // InstanceFactory hands out this one adapter instance on every request.
        return InstanceFactory.create(new PresenterFactoryImpl(delegate));
    }

    PresenterFactoryImpl(CallingCodeViewModel_Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public CallingCodeViewModel create(SavedStateHandle owner) {
        return delegate.get(owner);
    }
}
