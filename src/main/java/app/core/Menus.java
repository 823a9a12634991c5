package app.core;

import eu.syrelio.R;

/**
 * Menu resource ids of the app, by name; each field points at the R entry of that menu.
 */
public abstract class Menus {

    public static int newCoupon = R.menu.new_coupon;
    public static int smsCode = R.menu.sms_code;
}
