package app.core;

import eu.syrelio.R;

/**
 * Menu resource ids of the app, by name; each field points at the R entry of that menu.
 */
public abstract class MenuIds {

    public static int saveMenu = R.menu.save_menu;
}
