package app.core;

import eu.syrelio.R;

/**
 * Style resource ids of the app, by name; each field points at the R entry of the same name.
 */
public abstract class Styles {

    public static int alertDialog = R.style.alertDialog;
}
