/*
 * Turns a phone number click into a dial on the CallOnlyView held as receiver: invoke takes the
 * clicked PhoneNumber, passes its string to CallOnlyView.dialFromClick and returns Unit.
 */
package eu.syrelio.features.maps.order.callonly;

import app.ui.PhoneNumber;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;

final class NumberClickForwarder extends FunctionReference implements Function1 {
  NumberClickForwarder(Object obj) {
    super(1, obj, CallOnlyView.class, "onNumberClicked", "onNumberClicked-N_m8pW4(Ljava/lang/String;)V", 0);
  }

  @Override
  public Object invoke(Object obj) {
    invokeOnNumberClicked(((PhoneNumber) obj).getString());
    return Unit.INSTANCE;
  }

  public final void invokeOnNumberClicked(String str) {
    CallOnlyView.dialFromClick((CallOnlyView) this.receiver, str);
  }
}
