/*
 * Edits the user's payment address and saves it through a UserDataPresenter. onCreateView calls
 * bindViews, which reads the stored address from the user state, fills the inputs, loads the
 * country list and preselects the stored country. observeChanges then ties the save menu item's
 * enabled state to whether any input or the country differs from that stored address. Choosing
 * save builds a PaymentAddress from the current inputs and the latest country in stateSubject and
 * hands it to the presenter; its callbacks either close the screen or show an alert.
 */
package eu.syrelio.features.profile.paymentaddress;

import app.ui.Combiners;

import app.signup.SignUpDataHandler;
import app.signup.SignUpResultListener;

import app.delegate.ViewBindingDelegate;

import com.jakewharton.rxbinding3.widget.RxTextView;

import app.callingcode.CallingCodeInfo;

import app.country.Alpha2CountryCode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import databinding.FragmentPaymentAddressBinding;

import kotlin.Unit;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.user.PaymentAddress;
import eu.syrelio.api.model.user.User;

import kotlin.collections.CollectionsKt;

import injection.AppComponent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Arrays;
import java.util.List;

import app.resource.Resource;

import app.resource.ResourceExtensionsKt;

import app.core.Products;
import app.core.ResourceIds;

import app.ui.dropdown.DropdownBinding;

import app.dialog.Dialogs;

public class PaymentAddressFragment extends Fragment implements SignUpResultListener {

    /**
     * Owns the inflated view binding; hasChanges and savePaymentAddress read the current input
     * values through binding.get().
     */
    private final ViewBindingDelegate<FragmentPaymentAddressBinding> binding = ViewBindingDelegate.create(
        FragmentPaymentAddressBinding::inflate, this
    );
    /**
     * Created in bindViews with this fragment as its first argument, and cleared in onDestroyView.
     */
    private SignUpDataHandler presenter;
    /**
     * Set only in onCreateOptionsMenu, so it can still be null when the change stream first emits;
     * setSaveEnabled then skips the update.
     */
    private MenuItem menuItem;
    /**
     * The stored address read in bindViews and the baseline for every change check; bindViews
     * replaces null with an all-null address.
     */
    private PaymentAddress address;
    /**
     * Holds the current country choice. Starting with an EmptyResource gives combineLatest a value
     * before any country is picked, and BehaviorSubject passes its latest value to new subscribers
     * and to getValue in savePaymentAddress.
     */
    private BehaviorSubject<Resource<CallingCodeInfo>> stateSubject = BehaviorSubject.createDefault(new Resource.EmptyResource());
    /**
     * Shared by every text input stream: it discards the emitted text and runs hasChanges again,
     * so each emission reflects all seven inputs at once.
     */
    private Function changeMapper;

    public PaymentAddressFragment() {
        this.changeMapper = value -> checkChanges(value);
    }

    /**
     * Stored nulls compare as "". For example, a null stored city and an empty city input count as
     * unchanged. bindViews has set address (empty when none is stored).
     */
    private boolean hasChanges() {
        final FragmentPaymentAddressBinding views = binding.get();

        final String firstName = views.firstNameInput.getText().toString();
        final String lastName = views.lastNameInput.getText().toString();
        final String street = views.streetInput.getText().toString();
        final String streetAdditional = views.streetNumberInput.getText().toString();
        final String zip = views.zipInput.getText().toString();
        final String city = views.cityInput.getText().toString();
        final String company = views.companyInput.getText().toString();

        final String initialFirstName = address.getFirstName() == null ? "" : address.getFirstName();
        final String initialLastName = address.getLastName() == null ? "" : address.getLastName();
        final String initialStreet = address.getStreet() == null ? "" : address.getStreet();
        final String initialStreetNumber = address.getStreetNumber() == null ? "" : address.getStreetNumber();
        final String initialZip = address.getZip() == null ? "" : address.getZip();
        final String initialCity = address.getCity() == null ? "" : address.getCity();
        final String initialCompany = address.getCompanyName() == null ? "" : address.getCompanyName();

        final boolean firstNameChanged = !firstName.equals(initialFirstName);
        final boolean lastNameChanged = !lastName.equals(initialLastName);
        final boolean streetChanged = !street.equals(initialStreet);
        final boolean streetAdditionalChanged = !streetAdditional.equals(initialStreetNumber);
        final boolean zipChanged = !zip.equals(initialZip);
        final boolean cityChanged = !city.equals(initialCity);
        final boolean companyChanged = !company.equals(initialCompany);

        // The comparison is exact, with no trimming: a stored city of Berlin and an input of
        // Berlin followed by a trailing space count as a change.
        return firstNameChanged || lastNameChanged || streetChanged || streetAdditionalChanged || zipChanged || cityChanged || companyChanged;
    }

