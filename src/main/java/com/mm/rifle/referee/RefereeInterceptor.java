/*
 * Rewrites each outgoing request to the preferred address RefereeConfig holds for its host and
 * tries up to three times, reporting each outcome back so a failing candidate drops to the end and
 * the next attempt uses another. Requests whose host is already an IP address pass straight
 * through once.
 */
package com.mm.rifle.referee;

import android.text.TextUtils;

import com.mm.rifle.Logger;
import com.mm.rifle.http.HttpUtils;
import com.mm.rifle.http.Interceptor;
import com.mm.rifle.http.Request;
import com.mm.rifle.http.Response;

import java.io.IOException;
import java.net.URL;

/**
 * DNS解析拦截器
 */
public class RefereeInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        URL originUrl = request.url();
        String url = originUrl.toString();
        String host = originUrl.getHost();

        if (HttpUtils.isIpAddress(host)) {
            return chain.proceed(request);
        }

        IOException exception = null;
        Response response = null;
        int maxTryCount = 3;
        for (int tryCount = 0; tryCount < maxTryCount; tryCount++) {
            String ip = RefereeConfig.getInstance().getHost(host);
            String replaceUrl = null;
            String currentIp;
            Request tryRequest;

            if (!TextUtils.isEmpty(ip)) {
                if (!TextUtils.equals(host, ip)) {
                    int hostStart = url.indexOf("://") + 3
                            + (originUrl.getUserInfo() == null ? 0 : originUrl.getUserInfo().length() + 1);
                    replaceUrl = url.substring(0, hostStart) + ip + url.substring(hostStart + host.length());
                    currentIp = ip;
                    tryRequest = request.newBuilder().url(replaceUrl).build();
                    Logger.info("request replaced url : %s ", replaceUrl);
                } else {
                    currentIp = host;
                    tryRequest = request;
                    Logger.info("request origin url : %s", url);
                }
            } else {
                currentIp = host;
                tryRequest = request;
                Logger.info("request origin url : %s", url);
            }

            // Reset on each attempt, so only the last attempt's exception is thrown and earlier
            // ones are only logged.
            exception = null;
            response = null;

            try {
                response = chain.proceed(tryRequest);
            } catch (IOException ioException) {
                exception = ioException;
                Logger.error(exception);
            }

            if (response == null) {
                RefereeConfig.getInstance().demoteIp(host, currentIp);
            } else {
                int responseCode = response.code();
                // A missing response or a 5xx code demotes the address and a 2xx promotes it;
                // other codes leave the order alone, so a retry after one goes to the same
                // candidate.
                if (responseCode >= 500) {
                    RefereeConfig.getInstance().demoteIp(host, currentIp);
                } else if (responseCode >= 200 && responseCode <= 299) {
                    RefereeConfig.getInstance().promoteIp(host, currentIp);
                }
            }

            if (exception == null && response != null && response.isSuccessful()) {
                break;
            }
        }
        if (exception != null) {
            throw exception;
        }
        // After three unsuccessful attempts without an exception, the last response is returned as
        // is.
        return response;
    }
}
