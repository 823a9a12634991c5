/*
 * Shows a scrolling success screen with one action button that moves the user to the next
 * navigation destination. The layout is inflated through a ViewBindingDelegate built from
 * BindingInflater, and the binding property reads that same delegate, so getBinding works only
 * after onCreateView has inflated the view. onViewCreated wires the button to onContinueClicked,
 * which navigates with ResourceIds.tdSuccess1Next through the fragment's NavController.
 */
package eu.syrelio.features.login.tdmigration.success;

import app.binding.ScrollDetailBinding;
import app.core.ResourceIds;

import app.delegate.ViewBindingDelegate;
import app.delegate.ViewBindingFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.navigation.fragment.FragmentKt;

import eu.syrelio.features.login.tdmigration.TdMigrationBaseFragment;

import kotlin.jvm.functions.Function3;

import lifecycle.Tracked;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class TdSuccess1Fragment
extends TdMigrationBaseFragment
implements Tracked {
    /**
     * Holds a single property reference; getBinding passes its only entry to the ReadOnlyProperty
     * as the property being read.
     */
    static final KProperty[] bindingProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(TdSuccess1Fragment.class, "binding", "getBinding()Leu/syrelio/databinding/FragmentTdSuccess1Binding;", 0))};
    /**
     * onCreateView inflates through this delegate, and the binding property below is derived from
     * it, so both refer to the same inflated binding.
     */
    private final ViewBindingDelegate viewBindingDelegate = ViewBindingFactory.viewBinding(this, BindingInflater.INSTANCE);
    private final ReadOnlyProperty binding = ViewBindingFactory.bindingProperty(this.viewBindingDelegate);

    private final ScrollDetailBinding getBinding() {
        return (ScrollDetailBinding)this.binding.getValue((Object)this, bindingProperties[0]);
    }

    /**
     * Static handler that receives the fragment explicitly; a null fragment fails the check and
     * throws before any navigation happens.
     */
    private static final void onContinueClicked(TdSuccess1Fragment this$0, View view) {
        Intrinsics.checkNotNullParameter((Object)this$0, (String)"this$0");
        FragmentKt.findNavController(this$0).navigate(ResourceIds.tdSuccess1Next);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter((Object)inflater, (String)"inflater");
        // Inflates through the delegate rather than calling BindingInflater directly, so the
        // delegate keeps the binding that getBinding later returns; the root ScrollView becomes
        // the fragment's view.
        ScrollView view = ((ScrollDetailBinding)this.viewBindingDelegate.inflate(inflater, container)).getRoot();
        Intrinsics.checkNotNullExpressionValue((Object)view, (String)"getRoot(...)");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)view, (String)"view");
        super.onViewCreated(view, bundle);
        final TdSuccess1Fragment this_ = this;
        // getBinding is safe here only because onCreateView has already run and inflated the
        // layout.
        this.getBinding().actionButton.setOnClickListener(arg_0 -> TdSuccess1Fragment.onContinueClicked(this_, arg_0));
    }

    /**
     * Adapts ScrollDetailBinding.inflate to a three-argument function so the delegate factory can
     * call it without knowing the binding type; invoke casts the arguments and unboxes the Boolean
     * attach flag.
     */
    static final class BindingInflater
    extends FunctionReferenceImpl
    implements Function3 {
        public static final BindingInflater INSTANCE = new BindingInflater();

        BindingInflater() {
            super(3, ScrollDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Leu/syrelio/databinding/FragmentTdSuccess1Binding;", 0);
        }

        @Override
        public Object invoke(Object object, Object object2, Object object3) {
            return this.inflate((LayoutInflater)object, (ViewGroup)object2, ((Boolean)object3).booleanValue());
        }

        public final ScrollDetailBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
            Intrinsics.checkNotNullParameter((Object)p0, (String)"p0");
            return ScrollDetailBinding.inflate(p0, p1, p2);
        }
    }
}
