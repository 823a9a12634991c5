/*
 * Kotlin property reference to AppComponent.userId, which CallExtensionsKt uses to read the user
 * id from an Optional.
 */
package app.base;

import injection.AppComponent;

import kotlin.jvm.internal.PropertyReference1Impl;

final class UserIdProperty extends PropertyReference1Impl {
    public static final UserIdProperty INSTANCE;
    
    UserIdProperty() {
        super(AppComponent.class, "userId", "getUserId()Ljava/lang/String;", 0);
    }
    
    @Override
    public Object get(final Object o) {
        // An argument that is not an AppComponent throws ClassCastException.
        return ((AppComponent)o).getUserId();
    }
    
    static {
        INSTANCE = new UserIdProperty();
    }
}
