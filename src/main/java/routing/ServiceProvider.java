/*
 * Dagger-style provider entry that builds MapsApi through ServiceFactory.createService and throws
 * NullPointerException if that returns null.
 */
package routing;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class ServiceProvider implements Factory {


    public static MapsApi provideService(Moshi moshi, String baseUrl, OkHttpClient okHttp) {
        return Preconditions.checkNotNullFromProvides(ServiceFactory.createService(moshi, baseUrl, okHttp));
    }

}
