/*
 * Turns the Graph completion callback into at most one Single outcome. It emits nothing once
 * disposed, an error for a null response, a FacebookRequestException for an SDK-reported error,
 * and the profile JSON on success. A null JSON gives an error.
 */
package login.facebook;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import eu.syrelio.features.login.social.facebook.FacebookRequestException;

import io.reactivex.SingleEmitter;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/* package private */ final class GraphResponseEmitter implements GraphRequest.GraphJSONObjectCallback {

    private final SingleEmitter emitter;

    public GraphResponseEmitter(SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        this.emitter = emitter;
    }

    @Override
    public void onCompleted(JSONObject profileJson, GraphResponse graphResponse) {
        if (emitter.isDisposed()) {
            return;
        }
        if (graphResponse == null) {
            emitter.onError(new IllegalStateException("Response is null"));
            return;
        }
        // The response error is checked before the JSON, so an error response fails the Single
        // even if a JSON object came with it.
        FacebookRequestError error = graphResponse.getError();
        if (error != null) {
            emitter.onError(new FacebookRequestException(error));
            return;
        }

        if (profileJson != null) {
            emitter.onSuccess(profileJson);
        } else {
            emitter.onError(new IllegalStateException("JSON object is null"));
        }
    }
}
