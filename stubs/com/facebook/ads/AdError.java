// Stand-in for the Facebook Audience Network SDK (not rebuilt here): why a load failed.
package com.facebook.ads;

/**
 * Holds only a message; the SDK's AdError also carries an error code.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
