package app.regex;

import java.util.List;

import app.metadata.CodeListTable;

/**
 * <p> Filteringes ListEntries </p>
 */

abstract public class PatternFilters {

    /**
     * <p> Whether a list exists for the code and holds no "001" entry </p>
     */
    public static boolean hasUsableEntry(int aInt) {
        List list = (List) CodeListTable.getTable().get(aInt);
        return list != null && !list.contains("001");
    }
    /**
     * A null marker throws NullPointerException instead of returning a value.
     */
    public static boolean isNotMarker(String marker) {
        return !marker.equals("001");
    }
}
