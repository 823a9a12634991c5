/*
 * Holds either a Response or a Throwable: the private constructor is reached only through the two
 * factories, each rejecting null, so exactly one field is set.
 */
package retrofit.rxjava;

import retrofit2.Response;

public final class Result {
    private final Throwable error;
    private final Response response;

    private Result(Response response, Throwable error) {
        this.response = response;
        this.error = error;
    }

    public static Result error(Throwable error) {
        if (error == null) {
            throw new NullPointerException("error == null");
        }
        return new Result(null, error);
    }

    public static Result success(Response response) {
        if (response == null) {
            throw new NullPointerException("response == null");
        }
        return new Result(response, null);
    }
}
