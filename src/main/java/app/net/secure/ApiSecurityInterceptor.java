/*
 * Encrypts, signs and token-tags OkHttp requests, and decrypts and checks their responses, using
 * keys and tokens kept in the shared ApiKeyHolder, KeyExchanger and RetryCounter helpers. Each
 * attempt creates a RequestState, which encode fills from the URL, the subclass hooks and the
 * stored key. That same state then tells decode how to treat the reply, based on its X-MZIPC
 * status and X-PTOKEN headers. When a request needs encryption, its GET query or POST form or
 * multipart fields are packed into one "mzip" value and signed in an X-SIGN header. Failures are
 * raised as dedicated exceptions, and intercept answers each with one complete re-run from the
 * original request.
 */
package app.net.secure;

import android.content.Context;
import android.text.TextUtils;

import com.galravan.codedlib.Coded;

import app.apikey.ApiKeyFacade;
import app.apikey.ApiKeyHolder;
import app.apikey.ExchangeSession;
import app.apikey.KeyExchanger;
import app.apikey.RetryCounter;
import app.apikey.exception.DecodeException;
import app.apikey.exception.EmptyKeyException;
import app.apikey.exception.EncodeException;
import app.apikey.exception.KeyExchangeFinishedException;
import app.apikey.exception.RepostWithTokenException;
import app.apikey.handler.ApiHandler;
import app.apikey.util.ByteCodec;
import app.apikey.util.DeviceInfo;
import app.apikey.util.ErrorLogger;
import app.apikey.util.HashUtil;
import app.apikey.util.IoUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Subclasses supply the hooks that pick encrypted hosts and login or register URLs, plus the user
 * id, version code, user agent, online state and fixed keys. The constructor passes the instance
 * to ApiKeyFacade.init, and ApiKeyFacade.getConfig() later reads these hooks back.
 */
public abstract class ApiSecurityInterceptor implements Interceptor, ApiHandler {
    /**
     * This flag is process-wide. Because compareAndSet succeeds only once, just the first instance
     * constructed, on any thread, is handed to ApiKeyFacade.init.
     */
    public static AtomicBoolean isEnConfigInited = new AtomicBoolean(false);

    @Override
    public abstract String exchangeKey(Map<String, String> headers, Map<String, String> params) throws Exception;

    @Override
    public abstract String getFixPToken();

    @Override
    public abstract String getDefaultAesKey();

    @Override
    public abstract String getUserId();

    @Override
    public abstract int getVersionCode();

    @Override
    public abstract String getUserAgent();

    @Override
    public abstract boolean online();

    @Override
    public boolean isOpenEnc() {
        return true;
    }

    /**
     * Receives the full request URL string from encode. isLoginOrRegister instead receives
     * state.url, which is built from the same URL.
     */
    public abstract boolean isEncHost(String url);

    public abstract boolean isLoginOrRegister(String url);


    public ApiSecurityInterceptor(Context context) {
        if (isEnConfigInited.compareAndSet(false, true)) {
            ApiKeyFacade.init(context, this);
        }
    }

    /**
     * Holds per-attempt data. A fresh one is made for every attempt, so a retry starts again from
     * these defaults: the default X-KV value, lVersion 1 and no secret. Those defaults remain
     * whenever ApiKeyHolder has no key info.
     */
    public static class RequestState {
        public String xKv = "f14dd39f";
        public int lVersion = 1;
        public String secret = null;
        public String pToken;
        public boolean hasEncKey = false;
        public volatile boolean encHost = false;
        public volatile boolean needEncrypt;
        public volatile int encType;
        public volatile boolean loginOrRegister = false;
        public String url;
        public String host;
    }

    /**
     * encode and decode must share the same state, because decode depends on the flags, the secret
     * and the token that encode recorded. Exceptions are not caught here, so they reach
     * intercept's retry handling.
     */
    private Response executeHttpRequest(Interceptor.Chain chain) throws Exception {
        Request request = chain.request();
        RequestState state = new RequestState();
        request = encode(state, request);
        Response response = chain.proceed(request);
        response = decode(state, response);
        return response;
    }

