/*
 * Zero-argument function used as the lazy initializer for the welcome screen's view model. It
 * keeps the supplier passed at construction as its receiver and, when invoked, asks that supplier
 * for a MigrationViewModel.
 */
package eu.syrelio.features.login.tdmigration.welcome;

import app.migration.MigrationViewModel;

import eu.syrelio.viewmodels.suppliers.FragmentViewModels;
import viewmodels.FragmentViewModelsSupplier;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ViewModelInitializer
extends FunctionReferenceImpl
implements Function0 {
    public ViewModelInitializer(Object object) {
        super(0, object, FragmentViewModels.class, "getViewModel", "getViewModel(Leu/syrelio/viewmodels/suppliers/FragmentViewModelsSupplier;)Landroidx/lifecycle/ViewModel;", 1);
    }

    @Override
    public final ViewModel invoke() {
        return ((FragmentViewModelsSupplier)this.receiver).get(MigrationViewModel.class);
    }
}
