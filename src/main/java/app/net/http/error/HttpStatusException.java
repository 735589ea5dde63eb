/*
 * Reports a non-200 HTTP status, keeping the code in a public field and adding it to the localized
 * message.
 */
package app.net.http.error;

import com.talvetra.hdata.R;

import app.device.codec.StringDecoder;
import app.device.info.ContextHolder;

public class HttpStatusException extends HttpException {
    public int statusCode = -1;

    public HttpStatusException(int code) {
        // The code is placed between two decoded strings after the localized status-error text.
        super(ContextHolder.getContext().getString(R.string.errormsg_http_statuserror) + StringDecoder.decodeString(new byte[]{26}) + code + StringDecoder.decodeString(new byte[]{27}));
        statusCode = code;
    }

    @Override
    public String toString() {
        String message = getLocalizedMessage();
        String name = HttpStatusException.class.getName();
        // With a message, the class name, message and code are joined by decoded strings; with
        // none, only the class name is returned.
        return (message != null) ? (name + StringDecoder.decodeString(new byte[]{8, 68}) + message +
                StringDecoder.decodeString(new byte[]{105}) + statusCode + StringDecoder.decodeString(new byte[]{111}))
                : name;
    }

}