    private Response decode(RequestState state, Response response) throws Exception {
        Response.Builder responseBuilder = response.newBuilder();
        // bytes() reads and closes the body, so the original body cannot be read again. That is
        // why a new body is always built at the end.
        byte[] realBytes = response.body().bytes();
        String pToken = response.header("X-PTOKEN");
        // A request sent without encryption has its returned token checked against the raw body
        // here. Encrypted ones are checked after decryption or in the status branches below.
        if (!state.needEncrypt) {
            verifyToken(state, pToken, realBytes);
        }

        // A missing header makes parseInt throw, and so does a non-numeric one. In either case
        // errorCode stays -1, every status branch is skipped, and the body is returned as plain
        // text.
        int errorCode = -1;
        try {
            String responseErrCode = response.header("X-MZIPC");
            errorCode = Integer.parseInt(responseErrCode);
        } catch (Exception e) {
            // no usable encryption status header, the body is taken as it is
        }

        String realResult = null;
        if (errorCode != -1) {
            if (errorCode == 40041) {
                KeyExchanger.startExchange(state.xKv);
            }
            // 40041 starts a new key exchange and then decodes the body like a normal response
            if (errorCode == 0 || errorCode == 40041) {
                // Without a body or a secret, realResult stays null, and the raw bytes are passed
                // through as text further down.
                if (realBytes != null && realBytes.length > 0 && !TextUtils.isEmpty(state.secret)) {
                    byte[] keyBytes = state.secret.getBytes();
                    try {
                        Coded coded = Coded.a();
                        // The output buffer is sized by a Coded call, and only the first
                        // decodeSize bytes are kept, as the returned count says.
                        byte[] decodeBytes = new byte[coded.a(realBytes.length, 2)];
                        int decodeSize = coded.a(realBytes, realBytes.length, keyBytes,
                                keyBytes.length, decodeBytes);

                        byte[] realDecodeBytes = new byte[decodeSize];
                        System.arraycopy(decodeBytes, 0, realDecodeBytes, 0, decodeSize);

                        // gzipDecompress returns null instead of throwing on any failure. Turning
                        // that null into DecodeException sends control to the catch below.
                        realResult = gzipDecompress(realDecodeBytes);
                        if (realResult == null) {
                            throw new DecodeException();
                        }

                        // This check runs on the decrypted text, because for login or register
                        // URLs verifyToken reads the user id from this JSON.
                        verifyToken(state, pToken, realResult);
                    } catch (Exception e) {
                        // Any decrypt, gunzip or token failure raises the shared retry count,
                        // which addEncryptHeaderParams and initEncrypt consult. The error report
                        // carries the key version and a hex dump of the received bytes, with the
                        // secret masked. The DecodeException then makes intercept re-run the whole
                        // exchange once.
                        RetryCounter.retryCount++;
                        StringBuilder errorContext = new StringBuilder("(");
                        errorContext.append("API Warning decode");
                        errorContext.append(")");
                        errorContext.append("xkv = ").append(state.xKv).append(";");
                        errorContext.append("Lversion = ").append(state.lVersion).append(";");
                        errorContext.append("Secret = ***;");
                        errorContext.append("origin bytes = ").append(HashUtil.bytesToHex("", realBytes));
                        ApiKeyFacade.reportError(new Exception(errorContext.toString(), e));

                        throw new DecodeException();
                    }
                }
            } else if (errorCode == 40042 || errorCode == 40043) {
                // These codes are acted on only when the config reports online or the host is an
                // encrypted host; otherwise the raw body is returned. A matching token leads to a
                // plain re-send. A mismatch first runs a key exchange and then re-sends. Login or
                // register URLs use the login exchange; others pass the cookie header named by
                // RetryCounter.cookieName.
                if (ApiKeyFacade.getConfig().online() || state.encHost) {
                    if (verifyToken(state, pToken, realBytes)) {
                        throw new RepostWithTokenException();
                    }
                    if (state.loginOrRegister) {
                        KeyExchanger.exchangeLoginKey();
                    } else {
                        KeyExchanger.exchange(state.xKv, response.header(RetryCounter.cookieName));
                    }
                    ErrorLogger.logInfo("[api decode] url repost_by_40042:" + state.url);
                    throw new KeyExchangeFinishedException();
                }
            } else {
                // Any other status code only triggers a token check, and the body passes through
                // unchanged.
                verifyToken(state, pToken, realBytes);
            }
        }

        // The raw bytes are decoded with the platform default charset.
        if (realResult == null) {
            realResult = new String(realBytes);
        }

        // The replacement body is always labelled application/json, whatever the server sent.
        // Headers are carried over from the original response by newBuilder.
        responseBuilder.body(ResponseBody.create(MediaType.parse("application/json"), realResult));
        return responseBuilder.build();
    }

