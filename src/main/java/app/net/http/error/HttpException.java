/*
 * Base checked exception for these HTTP errors, carrying only a message.
 */
package app.net.http.error;

public class HttpException extends Exception {
    public HttpException(String detailMessage) {
        super(detailMessage);
    }
}