    private Boolean checkChanges(Object it) {
        return hasChanges();
    }

    private Boolean matchesCountry(CallingCodeInfo element) {
        final String country = address.getCountry();
        // With no stored country, each code is compared against null, so no entry matches and
        // nothing is preselected.
        final Alpha2CountryCode countryCode = country != null ? Alpha2CountryCode.Companion.parse(country) : null;
        return element.getCountryCode().equals(countryCode);
    }

    private static CharSequence getLabel(Context context, CallingCodeInfo info) {
        return info.getDisplayCountry2(context);
    }

    /**
     * The dropdown selection becomes a Success in stateSubject. That feeds both the
     * change check and the save.
     */
    private Unit emitCountry(CallingCodeInfo selection) {
        stateSubject.onNext(new Resource.Success(selection));
        return Unit.INSTANCE;
    }

    /**
     * Decides the country's part of the save state. A selection equal to the stored code gives
     * false, and a different selection gives true. A selection with no stored country gives true,
     * while no selection with a stored country gives false.
     */
    private Boolean hasSelectionChanged(Resource<CallingCodeInfo> resource) {
        final CallingCodeInfo data = resource.getData();
        final Alpha2CountryCode selectedCountry = data == null ? null : data.getCountryCode();

        Alpha2CountryCode initalCountry = null;
        if(address != null && address.getCountry() != null) {
            initalCountry = Alpha2CountryCode.Companion.parse(address.getCountry());
        }

        // No selection and no stored country also counts as a change
        if((selectedCountry == null && initalCountry == null) || (selectedCountry != null && !selectedCountry.equals(initalCountry))) {
            return true;
        }
        return false;
    }

    private void setSaveEnabled(Boolean enable) {
        if(menuItem != null) {
            menuItem.setEnabled(enable);
        }
    }