    /**
     * The text is converted to bytes only when the byte overload will parse it, which means a
     * token is present and the URL is login or register. Otherwise null is passed, and the byte
     * overload never reads it in that case.
     */
    private boolean verifyToken(RequestState state, String pToken, String realResult) {
        byte[] realBytes = null;
        if (!TextUtils.isEmpty(pToken) && state.loginOrRegister) {
            realBytes = realResult.getBytes();
        }
        return verifyToken(state, pToken, realBytes);
    }

    /**
     * For hosts that are not encrypted, this returns false and changes nothing. A returned token
     * equal to the one sent is accepted at once. Any other non-empty token is accepted when its
     * first 8 characters match, ignoring case, the first 8 hex characters of md5(userId +
     * versionCode + "back"). For example, user "42" with version 100 hashes "42100back". If no
     * user id can be found, it returns false early without clearing anything. An empty or
     * mismatched token clears the host's stored token and notifies RetryCounter and KeyExchanger.
     */
    private boolean verifyToken(RequestState state, String pToken, byte[] realBytes) {
        if (!state.encHost) {
            return false;
        }
        if (!TextUtils.isEmpty(state.pToken) && state.pToken.equals(pToken)) {
            return true;
        }
        if (!TextUtils.isEmpty(pToken)) {
            String userId = ApiKeyFacade.getConfig().getUserId();
            // For login or register, the user id comes from a field of the response JSON. A parse
            // error is only logged, and the config user id stays in use.
            if (state.loginOrRegister) {
                try {
                    JSONObject jsonObject = new JSONObject(new String(realBytes));
                    userId = jsonObject.optString("momoid");
                } catch (JSONException e) {
                    ErrorLogger.logError(e);
                }
            }
            if (TextUtils.isEmpty(userId)) {
                userId = ApiKeyHolder.getInstance().getMapId();
            }

            if (TextUtils.isEmpty(userId)) {
                return false;
            }
            String backStr = HashUtil.md5(userId
                    + ApiKeyFacade.getConfig().getVersionCode()
                    + "back");
            String currentMd5 = pToken.substring(0, 8);
            if (!TextUtils.isEmpty(backStr) && (currentMd5.equalsIgnoreCase(backStr.substring(0, 8)))) {
                // An accepted token is stored for this host. initEncrypt later reads it back and
                // sends the request unencrypted with it.
                ApiKeyHolder.getInstance().saveToken(state.host, pToken);
                return true;
            }
        }

        ApiKeyHolder.getInstance().saveToken(state.host, "");
        RetryCounter.onTokenFailed();
        KeyExchanger.onTokenFailed();
        return false;
    }

    /**
     * The bytes are read as UTF-8 text line by line and joined without separators, so line breaks
     * are dropped. For example, the lines {"a":1} and {"b":2} become {"a":1}{"b":2}. Any exception
     * is logged and gives null, never a throw. The readers are closed innermost-first in finally.
     */
    public static String gzipDecompress(byte[] decodeBytes) {
        ByteArrayInputStream bos = null;
        GZIPInputStream gzipInputStream = null;
        InputStreamReader reader = null;
        BufferedReader breader = null;
        try {
            bos = new ByteArrayInputStream(decodeBytes);
            gzipInputStream = new GZIPInputStream(bos);
            reader = new InputStreamReader(gzipInputStream, "UTF-8");
            breader = new BufferedReader(reader);

            StringBuilder builder = new StringBuilder();
            String str = "";
            while ((str = breader.readLine()) != null) {
                builder.append(str);
            }

            return builder.toString();
        } catch (Exception e) {
            ErrorLogger.logError(e);
        } finally {
            IoUtil.closeQuietly(breader);
            IoUtil.closeQuietly(reader);
            IoUtil.closeQuietly(gzipInputStream);
            IoUtil.closeQuietly(bos);
        }
        return null;
    }

