/*
 * Holds a sign-up migration form as RxJava relays and derived streams, and drives loading and
 * submission. prepareMigration must run first: it loads the welcome list and the migration data
 * and checks the phone number's calling code. It then fills the two relays that the getters and
 * every data-derived stream read from. Name, email, password, terms and billing-address input
 * arrive through setters into their own relays. The derived streams start from the migration data
 * and switch to the user's input once any arrives. submitMigration takes the first complete
 * combination of all inputs, builds FinishData and hands it to the sign-up use case.
 */
package app.signup3;

import app.callingcode.CallingCode;
import app.callingcode.CallingCodeRepository;

import com.jakewharton.rxrelay2.BehaviorRelay;

import app.country.Alpha2CountryCode;

import text.Email;

import eu.syrelio.api.model.user.PaymentAddress;
import eu.syrelio.api.model.user.UserPhoneNumber;

import geocoding2.AddressGeocoder;

import io.reactivex.Completable;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.migration2.BillingAddress;
import app.migration2.MigrationDataSource;
import app.migration2.NamePair;
import app.migration2.TdMigrationData;

import app.ui.Optional2;

import app.phone.format.PhoneNumberParser;

import app.resource.Resource;

public final class MigrationViewModel {
    private final MigrationDataSource migrationDataRepository;
    private final CallingCodeRepository callingCodesRepository;
    private final PhoneNumberParser userPhoneNumberFactory;
    /**
     * Filled by prepareMigration with the welcome list; getMigrations throws while it is empty.
     */
    private final BehaviorRelay migrationsRelay;
    /**
     * Filled only with migration data whose calling code passed the check. It is the root of
     * namePairs, optionalEmails and migrationStates, and a direct input to submitMigration.
     */
    private final BehaviorRelay migrationDataRelay;
    private final Observable namePairs;
    private final Observable optionalEmails;
    /**
     * Billing-address choice for each distinct migration data item, replayed to late subscribers.
     */
    private final Observable migrationStates;
    /**
     * These three relays have no default. The first value the user enters cuts off the
     * migration-data value in the matching stream.
     */
    private final BehaviorRelay firstNameRelay;
    private final BehaviorRelay lastNameRelay;
    private final BehaviorRelay emailRelay;
    private final BehaviorRelay passwordRelay;
    private final BehaviorRelay termsAcceptedRelay;
    /**
     * Starts at AwaitingSelection; selectBillingAddress and clearAddress replace the value.
     */
    private final BehaviorRelay addressRelay;
    private final Observable addressStream;
    private final Observable firstNames;
    private final Observable lastNames;
    private final Observable emails;
    private final Observable passwords;
    /**
     * Optional billing address to geocode. It comes from migrationStates until the user picks or
     * clears an address, and from that choice afterwards.
     */
    private final Observable paymentAddresses;
    private final SignUpUseCase migrationFinishUseCase;
    /**
     * Geocoding result as a Resource: it starts with LoadingResource and the latest value is
     * replayed to late subscribers.
     */
    private final Observable geocodedPaymentAddresses;
    private final WelcomeMigrationLoader migrationWelcomeDataRepository;

