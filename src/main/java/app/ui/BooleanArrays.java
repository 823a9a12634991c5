package app.ui;

public abstract class BooleanArrays {
    /** @return true if all the elements in the given array are true
     *      false if one of the elements in the given array is false
     */
    public static Boolean allTrue(Object[] booleans) {
        for(Object o : booleans) {
            // Each element is cast to Boolean, so a null or non-Boolean element throws. An empty
            // array gives true here.
            if(!(Boolean)o) {
                return false;
            }
        }
        return true;
    }

    /** @return false if all the elements in the given array are false
     *      true if one of the elements in the given array is true
     */
    public static Boolean anyTrue(Object[] booleans) {
        for (Object o : booleans) {
            // An empty array gives false here.
            if ((Boolean) o) {
                return true;
            }
        }
        return false;
    }
}