    /**
     * The order is required: first the URL is classified into state, then login or register URLs
     * get a freshly generated key. Next, initEncrypt decides needEncrypt and reads the stored
     * token, and initEncodeKeys loads the key and may throw EmptyKeyException. Only after that are
     * headers added and the body rewritten.
     */
    private Request encode(RequestState state, Request request) throws Exception {
        state.url = request.url().q().toString();
        state.host = request.url().host();
        state.encType = getEncType(request.url());
        state.loginOrRegister = isLoginOrRegister(state.url);
        state.encHost = isEncHost(request.url().toString());

        // This must run before initEncrypt and initEncodeKeys, so that the key info they read is
        // the one just generated here.
        if (state.loginOrRegister) {
            addSpecialInterfaceEncParams();
        }
        initEncrypt(state);
        initEncodeKeys(state);


        Request.Builder requestBuilder = request.newBuilder();

        // X-KV and X-LV, plus the token header when one applies, are added whether or not the body
        // is encrypted.
        addEncryptHeaderParams(requestBuilder, state);

        if (state.needEncrypt) {
            boolean isPost = TextUtils.equals("POST", request.method());
            boolean isGet = TextUtils.equals("GET", request.method());
            // When encryption is required, only GET and POST are supported. Any other method
            // throws IllegalArgumentException, which intercept wraps without retrying.
            if (isPost || isGet) {
                byte[] sourceBytes = null;
                RequestBody encodeBody = null;
                String realFormData = "";
                if (isGet) {
                    Set<String> querys = request.url().queryParameterNames();
                    if (querys != null && querys.size() > 0) {
                        JSONObject jsonObject = new JSONObject();
                        for (String key : querys) {
                            try {
                                jsonObject.put(key, request.url().c(key));
                            } catch (Exception e) {
                                ErrorLogger.logError(e);
                            }
                        }
                        String source = jsonObject.toString();
                        String realEncodeStr = "";
                        // Any failure in encrypting or in string encoding becomes EncodeException,
                        // which intercept answers with one fresh attempt.
                        try {
                            sourceBytes = buildRealEncodeBytes(state, source);
                            realEncodeStr = ByteCodec.encodeToString(sourceBytes);
                        } catch (Exception e) {
                            RetryCounter.retryCount++;
                            ErrorLogger.logError(e);
                            throw new EncodeException();
                        }
                        realFormData = String.format("?%s=%s",
                                "mzip", realEncodeStr);

                        int port = new URL(request.url().toString()).getPort();
                        String url = request.url().scheme() + "://"
                                + request.url().host() + (port != -1 ? ":" + port : "")
                                + request.url().encodedPath() + realFormData;

                        requestBuilder.url(url);
                    }
                } else if (isPost) {
                    // The body must be a FormBody or a MultipartBody. A missing body or any other
                    // type leaves encodeBody null, which triggers the IllegalStateException below.
                    RequestBody postBody = request.body();
                    if (postBody != null) {
                        JSONObject jsonObject = new JSONObject();
                        // All form fields go into one JSON object, where a repeated name keeps its
                        // last value. They are sent as a single mzip field. For login or register,
                        // the ck, code_version, map_id and X-KV values that
                        // addSpecialInterfaceEncParams stored are also added unencrypted.
                        if (postBody instanceof FormBody) {
                            FormBody formBody = (FormBody) postBody;
                            if (formBody != null) {
                                int formBodySize = formBody.size();
                                for (int index = 0; index < formBodySize; index++) {
                                    jsonObject.put(formBody.name(index), formBody.value(index));
                                }
                            }
                            String source = jsonObject.toString();
                            String realEncodeStr = "";
                            try {
                                sourceBytes = buildRealEncodeBytes(state, source);
                                realEncodeStr = ByteCodec.encodeToString(sourceBytes);
                            } catch (Exception e) {
                                RetryCounter.retryCount++;
                                ErrorLogger.logError(e);
                                throw new EncodeException();
                            }
                            FormBody.Builder formBodyBuilder = new FormBody.Builder();
                            if (!TextUtils.isEmpty(realEncodeStr)) {
                                formBodyBuilder.add("mzip", realEncodeStr).build();
                            }
                            if (state.loginOrRegister) {
                                String mapId = ApiKeyHolder.getInstance().getMapId();
                                formBodyBuilder.add("ck", ApiKeyHolder.getInstance().getCk());
                                formBodyBuilder.add("code_version", ApiKeyHolder.getInstance().getCodeVersion());
                                formBodyBuilder.add("map_id", mapId);
                                formBodyBuilder.add("X-KV", ApiKeyHolder.getInstance().getXkv());
                            }
                            encodeBody = formBodyBuilder.build();
                        } else if (postBody instanceof MultipartBody) {
                            MultipartBody formBody = (MultipartBody) postBody;

                            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder(formBody.boundary());
                            multipartBodyBuilder.setType(formBody.type());

                            List<MultipartBody.Part> parts = formBody.parts();
                            List<MultipartBody.Part> noEncTypeparts = new ArrayList<>();
                            for (MultipartBody.Part part : parts) {
                                if (isNoEncContentType(part)) {
                                    noEncTypeparts.add(part);
                                    continue;
                                }

                                RequestBody body = getRequestBodyFromMultiPart(part);
                                Headers headers = getHeadersFromMultiPart(part);
                                // the form field name is taken from the Content-Disposition header
                                String name = headers.get("Content-Disposition");
                                // This extracts the quoted or bare name. For example, form-data;
                                // name="title" gives title.
                                name = name.replaceFirst("(?i)^.*name=\"?([^\"]+)\"?.*$", "$1");

                                // The part's content is read from the second declared field of its
                                // body class, cast to a byte array, and turned into text with the
                                // platform charset.
                                Field privateField = body.getClass().getDeclaredFields()[1];
                                privateField.setAccessible(true);
                                byte[] filed = (byte[]) privateField.get(body);
                                jsonObject.put(name, new String(filed));
                            }
                            String source = jsonObject.toString();
                            String realEncodeStr = "";
                            try {
                                sourceBytes = buildRealEncodeBytes(state, source);
                                realEncodeStr = ByteCodec.encodeToString(sourceBytes);
                            } catch (Exception e) {
                                RetryCounter.retryCount++;
                                ErrorLogger.logError(e);
                                throw new EncodeException();
                            }
                            if (!TextUtils.isEmpty(realEncodeStr)) {
                                multipartBodyBuilder.addFormDataPart("mzip", realEncodeStr).build();
                            }

                            for (MultipartBody.Part part : noEncTypeparts) {
                                multipartBodyBuilder.addPart(part);
                            }

                            if (state.loginOrRegister) {
                                String mapId = ApiKeyHolder.getInstance().getMapId();
                                multipartBodyBuilder.addFormDataPart("ck", ApiKeyHolder.getInstance().getCk());
                                multipartBodyBuilder.addFormDataPart("code_version", ApiKeyHolder.getInstance().getCodeVersion());
                                multipartBodyBuilder.addFormDataPart("map_id", mapId);
                                multipartBodyBuilder.addFormDataPart("X-KV", ApiKeyHolder.getInstance().getXkv());
                            }
                            encodeBody = multipartBodyBuilder.build();
                        }
                    }
                    if (encodeBody == null) {
                        throw new IllegalStateException("mZipBody is null");
                    }
                    requestBuilder.post(encodeBody);
                }

                // Both GET and POST are signed over the encrypted bytes. The original request
                // headers are used to decide whether the user agent is included.
                String formBodySign = getSign(sourceBytes, request.headers(), state.secret);

                requestBuilder.addHeader("X-SIGN", formBodySign);
            } else {
                throw new IllegalArgumentException("AcmeApiSecurity not support method : " + request.method());
            }
        }
        Request httpRequest = requestBuilder.build();
        return httpRequest;
    }


