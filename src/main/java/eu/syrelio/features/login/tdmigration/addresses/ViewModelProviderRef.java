/*
 * Function reference used as the initializer of the fragment's lazy view model. invoke asks the
 * FragmentViewModelsSupplier given as receiver for an AddressMigrationViewModel.
 */
package eu.syrelio.features.login.tdmigration.addresses;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import eu.syrelio.viewmodels.suppliers.FragmentViewModels;
import viewmodels.FragmentViewModelsSupplier;

public final class ViewModelProviderRef extends FunctionReferenceImpl implements Function0 {
	public ViewModelProviderRef(Object obj) {
		super(0, obj, FragmentViewModels.class, "getViewModel", "getViewModel(Leu/syrelio/viewmodels/suppliers/FragmentViewModelsSupplier;)Landroidx/lifecycle/ViewModel;", 1);
	}

	@Override
	public final ViewModel invoke() {
		// A receiver that is not a FragmentViewModelsSupplier throws ClassCastException on first
		// use.
		return ((FragmentViewModelsSupplier) receiver).get(AddressMigrationViewModel.class);
	}
}
