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

import q.a0;
import q.b0;
import q.d0;
import q.f0;
import q.t_2;

public class HttpFetcher {
    public static f0 fetchWithRetry(String url, String host, String cookie, String referer, int port, String proxyUserAgent) throws HttpException, IOException, InterruptedException {
        long startTime = System.currentTimeMillis();
        boolean skipClose = false;
        f0 response = null;
        int attempt = 0;
        while (true) {
            int currentAttempt = attempt + 1;
            // 最大重试次数为4次
            if (attempt >= 4) {
                throw new HttpException(ContextHolder.getContext().getString(R.string.errormsg_http_statuserror));
            }
            try {
                try {
                    if (currentAttempt == 1 || currentAttempt == 3) {
                        response = executeWithInterceptor(url, host, cookie, referer, port, proxyUserAgent);
                        Logger.log(StringDecoder.decodeString(new byte[]{}) + response.d());
                        Logger.log(StringDecoder.decodeString(new byte[]{}) + response.x().toString());
                    } else {
                        response = execute(url, host, cookie, referer, port, proxyUserAgent);
                        Logger.log(StringDecoder.decodeString(new byte[]{}) + response.d());
                        Logger.log(StringDecoder.decodeString(new byte[]{}) + response.x().toString());
                    }
                    int statusCode = response.d();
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
                    Thread.sleep(1000);
                }
            } catch (Throwable t) {
                // 网络不可用以外的异常都要关闭response资源
                if (!skipClose && response != null) {
                    response.a().close();
                }
                throw t;
            }
            if (response != null) {
                response.a().close();
            }
            attempt = currentAttempt;
        }
    }

    public static f0 execute(String url, String host, String cookie, String referer, int port, String proxyUserAgent) throws NetworkUnavailableException, IOException {
        if (!NetworkUtils.hasConnectedNetwork()){
            throw new NetworkUnavailableException();
        }
        a0.a builder = new a0().u();
        builder.a(10, TimeUnit.SECONDS);
        builder.b(60, TimeUnit.SECONDS);
        List<b0> protocols = Collections.unmodifiableList(Arrays.asList(b0.HTTP_1_1, b0.HTTP_2));
        builder.a(protocols);
        builder.a(Proxy.NO_PROXY);
        a0 client = builder.a();
        Logger.log(StringDecoder.decodeString(new byte[]{}) + host);
        t_2 body = new t_2.a()
                .a(StringDecoder.decodeString(new byte[]{}), host)
                .a(StringDecoder.decodeString(new byte[]{}), proxyUserAgent)
                .a(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}))
                .a();

        d0.a requestBuilder = new d0.a();
        requestBuilder.b(url);
        requestBuilder.b(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.b(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.b(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.b(StringDecoder.decodeString(new byte[]{}), referer);
        requestBuilder.b(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.b(StringDecoder.decodeString(new byte[]{}), "" + body.contentLength());
        requestBuilder.b(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}) + cookie);
        requestBuilder.a(body);

        return client.a(requestBuilder.a()).c();
    }

    public static f0 executeWithInterceptor(String url, String host, String cookie, String referer, int port, String proxyUserAgent) throws NetworkUnavailableException, IOException {
        if (!NetworkUtils.hasConnectedNetwork()){
            throw new NetworkUnavailableException();
        }
        Logger.log(StringDecoder.decodeString(new byte[]{}));
        a0.a builder = new a0().u();
        builder.a(10, TimeUnit.SECONDS);
        builder.b(60, TimeUnit.SECONDS);
        List<b0> protocols = Collections.unmodifiableList(Arrays.asList(b0.HTTP_1_1, b0.HTTP_2));
        builder.a(protocols);
        builder.a(new CustomDns());
        builder.a(Proxy.NO_PROXY);
        a0 client = builder.a();

        t_2 body = new t_2.a()
                .a(StringDecoder.decodeString(new byte[]{}), host)
                .a(StringDecoder.decodeString(new byte[]{}), proxyUserAgent)
                .a(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}))
                .a();

        d0.a requestBuilder = new d0.a();
        requestBuilder.b(url);
        requestBuilder.b(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.b(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.b(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.b(StringDecoder.decodeString(new byte[]{}), referer);
        requestBuilder.b(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        requestBuilder.b(StringDecoder.decodeString(new byte[]{}), "" + body.contentLength());
        requestBuilder.b(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}) + cookie);

        requestBuilder.a(body);
        d0 request = requestBuilder.a();
        return client.a(request).c();
    }
}
