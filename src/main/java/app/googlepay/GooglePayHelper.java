package app.googlepay;

import S3.j_2;

import T3.f_2;
import T3.n_2;

import app.prefs.AppPreferences;

import app.location2.SingleMaybeKt;

import util.v_2;

import io.reactivex.Maybe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import functions.l_2;

import tb.o_2;

/**
 * Builds the Google Pay readiness request in the constructor and exposes the answer as a Maybe of
 * Boolean.
 */
public final class GooglePayHelper {
    private final n_2 paymentsClient;
    private final AppPreferences preferences;
    private final Maybe readyToPay;

    public GooglePayHelper(n_2 paymentsClient2, AppPreferences appPreferences) {
        tb.n_2.f(paymentsClient2, "client");
        tb.n_2.f(appPreferences, "preferences");
        this.paymentsClient = paymentsClient2;
        this.preferences = appPreferences;
        // The request JSON is built eagerly, so a JSON failure is thrown from the constructor
        // itself.
        j_2 isReadyToPay = paymentsClient2.y(buildIsReadyRequest());
        tb.n_2.e(isReadyToPay, "isReadyToPay(...)");
        Maybe readyMaybe = SingleMaybeKt.toMaybe(isReadyToPay).b();
        final class ReadyToPayMapper extends o_2 implements l_2 {
            ReadyToPayMapper() {
                super(1);
            }

            public final Boolean mapBoolean(Boolean bool) {
                tb.n_2.f(bool, "it");
                // True only when Google Pay is ready and has not yet been added automatically;
                // after markPayReady this yields false.
                return Boolean.valueOf(bool.booleanValue() && !GooglePayHelper.getPreferences(GooglePayHelper.this).isGooglePayAutomaticallyAdded());
            }

            @Override
            public Object k(Object obj) {
                return mapBoolean((Boolean) obj);
            }
        }
        l_2 readyToPayMapper = new ReadyToPayMapper();
        // The preference is read when a value is mapped, not at construction, so a later
        // markPayReady affects values mapped afterwards.
        Maybe mapped = readyMaybe.map(value -> mapEligibility(readyToPayMapper, value));
        tb.n_2.e(mapped, "map(...)");
        this.readyToPay = mapped;
    }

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
     * Card method: PAN_ONLY and CRYPTOGRAM_3DS auth, six listed networks, and a FULL billing
     * address is required.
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
        v_2 unit = v_2.a;
        jSONObject2.put("billingAddressParameters", jSONObject3);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject;
    }

    private final JSONObject buildBaseRequest() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // Google Pay API request version 2.0; both version fields are part of every request.
        jSONObject.put("apiVersion", 2);
        jSONObject.put("apiVersionMinor", 0);
        return jSONObject;
    }

    private final f_2 buildIsReadyRequest() {
        // A JSONException comes out unchanged; sneakyThrow never returns, so the throw only ends
        // this path.
        try {
            JSONObject buildBaseRequest = buildBaseRequest();
            buildBaseRequest.put("allowedPaymentMethods", new JSONArray().put(buildCardPaymentMethod()));
            f_2 fromJson = f_2.m(buildBaseRequest.toString());
            tb.n_2.e(fromJson, "fromJson(...)");
            return fromJson;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static final Boolean mapEligibility(l_2 function1, Object obj) {
        tb.n_2.f(function1, "$tmp0");
        tb.n_2.f(obj, "p0");
        return (Boolean) function1.k(obj);
    }

    private final JSONArray toJsonArray(String... strArr) {
        JSONArray jSONArray = new JSONArray();
        // Elements keep argument order, so the arrays list values exactly as passed.
        for (String put : strArr) {
            jSONArray = jSONArray.put(put);
            tb.n_2.e(jSONArray, "put(...)");
        }
        return jSONArray;
    }

    public final Maybe getReadyToPayStream() {
        return this.readyToPay;
    }

    public final void markPayReady() {
        // Once set, the readiness stream maps to false.
        this.preferences.setGooglePayAutomaticallyAdded(true);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
