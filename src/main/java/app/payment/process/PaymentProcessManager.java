package app.payment.process;

import eu.syrelio.api.model.InputFieldValue;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentRequest;
import eu.syrelio.api.model.payment.process.PaymentRequestPaymentMethod;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * State of one payment at checkout: the process id, the methods and coupons the process offers,
 * the applied coupons and the chosen method, and the total and tip worked out by the checkout presenter. Builds the request that
 * pays the total: the applied coupons first, each up to what is still open, then the chosen
 * method for the rest.
 */
public class PaymentProcessManager {
    private List<PaymentMethod> paymentMethods = Collections.emptyList();
    private List<PaymentMethod> coupons = Collections.emptyList();
    private List<PaymentMethod> appliedPaymentMethods = Collections.emptyList();
    private PaymentMethod selectedPaymentMethod;
    private String paymentProcessId;
    private double totalAmount;
    private double tipAmount;

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods == null ? Collections.emptyList() : paymentMethods;
    }

    public List<PaymentMethod> getCoupons() {
        return coupons;
    }

    /**
     * New coupons are all applied until the user picks some of them.
     */
    public void setCoupons(List<PaymentMethod> coupons) {
        this.coupons = coupons == null ? Collections.emptyList() : coupons;
        List<PaymentMethod> active = new ArrayList<>();
        for (PaymentMethod coupon : this.coupons) {
            if (coupon.isActive()) {
                active.add(coupon);
            }
        }
        this.appliedPaymentMethods = active;
    }

    public String getPaymentProcessId() {
        return paymentProcessId;
    }

    public void setPaymentProcessId(String paymentProcessId) {
        this.paymentProcessId = paymentProcessId;
    }

    public PaymentMethod getSelectedPaymentMethod() {
        return selectedPaymentMethod;
    }

    public void setSelectedPaymentMethod(PaymentMethod selectedPaymentMethod) {
        this.selectedPaymentMethod = selectedPaymentMethod;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(double tipAmount) {
        this.tipAmount = tipAmount;
    }

    /**
     * The coupons that count towards the payment.
     */
    public List<PaymentMethod> getAppliedPaymentMethods() {
        return appliedPaymentMethods;
    }

    public void setAppliedPaymentMethods(List<PaymentMethod> appliedPaymentMethods) {
        this.appliedPaymentMethods = appliedPaymentMethods == null ? Collections.emptyList() : appliedPaymentMethods;
    }

    /**
     * The methods that may pay the rest: the active ones.
     */
    public List<PaymentMethod> getAllowedPaymentMethods() {
        List<PaymentMethod> allowed = new ArrayList<>();
        for (PaymentMethod method : paymentMethods) {
            if (method.isActive()) {
                allowed.add(method);
            }
        }
        return allowed;
    }

    /**
     * The currency of the chosen method, else the first one a method or coupon names.
     */
    public String getCurrency() {
        if (selectedPaymentMethod != null && selectedPaymentMethod.getCurrency() != null) {
            return selectedPaymentMethod.getCurrency();
        }
        for (PaymentMethod method : paymentMethods) {
            if (method.getCurrency() != null) {
                return method.getCurrency();
            }
        }
        for (PaymentMethod coupon : coupons) {
            if (coupon.getCurrency() != null) {
                return coupon.getCurrency();
            }
        }
        return null;
    }

    /**
     * @param fieldModel the input of each method, by method id: either a map of field id to
     *                   value or a list of InputFieldValue
     */
    public PaymentRequest createPaymentRequest(Map<?, ?> fieldModel) {
        List<PaymentRequestPaymentMethod> entries = new ArrayList<>();
        BigDecimal open = BigDecimal.valueOf(totalAmount).setScale(2, RoundingMode.HALF_UP);
        for (PaymentMethod coupon : getAppliedPaymentMethods()) {
            if (open.signum() <= 0) {
                break;
            }
            BigDecimal part = open.min(BigDecimal.valueOf(coupon.getAmount()).setScale(2, RoundingMode.HALF_UP));
            if (part.signum() <= 0) {
                continue;
            }
            entries.add(new PaymentRequestPaymentMethod(coupon.getId(), part.doubleValue(), null,
                    inputValues(fieldModel.get(coupon.getId())), null));
            open = open.subtract(part);
        }
        if (selectedPaymentMethod != null && open.signum() > 0) {
            entries.add(new PaymentRequestPaymentMethod(selectedPaymentMethod.getId(), open.doubleValue(), null,
                    inputValues(fieldModel.get(selectedPaymentMethod.getId())), null));
        }
        return new PaymentRequest(paymentProcessId, tipAmount, totalAmount, entries, null);
    }

    private static List<InputFieldValue> inputValues(Object input) {
        if (input == null) {
            return null;
        }
        List<InputFieldValue> values = new ArrayList<>();
        if (input instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) input).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    values.add(new InputFieldValue(entry.getKey().toString(), entry.getValue().toString()));
                }
            }
        } else if (input instanceof Iterable) {
            for (Object value : (Iterable<?>) input) {
                if (value instanceof InputFieldValue) {
                    values.add((InputFieldValue) value);
                }
            }
        }
        return values;
    }
}
