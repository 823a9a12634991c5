/*
 * FragmentViewModelsSupplier that defers building its real supplier until a view model is first
 * requested, then forwards every provide call to it. The given supplier runs inside a Kotlin lazy
 * and its result is reused afterwards. This lets BaseFragment hand the wrapper out before its
 * factory is injected.
 */
package eu.syrelio.common.base;

import viewmodels.FragmentViewModelsSupplier;

import savedstate.SavedStateViewModelAssistedFactory;

import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.function.Supplier;

import kotlin.jvm.internal.Intrinsics;

/* package-local */ final class LazyViewModelFactory implements FragmentViewModelsSupplier {
    private final Lazy delegate;

    public LazyViewModelFactory(Supplier baseSupplierSupplier) {
        Intrinsics.checkNotNullParameter(baseSupplierSupplier, "baseSupplierSupplier");
        delegate = LazyKt.lazy(new SupplierDelegateInitializer(baseSupplierSupplier));
    }

    private FragmentViewModelsSupplier getDelegate() {
        // The first call runs the supplier, so a failure there, such as an unset factory in
        // BaseFragment, surfaces at the first provide call rather than at construction. A Kotlin
        // lazy whose initializer throws tries again on the next access.
        return (FragmentViewModelsSupplier) delegate.getValue();
    }

    @Override
    public ViewModel provideViewModel(Class vmClass) {
        Intrinsics.checkNotNullParameter(vmClass, "vmClass");
        return getDelegate().provideViewModel(vmClass);
    }

    @Override
    public ViewModel provideSavedStateViewModel(
            Class vmClass, SavedStateViewModelAssistedFactory savedStateViewModelAssistedFactory) {
        Intrinsics.checkNotNullParameter(vmClass, "vmClass");
        Intrinsics.checkNotNullParameter(savedStateViewModelAssistedFactory, "savedStateViewModelAssistedFactory");
        return getDelegate().provideSavedStateViewModel(vmClass, savedStateViewModelAssistedFactory);
    }

    @Override
    public ViewModel provideActivityViewModel(Class vmClass) {
        Intrinsics.checkNotNullParameter(vmClass, "vmClass");
        return getDelegate().provideActivityViewModel(vmClass);
    }

    @Override
    public ViewModel provideFragmentViewModel(Class vmClass) {
        Intrinsics.checkNotNullParameter(vmClass, "vmClass");
        return getDelegate().provideFragmentViewModel(vmClass);
    }
}
