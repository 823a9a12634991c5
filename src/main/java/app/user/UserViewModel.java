/*
 * Holds the current user as a Resource and changes it only through updateValue with mapper
 * objects, each building the next Resource. The base class receives a ResourceFetcher and a
 * UserCache, and getData and getValue come from it. onUserDataLoaded and onUserLoaded replace the
 * value outright from new data. refreshUser reads the current value, waits out a loading state,
 * and on Success stores the same user marked as phone-verified; its subscription is kept in
 * verificationDelegate.
 */
package app.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseViewModel;
import app.delegate.DisposableKt;
import app.delegate.DisposableProperty;
import app.network.BackendApi;
import app.prefs.AppPreferences;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;

import eu.syrelio.App;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.user.User;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty0;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;

/**
 * Holds the current user resource and keeps it up to date.
 */
public final class UserViewModel extends BaseViewModel<Unit, User> {
    /**
     * The one property reference, used only as the key when the refresh subscription is handed to
     * verificationDelegate.
     */
    static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(UserViewModel.class, "currentUserPhoneNumberVerificationDisposable", "getCurrentUserPhoneNumberVerificationDisposable()Lio/reactivex/disposables/Disposable;", 0))};
    private final App app;
    private final BackendApi apiService;
    private final AppPreferences preferences;
    /**
     * Holds the latest refresh subscription; setVerificationDisposable is its only writer in this
     * class.
     */
    private final DisposableProperty verificationDelegate;

    public UserViewModel(@NonNull final App app, @NonNull final BackendApi apiService, @NonNull final UserCache cache, @NonNull final AppPreferences preferences) {
        super(new ResourceFetcher(apiService, preferences), cache);
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.app = app;
        this.apiService = apiService;
        this.preferences = preferences;
        this.verificationDelegate = DisposableKt.createDisposable();
    }

    /** The user and its loading state; a new subscriber gets the current one at once. */
    @NonNull
    public final Observable<Resource<User>> observeUser() {
        return getData();
    }

    /** The current user state; its value is the user held now, or null while there is none. */
    @NonNull
    public final UserState getUserState() {
        // Each call returns a new view that reads the view model live, so a held UserState
        // reflects later updates.
        return new UserState(this);
    }

    /** A view of the current user state of one UserViewModel. */
    public static final class UserState {
        private final UserViewModel owner;

        UserState(@NonNull final UserViewModel owner) {
            this.owner = owner;
        }

        /** The user held now, or null while there is none. */
        @Nullable
        public User getValue() {
            // A null Resource gives null rather than throwing.
            final Resource<User> resource = owner.getValue();
            return resource == null ? null : resource.getData();
        }
    }

    private final void setVerificationDisposable(Disposable disposable) {
        // Stores the disposable through the delegate under delegatedProperties[0]; every
        // refreshUser call passes its new subscription through here.
        this.verificationDelegate.replaceDisposable(this, delegatedProperties[0], disposable);
    }

    /**
     * Null data sets an empty resource. Otherwise the converted user becomes a Success.
     * The previous value is ignored either way.
     */
    public final void onUserDataLoaded(@Nullable final UserData data) {
        if (data == null) {
            this.updateValue(EmptyMapper.INSTANCE);
        } else {
            // Conversion happens before updateValue, so the mapper captures a finished User.
            User user = UserMapperKt.fromUserData(User.Companion, data);
            this.updateValue(new UserLoadedMapper(user));
        }

    }

    /**
     * A null user sets an empty resource, a non-null one a Success. The previous value is
     * ignored either way.
     */
    public final void onUserLoaded(@Nullable final User user) {
        if (user == null) {
            this.updateValue(LoggedOutMapper.INSTANCE);
        } else {
            this.updateValue(new LoggedInMapper(user));
        }

    }

    public final void refreshUser() {
        // The value is read through this property reference when the Single is subscribed, at the
        // end of this method on the calling thread, not at construction.
        final KProperty0 valueProperty = new ViewModelValueGetter(this);
        // observeOn moves the steps after the read, starting with the flatMap below, onto an io
        // thread.
        Single single = Single.fromCallable(new Callable() {
            @Override
            public final Resource call() {
                return unwrapResource(valueProperty);
            }

            private Resource unwrapResource(KProperty0 property) {
                Intrinsics.checkNotNullParameter(property, "$tmp0");
                return (Resource) property.invoke();
            }
        }).observeOn(Schedulers.io());
        final Function1 mapper = new Function1() {
            @NonNull
            public final SingleSource mapResource(@NonNull final Resource userResource) {
                Intrinsics.checkNotNullParameter(userResource, "userResource");
                // A loading value is replaced by the data stream with error and loading resources
                // filtered out. The handler below therefore never expects a loading resource.
                if (userResource instanceof Resource.LoadingResource) {
                    final Observable data = UserViewModel.this.getData();
                    Intrinsics.checkNotNullExpressionValue(data, "<get-data>(...)");
                    // The first resource that is neither an error nor loading ends the wait. If
                    // the stream ends first, firstOrError fails the Single.
                    return ResourceExtensionsKt.filterNotError(data).filter(new Predicate() {
                        @Override
                        public boolean test(Object o) {
                            return !(o instanceof Resource.LoadingResource);
                        }
                    }).firstOrError();
                } else {
                    // A value that is already settled, including an error or empty one, goes
                    // straight to the handler.
                    return Single.just(userResource);
                }
            }

            @Override
            public Object invoke(final Object o) {
                return mapResource((Resource) o);
            }
        };
        // flatMap swaps the read value for the mapper's Single, so the handler sees either the
        // current value or the first settled one from getData.
        single = single.flatMap(new Function() {
            @Override
            public final SingleSource apply(Object obj) {
                return flatMapSingle(mapper, obj);
            }

            private SingleSource flatMapSingle(Function1 function1, Object p0) {
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (SingleSource) function1.invoke(p0);
            }
        });
        final Function1 handler = new Function1() {
            public final void handleResource(@NonNull Resource userResource) {
                Intrinsics.checkNotNullParameter(userResource, "userResource");
                // Only a Success changes the value; error and empty results are reported to
                // Crashlytics and leave the value as it is.
                if (userResource instanceof Resource.Success) {
                    UserViewModel.this.updateValue(new PhoneVerifiedMapper(userResource));
                } else if (userResource instanceof Resource.ErrorResource) {
                    // Wraps the resource's error as the cause, so the report keeps its original
                    // stack trace.
                    final IllegalStateException error = new IllegalStateException("Error getting user", ((Resource.ErrorResource) userResource).getError());
                    FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
                } else if (userResource instanceof Resource.EmptyResource) {
                    FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(new IllegalStateException("User is empty"));
                } else if (userResource instanceof Resource.LoadingResource) {
                    // The filter in the mapper keeps loading values out of this branch, and
                    // throwing here makes any breach of that rule visible.
                    final String message = "Resource is loading; this shouldn't happen".toString();
                    throw new IllegalStateException(message);
                }
            }

            @Override
            public Object invoke(Object o) {
                handleResource((Resource) o);
                return Unit.INSTANCE;
            }
        };
        // The resulting subscription is handed to setVerificationDisposable so the delegate holds
        // it.
        final Disposable disposable = single.subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                invokeCallback(handler, o);
            }

            private void invokeCallback(Function1 function1, Object p0) {
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(p0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        this.setVerificationDisposable(disposable);
    }
}
