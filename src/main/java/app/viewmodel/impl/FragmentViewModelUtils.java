package app.viewmodel.impl;

import kotlin.sequences.SequencesKt;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import savedstate.SavedStateViewModelAssistedFactory;
import savedstate.SavedStateViewModelFactory;

public abstract class FragmentViewModelUtils {
  public static final ViewModelProvider.Factory createSavedStateFactory(SavedStateViewModelAssistedFactory savedStateViewModelAssistedFactory, Class vmClass, Fragment fragment) {
    return createFragmentFactory(savedStateViewModelAssistedFactory, vmClass, fragment);
  }

  /**
   * Picks the fragment whose store scopes the ViewModels shared between nested fragments.
   */
  public static final Fragment getRootFragment(Fragment fragment) {
    return findRootFragment(fragment);
  }

  private static final ViewModelProvider.Factory createFragmentFactory(SavedStateViewModelAssistedFactory savedStateViewModelAssistedFactory, Class vmClass, Fragment fragment) {
    // Fragment arguments serve as the default state and are null when none were set.
    return new SavedStateViewModelFactory(vmClass, savedStateViewModelAssistedFactory, fragment, fragment.getArguments());
  }

  // Walks up the parent chain and returns the outermost fragment.
  private static final Fragment findRootFragment(Fragment fragment) {
    // The walk starts at the fragment itself, so a top-level fragment is its own root.
    return (Fragment) SequencesKt.last(SequencesKt.generateSequence(fragment, ParentFragmentAccessor.INSTANCE));
  }
}
