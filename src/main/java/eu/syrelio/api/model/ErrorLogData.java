/*
 * Collects the details of an error into an object written out under four JSON keys; it offers only
 * setters, and an unset error code stays 0.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.Json;

public class ErrorLogData {
    @Json(name = "url")
    private String mUrl;
    @Json(name = "message")
    private String mMessage;
    @Json(name = "message_id")
    private String mMessageID;
    @Json(name = "error_code")
    private int mErrorCode;

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setMessageId(String messageId) {
        this.mMessageID = messageId;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
