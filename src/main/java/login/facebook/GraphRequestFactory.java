package login.facebook;

import d2.GraphRequest;

public interface GraphRequestFactory {

    /**
     * Builds the Graph request whose callback delivers the profile result.
     */
    GraphRequest newGraphRequest(GraphRequest.GraphJSONObjectCallback callback);

}