    /**
     * Signs the user agent (unless the "useang" header is "false") followed by the
     * encrypted body with the request secret. Returns an empty string when the secret
     * is shorter than 8 bytes or there is nothing to sign.
     */
    private String getSign(byte[] sourceBytes, Headers headers, String key) {
        String ret = "";
        if (!TextUtils.isEmpty(key)) {
            byte[] keyByte = key.getBytes();
            if (keyByte != null && keyByte.length >= 8) {
                byte[] firstKeyByte = keyByte;
                boolean needAppendCustomAgent = needAppendCustomAngent(headers);
                String agent = "";
                if (needAppendCustomAgent) {
                    agent = ApiKeyFacade.getConfig().getUserAgent();
                }

                byte[] agentBytes = agent.getBytes(Charset.forName("UTF-8"));
                if (sourceBytes != null) {
                    try {
                        // The user agent bytes come first and the encrypted bytes follow. For
                        // example, a 2-byte agent and 10 encrypted bytes make a 12-byte input.
                        byte[] realBytes = new byte[agentBytes.length + sourceBytes.length];
                        System.arraycopy(agentBytes, 0, realBytes, 0, agentBytes.length);
                        System.arraycopy(sourceBytes, 0, realBytes, agentBytes.length, sourceBytes.length);
                        ret = Coded.a().a(realBytes, firstKeyByte);
                    } catch (Exception e) {
                        // an unsigned request carries an empty sign
                    }
                } else if (agentBytes.length > 0) {
                    ret = Coded.a().a(agentBytes, firstKeyByte);
                }
            }
        }
        return ret;
    }

    /**
     * A missing useang header gives true. Any value other than "false", compared without case,
     * also gives true, so "FALSE" gives false and "no" gives true.
     */
    private boolean needAppendCustomAngent(Headers headers) {
        boolean needAppendCustomAngent = true;
        if (headers != null && headers.get("useang") != null) {
            needAppendCustomAngent = !"false".equalsIgnoreCase(headers.get("useang"));
        }
        return needAppendCustomAngent;
    }

