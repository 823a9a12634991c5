package eu.syrelio.features.profile.confirmphonenumber;

import androidx.lifecycle.M_2;

import factories.CallingCodeViewModel_Factory;

import q7.f_2;
import q7.i_2;

/**
 * Adapts the generated CallingCodeViewModel factory to the scope interface the activity expects.
 */
public final class PresenterFactoryImpl implements CallingCodeViewModel.CallingCodeViewModelScope {
    private final CallingCodeViewModel_Factory delegate;

    /**
     * Callers go through create, since the constructor is package-private.
     */
    public static i_2 create(CallingCodeViewModel_Factory delegate) {
        return f_2.a(new PresenterFactoryImpl(delegate));
    }

    PresenterFactoryImpl(CallingCodeViewModel_Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public CallingCodeViewModel createViewModel(M_2 owner) {
        // The owner is passed through unchanged.
        return delegate.get(owner);
    }
}
