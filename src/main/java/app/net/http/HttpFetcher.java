/*
 * Sends a form POST and retries it, returning a response only when its status is 200.
 * fetchWithRetry drives up to four attempts, using executeWithInterceptor on the first and third
 * and execute on the second and fourth. Both build a fresh OkHttp client per call and return the
 * response still open, so whoever receives it must close its body. Failures are split into status
 * errors, network loss and everything else, and only the last kind is retried.
 */
package app.net.http;

import com.talvetra.hdata.R;

import app.device.codec.StringDecoder;
import app.device.info.ContextHolder;
import app.device.info.NetworkUtils;
import app.net.http.error.HttpException;
import app.net.http.error.HttpStatusException;
import app.net.http.error.NetworkUnavailableException;
import device.info.Logger;

import java.io.IOException;
import java.net.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class HttpFetcher {
    /**
     * Returns the open 200 response to the caller. A non-200 status ends the loop at once with no
     * retry; other failures are retried until the fourth attempt, 20 seconds since start, or loss
     * of network. For example, an IOException on attempt 1 at 3 s with the network up sleeps 1 s,
     * then attempt 2 runs through execute.
     */
    public static Response fetchWithRetry(String url, String host, String cookie, String referer, int port, String proxyUserAgent) throws HttpException, IOException, InterruptedException {
        long startTime = System.currentTimeMillis();
        // Set only when NetworkUnavailableException passes through, so the outer handler leaves
        // the body unclosed on that path.
        boolean skipClose = false;
        Response response = null;
        int attempt = 0;
        while (true) {
            // One-based number of this pass; attempt takes this value only after a retried
            // failure.
            int currentAttempt = attempt + 1;
            // 最大重试次数为4次
            if (attempt >= 4) {
                throw new HttpException(ContextHolder.getContext().getString(R.string.errormsg_http_statuserror));
            }
            try {
                try {
                    // Odd attempts use the client that resolves through CustomDns, even ones the
                    // default resolver.
                    if (currentAttempt == 1 || currentAttempt == 3) {
                        response = executeWithInterceptor(url, host, cookie, referer, port, proxyUserAgent);
                        Logger.log(StringDecoder.decodeString(new byte[]{}) + response.code());
                        Logger.log(StringDecoder.decodeString(new byte[]{}) + response.x().toString());
                    } else {
                        response = execute(url, host, cookie, referer, port, proxyUserAgent);
                        Logger.log(StringDecoder.decodeString(new byte[]{}) + response.code());
                        Logger.log(StringDecoder.decodeString(new byte[]{}) + response.x().toString());
                    }
                    int statusCode = response.code();
                    // Any other status, including other 2xx codes, counts as failure.
                    if (statusCode != 200) {
                        throw new HttpStatusException(statusCode);
                    }
                    return response;
                } catch (HttpStatusException he) {
                    Logger.logThrowable(he);
                    throw he;
                } catch (NetworkUnavailableException ne) {
                    Logger.logThrowable(ne);
                    skipClose = true;
                    throw ne;
                } catch (Throwable t) {
                    Logger.logThrowable(t);
                    // 重试时间不能超过指定时间
                    if (currentAttempt >= 4 || System.currentTimeMillis() - startTime > 20000L || !NetworkUtils.hasConnectedNetwork()) {
                        throw t;
                    }
                    // An interrupt during this pause surfaces as InterruptedException through the
                    // outer handler.
                    Thread.sleep(1000);
                }
            } catch (Throwable t) {
                // 网络不可用以外的异常都要关闭response资源
                if (!skipClose && response != null) {
                    response.body().close();
                }
                throw t;
            }
            // Reached only after a retried failure; releases any response still held before the
            // variable is reused.
            if (response != null) {
                response.body().close();
            }
            attempt = currentAttempt;
        }
    }

    /**
     * Checks connectivity first, then builds a client for this single call, posts a three-field
     * form and returns the response without checking its status.
     */
    public static Response execute(String url, String host, String cookie, String referer, int port, String proxyUserAgent) throws NetworkUnavailableException, IOException {
        if (!NetworkUtils.hasConnectedNetwork()){
            throw new NetworkUnavailableException();
        }
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.a(10, TimeUnit.SECONDS);
        builder.b(60, TimeUnit.SECONDS);
        // OkHttp rejects a protocol list without HTTP/1.1 unless prior-knowledge HTTP/2 is used,
        // so it must stay here.
        List<Protocol> protocols = Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2));
        builder.protocols(protocols);
        builder.proxy(Proxy.NO_PROXY);
        OkHttpClient client = builder.build();
        Logger.log(StringDecoder.decodeString(new byte[]{}) + host);
        // The body is built before the headers because one header carries its encoded length.
        FormBody body = new FormBody.Builder()
                .add(StringDecoder.decodeString(new byte[]{}), host)
                .add(StringDecoder.decodeString(new byte[]{}), proxyUserAgent)
                .add(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}))
                .build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.header(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.header(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.header(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.header(StringDecoder.decodeString(new byte[]{}), referer);
        requestBuilder.header(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.header(StringDecoder.decodeString(new byte[]{}), "" + body.contentLength());
        // The cookie is appended to a fixed prefix, so a null cookie becomes the text null.
        requestBuilder.header(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}) + cookie);
        requestBuilder.post(body);

        // Runs synchronously on the calling thread.
        return client.newCall(requestBuilder.build()).execute();
    }

    /**
     * Sends the same request as execute, but installs CustomDns and logs a fixed message instead
     * of the host; keep both in step when editing headers or form fields.
     */
    public static Response executeWithInterceptor(String url, String host, String cookie, String referer, int port, String proxyUserAgent) throws NetworkUnavailableException, IOException {
        if (!NetworkUtils.hasConnectedNetwork()){
            throw new NetworkUnavailableException();
        }
        Logger.log(StringDecoder.decodeString(new byte[]{}));
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.a(10, TimeUnit.SECONDS);
        builder.b(60, TimeUnit.SECONDS);
        List<Protocol> protocols = Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2));
        builder.protocols(protocols);
        builder.dns(new CustomDns());
        builder.proxy(Proxy.NO_PROXY);
        OkHttpClient client = builder.build();

        FormBody body = new FormBody.Builder()
                .add(StringDecoder.decodeString(new byte[]{}), host)
                .add(StringDecoder.decodeString(new byte[]{}), proxyUserAgent)
                .add(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}))
                .build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.header(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.header(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.header(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.header(StringDecoder.decodeString(new byte[]{}), referer);
        requestBuilder.header(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.header(StringDecoder.decodeString(new byte[]{}), "" + body.contentLength());
        requestBuilder.header(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}) + cookie);

        requestBuilder.post(body);
        Request request = requestBuilder.build();
        return client.newCall(request).execute();
    }
}