    /**
     * Creates the fragment with an empty arguments bundle; it takes no parameters.
     */
    public static PaymentAddressFragment newInstance() {

        final Bundle args = new Bundle();

        final PaymentAddressFragment fragment = new PaymentAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void savePaymentAddress() {
        final FragmentPaymentAddressBinding views = binding.get();
        // When the subject holds no data, because nothing was picked and no country is stored, the
        // country is sent as null.
        final CallingCodeInfo countrySelection = stateSubject.getValue().getData();

        // Each text field is sent as typed, so a cleared input goes out as an empty string, not
        // null; the country goes out in its code's toString form.
        final PaymentAddress paymentAddress = new PaymentAddress(
            views.firstNameInput.getText().toString(),
            views.lastNameInput.getText().toString(),
            views.companyInput.getText().toString(),
            views.streetInput.getText().toString(),
            views.streetNumberInput.getText().toString(),
            views.zipInput.getText().toString(),
            views.cityInput.getText().toString(),
            countrySelection != null ? countrySelection.getCountryCode().toString() : null
        );

        final UserData userData = new UserData();
        userData.setPaymentAddress(paymentAddress);

        // Hands the wrapped address to the presenter built in bindViews, which was given this
        // fragment as its SignUpResultListener.
        presenter.showUserData(userData);
    }

    private void bindViews(final FragmentPaymentAddressBinding views) {
        final App context = (App)requireActivity().getApplication();

        // The address comes from the cached user preference and may be null (none stored yet). It
        // then counts as an empty address: the inputs stay empty and no country is preselected.
        address = ((User)context.userManager.userComponent().getLogger().getUserState().getValue()).getPaymentAddress();
        if (address == null) address = new PaymentAddress(null, null, null, null, null, null, null, null);

        // The presenter's API service, logger and locale provider come from the app component that
        // userManager holds.
        final AppComponent injectorRegistry = ((App)getActivity().getApplication()).userManager.getAppComponent();

        presenter = new userdata.UserDataPresenter(
            this,
            injectorRegistry.getApiService(),
            injectorRegistry.getLogger(),
            injectorRegistry.getLocaleProvider()
        );

        final App context2 = (App)requireContext().getApplicationContext();
        // Blocks until the calling code repository emits its first non-error resource, then
        // unwraps that into the list, so view creation waits for the country list.
        final List<CallingCodeInfo> countries = (List<CallingCodeInfo>) context2.getComponent().getCallingCodeRepository().getObservable()
            .compose(maybe -> ResourceExtensionsKt.filterNotError(maybe)).firstOrError().compose(
                observable -> ResourceExtensionsKt.unwrapSingle(observable)
            ).blockingGet();

        // The inputs are filled before observeChanges subscribes, so the first change checks
        // compare the stored values with themselves.
        if (address != null) {
            views.cityInput.setText(address.getCity() == null ? "" : address.getCity());
            views.companyInput.setText(address.getCompanyName() == null ? "" : address.getCompanyName());
            views.companyInput.setSelection(views.companyInput.length());
            views.firstNameInput.setText(address.getFirstName() == null ? "" : address.getFirstName());
            views.streetNumberInput.setText(address.getStreetNumber() == null ? "" : address.getStreetNumber());
            views.lastNameInput.setText(address.getLastName() == null ? "" : address.getLastName());
            views.streetInput.setText(address.getStreet() == null ? "" : address.getStreet());
            views.zipInput.setText(address.getZip() == null ? "" : address.getZip());

            // The first country whose code matches the stored one; null when none matches or none
            // is stored.
            final CallingCodeInfo defaultValue = CollectionsKt.firstOrNull(countries, callingCodeInfo -> matchesCountry(callingCodeInfo));
            // The stored country is the selection until another is picked, so a save keeps it.
            if (defaultValue != null) emitCountry(defaultValue);
            // The dropdown labels entries with getLabel and preselects defaultValue; each later
            // pick is pushed into stateSubject through emitCountry.
            DropdownBinding.INSTANCE.bind(views.countryDropdown, countries, (context21, callingCodeInfo) -> getLabel(context21, (CallingCodeInfo) callingCodeInfo), defaultValue, callingCodeInfo -> emitCountry((CallingCodeInfo) callingCodeInfo));
        }
        observeChanges(views);
    }

    private void observeChanges(final FragmentPaymentAddressBinding views) {
        // Eight sources: the seven text inputs mapped through changeMapper, and the country state
        // mapped through hasSelectionChanged.
        final Iterable<Observable<Boolean>> observables = Arrays.asList(
            RxTextView.textChanges(views.firstNameInput).map(changeMapper),
            RxTextView.textChanges(views.lastNameInput).map(changeMapper),
            RxTextView.textChanges(views.streetInput).map(changeMapper),
            RxTextView.textChanges(views.streetNumberInput).map(changeMapper),
            RxTextView.textChanges(views.zipInput).map(changeMapper),
            RxTextView.textChanges(views.cityInput).map(changeMapper),
            RxTextView.textChanges(views.companyInput).map(changeMapper),
            stateSubject.map(resource -> hasSelectionChanged(resource))
        );

        // combineLatest emits only after every source has emitted once. RxTextView.textChanges
        // emits the current text on subscription and stateSubject replays its latest value, so a
        // first result arrives at once. Each later edit or pick recomputes the result through
        // Combiners.combine.
        Observable.combineLatest(observables, Combiners::combine).subscribe(enable -> setSaveEnabled(enable));
    }

    @Override
    public void onSignUpSuccess(UserData data) {
        final Activity context = requireActivity();
        app.keyboard.KeyboardUtils.hideKeyboard(context);
        context.finish();
    }

    @Override
    public void onLoginSuccess2(UserData data) {

    }

    @Override
    public void showError(BackendError error) {

    }

    /**
     * Only generic failures show an alert; showError and the other empty callbacks leave the
     * screen as it is.
     */
    @Override
    public void showGenericError() {
        Dialogs.showAlert(getContext());
    }

    @Override
    public void onUserDataStored(UserData userData) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to run, which is where the save item comes from.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(Products.paymentAddressMenu, menu);
        // Kept so the change stream can enable or disable saving.
        menuItem = menu.findItem(ResourceIds.saveAction);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final FragmentPaymentAddressBinding views = binding.inflate(inflater, container);
        bindViews(views);

        return views.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clears the presenter before the view goes away; bindViews builds a new one when the view
        // is created again.
        presenter.clear();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes the save action; any other item falls through to the default handling.
        if (item.getItemId() == ResourceIds.saveAction) {
            savePaymentAddress();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
