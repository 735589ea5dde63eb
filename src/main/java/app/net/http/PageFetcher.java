/*
 * Holds the parameters of one page request and turns the retried POST into text, returning an
 * empty string when any exception occurs.
 */
package app.net.http;

import okhttp3.Response;

public class PageFetcher {
    public String url = null;
    public String host = null;
    public String cookie = null;
    public String referer = null;
    public String userAgent = null;
    public int port = 0;

    public PageFetcher(String url, String host, String cookie, String referer, int port, String userAgent) {
        this.url = url;
        this.host = host;
        this.port = port;
        this.userAgent = userAgent;
        this.cookie = cookie;
        this.referer = referer;
    }
    
    /**
     * Reads the whole body as a string and closes it; on any Exception, including status and
     * network errors, the body is closed if a response exists and the empty buffer is returned.
     */
    public String fetch() {
        Response httpResponse = null;
        StringBuffer html = new StringBuffer();
        try {
            httpResponse = HttpFetcher.fetchWithRetry(url, host, cookie, referer, port, this.userAgent);
            if (httpResponse != null) {
                html.append(httpResponse.body().string());
                httpResponse.body().close();
            }
        } catch (Exception e) {
            if (httpResponse != null) {
                httpResponse.body().close();
            }
        }
        
        return html.toString();
    }
}
