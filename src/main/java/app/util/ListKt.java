/*
 * Returns an ArrayList argument as is, copies any other list, and maps null to null.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public abstract class ListKt {
    public static final ArrayList toArrayList(List list) {
        return list instanceof ArrayList ? (ArrayList) list : list != null ? new ArrayList(list) : null;
    }
}
