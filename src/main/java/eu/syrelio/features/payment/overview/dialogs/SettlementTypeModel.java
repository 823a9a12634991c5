/*
 * An Epoxy model for one settlement row. It inflates item_settlement_type, binds the title through
 * TextSource, and routes taps on the container to the stored listener. equals and hashCode use
 * only the title, so models with equal titles compare equal even when their listeners differ.
 * SettlementTypeBinder turns the inflated view into the binding passed to bindBinding.
 */
package eu.syrelio.features.payment.overview.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import databinding.ItemSettlementTypeBinding;
import app.epoxy.ViewBindingEpoxyModel;
import app.core.LayoutIds;
import app.ui.text.TextSource;
import app.ui.text.TextViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SettlementTypeModel extends ViewBindingEpoxyModel {
  private final TextSource title;
  private Function0<Unit> clickListener;

  /**
   * This constructor leaves clickListener unset, so a tap on a row bound from such a model throws
   * in handleClick.
   */
  public SettlementTypeModel(TextSource title) {
    super(SettlementTypeBinder.INSTANCE);
    Intrinsics.checkNotNullParameter(title, "title");
    this.title = title;
  }

  public SettlementTypeModel(TextSource title, Function0<Unit> clickListener) {
    this(title);
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(clickListener, "clickListener");
    this.clickListener = clickListener;
  }

  /**
   * Throws UninitializedPropertyAccessException naming clickListener when none was given;
   * otherwise runs it.
   */
  private static final void handleClick(SettlementTypeModel this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Function0<Unit> listener = this$0.clickListener;

    if (listener == null)
      Intrinsics.throwUninitializedPropertyAccessException("clickListener");

    listener.invoke();
  }
  
  @Override
  public void bindBinding(ViewBinding binding) {
    // The cast holds because SettlementTypeBinder always produces an ItemSettlementTypeBinding.
    bindBinding((ItemSettlementTypeBinding)binding);
  }

  protected void bindBinding(ItemSettlementTypeBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");
    TextView tvTitle = binding.tvTitle;
    Intrinsics.checkNotNullExpressionValue(tvTitle, "tvTitle");
    TextViewKt.bindText(tvTitle, this.title);
    SettlementTypeModel model = this;
    // The listener is set on every bind, replacing the one a recycled view kept from its previous
    // model.
    binding.container.setOnClickListener(
      (view) -> SettlementTypeModel.handleClick(model, view));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    else if (!(o instanceof SettlementTypeModel))
      return false;
    else {
      SettlementTypeModel other = (SettlementTypeModel)o;
      if (!Intrinsics.areEqual(title, other.title))
        return false;
      return true;
    }
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.item_settlement_type;
  }

  @Override
  public int hashCode() {
    return title.hashCode();
  }

  public String toString() {
    return "SettlementTypeModel(title=" + title + ')';
  }
}
