/*
 * Zero-argument Kotlin function that TdNameFragment wraps in a lazy delegate to obtain its
 * NameViewModel from the supplier passed in as receiver.
 */
package eu.syrelio.features.login.tdmigration.name;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import namestep.NameViewModel;

import eu.syrelio.viewmodels.suppliers.FragmentViewModels;
import viewmodels.FragmentViewModelsSupplier;

public final class ViewModelSupplier extends FunctionReferenceImpl implements Function0 {
    public ViewModelSupplier(Object obj) {
        // The owner class, name and signature only describe the referenced function for Kotlin
        // reflection; the receiver is the argument that invoke uses.
        super(0, obj, FragmentViewModels.class, "getViewModel", "getViewModel(Leu/syrelio/viewmodels/suppliers/FragmentViewModelsSupplier;)Landroidx/lifecycle/ViewModel;", 1);
    }

    @Override
    public final ViewModel invoke() {
        // Casts the receiver back to FragmentViewModelsSupplier, so the constructor argument must
        // be one.
        return ((FragmentViewModelsSupplier) this.receiver).get(NameViewModel.class);
    }
}