    public MigrationViewModel(MigrationDataSource migrationDataRepository, CallingCodeRepository callingCodesRepository, PhoneNumberParser userPhoneNumberFactory, MigrationTracker migrationTracker, AddressGeocoder geocodingService, SignUpUseCase migrationFinishUseCase, WelcomeMigrationLoader migrationWelcomeDataRepository) {
        Intrinsics.checkNotNullParameter(migrationDataRepository, "migrationDataRepository");
        Intrinsics.checkNotNullParameter(callingCodesRepository, "callingCodesRepository");
        Intrinsics.checkNotNullParameter(userPhoneNumberFactory, "userPhoneNumberFactory");
        Intrinsics.checkNotNullParameter(migrationTracker, "migrationTracker");
        Intrinsics.checkNotNullParameter(geocodingService, "geocodingService");
        Intrinsics.checkNotNullParameter(migrationFinishUseCase, "migrationFinishUseCase");
        Intrinsics.checkNotNullParameter(migrationWelcomeDataRepository, "migrationWelcomeDataRepository");
        this.migrationDataRepository = migrationDataRepository;
        this.callingCodesRepository = callingCodesRepository;
        this.userPhoneNumberFactory = userPhoneNumberFactory;
        this.migrationFinishUseCase = migrationFinishUseCase;
        this.migrationWelcomeDataRepository = migrationWelcomeDataRepository;
        BehaviorRelay create = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        this.migrationsRelay = create;
        BehaviorRelay create2 = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(create2, "create(...)");
        this.migrationDataRelay = create2;
        // Each migration data item yields its user name pair, and its email wrapped as an
        // Optional2.
        Observable map = create2.map(o1 -> toNamePair(UserNameAccessor.INSTANCE, o1));
        Intrinsics.checkNotNullExpressionValue(map, "map(...)");
        this.namePairs = map;
        Observable map2 = create2.map(o1 -> toOptionalEmail(OptionalEmailMapper.INSTANCE, o1));
        Intrinsics.checkNotNullExpressionValue(map2, "map(...)");
        this.optionalEmails = map2;
        // distinctUntilChanged keeps an equal data item from being tracked and classified twice.
        Observable distinctUntilChanged = create2.distinctUntilChanged();
        final MigrationTrackingCallback migrationTrackingCallback = new MigrationTrackingCallback(migrationTracker);
        Observable map3 = distinctUntilChanged.doOnNext(o1 -> trackMigrationCount(migrationTrackingCallback, o1)).map(o1 -> toMigrationState(MigrationStateMapper.INSTANCE, o1));
        // replay(1).autoConnect(0) connects at once, so tracking runs as soon as data arrives even
        // with no subscriber, and each later subscriber gets the latest state.
        Observable autoConnect = map3.replay(1).autoConnect(0);
        Intrinsics.checkNotNullExpressionValue(autoConnect, "autoConnect(...)");
        this.migrationStates = autoConnect;
        BehaviorRelay create3 = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(create3, "create(...)");
        this.firstNameRelay = create3;
        BehaviorRelay create4 = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(create4, "create(...)");
        this.lastNameRelay = create4;
        BehaviorRelay create5 = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(create5, "create(...)");
        this.emailRelay = create5;
        // Password starts as empty text and terms as false, so these two sources of
        // submitMigration's combineLatest have a value before the user touches them.
        BehaviorRelay createDefault = BehaviorRelay.createDefault("");
        Intrinsics.checkNotNullExpressionValue(createDefault, "createDefault(...)");
        this.passwordRelay = createDefault;
        BehaviorRelay createDefault2 = BehaviorRelay.createDefault(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(createDefault2, "createDefault(...)");
        this.termsAcceptedRelay = createDefault2;
        // AwaitingSelection maps to an empty Maybe below, so this default yields no address value.
        BehaviorRelay createDefault3 = BehaviorRelay.createDefault(BillingAddressSelection.AwaitingSelection.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(createDefault3, "createDefault(...)");
        this.addressRelay = createDefault3;
        Observable distinctUntilChanged2 = createDefault3.distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinctUntilChanged2, "distinctUntilChanged(...)");
        this.addressStream = distinctUntilChanged2;
        // Values come from the migration data until the user enters their own, then from the user's input
        Observable concatWith = map.map(o1 -> toFirstName(FirstNameAccessor.INSTANCE, o1)).takeUntil(create3).concatWith(create3);
        // distinctUntilChanged drops a typed value equal to the one already shown from migration
        // data, for example when the user types the same first name again.
        Observable distinctUntilChanged3 = concatWith.distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinctUntilChanged3, "distinctUntilChanged(...)");
        this.firstNames = distinctUntilChanged3;
        Observable concatWith2 = map.map(o1 -> toLastName(LastNameAccessor.INSTANCE, o1)).takeUntil(create4).concatWith(create4);
        Observable distinctUntilChanged4 = concatWith2.distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinctUntilChanged4, "distinctUntilChanged(...)");
        this.lastNames = distinctUntilChanged4;
        // The migration email goes through OptionalEmailStringMapper, so a missing email shows as
        // empty text instead of leaving this stream silent.
        Observable concatWith3 = map2.map(o1 -> toEmailString(OptionalEmailStringMapper.INSTANCE, o1)).takeUntil(create5).concatWith(create5);
        Observable distinctUntilChanged5 = concatWith3.distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinctUntilChanged5, "distinctUntilChanged(...)");
        this.emails = distinctUntilChanged5;
        Observable distinctUntilChanged6 = createDefault.distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinctUntilChanged6, "distinctUntilChanged(...)");
        this.passwords = distinctUntilChanged6;
        // Selected becomes a present address and ExplicitlyNoneSelected becomes empty, while
        // AwaitingSelection emits nothing. Because the relay starts at AwaitingSelection, the
        // takeUntil below fires only on the user's first select or clear.
        Observable switchMapMaybe = createDefault3.switchMapMaybe(o1 -> toStateMaybe(StateToMaybeMapper.INSTANCE, o1));
        Intrinsics.checkNotNullExpressionValue(switchMapMaybe, "switchMapMaybe(...)");
        // Until then the address follows migrationStates: a single billing address is preselected,
        // and none or several give empty.
        Observable concatWith4 = autoConnect.map(o1 -> toOptionalState(StateToOptionalMapper.INSTANCE, o1)).takeUntil(switchMapMaybe).concatWith(switchMapMaybe);
        Observable distinctUntilChanged7 = concatWith4.distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinctUntilChanged7, "distinctUntilChanged(...)");
        this.paymentAddresses = distinctUntilChanged7;
        final OptionalAddressGeocoder optionalAddressGeocoder = new OptionalAddressGeocoder(geocodingService);
        // switchMap drops a geocode still running when the address changes, so only the latest
        // address's result reaches the stream. startWith puts LoadingResource first, and
        // autoConnect(0) starts geocoding without waiting for a subscriber.
        Observable replay = distinctUntilChanged7.switchMap(o1 -> toPaymentAddressSource(optionalAddressGeocoder, o1)).startWith(new Resource.LoadingResource()).replay(1).autoConnect(0);
        Intrinsics.checkNotNullExpressionValue(replay, "autoConnect(...)");
        this.geocodedPaymentAddresses = replay;
    }

    /**
     * These static helpers adapt Kotlin function objects to RxJava lambdas. Each checks the
     * function is non-null, invokes it and casts the result; all but the three void ones also
     * reject a null argument.
     */
    private static final NamePair combineNamePair(Function2 tmp0, Object p0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return (NamePair) tmp0.invoke(p0, p1);
    }

    private static final Optional2 mapGeocodedAddress(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Optional2) tmp0.invoke(p0);
    }

    private static final SignUpUseCase.FinishData combineMigrationData(Function6 tmp0, Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        Intrinsics.checkNotNullParameter(p3, "p3");
        Intrinsics.checkNotNullParameter(p4, "p4");
        Intrinsics.checkNotNullParameter(p5, "p5");
        return (SignUpUseCase.FinishData) tmp0.invoke(p0, p1, p2, p3, p4, p5);
    }

    private static final SingleSource finishMigrationSingle(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (SingleSource) tmp0.invoke(p0);
    }

    private static final ObservableSource toPaymentAddressSource(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource) tmp0.invoke(p0);
    }

    private static final void acceptMigrations(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final SingleSource toMigrationSingle(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (SingleSource) tmp0.invoke(p0);
    }

    private static final void acceptMigrationData(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final String toEmailString(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (String) tmp0.invoke(p0);
    }

    private static final String toFirstName(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (String) tmp0.invoke(p0);
    }

    private static final String toLastName(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (String) tmp0.invoke(p0);
    }

    private static final MaybeSource toStateMaybe(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (MaybeSource) tmp0.invoke(p0);
    }

    private static final Optional2 toOptionalState(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Optional2) tmp0.invoke(p0);
    }

    private static final void trackMigrationCount(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final BillingAddressChoice toMigrationState(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (BillingAddressChoice) tmp0.invoke(p0);
    }

    private static final Optional2 toOptionalEmail(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Optional2) tmp0.invoke(p0);
    }

    private static final NamePair toNamePair(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (NamePair) tmp0.invoke(p0);
    }

    /**
     * Builds FinishData at the first moment every input has a value and returns the use case's
     * sign-up Single. Nothing runs until the caller subscribes.
     */
    public final Single submitMigration() {
        // The separately edited first and last names are rejoined into one NamePair through
        // NamePairFactory.
        Observable map = Observable.combineLatest(this.firstNames, this.lastNames, (o1, o2) -> combineNamePair(NamePairFactory.INSTANCE, o1, o2));
        Intrinsics.checkNotNullExpressionValue(map, "combineLatest(...)");
        // Only a successful geocode carries an address. Loading, error and empty all become empty,
        // so a submit made while geocoding is still loading sends no payment address.
        Observable map2 = this.geocodedPaymentAddresses.map(o1 -> mapGeocodedAddress(OptionalAddressMapper.INSTANCE, o1));
        Intrinsics.checkNotNullExpressionValue(map2, "map(...)");
        final class CombineMigrationData extends Lambda implements Function6 {
            CombineMigrationData() {
                super(6);
            }

            public final SignUpUseCase.FinishData combine(TdMigrationData migrationData, NamePair namePair, String userEmail, String userPassword, boolean z, Optional2 optionalPaymentAddress) {
                Intrinsics.checkNotNullParameter(migrationData, "migrationData");
                Intrinsics.checkNotNullParameter(namePair, "namePair");
                Intrinsics.checkNotNullParameter(userEmail, "userEmail");
                Intrinsics.checkNotNullParameter(userPassword, "userPassword");
                Intrinsics.checkNotNullParameter(optionalPaymentAddress, "optionalPaymentAddress");
                // The stored phone number is parsed with the region code "DE", as in
                // prepareMigration; a null result fails the Single with IllegalStateException.
                UserPhoneNumber parse = MigrationViewModel.access$getUserPhoneNumberFactory$p(MigrationViewModel.this).parse(migrationData.getUserPhoneNumber(), Alpha2CountryCode.Companion.parse("DE"));
                if (parse == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                // The email text is wrapped by Email.Companion.create, and the encrypted hex
                // string is taken straight from the migration data.
                return FinishDataFactory.create(namePair.getFirstName(), namePair.getLastName(), Email.Companion.create(userEmail), userPassword, parse, z, (PaymentAddress) optionalPaymentAddress.orNull(), migrationData.getEncryptedJsonHexString());
            }

            @Override
            public Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
                return combine((TdMigrationData) obj, (NamePair) obj2, (String) obj3, (String) obj4, ((Boolean) obj5).booleanValue(), (Optional2) obj6);
            }
        }
        CombineMigrationData combineFunction = new CombineMigrationData();

        // firstOrError takes the first combination in which all six sources have emitted and then
        // disposes the subscription, so later edits cannot start a second sign-up. If no migration
        // data was ever stored, the Single keeps waiting.
        Single firstOrError = Observable.combineLatest(this.migrationDataRelay, map, this.emails, this.passwords, this.termsAcceptedRelay, map2,
                (o1, o2, o3, o4, o5, o6) -> combineMigrationData(combineFunction, o1, o2, o3, o4, o5, o6)).firstOrError();
        final FinishMigrationFunction finishMigrationCall = new FinishMigrationFunction(this.migrationFinishUseCase);
        Single flatMap = firstOrError.flatMap(o1 -> finishMigrationSingle(finishMigrationCall, o1));
        Intrinsics.checkNotNullExpressionValue(flatMap, "flatMap(...)");
        return flatMap;
    }

    /**
     * Reads the relay's current value and throws until prepareMigration has stored data that
     * passed the calling-code check.
     */
    public final TdMigrationData getMigrationData() {
        TdMigrationData tdMigrationData = (TdMigrationData) this.migrationDataRelay.getValue();
        if (tdMigrationData != null) {
            return tdMigrationData;
        }
        throw new IllegalStateException("The migration manager has not yet been prepared".toString());
    }

    public final Observable getAddressStream() {
        return this.addressStream;
    }

    public final Observable getEmails() {
        return this.emails;
    }

    public final Observable getFirstNames() {
        return this.firstNames;
    }

    public final Observable getLastNames() {
        return this.lastNames;
    }

    public final Observable getPasswords() {
        return this.passwords;
    }

    /**
     * Reads the relay's current value and throws until the welcome list has been loaded.
     */
    public final List getMigrations() {
        List list = (List) this.migrationsRelay.getValue();
        if (list != null) {
            return list;
        }
        throw new IllegalStateException("The migration manager has not yet been prepared".toString());
    }

    /**
     * mergeArray runs both loads together and completes once both have stored their results. An
     * error in either one fails the Completable.
     */
    public final Completable prepareMigration() {
        final WelcomeMigrationLoader welcomeMigrationLoader = this.migrationWelcomeDataRepository;
        // Both loads already give Singles: they are deferred, not wrapped in a second Single.
        Single fromCallable = Single.defer(() -> welcomeMigrationLoader.loadWelcomeItems());
        final MigrationListAcceptor migrationListAcceptor = new MigrationListAcceptor(this.migrationsRelay);
        Completable ignoreElement = fromCallable.doOnSuccess(o1 -> acceptMigrations(migrationListAcceptor, o1)).ignoreElement();
        final MigrationDataSource migrationDataSource = this.migrationDataRepository;
        // The migration data load starts only on subscription, and its result is checked before it
        // is stored.
        Single fromCallable2 = Single.defer(() -> migrationDataSource.load());

        final class CallingCodeLookup extends Lambda implements Function1 {
            CallingCodeLookup() {
                super(1);
            }

            private static final TdMigrationData invokeMigrationDataFunction(Function1 tmp0, Object p0) {
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (TdMigrationData) tmp0.invoke(p0);
            }

            public final SingleSource checkCallingCode(TdMigrationData migrationData) {
                Intrinsics.checkNotNullParameter(migrationData, "migrationData");
                // Uses the same parse as submitMigration. Data whose phone number fails to parse,
                // or has no calling code, fails here with IllegalStateException and never reaches
                // the relay.
                UserPhoneNumber parse = MigrationViewModel.access$getUserPhoneNumberFactory$p(MigrationViewModel.this).parse(migrationData.getUserPhoneNumber(), Alpha2CountryCode.Companion.parse("DE"));
                if (parse == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                Number callingCodeInt = parse.getCallingCodeInt();
                if (callingCodeInt == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                CallingCode fromInt = CallingCode.Companion.create(callingCodeInt.intValue());
                // The repository answers as a Single; CallingCodeValidator turns a false answer
                // into an error that names the code.
                Single isKnown = MigrationViewModel.access$getCallingCodesRepository$p(MigrationViewModel.this).isKnown(fromInt);
                final CallingCodeValidator callingCodeValidator = new CallingCodeValidator(migrationData, fromInt);
                return isKnown.map(o1 -> invokeMigrationDataFunction(callingCodeValidator, o1));
            }

            @Override
            public Object invoke(Object obj) {
                return checkCallingCode((TdMigrationData) obj);
            }
        }
        CallingCodeLookup callingCodeLookup = new CallingCodeLookup();

        Single flatMap = fromCallable2.flatMap(o1 -> toMigrationSingle(callingCodeLookup, o1));
        final MigrationDataAcceptor migrationDataAcceptor = new MigrationDataAcceptor(this.migrationDataRelay);
        // doOnSuccess stores the data only after the check has passed, so a rejected calling code
        // leaves getMigrationData throwing.
        Completable ignoreElement2 = flatMap.doOnSuccess(o1 -> acceptMigrationData(migrationDataAcceptor, o1)).ignoreElement();
        Completable mergeArray = Completable.mergeArray(ignoreElement, ignoreElement2);
        Intrinsics.checkNotNullExpressionValue(mergeArray, "mergeArray(...)");
        return mergeArray;
    }

    /**
     * The first Selected or ExplicitlyNoneSelected value ends the migration-data default in
     * paymentAddresses.
     */
    public final void selectBillingAddress(BillingAddress address) {
        Intrinsics.checkNotNullParameter(address, "address");
        this.addressRelay.accept(new BillingAddressSelection.Selected(address));
    }

    public final void clearAddress() {
        // An explicit choice of no address yields an empty payment address, even when migration
        // data would have preselected one.
        this.addressRelay.accept(BillingAddressSelection.ExplicitlyNoneSelected.INSTANCE);
    }

    public final void setTermsAccepted(boolean z) {
        this.termsAcceptedRelay.accept(z);
    }

    public final void setEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.emailRelay.accept(email);
    }

    public final void setFirstName(String firstName) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        this.firstNameRelay.accept(firstName);
    }

    public final void setLastName(String lastName) {
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        this.lastNameRelay.accept(lastName);
    }

    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        this.passwordRelay.accept(password);
    }

    public final Completable finishMigration() {
        return this.migrationFinishUseCase.deferMigrationData();
    }

    /**
     * Static accessors through which the local classes in submitMigration and prepareMigration
     * read the private fields.
     */
    public static final CallingCodeRepository access$getCallingCodesRepository$p(MigrationViewModel migrationViewModel) {
        return migrationViewModel.callingCodesRepository;
    }

    public static final PhoneNumberParser access$getUserPhoneNumberFactory$p(MigrationViewModel migrationViewModel) {
        return migrationViewModel.userPhoneNumberFactory;
    }
}
