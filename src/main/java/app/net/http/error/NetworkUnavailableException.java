/*
 * Signals that no connected network was found before a request was built, using a localized
 * message.
 */
package app.net.http.error;

import com.talvetra.hdata.R;

import app.device.info.ContextHolder;

public class NetworkUnavailableException extends HttpException {
    public  NetworkUnavailableException(){
        super(ContextHolder.getContext().getString(R.string.errormsg_network_unfind));
    }
}
