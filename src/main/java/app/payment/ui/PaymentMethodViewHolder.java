/*
 * RecyclerView row holder for one payment method entry: the constructor binds the row's root view
 * once through TaxiRowBinding2 and copies each bound child view into a public final field. An
 * adapter can then set the icon, title, subtitle, amount, explanation, check mark and more button
 * on each bind without looking the views up again.
 */
package app.payment.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TaxiRowBinding2;

import eu.syrelio.customviews.imageview.TaxiImageView;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {

    public final ViewGroup paymentMethodContainer;
    public final TaxiImageView icon;
    public final LinearLayout titleContainer;
    public final TextView title;
    public final TextView subtitle;
    public final LinearLayout optionsContainer;
    public final ImageView checkIcon;
    public final TextView amount;
    public final TextView explanation;
    public final ImageButton moreButton;

    public PaymentMethodViewHolder(final View root) {
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
        // The checks that follow throw if the binding or any view taken from it is null, so a row
        // layout lacking one of these views fails here in the constructor rather than later while
        // an item is being bound.
        final TaxiRowBinding2 binding = TaxiRowBinding2.bind(root);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        // Each view is read into a local, checked, then assigned, so a failing check names the
        // binding field in its message, such as vgPaymentMethod here.
        final LinearLayout paymentMethodContainer = binding.vgPaymentMethod;
        Intrinsics.checkNotNullExpressionValue(paymentMethodContainer, "vgPaymentMethod");
        this.paymentMethodContainer = paymentMethodContainer;
        final TaxiImageView icon = binding.ivIcon;
        Intrinsics.checkNotNullExpressionValue(icon, "ivIcon");
        this.icon = icon;
        final LinearLayout titleContainer = binding.vgTitleText;
        Intrinsics.checkNotNullExpressionValue(titleContainer, "vgTitleText");
        this.titleContainer = titleContainer;
        final TextView title = binding.tvTitle;
        Intrinsics.checkNotNullExpressionValue(title, "tvTitle");
        this.title = title;
        final TextView subtitle = binding.tvSubtitle;
        Intrinsics.checkNotNullExpressionValue(subtitle, "tvSubtitle");
        this.subtitle = subtitle;
        final LinearLayout optionsContainer = binding.vgOptions;
        Intrinsics.checkNotNullExpressionValue(optionsContainer, "vgOptions");
        this.optionsContainer = optionsContainer;
        final ImageView checkIcon = binding.ivCheck;
        Intrinsics.checkNotNullExpressionValue(checkIcon, "ivCheck");
        this.checkIcon = checkIcon;
        final TextView amount = binding.tvAmount;
        Intrinsics.checkNotNullExpressionValue(amount, "tvAmount");
        this.amount = amount;
        final TextView explanation = binding.explanation;
        Intrinsics.checkNotNullExpressionValue(explanation, "explanation");
        this.explanation = explanation;
        final ImageButton moreButton = binding.ibMore;
        Intrinsics.checkNotNullExpressionValue(moreButton, "ibMore");
        this.moreButton = moreButton;
    }
}
