/*
 * Builds a Graph request bound to the given completion callback.
 */
package login.facebook;

import com.facebook.GraphRequest;

public interface GraphRequestFactory {

    GraphRequest newGraphRequest(GraphRequest.GraphJSONObjectCallback callback);

}
