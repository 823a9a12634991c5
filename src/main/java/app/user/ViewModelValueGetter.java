/*
 * A bound property reference to a UserViewModel's value. get calls getValue on the receiver, so
 * refreshUser reads the current Resource at the moment it invokes the reference.
 */
package app.user;

import androidx.annotation.Nullable;

import kotlin.jvm.internal.PropertyReference0Impl;

final class ViewModelValueGetter extends PropertyReference0Impl {
    ViewModelValueGetter(Object receiver) {
        super(receiver, UserViewModel.class, "value", "getValue()Leu/syrelio/repository/Resource;", 0);
    }

    @Override
    @Nullable
    public Object get() {
        return ((UserViewModel) this.receiver).getValue();
    }
}
