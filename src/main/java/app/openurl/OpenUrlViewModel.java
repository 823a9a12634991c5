/*
 * View model exposing one mutable LiveData of events, created once and returned as-is.
 */
package app.openurl;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class OpenUrlViewModel extends ViewModel {
    private final MutableLiveData events = new MutableLiveData();

    public final MutableLiveData getEvents() {
        return this.events;
    }
}
