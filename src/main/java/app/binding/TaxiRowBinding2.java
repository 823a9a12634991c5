/*
 * Binds a LinearLayout-rooted row with twenty public view fields: nineteen found by id lookup,
 * plus secondRow, which is the root itself. The children include title and subtitle texts, two
 * image buttons, icons, two TaxiImageViews, price and duration texts, and payment, option and
 * amount groups. bind searches them in a fixed order, using ResourceIds for the first nine ids and
 * R.id for the remaining ten, and throws a NullPointerException naming the first id not found. No
 * inflate method exists, so callers inflate the layout and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ResourceIds;
import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public final class TaxiRowBinding2 implements ViewBinding {
  private final LinearLayout root;

  public final TextView titleText;

  public final ImageButton closeButton;

  public final ImageView icon;

  public final TaxiImageView avatar;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView durationText;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final LinearLayout footerRow;

  public final LinearLayout vgPaymentMethod;

  public final TaxiImageView ivIcon;

  public final LinearLayout vgTitleText;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final LinearLayout vgOptions;

  public final ImageView ivCheck;

  public final TextView tvAmount;

  public final TextView explanation;

  public final ImageButton ibMore;

  private TaxiRowBinding2(LinearLayout root, TextView titleText, ImageButton closeButton,
      ImageView icon, TaxiImageView avatar, TextView subtitleText, TextView priceText,
      TextView durationText, LinearLayout firstRow, LinearLayout secondRow,
      LinearLayout footerRow, LinearLayout vgPaymentMethod, TaxiImageView ivIcon,
      LinearLayout vgTitleText, TextView tvTitle, TextView tvSubtitle, LinearLayout vgOptions,
      ImageView ivCheck, TextView tvAmount, TextView explanation, ImageButton ibMore) {
    this.root = root;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.icon = icon;
    this.avatar = avatar;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.durationText = durationText;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.footerRow = footerRow;
    this.vgPaymentMethod = vgPaymentMethod;
    this.ivIcon = ivIcon;
    this.vgTitleText = vgTitleText;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.vgOptions = vgOptions;
    this.ivCheck = ivCheck;
    this.tvAmount = tvAmount;
    this.explanation = explanation;
    this.ibMore = ibMore;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TaxiRowBinding2 bind(View view) {
    // Tracks the id being looked up so the failure branch after the labeled block can name it; the
    // order of the lookups below decides which missing view is reported when several are absent.
    int id;
    missingId: {
      id = ResourceIds.rowTitleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(view, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      // Uses the same avatar id that ProfileRowBinding binds as ivIcon.
      id = ResourceIds.avatar;
      TaxiImageView avatar = ViewBindings.findChildViewById(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.rowSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      // priceText is read from the nameText id, which ProfileRowBinding maps to tvTitle.
      id = ResourceIds.nameText;
      TextView priceText = ViewBindings.findChildViewById(view, id);
      if (priceText == null) {
        break missingId;
      }

      // Likewise, durationText comes from the detailText id, which ProfileRowBinding maps to
      // tvSubtitle.
      id = ResourceIds.detailText;
      TextView durationText = ViewBindings.findChildViewById(view, id);
      if (durationText == null) {
        break missingId;
      }

      id = ResourceIds.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(view, id);
      if (firstRow == null) {
        break missingId;
      }

      // The root also serves as secondRow; the cast precedes the remaining lookups, so a
      // non-LinearLayout root throws ClassCastException before any later missing id is reported.
      LinearLayout taxiRowTwoRoot = (LinearLayout) view;
      id = ResourceIds.footerRow;
      LinearLayout footerRow = ViewBindings.findChildViewById(view, id);
      if (footerRow == null) {
        break missingId;
      }

      // From here on the ids come from R.id rather than ResourceIds; a missing view is reported
      // the same way.
      id = R.id.vgPaymentMethod;
      LinearLayout vgPaymentMethod = ViewBindings.findChildViewById(view, id);
      if (vgPaymentMethod == null) {
        break missingId;
      }

      // ivIcon is a second TaxiImageView, looked up under its own id separately from avatar.
      id = R.id.ivIcon;
      TaxiImageView ivIcon = ViewBindings.findChildViewById(view, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.vgTitleText;
      LinearLayout vgTitleText = ViewBindings.findChildViewById(view, id);
      if (vgTitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(view, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.vgOptions;
      LinearLayout vgOptions = ViewBindings.findChildViewById(view, id);
      if (vgOptions == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(view, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(view, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(view, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.ibMore;
      ImageButton ibMore = ViewBindings.findChildViewById(view, id);
      if (ibMore == null) {
        break missingId;
      }

      // taxiRowTwoRoot is passed twice, as root and as secondRow, so those two fields refer to the
      // same view. The other arguments must follow the constructor's parameter order exactly,
      // because many share a type and a swap would still compile.
      return new TaxiRowBinding2(taxiRowTwoRoot, titleText, closeButton, icon, avatar, subtitleText,
          priceText, durationText, firstRow, taxiRowTwoRoot, footerRow, vgPaymentMethod, ivIcon,
          vgTitleText, tvTitle, tvSubtitle, vgOptions, ivCheck, tvAmount, explanation, ibMore);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