    /**
     * These reflective field handles are shared by all instances. Each is looked up once, under a
     * lock on the class. If a field name is not found, NoSuchFieldException escapes encode and
     * reaches intercept as a non-retried IOException.
     */
    public static Field headersFieldInMultipart = null;
    public static Field bodyFieldInMultipart = null;

    /**
     * Reads the declared field "b" of MultipartBody.Part reflectively and casts its value to
     * RequestBody.
     */
    private RequestBody getRequestBodyFromMultiPart(MultipartBody.Part multiPart) throws Exception {
        if (bodyFieldInMultipart == null) {
            synchronized (ApiSecurityInterceptor.class) {
                if (bodyFieldInMultipart == null) {
                    Field realField = MultipartBody.Part.class.getDeclaredField("b");
                    realField.setAccessible(true);
                    bodyFieldInMultipart = realField;
                }
            }
        }
        return (RequestBody) bodyFieldInMultipart.get(multiPart);
    }

    /**
     * Reads the declared field "a" of MultipartBody.Part reflectively and casts its value to
     * Headers.
     */
    private Headers getHeadersFromMultiPart(MultipartBody.Part multiPart) throws Exception {
        if (headersFieldInMultipart == null) {
            synchronized (ApiSecurityInterceptor.class) {
                if (headersFieldInMultipart == null) {
                    Field realField = MultipartBody.Part.class.getDeclaredField("a");
                    realField.setAccessible(true);
                    headersFieldInMultipart = realField;
                }
            }
        }
        return (Headers) headersFieldInMultipart.get(multiPart);
    }

    /**
     * The listed binary types return true and are sent without encryption. text/html, text/xml,
     * application/json, text/plain and a missing type return false. Matching uses the whole
     * MediaType string, so "text/plain; charset=utf-8" falls to the default branch and is judged
     * by its backing field type.
     */
    private boolean isNoEncContentType(MultipartBody.Part multiPart) throws Exception {
        RequestBody body = getRequestBodyFromMultiPart(multiPart);
        MediaType type = body.contentType();
        if (type == null) {
            return false;
        }
        boolean isNoEnc = true;
        String types = type.toString();
        switch (types) {
            case "image/jpg":
                break;
            case "image/jpeg":
                break;
            case "audio/mpeg":
                break;
            case "video/mp4":
                break;
            case "image/gif":
                break;
            case "application/octet-stream":
                break;
            case "image/png":
                break;
            case "text/html":
                isNoEnc = false;
                break;
            case "text/xml":
                isNoEnc = false;
                break;
            case "application/json":
                isNoEnc = false;
                break;
            case "text/plain":
                isNoEnc = false;
                break;
            default:
                // bodies backed by a file are sent without encryption
                Field privateField = body.getClass().getDeclaredFields()[1];
                privateField.setAccessible(true);
                Class<?> fieldType = privateField.getType();
                return fieldType.equals(File.class);
        }
        return isNoEnc;
    }

    /**
     * Text and key are converted with the platform charset. A null secret makes getBytes throw,
     * and that surfaces as EncodeException. Only the first encodeSize bytes of the buffer are
     * returned.
     */
    private byte[] buildRealEncodeBytes(RequestState state, String source) throws EncodeException {
        byte[] sourceBytes = null;
        byte[] realEncodeBytes = null;
        String realKey = state.secret;
        try {

            sourceBytes = source.getBytes();
            byte[] keyBytes = realKey.getBytes();

            Coded coded = Coded.a();
            byte[] encodeBytes = new byte[coded.a(sourceBytes.length, 1)];

            int encodeSize = coded.b(sourceBytes, sourceBytes.length, keyBytes,
                    keyBytes.length, encodeBytes);

            realEncodeBytes = new byte[encodeSize];
            System.arraycopy(encodeBytes, 0, realEncodeBytes, 0, encodeSize);
        } catch (Exception e) {
            RetryCounter.retryCount++;
            ErrorLogger.logError(e);
            throw new EncodeException();
        }
        return realEncodeBytes;
    }

