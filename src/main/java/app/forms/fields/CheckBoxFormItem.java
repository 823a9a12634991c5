/*
 * Form rows for a check box item: each instance wraps one FormItem.CheckBoxItem and draws its
 * text, icon, checked state and reset button through CheckBoxHolder's CheckBoxBinding. bindOption
 * writes only the properties that differ from the previously bound item, or all of them when none
 * is given. After those writes it installs the listeners: an editable row forwards toggles to the
 * onChecked callback and reset clicks to the base class's onReset action. A read-only row installs
 * a RestoreCheckedListener that snaps the box back to the stored state.
 */
package app.forms.fields;

import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.airbnb.epoxy.EpoxyHolder;

import eu.syrelio.forms.FormItem;
import eu.syrelio.forms.FormLayoutIds;

import lanvizo.CheckBoxBinding;

import app.ui.text.TextSource;
import app.ui.text.TextViewKt;

import com.bumptech.glide.Glide;
import app.images.ImageOptions;
import app.images.ImageTarget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.theme.ColorHelper;
import app.theme.ProductColors;

public final class CheckBoxFormItem extends BaseFormItem {
   /**
    * Receives the new checked state as its single argument; it is read at toggle time, so it can
    * be swapped after binding.
    */
   private Function1 onChecked;

   public CheckBoxFormItem(final FormItem.CheckBoxItem option) {
      super(option);
      Intrinsics.checkNotNullParameter(option, "option");
   }

   /**
    * Runs the reset action from the base class, if one is set; wired only on editable rows.
    */
   private static final void onResetClicked(CheckBoxFormItem this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Function0 action = this$0.getOnReset();
      if (action != null) {
         action.invoke();
      }
   }

