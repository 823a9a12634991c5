// Stand-in for an Adjust SDK event (com.adjust.sdk:adjust-android).
package com.adjust.sdk;

public class AdjustEvent {
    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
