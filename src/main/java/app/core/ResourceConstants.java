package app.core;

import eu.syrelio.R;

// Resource identifier of the app package (0x7f), type 0x0b
public abstract class ResourceConstants {

    /**
     * Type byte 0x0b sets this apart from the 0x0a fields in ResourceIds: 0x7f0b004d = 0x7f0b0000
     * (2131427328) + 0x004d (77) = 2131427405.
     */
    public static int resId7f0b004d = 2131427405;

    // Named integer the code reads; it points at the R entry of the same name.
    public static int resIdDimension = R.integer.resIdDimension;
}
