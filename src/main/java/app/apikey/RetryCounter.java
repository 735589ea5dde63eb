/*
 * Holds a shared retry counter and the cookie name that KeyExchangeTask uses when it sends a
 * cookie.
 */
package app.apikey;

public class RetryCounter {
    public static int retryCount = 0;
    public static String cookieName = "cookie";

    public static boolean isRetryLimitReached() {
        // True once retryCount reaches 3.
        return (retryCount > 2);
    }

    public static void resetRetryCount() {
        retryCount = 0;
    }
}