    /**
     * ensureKey runs before the key info is read, and only when encryption is needed. Stored
     * values replace the RequestState defaults, and an empty stored X-KV falls back to the default
     * value. If no key info exists, the defaults stay.
     */
    private void initEncodeKeys(RequestState state) throws Exception {
        if (state.needEncrypt) {
            KeyExchanger.ensureKey(state.url);
        }
        ApiKeyHolder.KeyInfo keyInfo = ApiKeyHolder.getInstance().getKeyInfo();

        if (keyInfo != null) {
            if (!TextUtils.isEmpty(keyInfo.xKv)) {
                state.xKv = keyInfo.xKv;
            } else {
                state.xKv = "f14dd39f";
            }
            state.secret = keyInfo.secret;
            state.lVersion = keyInfo.lVersion;
            state.hasEncKey = keyInfo.ready;
        }

        if (state.needEncrypt) {
            if (!state.hasEncKey) {
                // no key yet: start an exchange and let the request be retried
                KeyExchanger.startExchange(state.xKv);
                throw new EmptyKeyException();
            }
        }
    }

    /**
     * state.pToken is set only when initEncrypt reaches its token lookup. For login or register,
     * during an exchange, past the retry limit or with encryption off, it stays null. In that case
     * the default token is sent only while an exchange runs or the limit is reached. Whenever a
     * token header is added, the shared retry count goes back to zero.
     */
    private void addEncryptHeaderParams(Request.Builder httpRequestBuilder, RequestState state) {

        httpRequestBuilder.addHeader("X-KV", state.xKv);
        httpRequestBuilder.addHeader("X-LV", "" + state.lVersion);
        if (!TextUtils.isEmpty(state.pToken)) {
            httpRequestBuilder.addHeader("X-PTOKEN", state.pToken);
            RetryCounter.retryCount = 0;
        } else {
            boolean retryChangeToken = KeyExchanger.isExchanging()
                    || RetryCounter.reachedLimit();
            if (retryChangeToken) {
                // getDefaultToken returns an empty string when no user id is known, and the header
                // is then added empty.
                httpRequestBuilder.addHeader("X-PTOKEN", getDefaultToken());
                RetryCounter.retryCount = 0;
            }
        }
    }

    /**
     * @return a token built from the user id and the version code, or "" when no id is known
     */
    private String getDefaultToken() {
        // For example, uid "42" with version 100 gives the first 8 hex characters of
        // md5("42100back") followed by getFixPToken(). That prefix is the same one verifyToken
        // accepts.
        String uid = ApiKeyFacade.getConfig().getUserId();
        if (TextUtils.isEmpty(uid)) {
            uid = ApiKeyHolder.getInstance().getMapId();
        }
        String backStr = "";
        if (!TextUtils.isEmpty(uid)) {
            backStr = uid + ApiKeyFacade.getConfig().getVersionCode() + "back";
        }
        String md5 = "";
        if (!TextUtils.isEmpty(backStr)) {
            md5 = HashUtil.md5(backStr).substring(0, 8);
            md5 = md5 + ApiKeyFacade.getConfig().getFixPToken();
        }
        return md5;
    }

    /**
     * When encryption is enabled, the login or register request gets a new session key at once,
     * marked ready, so it can be encrypted without waiting for an exchange. The holder is reset
     * and its cache cleared before the new key info is stored. The client key is stored as ck, and
     * the code version and X-KV are stored too.
     */
    private void addSpecialInterfaceEncParams() {
        if (ApiKeyFacade.isEncEnabled()) {
            ExchangeSession exchange = new ExchangeSession();

            KeyExchanger.onLoginRequest();

            ApiKeyHolder.getInstance().reset();

            exchange.generate();
            ApiKeyHolder.KeyInfo keyInfo = new ApiKeyHolder.KeyInfo();
            keyInfo.xKv = exchange.getXkv();
            keyInfo.clientKey = exchange.getClientKey();
            keyInfo.keySeed = exchange.getKeySeed();
            keyInfo.secret = exchange.buildSecret(keyInfo.keySeed);
            keyInfo.lVersion = DeviceInfo.getInstance().getVersion();
            keyInfo.codeVersion = exchange.getCodeVersion();
            keyInfo.ready = true;

            ApiKeyHolder.getInstance().clearCache();

            ApiKeyHolder.getInstance().setKeyInfo(keyInfo);

            try {
                String keystr = keyInfo.clientKey;
                if (!TextUtils.isEmpty(keystr)) {
                    // The client key is byte-encoded, then encrypted, trimmed to the returned
                    // length and turned into a string. Any failure is only logged, and the request
                    // still continues.
                    byte[] mzip = ByteCodec.encode(keystr.getBytes());
                    // the client key is encrypted with the default AES key
                    byte[] aesKey = ApiKeyFacade.getConfig().getDefaultAesKey().getBytes();
                    byte[] mzipenc = new byte[Coded.a().a(mzip.length, 1)];
                    int mzipenc_len = Coded.a().b(mzip, mzip.length, aesKey, aesKey.length, mzipenc);
                    byte[] mzipenc_ex = new byte[mzipenc_len];
                    System.arraycopy(mzipenc, 0, mzipenc_ex, 0, mzipenc_len);

                    ApiKeyHolder.getInstance().setCk(ByteCodec.encodeToString(mzipenc_ex));

                    ApiKeyHolder.getInstance().setCodeVersion("" + keyInfo.codeVersion);
                }
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }


            String xkv = exchange.getXkv();
            if (!TextUtils.isEmpty(xkv)) {
                ApiKeyHolder.getInstance().setXkv(xkv);
            }
        }
    }

