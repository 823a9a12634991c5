/*
 * Wraps ItemSettlementTypeBinding.bind as a one-argument function, so a model can turn an inflated
 * View into its binding; SettlementTypeModel is handed the shared INSTANCE. invoke casts its
 * argument to View, so any other type throws ClassCastException.
 */
package eu.syrelio.features.payment.overview.dialogs;

import android.view.View;

import databinding.ItemSettlementTypeBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SettlementTypeBinder extends FunctionReferenceImpl implements Function1 {
  public static final SettlementTypeBinder INSTANCE = new SettlementTypeBinder();

  SettlementTypeBinder() {
    super(1, ItemSettlementTypeBinding.class, "bind", "bind(Landroid/view/View;)Leu/syrelio/databinding/ItemSettlementTypeBinding;", 0);
  }

  public final ItemSettlementTypeBinding bindView(View p0) {
    Intrinsics.checkNotNullParameter(p0, "p0");
    return ItemSettlementTypeBinding.bind(p0);
  }
  
  @Override
  public Object invoke(Object p1) {
    return bindView((View) p1);
  }
}
