/*
 * Helpers for backend requests: an MD5 hex digest, a day string from epoch seconds, and backend
 * paths made absolute.
 */
package app.util;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.net.ApiRequest;

public final class SignUtil {

    /** MD5 in hex. */
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // BigInteger drops leading zero bytes, so %032x pads back to 32 hex digits; signum 1
            // keeps the value positive.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String formatDate(long seconds) {
        // Seconds become milliseconds: 86400 gives 86400000.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** A backend path made absolute. */
    public static String resolveUrl(String url) {
        // Empty urls and urls with a scheme pass through unchanged. Otherwise one leading slash is
        // stripped, so "/img/a.png" becomes the base url plus "img/a.png".
        return TextUtils.isEmpty(url) || url.contains("://") ? url : ApiRequest.baseUrl() + url.replaceFirst("^/", "");
    }
}