    /**
     * needEncrypt keeps its default of false during an exchange, past the retry limit or with
     * encryption disabled. Login or register is otherwise always encrypted. Any other URL is
     * encrypted only when its host is encrypted, no token is stored for that host, the config is
     * online and encType is 0. A stored token means the request goes out plain and carries that
     * token.
     */
    private void initEncrypt(RequestState state) {
        if (KeyExchanger.isExchanging()) {
            return;
        }
        if (RetryCounter.reachedLimit()) {
            return;
        }
        if (!ApiKeyFacade.isEncEnabled()) {
            return;
        }

        if (state.loginOrRegister) {
            state.needEncrypt = true;
            return;
        }
        state.pToken = ApiKeyHolder.getInstance().getToken(state.host);
        if (state.encHost && TextUtils.isEmpty(state.pToken)
                && ApiKeyFacade.getConfig().online() && state.encType == 0) {
            state.needEncrypt = true;
        } else {
            state.needEncrypt = false;
        }
    }

    /**
     * Returns 1 only when the value fetched for QUERY_KEY_ENCRYPT_ENCRYPT equals
     * MOMO_ENCRYPT_TYPE_NO_ENC. Any other value, including null or MOMO_ENCRYPT_TYPE_NORMAL, gives
     * 0.
     */
    private int getEncType(HttpUrl httpUrl) {
        int result = 0;
        String type = httpUrl.b(QUERY_KEY_ENCRYPT_ENCRYPT);
        if (TextUtils.equals(type, MOMO_ENCRYPT_TYPE_NO_ENC)) {
            result = 1;
        } else if (TextUtils.equals(type, MOMO_ENCRYPT_TYPE_NORMAL)) {
            //doing nothing
        }
        return result;
    }

    public static final String MOMO_ENCRYPT_TYPE_NO_ENC = "1";
    public static final String MOMO_ENCRYPT_TYPE_NORMAL = "0";
    public static final String QUERY_KEY_ENCRYPT_ENCRYPT = "talvetra_encrypt_type";

    /**
     * Each of the five recoverable exceptions gets exactly one more full attempt. That attempt
     * starts from chain.request(), the unmodified original, with a fresh RequestState. If the
     * retry also fails, the IOException carries the first exception as its cause. Any other
     * exception is wrapped without a retry, since intercept may only throw IOException.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The URL is captured before any attempt so that every error message can name it.
        String url = chain.request().url().toString();
        try {
            Response response = executeHttpRequest(chain);
            return response;
        } catch (EncodeException e) {
            try {
                Response response = executeHttpRequest(chain);
                return response;
            } catch (Exception ex) {
                throw new IOException("[api retry AesEncodeFaildException failed] url:" + url, e);
            }
        } catch (DecodeException e) {
            try {
                Response response = executeHttpRequest(chain);
                return response;
            } catch (Exception ex) {
                throw new IOException("[api retry AesDecodeFaildException failed] url:" + url, e);
            }
        } catch (EmptyKeyException e) {
            try {
                Response response = executeHttpRequest(chain);
                return response;
            } catch (Exception ex) {
                throw new IOException("[api retry EmptyEncKeyException failed] url:" + url, e);
            }
        } catch (KeyExchangeFinishedException e) {
            try {
                Response response = executeHttpRequest(chain);
                return response;
            } catch (Exception ex) {
                throw new IOException("[api retry ExchangeKeyFinishException failed] url:" + url, e);
            }
        } catch (RepostWithTokenException e) {
            try {
                Response response = executeHttpRequest(chain);
                return response;
            } catch (Exception ex) {
                throw new IOException("[api retry RepostWithTokenException failed] url:" + url, e);
            }
        } catch (Exception e) {
            throw new IOException("[api retry failed] url:" + url, e);
        }
    }


}
