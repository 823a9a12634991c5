/*
 * Lists payment methods in rows built through view binding and marks the one method whose id
 * equals selectedMethodId. Methods with an amount show the formatted amount and cannot be tapped.
 * Methods without one send center-container taps to the optional click listener, with the left
 * container as anchor, and show a check icon when selected. setItems and setSelectedMethodId
 * redraw every row, while removeById drops and notifies a single position.
 */
package eu.syrelio.features.payment.overview;

import app.binding.ItemBinding;
import overview.OverviewPaymentMethodViewHolder;
import app.ui.CurrencyFormatter;
import app.ui.PaymentIconHelper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.api.model.order.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

public class PaymentOverviewAdapter extends RecyclerView.Adapter {

  public interface OnMethodClickListener {
    public void onMethodClick(PaymentMethod method, View rightContainer);
  }

  private List items = new ArrayList<>();
  private OnMethodClickListener clickListener;
  private String selectedMethodId;

  private boolean isSelected(PaymentMethod method) {
    // A null or empty selected id matches no method.
    return !TextUtils.isEmpty(this.selectedMethodId) && this.selectedMethodId.equals(method.getId());
  }

  private void onItemClicked(PaymentMethod method, ItemBinding paymentMethodBinding, View view) {
    // Without a listener the tap does nothing; the clicked view is not used.
    if (this.clickListener != null)
      this.clickListener.onMethodClick(method, paymentMethodBinding.leftContainer);
  }

  /**
   * Only the first method with a matching id is removed and only its position is notified; the
   * list given to setItems must allow removal. An id that matches nothing leaves the list
   * untouched.
   */
  protected void removeById(String id) {
    for (int i = 0; i < this.items.size(); ++i) {
      if (((PaymentMethod) this.items.get(i)).getId().equals(id)) {
        this.items.remove(i);
        notifyItemRemoved(i);
        break;
      }
    }
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  public void bindViewHolder(final OverviewPaymentMethodViewHolder v, int position) {
    ItemBinding paymentMethodBinding = v.getBinding();
    PaymentMethod method = (PaymentMethod) this.items.get(v.getAdapterPosition());
    paymentMethodBinding.statusText.setText(method.getTitle());

    if (!TextUtils.isEmpty(method.getText())) {
      paymentMethodBinding.priceText.setText(method.getText());
      paymentMethodBinding.priceText.setVisibility(View.VISIBLE);
    } else
      paymentMethodBinding.priceText.setVisibility(View.GONE);

    PaymentIconHelper.setPaymentIcon(paymentMethodBinding.photoView, method);

    // The right container is only enabled or disabled here; no listener is attached to it.
    // Inactive methods get icon alpha 96 instead of 255, and their reason is shown only when
    // non-empty.
    if (method.isActive()) {
      paymentMethodBinding.rightContainer.setEnabled(true);
      paymentMethodBinding.photoView.setImageAlpha(255);
      paymentMethodBinding.titleText.setVisibility(View.GONE);
    } else {
      paymentMethodBinding.rightContainer.setEnabled(false);
      paymentMethodBinding.photoView.setImageAlpha(96);

      String explanation = method.getInactiveReason();

      paymentMethodBinding.titleText.setVisibility(TextUtils.isEmpty(explanation) ? View.GONE : View.VISIBLE);
      paymentMethodBinding.titleText.setText(explanation);
    }

    // Amount rows clear the listener and clickability and always hide the check icon, even when
    // selected; for example, a selected id "x" on a method with an amount shows no icon. Other
    // rows attach the listener and show the icon only when isSelected holds.
    if (method.hasAmount()) {
      String amount = CurrencyFormatter.formatAmount(method.getAmount(), method.getCurrency());

      paymentMethodBinding.subtitleText.setText(amount);
      paymentMethodBinding.subtitleText.setVisibility(View.VISIBLE);
      paymentMethodBinding.centerContainer.setOnClickListener(null);
      paymentMethodBinding.centerContainer.setClickable(false);
      paymentMethodBinding.iconView.setVisibility(View.GONE);
    } else {
      paymentMethodBinding.subtitleText.setVisibility(View.GONE);
      paymentMethodBinding.centerContainer.setOnClickListener((view) -> onItemClicked(method, paymentMethodBinding, view));

      if (isSelected(method))
        paymentMethodBinding.iconView.setVisibility(View.VISIBLE);
      else
        paymentMethodBinding.iconView.setVisibility(View.GONE);
    }
  }

  @Override
  public OverviewPaymentMethodViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    ItemBinding binding = ItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    return new OverviewPaymentMethodViewHolder(binding);
  }

  public void setItems(List items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public void setSelectedMethodId(String id) {
    this.selectedMethodId = id;
    notifyDataSetChanged();
  }

  public void setClickListener(OnMethodClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder aholder, int position) {
    bindViewHolder((OverviewPaymentMethodViewHolder)aholder, position);
  }
}
