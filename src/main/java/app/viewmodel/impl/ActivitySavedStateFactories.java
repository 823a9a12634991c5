/*
 * Builds a SavedStateViewModelFactory for an activity, using the extras of the activity's launch
 * intent as default state. The public method only delegates to the private one.
 */
package app.viewmodel.impl;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import savedstate.SavedStateViewModelAssistedFactory;
import savedstate.SavedStateViewModelFactory;

public abstract class ActivitySavedStateFactories {
  public static final ViewModelProvider.Factory createSavedStateFactory(SavedStateViewModelAssistedFactory savedStateViewModelAssistedFactory, Class vmClass, ComponentActivity activity) {
    return createSavedStateFactoryImpl(savedStateViewModelAssistedFactory, vmClass, activity);
  }

  private static final ViewModelProvider.Factory createSavedStateFactoryImpl(SavedStateViewModelAssistedFactory savedStateViewModelAssistedFactory, Class vmClass, ComponentActivity activity) {
    Intent intent;
    // Both a missing intent and an intent without extras result in null default state, so the
    // factory must accept null.
    return new SavedStateViewModelFactory(vmClass, savedStateViewModelAssistedFactory, activity, (intent = activity.getIntent()) != null ? intent.getExtras() : null);
  }
}
