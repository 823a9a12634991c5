/*
 * Shows the closing migration success screen, which offers two choices: add a payment method now
 * or skip. Both click handlers record the choice on MigrationTracker, start the maps screen and
 * finish the hosting activity. The add path also starts the new-payment-method list before the
 * host is finished. Layout inflation and binding access share one ViewBindingDelegate, so the
 * buttons can be wired only after onCreateView has run. migrationTracker is a public field and
 * must be assigned before any click, or getMigrationTracker throws.
 */
package eu.syrelio.features.login.tdmigration.success;

import app.binding.ScrollTwoButtonBinding;
import app.signup3.MigrationTracker;

import app.delegate.ViewBindingDelegate;
import app.delegate.ViewBindingFactory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import eu.syrelio.features.login.tdmigration.TdMigrationBaseFragment;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListActivity;

import kotlin.jvm.functions.Function3;

import lifecycle.Tracked;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class TdSuccess2Fragment
extends TdMigrationBaseFragment
implements Tracked {
    static final KProperty[] bindingProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(TdSuccess2Fragment.class, "binding", "getBinding()Leu/syrelio/databinding/FragmentTdSuccess2Binding;", 0))};
    /**
     * Read only through getMigrationTracker, which throws UninitializedPropertyAccessException
     * while this field is still null.
     */
    public MigrationTracker migrationTracker;
    private final ViewBindingDelegate viewBindingDelegate = ViewBindingFactory.viewBinding(this, BindingInflater.INSTANCE);
    private final ReadOnlyProperty binding = ViewBindingFactory.bindingProperty(this.viewBindingDelegate);

    private final ScrollTwoButtonBinding getBinding() {
        return (ScrollTwoButtonBinding)this.binding.getValue((Object)this, bindingProperties[0]);
    }

    /**
     * Order matters here. The map activity is started before the payment list, so the list is
     * launched after it. The host activity is finished only after both starts have been requested.
     * Every detail argument to newIntentWithDetails is passed as null.
     */
    private static final void onNewPaymentMethodClicked(TdSuccess2Fragment this$0, View view) {
        Intrinsics.checkNotNullParameter((Object)this$0, (String)"this$0");
        this$0.getMigrationTracker().trackPaymentAdd();
        this$0.openMap();
        Intent intent = NewPaymentMethodListActivity.newIntentWithDetails(this$0.requireContext(), null, null, null, null);
        Intrinsics.checkNotNullExpressionValue((Object)intent, (String)"newIntent(...)");
        this$0.startActivity(intent);
        this$0.requireActivity().finish();
    }

    /**
     * Follows the same path as the add handler but without the payment list: it records the
     * deferral, opens the map, then finishes the host activity.
     */
    private static final void onSkipClicked(TdSuccess2Fragment this$0, View view) {
        Intrinsics.checkNotNullParameter((Object)this$0, (String)"this$0");
        this$0.getMigrationTracker().trackPaymentLater();
        this$0.openMap();
        this$0.requireActivity().finish();
    }

    /**
     * Builds the base maps intent from MapsActivity's shared factory; requireContext throws if the
     * fragment is not attached to a context.
     */
    private final void openMap() {
        MapsActivity.IntentFactory intentFactory = MapsActivity.INTENT_FACTORY;
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue((Object)context, (String)"requireContext(...)");
        this.startActivity(intentFactory.createBaseIntent(context));
    }

    /**
     * Returns the assigned tracker. throwUninitializedPropertyAccessException always throws, so
     * the trailing null return is never reached.
     */
    public final MigrationTracker getMigrationTracker() {
        MigrationTracker migrationTracker = this.migrationTracker;
        if (migrationTracker != null) {
            return migrationTracker;
        }
        Intrinsics.throwUninitializedPropertyAccessException((String)"migrationTracker");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter((Object)inflater, (String)"inflater");
        ScrollView view = ((ScrollTwoButtonBinding)this.viewBindingDelegate.inflate(inflater, container)).getRoot();
        Intrinsics.checkNotNullExpressionValue((Object)view, (String)"getRoot(...)");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)view, (String)"view");
        super.onViewCreated(view, bundle);
        final TdSuccess2Fragment this_ = this;
        // firstButton is the add-payment action and secondButton is the skip action; both
        // listeners capture this fragment and call the static handlers.
        this.getBinding().firstButton.setOnClickListener(arg_0 -> TdSuccess2Fragment.onNewPaymentMethodClicked(this_, arg_0));
        this.getBinding().secondButton.setOnClickListener(arg_0 -> TdSuccess2Fragment.onSkipClicked(this_, arg_0));
    }

    /**
     * Function form of ScrollTwoButtonBinding.inflate handed to the delegate factory; invoke casts
     * its three arguments and unboxes the attach flag before delegating.
     */
    static final class BindingInflater
    extends FunctionReferenceImpl
    implements Function3 {
        public static final BindingInflater INSTANCE = new BindingInflater();

        BindingInflater() {
            super(3, ScrollTwoButtonBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Leu/syrelio/databinding/FragmentTdSuccess2Binding;", 0);
        }

        @Override
        public Object invoke(Object object, Object object2, Object object3) {
            return this.inflate((LayoutInflater)object, (ViewGroup)object2, ((Boolean)object3).booleanValue());
        }

        public final ScrollTwoButtonBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
            Intrinsics.checkNotNullParameter((Object)p0, (String)"p0");
            return ScrollTwoButtonBinding.inflate(p0, p1, p2);
        }
    }
}
