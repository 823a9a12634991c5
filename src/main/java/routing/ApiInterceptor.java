package routing;

import android.net.Uri;

import app.network2.CentralIdResolver;
import app.ui.LocaleProvider;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Gives the maps calls the client headers that need no stored settings: language, platform and
 * version, and the dispatch center when the URL names one. Headers are set, not added, so a client
 * that already sends them keeps one value each.
 */
final class ApiInterceptor implements Interceptor {
    private final LocaleProvider languageProvider = new LocaleProvider();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder()
                .header("MBSPRACHE", languageProvider.getCurrentLanguage())
                .header("MBPLATFORM", "ANDROID")
                .header("MBVERSION", "12.7.87173");
        String centralId = CentralIdResolver.fromUri(Uri.parse(request.url().toString()));
        if (centralId != null && request.header("MBZENTRALE") == null) {
            builder.header("MBZENTRALE", centralId);
        }
        return chain.proceed(builder.build());
    }
}
