package app.openurl;

import androidx.lifecycle.B_2;
import androidx.lifecycle.ViewModel;

public final class OpenUrlViewModel extends ViewModel {
    /**
     * A single events instance lives as long as the view model, and getEvents always returns that
     * same one.
     */
    private final B_2 events = new B_2();

    public final B_2 getEvents() {
        return this.events;
    }
}
