/*
 * Epoxy model for one predefined message, shown as a checkbox row with a check icon drawn at its
 * end. The model, not the checkbox, owns the checked state. Binding forces the box to the model's
 * value, and a tap is reverted at once and only reported to the listener with the requested state.
 * The box therefore changes only when the controller rebuilds with a new model whose checked value
 * differs.
 */
package eu.syrelio.features.maps.active;

import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import binding.CheckBoxRowBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.core.DrawableIds;
import app.core.LayoutIds;

import app.ui.text.TextSource;
import app.ui.text.TextViewKt;

public final class PredefinedMessageModel extends EpoxyModelWithHolder {
   private final TextSource message;
   private final boolean checked;
   private Function1 listener;

   public PredefinedMessageModel(TextSource message, boolean checked) {
      super();
      Intrinsics.checkNotNullParameter(message, "message");
      this.message = message;
      this.checked = checked;
   }

   /**
    * Lets the anonymous change listener read the listener field at tap time, so the latest value
    * given to withListener is the one used.
    */
   public static final Function1 access$getListener$p(PredefinedMessageModel model) {
      return model.listener;
   }

   /**
    * Detaches the old change listener before the programmatic setChecked, so a recycled view does
    * not report a change to the previous row's listener. bindHolder attaches the new listener
    * right after.
    */
   private final void syncCheckState(CheckBox checkBox) {
      if (checkBox.isChecked() != this.checked) {
         checkBox.setOnCheckedChangeListener(null);
         checkBox.setChecked(this.checked);
      }
   }

   public void bindHolder(Holder holder) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      CheckBoxRowBinding binding = holder.getBinding();
      CheckBox checkBox = binding.text;
      Intrinsics.checkNotNullExpressionValue(checkBox, "text");
      TextViewKt.bindText(checkBox, this.message);
      checkBox = binding.text;
      Intrinsics.checkNotNullExpressionValue(checkBox, "text");
      this.syncCheckState(checkBox);
      // Example: the model is unchecked and the user taps, so isChecked is true; the box is set
      // back to unchecked and the listener receives true. The change listener is removed during
      // the reset so that the reset does not re-enter this method.
      binding.text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            Intrinsics.checkNotNullParameter(view, "v");
            // Keep the box on the model's state; the listener decides about the new selection
            view.setOnCheckedChangeListener(null);
            view.setChecked(PredefinedMessageModel.this.isChecked());
            view.setOnCheckedChangeListener(this);
            Function1 listener = PredefinedMessageModel.access$getListener$p(PredefinedMessageModel.this);
            if (listener != null) {
               listener.invoke(isChecked);
            }
         }
      });
   }

   @Override
   public void bind(Object holder) {
      this.bindHolder((Holder)holder);
   }

   @Override
   protected Holder createNewHolder(ViewParent parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      return new Holder();
   }

   public final boolean isChecked() {
      return this.checked;
   }

   @Override
   protected int getDefaultLayout() {
      return LayoutIds.predefinedMessage;
   }

   public final PredefinedMessageModel withListener(Function1 listener) {
      this.listener = listener;
      return this;
   }

   /**
    * Only message and checked decide equality and the hash. The listener is left out, so a model
    * that differs only in its listener counts as unchanged.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PredefinedMessageModel)) {
         return false;
      } else {
         PredefinedMessageModel model = (PredefinedMessageModel)other;
         if (!Intrinsics.areEqual(this.message, model.message)) {
            return false;
         } else {
            return this.checked != model.checked ? false : true;
         }
      }
   }

   public int hashCode() {
      return this.message.hashCode() * 31 + Boolean.hashCode(this.checked);
   }

   public String toString() {
      return "PredefinedMessageModel(message=" + this.message + ", checked=" + this.checked + ")";
   }

   public static final class Holder extends EpoxyHolder {
      private CheckBoxRowBinding binding;

      @Override
      protected void bindView(View itemView) {
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         CheckBoxRowBinding binding = CheckBoxRowBinding.bind(itemView);
         Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
         this.binding = binding;
         // The check icon is registered for a single state. In every other state the drawable
         // shows nothing, so the icon appears only in that state.
         StateListDrawable drawable = new StateListDrawable();
         VectorDrawableCompat checkMark = VectorDrawableCompat.create(
            this.getBinding().text.getResources(), DrawableIds.drawableIcon22, this.getBinding().text.getContext().getTheme()
         );
         drawable.addState(new int[]{16842912}, checkMark);
         Intrinsics.checkNotNull(checkMark);
         // setCompoundDrawablesRelative uses the drawable's current bounds, so they are set to the
         // icon's intrinsic size first. A null icon fails at the not-null check above.
         drawable.setBounds(0, 0, checkMark.getIntrinsicWidth(), checkMark.getIntrinsicHeight());
         this.getBinding().text.setCompoundDrawablesRelative(null, null, drawable, null);
      }

      public final CheckBoxRowBinding getBinding() {
         CheckBoxRowBinding binding = this.binding;
         if (binding != null) {
            return binding;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
         }
      }
   }
}
