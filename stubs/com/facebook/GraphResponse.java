// Stand-in for the Facebook SDK's GraphResponse (com.facebook.android:facebook-core).
package com.facebook;

import org.json.JSONObject;

/**
 * Holds only a body and an error; the SDK's response also carries its request.
 */
public final class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    public GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
