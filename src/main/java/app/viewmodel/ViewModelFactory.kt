package app.viewmodel

import savedstate.SavedStateViewModelAssistedFactory

/**
 * The factory of a view model that is built from the screen's saved state: a screen's view model
 * declares its `Factory` as this, and the screen hands it to its view models supplier
 * (provideSavedStateViewModel), which creates the view model once per store.
 */
interface ViewModelFactory : SavedStateViewModelAssistedFactory
