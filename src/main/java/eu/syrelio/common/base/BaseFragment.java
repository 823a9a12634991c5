/*
 * Base fragment that ties RxJava subscriptions to lifecycle points and turns onActivityResult
 * callbacks into Maybe streams. The stop set is cleared in onStop, and the view set is cleared in
 * onDestroyView and disposed in onDestroy. Every activity result is pushed into one
 * PublishSubject, which each startActivityForResultMaybe call filters by request code. View models
 * come from a lazily built wrapper, and its real supplier is created from the injected factory
 * only when a view model is first requested.
 */
package eu.syrelio.common.base;

import viewmodels.FragmentViewModelsSupplier;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import io.reactivex.Maybe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import results.ActivityResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseFragment extends Fragment {
    private final CompositeDisposable viewDisposables = new CompositeDisposable();
    private final CompositeDisposable stopDisposables = new CompositeDisposable();

    private final PublishSubject<ActivityResult> resultSubject = PublishSubject.create();

    private final Lazy<FragmentViewModelsSupplier> viewModelsLazy;

    /**
     * Must be assigned before the first view model is requested. Calling getViewModels alone does
     * not read it yet.
     */
    public FragmentViewModelsSupplier.Factory viewModelsSupplierFactory;

    public BaseFragment() {
        viewModelsLazy = LazyKt.lazy(new ViewModelsLazyInitializer());
    }

    private FragmentViewModelsSupplier createViewModelsSupplier() {
        return getViewModelsSupplierFactory().create(this);
    }

    protected final CompositeDisposable getViewDisposables() { return viewDisposables; }

    /**
     * The disposables cleared when the fragment's view is destroyed, for code that holds the
     * fragment (its listeners and helper classes).
     */
    public static CompositeDisposable viewDisposablesOf(BaseFragment fragment) { return fragment.viewDisposables; }

    protected final CompositeDisposable getStopDisposables() { return stopDisposables; }

    public final FragmentViewModelsSupplier getViewModels() {
        return viewModelsLazy.getValue();
    }

    public final FragmentViewModelsSupplier.Factory getViewModelsSupplierFactory() {
        FragmentViewModelsSupplier.Factory factory = viewModelsSupplierFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelsSupplierFactory");
        return null;
    }

    public final Maybe<ActivityResult> startActivityForResultMaybe(
            Intent intent, int requestCode) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The launch sits in doOnSubscribe, so nothing starts until someone subscribes, and the
        // subject is already observed when the activity starts. PublishSubject does not replay, so
        // a result sent before subscription would be missed.
        return firstResultWithCode(requestCode)
                .doOnSubscribe(
                        disposable -> startActivityForResult(intent, requestCode)
                );
    }

    private Maybe<ActivityResult> firstResultWithCode(int requestCode) {
        RequestCodeMatcher matcher = new RequestCodeMatcher(requestCode);
        return resultSubject
                .filter(result -> matcher.invoke(result))
                .firstElement();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resultSubject.onNext(new ActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onDestroy() {
        // Completing the subject makes any pending result Maybe complete empty instead of waiting.
        // After dispose, anything later added to the view set is disposed at once.
        resultSubject.onComplete();
        viewDisposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        viewDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        stopDisposables.clear();
        super.onStop();
    }

    private final class ViewModelsLazyInitializer extends Lambda<FragmentViewModelsSupplier> implements Function0<FragmentViewModelsSupplier> {
        ViewModelsLazyInitializer() {
            super(0);
        }

        @Override
        public LazyViewModelFactory invoke() {
            return new LazyViewModelFactory(() -> BaseFragment.this.createViewModelsSupplier());
        }
    }
}
