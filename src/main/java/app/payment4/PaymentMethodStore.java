/*
 * Contract for reading and writing the chosen payment methods, showing a picker, displaying
 * methods, loading them for an amount, and requesting a balance.
 */
package app.payment4;

import eu.syrelio.api.model.order.PaymentMethod;

import io.reactivex.Single;

import java.util.List;

public interface PaymentMethodStore {

    void setSelectedMethods(List<PaymentMethod> methods);

    List<PaymentMethod> getSelectedMethods();

    void showMethodPicker();

    void updateMethods(List<PaymentMethod> methods);

    void sendPayment(double amount);

    Single requestPayment(String balanceLink);
}
