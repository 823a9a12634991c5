/*
 * Kotlin Function1 that forwards a dialog value to the onValueSelected callback a PickerFieldItem
 * holds when the value arrives.
 */
package app.forms.fields;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PickerValueListener extends Lambda implements Function1 {
   final PickerFieldItem picker;

   PickerValueListener(PickerFieldItem picker) {
      super(1);
      this.picker = picker;
   }

   /**
    * With no callback set, the value is dropped without a null check; with one set, a null value
    * throws before the callback runs.
    */
   public final void dispatch(String value) {
      Function1 listener = PickerFieldItem.getOnValueSelected(picker);
      if (listener != null) {
         Intrinsics.checkNotNull(value);
         listener.invoke(value);
      }
   }

   /**
    * The argument is cast to String, so any other type throws ClassCastException; Unit is returned
    * as Function1 requires.
    */
   @Override
   public Object invoke(Object value) {
      this.dispatch((String)value);
      return Unit.INSTANCE;
   }
}
