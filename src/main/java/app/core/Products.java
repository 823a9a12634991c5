package app.core;

import eu.syrelio.R;

/**
 * Menu resource ids of the app's list and detail screens, by name; each field points at the R
 * entry of that menu.
 */
public abstract class Products {

    public static int historyDetailMenu = R.menu.history_detail_menu;
    public static int menu_bookmark_popup = R.menu.menu_bookmark_popup;
    public static int menu_bookmarks = R.menu.menu_bookmarks;
    public static int paymentAddressMenu = R.menu.payment_address_menu;
    public static int stationSelectionMenu = R.menu.station_selection_menu;
    public static int syvaNoMenu = R.menu.syva_no_menu;
}
