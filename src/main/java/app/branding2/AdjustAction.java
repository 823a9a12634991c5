/*
 * Lists the events whose tokens AdjustActionTokenResolver reads from branding data.
 */
package app.branding2;

public enum AdjustAction {
    ACTION_OPEN_APP,
    ORDER_CREATED,
    ORDER_CANCELLED,
    REGISTER_PAYMENT_ACCOUNT,
    ADD_PAYMENT_METHOD,
    PAY_WITH_APP
}
