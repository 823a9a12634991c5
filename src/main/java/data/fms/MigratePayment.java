/*
 * Plain data holders for a payment migration: one object carries three lists of nested records
 * (billing addresses, payment profiles and payment transactions), each kept as given by its setter
 * and handed back by its getter. The nested classes only store values and do no parsing, checks or
 * linking between records. A profile refers to an address through an Integer id, but nothing here
 * resolves that id. Every field starts as null until a setter runs, so callers must handle absent
 * lists and absent values.
 */
package data.fms;

import java.util.List;

public class MigratePayment {
    private List<BillingAddress> billing_addresses;
    private List<PaymentProfile> payment_profiles;
    private List<PaymentTransaction> payment_transactions;

    /**
     * Returns the stored list itself, not a copy, so a caller who changes it changes this object;
     * returns null if the setter was never called.
     */
    public List<BillingAddress> getBillingAddresses() {
        return billing_addresses;
    }

    /**
     * Under JavaBeans naming this accessor gives the property name payment_profiles, while the one
     * above gives billingAddresses, so tools that map by accessor name will see these two
     * spellings.
     */
    public List<PaymentProfile> getPayment_profiles() {
        return payment_profiles;
    }

    public List<PaymentTransaction> getPayment_transactions() {
        return payment_transactions;
    }

    /**
     * Keeps the caller's list reference as is; null and empty lists are both accepted without a
     * check.
     */
    public void setBillingAddresses(List<BillingAddress> billingAddresses) {
        this.billing_addresses = billingAddresses;
    }

    public void setPayment_profiles(List<PaymentProfile> payment_profiles) {
        this.payment_profiles = payment_profiles;
    }

    public void setPayment_transactions(List<PaymentTransaction> payment_transactions) {
        this.payment_transactions = payment_transactions;
    }
    /**
     * One address record; its fields can only be assigned here, because the class declares setters
     * and no getters. The id is a boxed Integer, so it stays null until it is set.
     */
    public static class BillingAddress {
        private String city;
        private String company;
        private String cost_id;
        private String country;
        private String email;
        private Integer id;
        private String name;
        private String street_address;
        private String title;
        private String zip_code;

        public void setCity(String city) {
            this.city = city;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setCost_id(String cost_id) {
            this.cost_id = cost_id;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStreet_address(String street_address) {
            this.street_address = street_address;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setZip_code(String zip_code) {
            this.zip_code = zip_code;
        }
    }
    /**
     * A profile linked to an address through billing_address_id, which has a setter but no getter
     * in this class. Every field is boxed, so selected may be true, false or null, and the numeric
     * fields are null until set.
     */
    public static class PaymentProfile {
        private Integer billing_address_id;
        private String data;
        private Integer dispatcher;
        private Integer id;
        private String name;
        private Boolean selected;
        private String title;
        private Integer type;

        public String getData() {
            return data;
        }

        public Integer getDispatcher() {
            return dispatcher;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Boolean getSelected() {
            return selected;
        }

        public String getTitle() {
            return title;
        }

        public Integer getType() {
            return type;
        }

        /**
         * Stores only the number and does not check it against the ids of the BillingAddress
         * records in the same MigratePayment.
         */
        public void setBilling_address_id(Integer billing_address_id) {
            this.billing_address_id = billing_address_id;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setDispatcher(Integer dispatcher) {
            this.dispatcher = dispatcher;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
    /**
     * One payment record. Its amounts (fare, tip, extras, vat) are separate Double values that are
     * never summed or rounded here, and any of them may be null.
     */
    public static class PaymentTransaction {
        private String data;
        /**
         * The date is kept as a raw String; no format is enforced or parsed in this class.
         */
        private String date;
        private Integer dispatcher;
        private Double extras;
        private Double fare;
        private Integer id;
        private Boolean success;
        private Integer taxi;
        private Double tip;
        /**
         * Held apart from id; both are boxed Integers and nothing here requires them to match or
         * to be unique.
         */
        private Integer transaction_id;
        private Integer type;
        private Double vat;

        public String getData() {
            return data;
        }

        public String getDate() {
            return date;
        }

        public Integer getDispatcher() {
            return dispatcher;
        }

        public Double getExtras() {
            return extras;
        }

        public Double getFare() {
            return fare;
        }

        public Integer getId() {
            return id;
        }

        public Boolean getSuccess() {
            return success;
        }

        public Integer getTaxi() {
            return taxi;
        }

        public Double getTip() {
            return tip;
        }

        public Integer getTransaction_id() {
            return transaction_id;
        }

        public Integer getType() {
            return type;
        }

        public Double getVat() {
            return vat;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDispatcher(Integer dispatcher) {
            this.dispatcher = dispatcher;
        }

        public void setExtras(Double extras) {
            this.extras = extras;
        }

        public void setFare(Double fare) {
            this.fare = fare;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

        public void setTaxi(Integer taxi) {
            this.taxi = taxi;
        }

        public void setTip(Double tip) {
            this.tip = tip;
        }

        public void setTransaction_id(Integer transaction_id) {
            this.transaction_id = transaction_id;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setVat(Double vat) {
            this.vat = vat;
        }
    }

}
