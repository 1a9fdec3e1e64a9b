// Stand-in for the Google Mobile Ads SDK (not rebuilt here): why a load failed.
package com.google.android.gms.ads;

/**
 * Not an AdError subclass here and has no getDomain(), unlike the SDK's LoadAdError.
 */
public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error code. */
    public int getCode() {
        return code;
    }

    /** The error message. */
    public String getMessage() {
        return message;
    }
}
