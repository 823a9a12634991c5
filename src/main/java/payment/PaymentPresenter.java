/*
 * Payment operations: fetch or delete a method, pick a favorite, enable a setting, set a tip
 * percentage, observe and refresh.
 */
package payment;

import io.reactivex.Single;

public interface PaymentPresenter {
    Single fetchPaymentMethod(String paymentMethodId);

    void deletePaymentMethod(String paymentMethodId);

    void setPaymentSettingEnabled(boolean enabled);

    void setFavoritePaymentMethod(String paymentMethodId);

    void observeSettings();

    void setTipPercent(int tipPercent);

    void refresh();
}
