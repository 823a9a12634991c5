/*
 * Billing-address step of the migration screens. The view model comes lazily from the fragment's
 * view-model supplier, and onCreate builds a TdBillingAddressesController over its addresses with
 * callbacks into that view model. onViewCreated sets up the toolbar, stepper and Epoxy list, and
 * streams the view model's state into the controller's selection. The button waits for the view
 * model's selection result: false shows an alert dialog, true navigates onward. Both subscriptions
 * are added to BaseFragment's view disposables.
 */
package eu.syrelio.features.login.tdmigration.addresses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import app.delegate.ViewBindingDelegate;
import app.delegate.ViewBindingKt;

import com.airbnb.epoxy.EpoxyRecyclerView;

import databinding.FragmentTdBillingAddressBinding;
import databinding.StepperBinding;

import eu.syrelio.common.base.BaseFragment;
import eu.syrelio.common.base.ConsumerAdapter;
import eu.syrelio.features.login.tdmigration.TdMigrationBaseFragment;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import lifecycle.Tracked;

import eu.syrelio.R;

import viewmodels.FragmentViewModelsSupplier;

public final class TdBillingAddressFragment extends TdMigrationBaseFragment implements Tracked {
	/**
	 * Created in onCreate, which runs before onViewCreated, so both the list and the state
	 * subscription can use it.
	 */
	private TdBillingAddressesController controller;
	private final ReadOnlyProperty binding;
	private final Lazy viewModel;
	private final ViewBindingDelegate viewBindingDelegate;

	public TdBillingAddressFragment() {
		FragmentViewModelsSupplier viewModels = getViewModels();
		// The view model is looked up only on the first getViewModel call, which comes in
		// onCreate, not during construction.
		viewModel = LazyKt.lazy(new ViewModelProviderRef(viewModels));
		// The delegate inflates in onCreateView; the binding property hands that same instance
		// back to getBinding.
		viewBindingDelegate = ViewBindingKt.viewBinding(this, BillingAddressBindingInflater.INSTANCE);
		binding = ViewBindingKt.bindingProperty(viewBindingDelegate);
	}

	private final void observeSaveResult() {
		// Every tap subscribes anew, and the result is moved to the main thread because both
		// outcomes touch the UI.
		final Single sheetsView = getViewModel()
				.awaitSelectionState()
				.observeOn(AndroidSchedulers.mainThread());


		Function1<Boolean, Unit> onResult = item -> {
			// On false, an alert opens whose button has no listener, so the button only closes the
			// dialog and the user stays on this screen.
			if (!item.booleanValue()) {
				new AlertDialog.Builder(TdBillingAddressFragment.this.requireContext())
						.setTitle(R.string.billing_address_dialog_title)
						.setMessage(R.string.billing_address_dialog_message)
						.setPositiveButton(R.string.billing_address_dialog_button, null)
						.show();
			} else {
				// On true, the navigation action leads to the next step.
				NavHostFragment.findNavController(TdBillingAddressFragment.this).navigate(R.id.action_billing_address_next);

			}
			return Unit.INSTANCE;
		};

		Disposable disposable = sheetsView.subscribe(new ConsumerAdapter(onResult));

		BaseFragment.viewDisposablesOf(this).add(disposable);
	}

	private final FragmentTdBillingAddressBinding getBinding() {
		// Index 0 of delegatedProperties describes the binding property.
		Object value = binding.getValue(this, delegatedProperties[0]);
		return (FragmentTdBillingAddressBinding) value;
	}

	private final AddressMigrationViewModel getViewModel() {
		return (AddressMigrationViewModel) viewModel.getValue();
	}

	private static final void onDoneClick(TdBillingAddressFragment tdBillingAddressFragment, View view) {
		tdBillingAddressFragment.observeSaveResult();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.controller = new TdBillingAddressesController(
				getViewModel().getAddresses(),
				new SelectBillingAddressRef(getViewModel()),
				new SelectNoBillingAddressRef(getViewModel())
		);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		LinearLayout linearLayout = ((FragmentTdBillingAddressBinding) viewBindingDelegate.inflate(layoutInflater, viewGroup)).getRoot();

		return linearLayout;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		Toolbar toolbar = getBinding().toolbar;

		// setupToolbar throws unless the host is TdMigrationActivity and a current navigation
		// destination exists.
		setupToolbar(toolbar, true);
		// Binds the stepper views found in this fragment's root layout.
		StepperBinding stepperBindingBind = StepperBinding.bind(getBinding().getRoot());

		// Step 1 is marked selected; the total is 3 when needsMigration is true, otherwise 2.
		stepperBindingBind.stepper.setSelected(1);
		stepperBindingBind.stepper.setCount(getViewModel().needsMigration() ? 3 : 2);
		EpoxyRecyclerView recyclerView = getBinding().epoxyList;
		TdBillingAddressesController controller = this.controller;
		// Builds the rows at once from the address list captured in onCreate and the controller's
		// current selection.
		recyclerView.setControllerAndBuildModels(controller);

		TdBillingAddressFragment fragment = this;
		getBinding().button.setOnClickListener(view1 -> onDoneClick(fragment, view1));

		Observable mainObservable = getViewModel().getState();
		TdBillingAddressesController controllerLate = this.controller;
		SelectedBillingAddressProperty selectedBillingAddressProperty = new SelectedBillingAddressProperty(controllerLate);
		mainObservable = mainObservable.observeOn(AndroidSchedulers.mainThread());
		BillingAddressObserver billingAddressObserver = new BillingAddressObserver(selectedBillingAddressProperty);
		// Each emitted selection is written, on the main thread, into
		// controller.selectedBillingAddress through the property reference.
		Disposable disposable = mainObservable.subscribe(new ConsumerAdapter(billingAddressObserver));

		BaseFragment.viewDisposablesOf(this).add(disposable);
	}

	static final KProperty[] delegatedProperties =
			{Reflection.property1(
					new PropertyReference1Impl(TdBillingAddressFragment.class, "binding", "getBinding()Leu/syrelio/databinding/FragmentTdBillingAddressBinding;", 0)
			)};
}
