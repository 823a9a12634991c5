/*
 * Shows payment methods in a RecyclerView. Each row carries a check icon when the selection set
 * holds it, is greyed out when inactive, and offers a popup with remove and select entries when
 * editable. The selection is a TreeSet ordered by id, so membership and removal go by id
 * comparison, not equals; toggleSelection and setSelectedMethods change it and redraw every row.
 * Row taps and the popup's remove entry go to the action listener, which setActionListener must
 * supply before any row is tapped; the select entry reports only the method id to the
 * constructor's listener.
 */
package eu.syrelio.features.payment.methodselection;

import app.core.LayoutIds;
import app.core.ResourceIds;
import app.core.Strings;
import app.payment.ui.PaymentMethodViewHolder;
import app.ui.CurrencyFormatter;
import app.ui.PaymentIconHelper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.api.model.order.PaymentMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PaymentMethodSelectionAdapter extends RecyclerView.Adapter {
  private List items = new ArrayList();
  // Selected methods, kept unique and ordered by id
  private final Set selectedMethods;
  
  private final OnMethodIdSelectedListener methodIdListener;
  private OnMethodActionListener methodActionListener;
  
  public PaymentMethodSelectionAdapter(OnMethodIdSelectedListener methodIdListener) {
    // Comparing by getId makes two methods with equal ids count as one entry, and every method
    // added or looked up needs a non-null id because compareTo is called on both sides.
    this.selectedMethods = new TreeSet<PaymentMethod>((m1, m2) -> compareById(m1, m2));
    this.methodIdListener = methodIdListener;
  }
  
  /**
   * Null is returned for non-editable methods so a recycled row drops any popup listener left from
   * a previous editable method.
   */
  private View.OnClickListener createClickListener(final PaymentMethod method) {
    if (method.isEditable()) {
      return (v) -> showPopupMenu(method, v);
    }
    return null;
  }
  
  private boolean isSelected(PaymentMethod method) {
    return this.selectedMethods.contains(method);
  }
  
  private void dispatchAction(PaymentMethod method, View v) {
    this.methodActionListener.onMethodAction(method, v);
  }
  
  private void dispatchSelectId(PaymentMethod method) {
    this.methodIdListener.onMethodIdSelected(method.getId());
  }
  
  /**
   * The same anchor view positions the popup and is passed to the action listener; the remove
   * entry maps to dispatchAction and the select entry to dispatchSelectId.
   */
  private void showPopupMenu(PaymentMethod method, View anchorView) {
    showMenu(anchorView, () -> dispatchAction(method, anchorView), () -> {
          dispatchSelectId(method);
        });
  }
  
  private static int compareById(PaymentMethod m1, PaymentMethod m2) {
    return m1.getId().compareTo(m2.getId());
  }
  
  /**
   * Returning true marks the click as consumed; an id matching neither entry returns false and
   * runs nothing.
   */
  private static boolean handleMenuItem(Runnable r1, Runnable r2, MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == ResourceIds.menu_remove) {
      r1.run();
      return true;
    } 
    if (itemId == ResourceIds.menu_select) {
      r2.run();
      return true;
    } 
    return false;
  }
  
  /**
   * The anchor passed on is the holder's options container, not the clicked view v.
   */
  private void onActionButtonClicked(PaymentMethod paymentMethod, PaymentMethodViewHolder vp, View v) {
    this.methodActionListener.onMethodAction(paymentMethod, vp.optionsContainer);
  }
  
  private void showMenu(View anchorView, Runnable removeAction, Runnable selectAction) {
    PopupMenu popupMenu = new PopupMenu(anchorView.getContext(), anchorView);
    popupMenu.setOnMenuItemClickListener((item) -> handleMenuItem(removeAction, selectAction, item));
    Menu menu = popupMenu.getMenu();
    // Both entries share group 0 and order 0, so they appear in the order added: remove first,
    // then select.
    menu.add(0, ResourceIds.menu_remove, 0, Strings.payment_method_remove);
    menu.add(0, ResourceIds.menu_select, 0, Strings.payment_method_select);
    popupMenu.show();
  }

  public void toggleSelection(PaymentMethod method) {
    // remove returns false when no method with the same id is present, and only then is the method
    // added; toggling the same method twice leaves the set as it was.
    if (!this.selectedMethods.remove(method))
      this.selectedMethods.add(method);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  public List<PaymentMethod> getSelectedMethods() {
    // A new list in ascending id order, so callers cannot change the selection through it.
    return new ArrayList<>(this.selectedMethods);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder aholder, int position) {
    this.bindViewHolder((PaymentMethodViewHolder)aholder, position);
  }

  public void bindViewHolder(final PaymentMethodViewHolder holder, int position) {
    // The item is read at the holder's adapter position rather than the position argument.
    PaymentMethod method = (PaymentMethod) this.items.get(holder.getAdapterPosition());
    holder.title.setText(method.getTitle());

    if (!TextUtils.isEmpty(method.getText())) {
      holder.subtitle.setText(method.getText());
      holder.subtitle.setVisibility(View.VISIBLE);
    } else
      holder.subtitle.setVisibility(View.GONE);

    PaymentIconHelper.setPaymentIcon(holder.icon, method);

    boolean isSelected = isSelected(method);

    // INVISIBLE rather than GONE keeps the icon's space, so rows keep their width whether selected
    // or not.
    holder.checkIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

    if (method.hasAmount()) {
      String formattedAmount = CurrencyFormatter.formatAmount(method.getAmount(), method.getCurrency());

      holder.amount.setText(formattedAmount);
      holder.amount.setVisibility(View.VISIBLE);
    } else
      holder.amount.setVisibility(View.GONE);

    // Each branch resets what the other sets, because holders are recycled between active and
    // inactive methods; inactive rows get no listener, no clicks and an icon alpha of 96 out of
    // 255.
    if (method.isActive()) {
      holder.paymentMethodContainer.setEnabled(true);
      holder.paymentMethodContainer.setOnClickListener((view) -> onActionButtonClicked(method, holder, view));
      holder.icon.setImageAlpha(255);
      holder.explanation.setVisibility(View.GONE);
    } else {
      holder.paymentMethodContainer.setOnClickListener(null);
      holder.paymentMethodContainer.setClickable(false);
      holder.paymentMethodContainer.setEnabled(false);
      holder.icon.setImageAlpha(96);

      String explanation = method.getInactiveReason();

      // The text is set even when the view is hidden.
      holder.explanation.setVisibility(TextUtils.isEmpty(explanation) ? View.GONE : View.VISIBLE);
      holder.explanation.setText(explanation);
    }

    holder.moreButton.setVisibility(method.isEditable() ? View.VISIBLE : View.GONE);
    holder.moreButton.setOnClickListener(createClickListener(method));
  }

  @Override
  public PaymentMethodViewHolder onCreateViewHolder(ViewGroup viewGroup,  int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext())
      .inflate(LayoutIds.item_payment_method_selection, viewGroup, false);
    return new PaymentMethodViewHolder(view);
  }

  /**
   * The caller's list is stored without copying and must hold PaymentMethod objects, since binding
   * casts each element.
   */
  public void setItems(List list) {
    this.items = list;
    notifyDataSetChanged();
  }

  public void setActionListener(OnMethodActionListener listener) {
    this.methodActionListener = listener;
  }

  /**
   * Null clears the selection; entries sharing an id collapse into one.
   */
  public void setSelectedMethods(List selectedMethods) {
    this.selectedMethods.clear();

    if (selectedMethods != null) {
      this.selectedMethods.addAll(selectedMethods);
    }
    notifyDataSetChanged();
  }
  
  public static interface OnMethodIdSelectedListener {
    public void onMethodIdSelected(String methodId);
  }
  
  public static interface OnMethodActionListener {
    public void onMethodAction(PaymentMethod method, View anchor);
  }
}
