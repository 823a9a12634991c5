package app.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import app.prefs.AppPreferences;
import eu.syrelio.api.model.signup.UserData;
import injection.AppComponent;
import io.reactivex.Observable;

/**
 * The accounts signed in on this device and which of them is active. Each account gets its own
 * per-user component, built on first use. The account list and the active account are kept in the
 * app preferences, so they last across restarts.
 */
public final class UserManager {
    private final AppPreferences preferences;
    private final AppComponent.SubcomponentFactory componentFactory;
    private final Map<String, AppComponent> components = new HashMap<>();
    private final BehaviorRelay<Set<String>> userIds;
    private final BehaviorRelay<Optional<String>> activeUserId;

    public UserManager(@NonNull AppPreferences preferences, @NonNull AppComponent.SubcomponentFactory componentFactory) {
        this.preferences = preferences;
        this.componentFactory = componentFactory;
        Set<String> storedIds = Collections.unmodifiableSet(new LinkedHashSet<>(preferences.getUsers()));
        String storedActive = preferences.getActiveUser();
        // An active id that is no longer among the accounts falls back to the first account.
        if (storedActive == null || !storedIds.contains(storedActive)) {
            storedActive = storedIds.isEmpty() ? null : storedIds.iterator().next();
        }
        this.userIds = BehaviorRelay.createDefault(storedIds);
        this.activeUserId = BehaviorRelay.createDefault(Optional.ofNullable(storedActive));
    }

    /**
     * Builds the component of every stored account, so each account's services run from the start.
     */
    public void initialize() {
        for (String userId : getUserIds()) {
            forUser(userId);
        }
    }

    public boolean isLoggedIn() {
        return getActiveUserId() != null;
    }

    /** The active account's id, or null while none is signed in. */
    @Nullable
    String getActiveUserId() {
        return activeUserId.getValue().orElse(null);
    }

    /** The ids of the signed-in accounts. */
    @NonNull
    Set<String> getUserIds() {
        return userIds.getValue();
    }

    /** The ids of the signed-in accounts, now and on every change. */
    @NonNull
    public Observable<Set<String>> observeUserIds() {
        return userIds.distinctUntilChanged();
    }

    /** Same as {@link #observeUserIds()}. */
    @NonNull
    public Observable<Set<String>> observeEntries() {
        return observeUserIds();
    }

    /** The active account's id, now and on every change; "" while no account is signed in. */
    @NonNull
    public Observable<String> observeUserId() {
        return activeUserId.map(id -> id.orElse("")).distinctUntilChanged();
    }

    /** The active account's component, now and on every change; empty while none is signed in. */
    @NonNull
    public Observable<Optional<AppComponent>> observeUserComponent() {
        return activeUserId.distinctUntilChanged().map(id -> id.map(this::forUser));
    }

    /** Same as {@link #observeUserComponent()}. */
    @NonNull
    public Observable<Optional<AppComponent>> appComponents() {
        return observeUserComponent();
    }

    /** Same as {@link #observeUserComponent()}. */
    @NonNull
    public Observable<Optional<AppComponent>> observeUser() {
        return observeUserComponent();
    }

    /**
     * The active account's component.
     *
     * @throws IllegalStateException while no account is signed in
     */
    @NonNull
    public AppComponent getComponent() {
        String userId = getActiveUserId();
        if (userId == null) {
            throw new IllegalStateException("No user is signed in");
        }
        return forUser(userId);
    }

    /** The active account's session and preferences (its preferences file). */
    @NonNull
    public SessionHolder getSessionHolder() {
        return new SessionHolder((app.prefs.Preferences) getComponent().getLocaleProvider());
    }

    /** Same as {@link #getComponent()}. */
    @NonNull
    public AppComponent userComponent() {
        return getComponent();
    }

    /** Same as {@link #getComponent()}. */
    @NonNull
    public AppComponent getUserComponent() {
        return getComponent();
    }

    /** Same as {@link #getComponent()}. */
    @NonNull
    public AppComponent getSession() {
        return getComponent();
    }

    /** Same as {@link #getComponent()}. */
    @NonNull
    public AppComponent getSessionComponent() {
        return getComponent();
    }

    /** Same as {@link #getComponent()}. */
    @NonNull
    public AppComponent getInjectionComponent() {
        return getComponent();
    }

    /** Same as {@link #getComponent()}. */
    @NonNull
    public AppComponent getAppComponent() {
        return getComponent();
    }

    /**
     * The component of the given account, built on first use.
     */
    @NonNull
    public synchronized AppComponent forUser(@NonNull String userId) {
        AppComponent component = components.get(userId);
        if (component == null) {
            component = componentFactory.create(userId);
            components.put(userId, component);
        }
        return component;
    }

    /** Same as {@link #forUser(String)}. */
    @NonNull
    public AppComponent sessionFor(@NonNull String userId) {
        return forUser(userId);
    }

    /** Adds the account the user data belongs to (as {@link #storeUser}) and returns its component. */
    @NonNull
    public AppComponent sessionFor(@NonNull UserData userData) {
        return createComponent(userData);
    }

    /**
     * Adds the account the user data belongs to, makes it the active one and hands the data to that
     * account's user repository, so the screens that follow see the signed-in user.
     */
    public synchronized void storeUser(@NonNull UserData userData) {
        String userId = userData.getMbAccount();
        if (userId == null || userId.isEmpty()) {
            throw new IllegalArgumentException("The user data carries no account id");
        }
        Set<String> ids = new LinkedHashSet<>(getUserIds());
        ids.add(userId);
        preferences.setUsers(ids);
        preferences.setActiveUser(userId);
        userIds.accept(Collections.unmodifiableSet(ids));
        activeUserId.accept(Optional.of(userId));
        forUser(userId).getLogger().onUserDataLoaded(userData);
    }

    /** Same as {@link #storeUser(UserData)}. */
    public void saveUser(@NonNull UserData userData) {
        storeUser(userData);
    }

    /** Same as {@link #storeUser(UserData)}. */
    public void updateUserData(@NonNull UserData userData) {
        storeUser(userData);
    }

    /**
     * Adds the account and returns its component.
     */
    @NonNull
    public AppComponent createComponent(@NonNull UserData userData) {
        storeUser(userData);
        return forUser(userData.getMbAccount());
    }

    /**
     * Makes a signed-in account the active one; an id that isn't signed in is ignored.
     */
    public synchronized void setActiveUser(@NonNull String userId) {
        if (!getUserIds().contains(userId)) {
            return;
        }
        preferences.setActiveUser(userId);
        activeUserId.accept(Optional.of(userId));
    }

    /** Same as {@link #setActiveUser(String)}. */
    public void setUserId(@NonNull String userId) {
        setActiveUser(userId);
    }

    /**
     * Signs the account out on this device: it leaves the account list and its component is
     * dropped. When it was the active one, the first remaining account becomes active.
     */
    public synchronized void removeUser(@NonNull String userId) {
        Set<String> ids = new LinkedHashSet<>(getUserIds());
        if (!ids.remove(userId)) {
            return;
        }
        components.remove(userId);
        String active = getActiveUserId();
        if (userId.equals(active)) {
            active = ids.isEmpty() ? null : ids.iterator().next();
        }
        preferences.setUsers(ids);
        preferences.setActiveUser(active);
        userIds.accept(Collections.unmodifiableSet(ids));
        activeUserId.accept(Optional.ofNullable(active));
    }
}
