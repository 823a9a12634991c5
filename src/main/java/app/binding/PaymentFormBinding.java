/*
 * Binds a payment form made of a progress button, a divider, a switch, five texts, two row
 * layouts, a text-line view and a tips button. The form is inflated straight into a parent
 * supplied by the caller, and that parent is then bound, so the parent itself serves as root. bind
 * walks the twelve ids in a fixed order and throws at the first missing one, naming it. The
 * binding is built only when all twelve are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.core.LayoutIds;
import app.core.ResourceIds;
import eu.syrelio.common.ProgressButton;
import eu.syrelio.customviews.Divider;
import eu.syrelio.customviews.TextLineAligningView;
import eu.syrelio.customviews.payment.tipsbutton.TipsButtonView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

public final class PaymentFormBinding implements RootViewBinding {

  /**
   * root is a plain View because it is the parent passed to inflate, whose concrete type this
   * class does not fix.
   */
  private final View root;
  public final TextView amountText;
  public final ProgressButton progressButton;
  public final TextView feeText;
  public final Divider divider;
  public final LinearLayout rowFirst;
  public final LinearLayout rowSecond;
  public final SwitchCompat switchCompat;
  public final TextView subtitleText;
  public final TextView titleText;
  public final TextLineAligningView textLineAligningView;
  public final TextView totalText;
  public final TipsButtonView tipsButton;

  /**
   * Parameters follow lookup order, not field order, and the call in bind must match it; several
   * share the TextView type, so swapped arguments would still compile.
   */
  private PaymentFormBinding(View root, ProgressButton progressButton, Divider divider,
      SwitchCompat switchCompat, TextView titleText, TextView subtitleText, TextView amountText,
      TextView feeText, TextView totalText, LinearLayout rowFirst, LinearLayout rowSecond,
      TextLineAligningView textLineAligningView, TipsButtonView tipsButton) {
    this.root = root;
    this.amountText = amountText;
    this.progressButton = progressButton;
    this.feeText = feeText;
    this.divider = divider;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.switchCompat = switchCompat;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.textLineAligningView = textLineAligningView;
    this.totalText = totalText;
    this.tipsButton = tipsButton;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static PaymentFormBinding bind(View root) {
    int id;
    // Each lookup assigns id first, so a break leaves it naming the failed view; e.g. if only the
    // fee text is absent, id is ResourceIds.paymentFee and the message shows that resource name.
    missingId: {
      id = ResourceIds.paymentButton;
      ProgressButton progressButton = ViewFinder.findChildViewById(root, id);
      if (progressButton == null) {
        break missingId;
      }

      id = ResourceIds.paymentDivider;
      Divider divider = ViewFinder.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.paymentSwitch;
      SwitchCompat switchCompat = ViewFinder.findChildViewById(root, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = ResourceIds.paymentTitle;
      TextView titleText = ViewFinder.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.paymentSubtitle;
      TextView subtitleText = ViewFinder.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.paymentAmount;
      TextView amountText = ViewFinder.findChildViewById(root, id);
      if (amountText == null) {
        break missingId;
      }

      id = ResourceIds.paymentFee;
      TextView feeText = ViewFinder.findChildViewById(root, id);
      if (feeText == null) {
        break missingId;
      }

      id = ResourceIds.paymentTotal;
      TextView totalText = ViewFinder.findChildViewById(root, id);
      if (totalText == null) {
        break missingId;
      }

      id = ResourceIds.paymentRowFirst;
      LinearLayout rowFirst = ViewFinder.findChildViewById(root, id);
      if (rowFirst == null) {
        break missingId;
      }

      id = ResourceIds.paymentRowSecond;
      LinearLayout rowSecond = ViewFinder.findChildViewById(root, id);
      if (rowSecond == null) {
        break missingId;
      }

      id = ResourceIds.paymentTextLine;
      TextLineAligningView textLineAligningView = ViewFinder.findChildViewById(root, id);
      if (textLineAligningView == null) {
        break missingId;
      }

      id = ResourceIds.paymentTipsButton;
      TipsButtonView tipsButton = ViewFinder.findChildViewById(root, id);
      if (tipsButton == null) {
        break missingId;
      }

      // All twelve views are non-null here, and root is stored without a cast.
      return new PaymentFormBinding(root, progressButton, divider, switchCompat, titleText, subtitleText, amountText, feeText, totalText, rowFirst, rowSecond, textLineAligningView, tipsButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  public static PaymentFormBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The two-argument inflate attaches to its root, so parent is checked first and a null parent
    // fails with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are added under parent; the returned view is ignored because parent is
    // bound next.
    inflater.inflate(LayoutIds.layoutPaymentForm, parent);
    // getRoot of the result returns parent.
    return bind(parent);
  }
}
