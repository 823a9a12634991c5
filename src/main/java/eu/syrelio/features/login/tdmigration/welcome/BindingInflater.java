/*
 * Wraps PagerBinding.inflate as a shared three-argument function so a view-binding delegate can
 * inflate the welcome layout without knowing its type. invoke casts the arguments, unboxes the
 * attach flag and forwards them to inflate.
 */
package eu.syrelio.features.login.tdmigration.welcome;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.PagerBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class BindingInflater
extends FunctionReferenceImpl
implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(3, PagerBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Leu/syrelio/databinding/FragmentTdWelcomeBinding;", 0);
    }

    @Override
    public Object invoke(Object object, Object object2, Object object3) {
        return this.inflate((LayoutInflater)object, (ViewGroup)object2, ((Boolean)object3).booleanValue());
    }

    /**
     * A null inflater fails the parameter check before inflation; the parent is not checked and
     * may be null.
     */
    public final PagerBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
        Intrinsics.checkNotNullParameter((Object)p0, (String)"p0");
        return PagerBinding.inflate(p0, p1, p2);
    }
}
