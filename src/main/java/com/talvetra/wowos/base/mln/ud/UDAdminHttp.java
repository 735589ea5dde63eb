/*
 * Extends the script engine's HTTP userdata, registered in Lua as MLNHttp, so that GET and POST
 * tasks run through a synchronous OkHttp call built here. Lua sets globalHeaders, nativeToken and
 * encrypted. generateGetTask and generatePostTask build a fresh header map through getHeaders and
 * hand it, with the form data, to a GetOrPostTask. When the task runs, doFromInternet passes
 * everything to doMethod, which reports back through the given ResultCallback.
 */
package com.talvetra.wowos.base.mln.ud;

import com.google.gson.Gson;
import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.mls.fun.ud.net.UDHttp;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.util.WowoLog;

import script.engine.core.support.HttpListener;
import script.engine.core.net.http.result.ResultCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@LuaClass(gcByLua = false)
public class UDAdminHttp extends UDHttp {
    public static final String LUA_CLASS_NAME = "MLNHttp";
    /**
     * One client per instance, reused for every request this object sends.
     */
    public OkHttpClient httpClient = new OkHttpClient();

    /**
     * Raw map set from Lua; its entries are copied into each new task's headers.
     */
    public Map globalHeaders;
    /**
     * When true, each new task gets a SESSIONID cookie for the current user's session.
     */
    public boolean nativeToken;
    public boolean encrypted;

    public UDAdminHttp(Globals g, LuaValue[] v) {
        super(g, v);
    }

    /**
     * Builds and executes the request on the calling thread. For POST, params become form fields,
     * and for GET they become query parameters; any other method throws IOException before
     * anything is sent.
     */
    private void doMethod(String method, String url, Map params, Map<String, String> header, ResultCallback callback)
            throws IOException {
        OkHttpClient client = httpClient;
        Request.Builder builder = new Request.Builder();
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, and this happens before
        // the method is checked.
        HttpUrl httpUrl = HttpUrl.get(url);
        Request request;
        // The method is compared case-insensitively, so post and Post also match.
        if ("POST".equalsIgnoreCase(method.toUpperCase())) {
            // With null params an empty form body is still sent, because OkHttp requires a body
            // for POST.
            FormBody body = new FormBody.Builder().build();
            if (params != null) {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                for (Object key : params.keySet()) {
                    Object value = params.get(key);
                    // Nested lists and maps are serialized to JSON text, and nulls become empty
                    // strings; a list holding "a" and "b" is sent as ["a","b"].
                    if (value instanceof List || value instanceof Map) {
                        value = new Gson().toJson(value);
                    }
                    bodyBuilder.add(key.toString(), value != null ? value.toString() : "");
                }
                body = bodyBuilder.build();
            }
            builder.post(body);
        } else if ("GET".equalsIgnoreCase(method.toUpperCase())) {
            if (params != null) {
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (Object key : params.keySet()) {
                    // Query parameters are appended to any already in the URL, and null values
                    // become empty strings.
                    urlBuilder.addQueryParameter(key.toString(), params.get(key) != null ? params.get(key).toString() : "");
                }
                httpUrl = urlBuilder.build();
            }
            builder.get();
        } else {
            throw new IOException("unknown http method ->:" + method);
        }
        if (header != null && !header.isEmpty()) {
            for (Object key : header.keySet()) {
                // addHeader keeps duplicate names instead of replacing them.
                builder.addHeader(key.toString(), header.get(key) != null ? header.get(key).toString() : "");
            }
        }
        builder.url(httpUrl);
        request = builder.build();
        WowoLog.d("MLNHTTP Request -> %s, params=%s", url, params);
        Response response = client.newCall(request).execute();
        // On success the body text is delivered before the status code is set; on failure only the
        // code and the error flag are set, and the response is closed without delivering a body.
        if (response.isSuccessful()) {
            callback.onResponse(response.body().string());
            callback.setCode(response.code());
        } else {
            callback.setCode(response.code());
            callback.setError(true);
            response.close();
        }
    }

    /**
     * Builds the header map for one task: global headers are copied in, then, if nativeToken is
     * on, any existing Cookie value is kept and the session cookie is appended, so a global Cookie
     * of a=1 becomes a=1;SESSIONID=…;.
     */
    private Map<String, String> getHeaders(Map<String, String> headers) {
        // A null argument, which both task generators pass, starts a new HashMap, so globalHeaders
        // itself is never modified here.
        if (headers == null) headers = new HashMap<>();
        if (globalHeaders != null) {
            headers.putAll(globalHeaders);
        }
        if (nativeToken) {
            StringBuilder cookie = new StringBuilder();
            if (headers.containsKey("Cookie")) {
                String firstCookie = headers.get("Cookie");
                cookie.append(firstCookie).append(";");
            }
            cookie.append("SESSIONID=").append(ObjectBox.INSTANCE.tryGetCurrentUserSessionId()).append(";");
            headers.put("Cookie", cookie.toString());
        }
        return headers;
    }

    @LuaBridge
    public void encrypted(boolean e) {
        encrypted = e;
    }

    @Override
    public Runnable generateGetTask(String key, Map param, HttpListener listener) {
        // Headers are computed when the task is created, so later changes to globalHeaders or
        // nativeToken do not affect a task that already exists.
        return new GetOrPostTask(globals, "GET", key, getHeaders(null), param, listener);
    }

    @Override
    public Runnable generatePostTask(String key, Map param, HttpListener listener) {
        return new GetOrPostTask(globals, "POST", key, getHeaders(null), param, listener);
    }

    @LuaBridge
    public void globalHeaders(Map h) {
        globalHeaders = h;
    }

    @LuaBridge
    public void nativeToken(boolean t) {
        nativeToken = t;
    }

    /**
     * Task that carries the HTTP method, the headers and the form data; the superclass constructor
     * receives the URL, the data and the listener.
     */
    public class GetOrPostTask extends UDHttp.a {
        public Map headers;
        public String method;
        public Map forms;

        private GetOrPostTask(Globals g, String method, String url, Map header, Map data, HttpListener callback) {
            super(g, url, data, callback);
            headers = header;
            forms = data;
            this.method = method;
        }

        @Override
        public void doFromInternet(ResultCallback callback,int lifeid) throws Exception {
            // lifeid is not used, and the request runs to completion inside this call.
            doMethod(method, url, forms, headers, callback);
        }
    }
}
