/*
 * Turns the string map of an incoming push message into a PushData. A missing id, or any exception
 * while reading such as a non-String value, is logged and makes parse return null. An unknown
 * action or an unparsable expiry date is only logged: it falls back to SHOW_DIALOG or to no
 * expiry.
 */
package app.push;

import logs.AppLogger;

import eu.syrelio.api.model.dialog.PushData;
import eu.syrelio.api.model.dialog.PushType;

import java.time.OffsetDateTime;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class PushDataParser {
    /**
     * Expects an ISO-8601 date-time with an offset. Any other form is reported to AppLogger and
     * yields null, so the push is kept without an expiry.
     */
    private final OffsetDateTime parseExpireDate(String str) {
        OffsetDateTime offsetDateTime;
        try {
            offsetDateTime = OffsetDateTime.parse(str);
        } catch (Exception e) {
            AppLogger.INSTANCE.logThrowable(new IllegalStateException("Unknown date format " + str));
            offsetDateTime = null;
        }
        return offsetDateTime;
    }

    private final PushType parsePushType(String str) {
        // The null check is needed because switching on a null String throws. A null or unknown
        // action is logged and treated as a dialog push.
        if (str != null) {
            switch (str) {
                case "SHOW_DIALOG":
                    return PushType.SHOW_DIALOG;
                case "UPDATE_ORDER":
                    return PushType.UPDATE_ORDER;
                case "RATE_ORDER":
                    return PushType.RATE_ORDER;
                case "PAY":
                    return PushType.PAY;
                case "ORDER_DETAIL":
                    return PushType.ORDER_DETAIL;
            }
        }
        AppLogger.INSTANCE.logThrowable(new IllegalStateException("Unknown push type " + str));
        return PushType.SHOW_DIALOG;
    }

    public final PushData parse(Map map) {
        PushData parsedData = null;
        Intrinsics.checkNotNullParameter(map, "values");
        Timber.d("Message: %s", map);
        try {
            String str = (String) map.get("id");

            // Throwing here lands in the catch below, so parse returns null rather than a PushData
            // without an id.
            if (str == null) {
                throw new IllegalStateException("missing id".toString());
            }
            PushType parsedPushType = parsePushType((String) map.get("action"));
            String parameter = (String) map.get("parameter");
            String title = (String) map.get("title");
            String text = (String) map.get("text");
            String image = (String) map.get("image");
            String mbaccount = (String) map.get("mbaccount");
            String expireDateIso = (String) map.get("expire_date_iso");
            OffsetDateTime expireDate = expireDateIso != null ? parseExpireDate(expireDateIso) : null;
            // parseBoolean is true only for "true" in any letter case. A missing key gives null
            // and therefore false.
            var backgroundOnly = Boolean.parseBoolean(((String) map.get("background_only")));
            parsedData = new PushData(str, parsedPushType, parameter, title, text, image, mbaccount, expireDate, backgroundOnly);
        } catch (Exception exception) {
            Timber.e(exception);
            AppLogger.INSTANCE.logThrowable(exception);
        }
        return parsedData;
    }
}
