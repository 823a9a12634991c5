/*
 * Puts a list of parcelables into an Intent extra, passing an ArrayList through unchanged and
 * copying any other List into a new ArrayList, the only type the Intent call accepts.
 */
package app.delegate;

import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class IntentKt {
    @NonNull
    public static final Intent putParcelableArrayList(@NonNull Intent $this$putParcelableArrayList, String name, List value) {
        ArrayList<? extends Parcelable> arrayList;
        if (value instanceof ArrayList) {
            arrayList = (ArrayList) value;
        } else {
            arrayList = null;
        }
        if (arrayList == null) {
            // A null value is not an ArrayList, so it reaches this copy constructor, which throws
            // NullPointerException.
            arrayList = new ArrayList<>(value);
        }
        Intent intentPutParcelableArrayListExtra = $this$putParcelableArrayList.putParcelableArrayListExtra(name, arrayList);
        return intentPutParcelableArrayListExtra;
    }
}
