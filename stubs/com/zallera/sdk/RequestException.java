// Stand-in for the banner-ad SDK's failed-request exception.
package com.zallera.sdk;

public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }
}
