/*
 * Holds drawable resource IDs as public static ints in two groups: numbered icons with literal
 * values, and named entries taken from R when the class initialises.
 */
package app.core;

import eu.syrelio.R;

public abstract class DrawableIds {

    /**
     * The literal IDs are listed in ascending numeric order and are not tied to R, so each one
     * stays correct only while the generated resource table assigns that number. None is final, so
     * any caller can reassign one for the whole process.
     */
    public static int drawableIcon01 = 2131230844;
    public static int drawableIcon02 = 2131230845;
    public static int drawableIcon03  = 2131230929;
    public static int drawableIcon04  = 2131231000;
    public static int drawableIcon05  = 2131231001;
    public static int drawableIcon06  = 2131231012;

    public static int drawableIcon07  = 2131231015;
    public static int drawableIcon08  = 2131231023;
    public static int drawableIcon09  = 2131231033;
    public static int drawableIcon10  = 2131231040;
    public static int drawableIcon11 = 2131231042;
    public static int drawableIcon12 = 2131231043;
    public static int drawableIcon13 = 2131231044;
    public static int drawableIcon14  = 2131231045;
    public static int drawableIcon15  = 2131231047;
    public static int drawableIcon16 = 2131231050;
    public static int drawableIcon17 = 2131231051;
    public static int drawableIcon18 = 2131231057;
    public static int drawableIcon19 = 2131231063;

    public static int drawableIcon20  = 2131231068;
    public static int drawableIcon21 = 2131231088;
    public static int drawableIcon22 = 2131231091;
    public static int drawableIcon23 = 2131231092;
    public static int drawableIcon24 = 2131231109;
    public static int drawableIcon25 = 2131231113;
    public static int drawableIcon26 = 2131231114;
    public static int drawableIcon27 = 2131231120;
    public static int drawableIcon28  = 2131231121;
    public static int drawableIcon29 = 2131231122;
    public static int drawableIcon30 = 2131231125;
    public static int drawableIcon31 = 2131231150;
    public static int drawableIcon32  = 2131231151;
    public static int drawableIcon33  = 2131231170;
    public static int drawableIcon34 = 2131231171;
    public static int drawableIcon35 = 2131231172;
    public static int drawableIcon36 = 2131231173;
    public static int drawableIcon37 = 2131231192;
    public static int drawableIcon38  = 2131231252;
    public static int drawableIcon39  = 2131231257;
    public static int drawableIcon40  = 2131231258;
    public static int drawableIcon41 = 2131231265;

    // Named drawables that the code reads; each points at the R entry of that drawable.
    public static int barcodeScan = R.drawable.barcode_scan;
    public static int bookmarkIcon = R.drawable.bookmark_icon;
    public static int cabIcon = R.drawable.cab_icon;
    public static int carIcon = R.drawable.car_icon;
    public static int chevron = R.drawable.chevron;
    public static int close = R.drawable.close;
    public static int currentLocationIcon = R.drawable.current_location_icon;
    public static int destinationIcon = R.drawable.destination_icon;
    public static int destinationMarkerIcon = R.drawable.destination_marker_icon;
    public static int destinationPin = R.drawable.destination_pin;
    /**
     * drawable_icon_22 is a field separate from drawableIcon22: it reads
     * R.drawable.drawable_icon_22, while drawableIcon22 holds a literal, so the two values can
     * differ.
     */
    public static int drawable_icon_22 = R.drawable.drawable_icon_22;
    public static int driverImagePlaceholder = R.drawable.driver_image_placeholder;
    public static int driverPhotoPlaceholder = R.drawable.driver_photo_placeholder;
    public static int favoriteRecentIcon = R.drawable.favorite_recent_icon;
    public static int favoritesIcon = R.drawable.favorites_icon;
    public static int headerPlaceholder = R.drawable.header_placeholder;
    public static int homeIcon = R.drawable.home_icon;
    public static int iconDestinationAddress = R.drawable.icon_destination_address;
    public static int iconStartAddress = R.drawable.icon_start_address;
    public static int mapIcon = R.drawable.map_icon;
    /**
     * Start and destination markers each have separate default and selected entries, so changing
     * one look leaves the other as it is.
     */
    public static int markerDestinationDefault = R.drawable.marker_destination_default;
    public static int markerDestinationSelected = R.drawable.marker_destination_selected;
    public static int markerStartDefault = R.drawable.marker_start_default;
    public static int markerStartSelected = R.drawable.marker_start_selected;
    public static int notificationIcon = R.drawable.notification_icon;
    public static int orderPlaceholder = R.drawable.order_placeholder;
    public static int pinGreenIcon = R.drawable.pin_green_icon;
    public static int pinMarker = R.drawable.pin_marker;
    public static int pinRedIcon = R.drawable.pin_red_icon;
    public static int poisIcon = R.drawable.pois_icon;
    public static int ratingIconPlaceholder = R.drawable.rating_icon_placeholder;
    public static int recentIcon = R.drawable.recent_icon;
    public static int refresh = R.drawable.refresh;
    public static int startIcon = R.drawable.start_icon;
    public static int startMarkerIcon = R.drawable.start_marker_icon;
    public static int workIcon = R.drawable.work_icon;
}
