/*
 * Adapts AbstractSavedStateViewModelFactory to one assisted factory. The superclass builds the
 * SavedStateHandle for each requested key. create checks that the requested class can hold
 * vmClass, then passes the handle to the assisted factory.
 */
package savedstate;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates the view model of class vmClass through its assisted factory, handing it the owner's
 * saved state (with defaultArgs, the activity's extras or the fragment's arguments, as defaults).
 */
public final class SavedStateViewModelFactory extends AbstractSavedStateViewModelFactory {
    private final Class vmClass;
    private final SavedStateViewModelAssistedFactory assistedFactory;

    public SavedStateViewModelFactory(Class vmClass, SavedStateViewModelAssistedFactory assistedFactory,
            SavedStateRegistryOwner owner, Bundle defaultArgs) {
        super(owner, defaultArgs);
        // A null class or factory fails here, when the factory is built, rather than later when a
        // view model is requested.
        Intrinsics.checkNotNullParameter(vmClass, "vmClass");
        Intrinsics.checkNotNullParameter(assistedFactory, "assistedFactory");
        this.vmClass = vmClass;
        this.assistedFactory = assistedFactory;
    }

    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(handle, "handle");
        // A caller may ask for vmClass or any supertype of it. Asking for an unrelated class
        // throws instead of returning the wrong view model.
        if (!modelClass.isAssignableFrom(vmClass)) {
            throw new IllegalArgumentException("This factory creates " + vmClass.getName() + ", not " + modelClass.getName());
        }
        // Class.cast throws ClassCastException if the assisted factory returns an object that is
        // not a modelClass.
        return modelClass.cast(assistedFactory.create(handle));
    }
}
