/*
 * Asks the Google Pay API, once per instance, whether the device can pay by card, and exposes the
 * answer as a cached Maybe. The constructor builds an IsReadyToPayRequest from JSON and starts the
 * request immediately. It maps the answer through the googlePayAutomaticallyAdded preference, so
 * the stream says true only when paying is possible and the flag is still false. markPayReady sets
 * that flag, which turns later answers to false.
 */
package app.googlepay;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentsClient;

import app.prefs.AppPreferences;

import app.location2.SingleMaybeKt;

import kotlin.Unit;

import io.reactivex.Maybe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class GooglePayHelper {
    private final PaymentsClient paymentsClient;
    private final AppPreferences preferences;
    private final Maybe readyToPay;

    public GooglePayHelper(PaymentsClient paymentsClient2, AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter(paymentsClient2, "client");
        Intrinsics.checkNotNullParameter(appPreferences, "preferences");
        this.paymentsClient = paymentsClient2;
        this.preferences = appPreferences;
        // The request is sent here, during construction, so every new instance issues a fresh
        // readiness check.
        Task isReadyToPay = paymentsClient2.isReadyToPay(buildIsReadyRequest());
        Intrinsics.checkNotNullExpressionValue(isReadyToPay, "isReadyToPay(...)");
        // cache() keeps the single Task result, so later subscribers reuse it instead of asking
        // the API again.
        Maybe readyMaybe = SingleMaybeKt.toMaybe(isReadyToPay).cache();
        final class ReadyToPayMapper extends Lambda implements Function1 {
            ReadyToPayMapper() {
                super(1);
            }

            public final Boolean mapBoolean(Boolean bool) {
                Intrinsics.checkNotNullParameter(bool, "it");
                // Example: if the API says true and the flag is false, the result is true. After
                // markPayReady, the same cached true maps to false. This works because map sits
                // after cache, so the preference is read again on each subscription.
                return Boolean.valueOf(bool.booleanValue() && !GooglePayHelper.getPreferences(GooglePayHelper.this).getGooglePayAutomaticallyAdded());
            }

            @Override
            public Object invoke(Object obj) {
                return mapBoolean((Boolean) obj);
            }
        }
        Function1 readyToPayMapper = new ReadyToPayMapper();
        Maybe mapped = readyMaybe.map(value -> mapEligibility(readyToPayMapper, value));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        this.readyToPay = mapped;
    }

    /**
     * Static accessor that lets ReadyToPayMapper read the private preferences field of the
     * enclosing helper.
     */
    public static final AppPreferences getPreferences(GooglePayHelper googlePayHelper) {
        return googlePayHelper.preferences;
    }

    private final JSONArray buildAuthMethods() {
        return toJsonArray("PAN_ONLY", "CRYPTOGRAM_3DS");
    }

    private final JSONArray buildCardNetworks() {
        return toJsonArray("AMEX", "DISCOVER", "INTERAC", "JCB", "MASTERCARD", "VISA");
    }

    /**
     * Describes the card method: two authentication methods, six card networks, and a required
     * billing address in FULL format.
     */
    private final JSONObject buildCardPaymentMethod() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("type", "CARD");
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put("allowedAuthMethods", buildAuthMethods());
        jSONObject2.put("allowedCardNetworks", buildCardNetworks());
        jSONObject2.put("billingAddressRequired", true);
        JSONObject jSONObject3 = new JSONObject();
        jSONObject3.put("format", "FULL");
        Unit unit = Unit.INSTANCE;
        jSONObject2.put("billingAddressParameters", jSONObject3);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject;
    }

    private final JSONObject buildBaseRequest() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // apiVersion and apiVersionMinor together select version 2.0 of the request format.
        jSONObject.put("apiVersion", 2);
        jSONObject.put("apiVersionMinor", 0);
        return jSONObject;
    }

    private final IsReadyToPayRequest buildIsReadyRequest() {
        try {
            JSONObject buildBaseRequest = buildBaseRequest();
            buildBaseRequest.put("allowedPaymentMethods", new JSONArray().put(buildCardPaymentMethod()));
            IsReadyToPayRequest fromJson = IsReadyToPayRequest.fromJson(buildBaseRequest.toString());
            Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
            return fromJson;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adapter that lets the Rx map operator call the Kotlin Function1. The cast assumes the mapper
     * returns a Boolean.
     */
    private static final Boolean mapEligibility(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (Boolean) function1.invoke(obj);
    }

    private final JSONArray toJsonArray(String... strArr) {
        JSONArray jSONArray = new JSONArray();
        for (String put : strArr) {
            // JSONArray.put returns the same array, so reassigning keeps a single array and
            // preserves the order of the arguments.
            jSONArray = jSONArray.put(put);
            Intrinsics.checkNotNullExpressionValue(jSONArray, "put(...)");
        }
        return jSONArray;
    }

    /**
     * A subscriber receives at most one value. If the readiness Maybe completes empty, nothing is
     * emitted.
     */
    public final Maybe getReadyToPayStream() {
        return this.readyToPay;
    }

    public final void markPayReady() {
        // Once the flag is set, subscriptions made afterwards report false even when the device
        // can pay.
        this.preferences.setGooglePayAutomaticallyAdded(true);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
