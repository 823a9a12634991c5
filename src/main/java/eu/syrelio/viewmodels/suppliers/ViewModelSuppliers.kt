@file:JvmName("FragmentViewModels")

package eu.syrelio.viewmodels.suppliers

import androidx.lifecycle.ViewModel
import savedstate.SavedStateViewModelAssistedFactory
import viewmodels.ActivityViewModelsSupplier
import viewmodels.FragmentViewModelsSupplier

/*
 * Typed access to the view models a screen's supplier hands out.
 */

/** The activity's own view model of type [VM]. */
inline fun <reified VM : ViewModel> ActivityViewModelsSupplier.getViewModel(): VM =
    provideViewModel(VM::class.java) as VM

/** The activity's view model of [vmClass], built from the saved state by [factory] the first time. */
fun <VM : ViewModel> ActivityViewModelsSupplier.getViewModel(
    vmClass: Class<VM>,
    factory: SavedStateViewModelAssistedFactory
): VM = vmClass.cast(provideSavedStateViewModel(vmClass, factory))!!

/** The fragment's own view model of type [VM]. */
inline fun <reified VM : ViewModel> FragmentViewModelsSupplier.getViewModel(): VM =
    provideViewModel(VM::class.java) as VM

/** The fragment's view model of [vmClass], built from the saved state by [factory] the first time. */
fun <VM : ViewModel> FragmentViewModelsSupplier.getViewModel(
    vmClass: Class<VM>,
    factory: SavedStateViewModelAssistedFactory
): VM = vmClass.cast(provideSavedStateViewModel(vmClass, factory))!!

/** The view model of type [VM] that the fragment's activity holds (shared by its fragments). */
inline fun <reified VM : ViewModel> FragmentViewModelsSupplier.getActivityViewModel(): VM =
    provideActivityViewModel(VM::class.java) as VM

/** The view model of type [VM] that the fragment's root fragment holds (shared by the fragments in it). */
inline fun <reified VM : ViewModel> FragmentViewModelsSupplier.getRootFragmentViewModel(): VM =
    provideFragmentViewModel(VM::class.java) as VM
