/*
 * Chooses the icon name for a payment method and applies it to a TaxiImageView. An explicit
 * non-empty icon name wins. Otherwise the payment type is tested against known kinds in a fixed
 * order, falling back to the caller's default and then to a generic icon. setPaymentIcon and
 * showIcon go through the $default wrapper without a caller default, so unknown types get the
 * generic icon.
 */
package app.ui;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodTypes;
import eu.syrelio.customviews.imageview.TaxiImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 支払い方法アイコン制御系
 */

public final class PaymentIconHelper {

    public static final PaymentIconHelper instance = new PaymentIconHelper();

    private PaymentIconHelper() {
    }

    public static final String iconNameOrDefault(String iconName, String paymentType, String fallbackIcon) {
        // The condition is true only when iconName is non-null and non-empty. For example,
        // "icon-card" is returned as-is, while "" or null goes on to the type lookup.
        if ((iconName == null || iconName.length() == 0 ? 1 : 0) == 0) {
            Intrinsics.checkNotNull(iconName);
            return iconName;
        }

        // A null type becomes "", so each PaymentMethodTypes check receives a non-null string and
        // simply fails to match.
        if (paymentType == null) {
            paymentType = "";
        }
        return instance.pickIconForType(paymentType, fallbackIcon);
    }

    /**
     * アイコン名を優先的に使い、指定が無い場合はタイプから選択
     */
    public static String iconNameOrDefault$default(String iconName, String paymentType, String fallbackIcon, int mask, Object marker) {
        // Bit 4 in mask marks fallbackIcon as omitted and replaces it with null.
        if ((mask & 4) != 0) {
            fallbackIcon = null;
        }
        return iconNameOrDefault(iconName, paymentType, fallbackIcon);
    }

    private final String pickIconForType(String paymentType, String defaultIcon) {
        String iconName;
        PaymentMethodTypes tc = PaymentMethodTypes.INSTANCE;
        // The checks run in this order and the first match wins, so a type that passes more than
        // one test gets the earlier icon.
        if (tc.isPaypal(paymentType)) {
            iconName = "icon-paypal";
        } else if (tc.isKreditkarte(paymentType)) {
            iconName = "icon-creditcard";
        } else if (tc.isKundenkarte(paymentType)) {
            iconName = "icon-card";
        } else if (tc.isGutschein(paymentType)) {
            iconName = "icon-gift";
        } else if (tc.isAmazonPay(paymentType)) {
            iconName = "ic_amazon_pay";
        } else if (tc.isGooglePayBraintree(paymentType)) {
            iconName = "icon_google_pay";
        } else { // 既知のタイプでなければ指定のデフォルト、それも無ければ汎用アイコン
            iconName = defaultIcon == null ? "icon-payment" : defaultIcon;
        }
        return iconName;
    }

    /**
     * Apply icon to TaxiImageView based on PaymentMethod
     */
    public static final void setPaymentIcon(TaxiImageView taxiImageView, PaymentMethod paymentMethod) {
        Intrinsics.checkNotNullParameter(taxiImageView, "imageView");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        showIcon(taxiImageView, paymentMethod.getIcon(), paymentMethod.getType());
    }

    /**
     * Show icon on view with fallback naming resolution
     */
    public static final void showIcon(TaxiImageView taxiImageView, String explicitIcon, String paymentType) {
        Intrinsics.checkNotNullParameter(taxiImageView, "imageView");
        // Mask 4 with a null fallback means an empty icon with an unrecognised type resolves to
        // "icon-payment".
        taxiImageView.setIconName(iconNameOrDefault$default(explicitIcon, paymentType, null, 4, null));
        // 0 is View.VISIBLE, so the view is shown whatever icon name was chosen.
        taxiImageView.setVisibility(0);
    }
}