   /**
    * Forwards the new checked state to onChecked; the button argument is not used.
    */
   private static final void onCheckToggled(CheckBoxFormItem this$0, CompoundButton button, boolean checked) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Function1 onChecked = this$0.onChecked;
      if (onChecked != null) {
         onChecked.invoke(checked);
      }
   }

   /**
    * Removes the listener before setChecked so that this programmatic change is not reported to
    * onChecked as a user toggle. bindOption installs a listener again afterwards, in both the
    * editable and the read-only branch.
    */
   private final void restoreChecked(CompoundButton button) {
      if (button.isChecked() != ((FormItem.CheckBoxItem)this.getOption()).isChecked()) {
         button.setOnCheckedChangeListener(null);
         button.setChecked(((FormItem.CheckBoxItem)this.getOption()).isChecked());
      }
   }

   /**
    * Loads the option's icon through Glide with the default ImageOptions into an ImageTarget
    * wrapping the check box, so the image is drawn on the button itself.
    */
   private final void loadIcon(CompoundButton button) {
      String icon = ((FormItem.CheckBoxItem)this.getOption()).getIcon();
      Glide.with(button).load(icon).apply(ImageOptions.defaultOptions())
         .into(new ImageTarget(button, 8, 24.0F, ImageTarget.ScaleType.FIT));
   }

   @Override
   public void bindColors(EpoxyHolder holder, ProductColors colors) {
      this.applyColors((CheckBoxFormItem.CheckBoxHolder)holder, colors);
   }

   @Override
   public void bindItem(EpoxyHolder holder, FormItem previous) {
      this.bindOption((CheckBoxFormItem.CheckBoxHolder)holder, (FormItem.CheckBoxItem)previous);
   }

   /**
    * Tints the check box with the accent color returned by getColors().
    */
   protected void applyColors(CheckBoxFormItem.CheckBoxHolder holder, ProductColors colors) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(colors, "colors");
      ColorHelper colorHelper = ColorHelper.INSTANCE;
      CheckBox button = holder.getBinding().button;
      Intrinsics.checkNotNullExpressionValue(button, "button");
      colorHelper.applyTint(16, button, this.getColors().getAccentColor());
   }

   /**
    * The order matters: text, icon and checked state are written first, and the listeners are
    * attached last, so the checked-state write in restoreChecked never reaches the new listener.
    */
   protected void bindOption(CheckBoxFormItem.CheckBoxHolder holder, FormItem.CheckBoxItem previous) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      CompoundButton button = holder.getBinding().button;
      Intrinsics.checkNotNullExpressionValue(button, "button");
      TextSource text = ((FormItem.CheckBoxItem)this.getOption()).getText();
      if (previous == null || !Intrinsics.areEqual(previous.getText(), text)) {
         TextViewKt.bindText(button, text);
      }

      String icon = ((FormItem.CheckBoxItem)this.getOption()).getIcon();
      if (previous == null || !Intrinsics.areEqual(previous.getIcon(), icon)) {
         this.loadIcon(button);
      }

      boolean checked = ((FormItem.CheckBoxItem)this.getOption()).isChecked();
      // restoreChecked itself compares against the button's actual state, so a recycled view that
      // is already in the right state is left untouched.
      if (previous == null || previous.isChecked() != checked) {
         this.restoreChecked(button);
      }

      boolean actionVisible = ((FormItem.CheckBoxItem)this.getOption()).getMeta().isResetVisible();
      if (previous == null || previous.getMeta().isResetVisible() != actionVisible) {
         View actionReset = holder.getBinding().actionReset;
         Intrinsics.checkNotNullExpressionValue(actionReset, "actionReset");
         // 0 and 8 are View.VISIBLE and View.GONE; a hidden reset button takes no layout space.
         actionReset.setVisibility(actionVisible ? 0 : 8);
      }

      if (((FormItem.CheckBoxItem)this.getOption()).isReadOnly()) {
         // read-only: any toggle is reverted to the stored state
         button.setOnCheckedChangeListener(new CheckBoxFormItem.RestoreCheckedListener(((FormItem.CheckBoxItem)this.getOption()).isChecked()));
         // The reset button gets no click listener in this branch.
         holder.getBinding().getRoot().setClickable(false);
      } else {
         holder.getBinding().getRoot().setClickable(true);
         // Attached after restoreChecked has run, so only later user toggles reach onChecked.
         button.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckToggled(this, buttonView, isChecked));
         holder.getBinding().actionReset.setOnClickListener(view -> onResetClicked(this, view));
      }
   }

   @Override
   protected CheckBoxFormItem.CheckBoxHolder createNewHolder(ViewParent parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      return new CheckBoxFormItem.CheckBoxHolder();
   }

   public final CheckBoxFormItem setOnChecked(Function1 onChecked) {
      this.onChecked = onChecked;
      return this;
   }

   @Override
   protected int getDefaultLayout() {
      return FormLayoutIds.firstLayoutId;
   }

   /**
    * Holds the CheckBoxBinding for one recycled row view; bindView must run before getBinding is
    * used.
    */
   public static final class CheckBoxHolder extends EpoxyHolder {
      private CheckBoxBinding binding;

      @Override
      protected void bindView(View itemView) {
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         CheckBoxBinding binding = CheckBoxBinding.bind(itemView);
         Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
         this.binding = binding;
      }

      /**
       * Throws the Kotlin uninitialized-property exception before bindView, so the null return is
       * never reached.
       */
      public final CheckBoxBinding getBinding() {
         CheckBoxBinding binding = this.binding;
         if (binding != null) {
            return binding;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
         }
      }
   }

   /**
    * Reverts any toggle to a fixed state. Example: stored true, the user unchecks, and the
    * callback gets false, so setChecked(true) runs. That fires the callback again with true, and
    * setChecked(true) then makes no change, so the loop stops after two calls.
    */
   public static final class RestoreCheckedListener implements CompoundButton.OnCheckedChangeListener {
      private final boolean checked;

      public RestoreCheckedListener(boolean checked) {
         this.checked = checked;
      }

      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
         Intrinsics.checkNotNullParameter(buttonView, "buttonView");
         buttonView.setChecked(this.checked);
      }
   }
}
