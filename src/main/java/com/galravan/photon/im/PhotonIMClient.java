/*
 * Runs a single instant-messaging client on top of a native connection layer. It connects, signs
 * in with protobuf Auth packets, keeps the link alive with ping and probe packets, reconnects
 * after a stepped delay, and converts between app message objects and protobuf packets in both
 * directions. Timers and control steps run on the pim_j_proc handler thread, outgoing packets and
 * the pending-send queue run on pim_send_thread, and hand-off to the app's receiver runs on
 * pim_recv_thread. Native callbacks for connection state, pongs, auth results, send results, sync
 * events and incoming packets all update the same flags, retry level and pending queue. init must
 * run first in the app's main process; login then connects, messages sent before auth wait in the
 * queue and database until the next auth succeeds, and logout stops reconnects and clears queues
 * and listeners.
 */
package com.galravan.photon.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.galravan.mdlog.XLogImpl;
import com.galravan.photon.im.core.init.CoreInitializer;
import com.galravan.photon.im.core.gen.AuthCallbackCross;
import com.galravan.photon.im.core.gen.ConnectStateCross;
import com.galravan.photon.im.core.gen.ConnectStateListenerCross;
import com.galravan.photon.im.core.gen.DBModeCross;
import com.galravan.photon.im.core.gen.IMClientCross;
import com.galravan.photon.im.core.gen.IMDatabaseCross;
import com.galravan.photon.im.core.gen.PacketReceiverCross;
import com.galravan.photon.im.core.gen.ReceivePongListenerCross;
import com.galravan.photon.im.core.gen.SendPacketCallbackCross;
import com.galravan.photon.im.core.gen.SyncEventCross;
import com.galravan.photon.im.core.gen.SyncEventListenerCross;
import com.galravan.photon.im.net.AppHelper;
import com.galravan.photon.im.net.LogUtils;
import com.galravan.photon.im.net.NetworkMonitor;
import com.galravan.photon.im.net.ProcessNameUtil;
import com.galravan.photon.im.net.SslHelper;
import com.galravan.photon.im.proto.AudioContent;
import com.galravan.photon.im.proto.Auth;
import com.galravan.photon.im.proto.Badge;
import com.galravan.photon.im.proto.ChatMessage;
import com.galravan.photon.im.proto.CustomMessagePacket;
import com.galravan.photon.im.proto.Disconnect;
import com.galravan.photon.im.proto.ImMessage;
import com.galravan.photon.im.proto.ImageContent;
import com.galravan.photon.im.proto.MsgRead;
import com.galravan.photon.im.proto.OptionMessage;
import com.galravan.photon.im.proto.Packet;
import com.galravan.photon.im.proto.RawContent;
import com.galravan.photon.im.proto.RecallGroupMessagePacket;
import com.galravan.photon.im.proto.RecallMessagePacket;
import com.galravan.photon.im.proto.TextContent;
import com.galravan.photon.im.proto.VideoContent;
import com.galravan.photon.im.statistic.StatisticManager;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import app.device2.DeviceInfo;
import lib.mobile.trace.TraceLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Holds all client state in public mutable fields of the one instance from getInstance, plus
 * static fields. These fields are read and written from the processing thread, the send thread and
 * native callbacks. The fields the reconnect logic reads across threads are declared volatile.
 */
final public class PhotonIMClient {

    public Context context;
    public String appId;
    public String authUserId;
    public String authToken;
    public String cachedAp;
    public Map<String, String> authExtraData;

    /**
     * Holds the raw value passed to setDBMode. sendMessage saves the outgoing message locally for
     * any value other than NO_DB.
     */
    public int dbMode;

    /**
     * Absolute path of the files/cosmos folder, set in init. Debug logs go under its mdlog
     * subfolder, and inLogin points the trace-file folder at its mmfile subfolder.
     */
    public String logDir;

    /**
     * Becomes true after the first successful auth and stays true across reconnects. It gates the
     * foreground reconnect, probe packets and probe-timeout disconnects. Logout and a 409
     * disconnect packet clear it.
     */
    public static boolean isOnceAuth;
    public String currentUserId;
    /**
     * Static copy of the last state reported by the native connect-state listener. It starts as
     * CONNECTING, so the foreground check treats the client as not connected until a CONNECTED
     * event arrives.
     */
    public static ConnectStateCross currentConnectState = ConnectStateCross.CONNECTING;

    /**
     * Null until init creates it on processThread with handlerCallback. Timers, reconnect runs,
     * disconnects and listener assignment are all serialized on it, and public methods that call
     * handler.post directly need init to have run first.
     */
    public Handler handler;
    /**
     * Runs on recvThread and only delivers parsed incoming messages to photonIMMessageReceiver, so
     * a slow receiver does not hold up control work on handler.
     */
    public Handler recvHandler;

    /**
     * Runs on sendThread. Native send calls, changes to sendingMessageQueue and send-result
     * callbacks are posted here, so queue changes happen in posting order.
     */
    public Handler sendHandler;
    public HandlerThread processThread;
    public HandlerThread recvThread;
    public HandlerThread sendThread;

    /**
     * These four listeners are written only on the handler thread through the SET_* messages in
     * handlerCallback, or cleared by removeAllCallback on that same thread.
     */
    public PhotonIMStateListener photonIMStateListener;
    public PhotonIMSyncEventListener photonIMSyncEventListener;
    public PhotonIMMessageReceiver photonIMMessageReceiver;
    public PhotonIMReSendCallback photonIMReSendCallback;

    /**
     * Placeholder until connect() replaces it with the address chosen by ImAddressManager. Trace
     * reports and the success or failure calls to the address manager use whatever value it holds
     * at the time.
     */
    public ImAddress currentAddress = new ImAddress("default_Address", 8001);

    /**
     * Pending outgoing packets. Because it is a LinkedHashMap, authSuccessReSendMessage resends
     * entries in the order they were put. sendMessage keys entries by message id, while entries
     * loaded from the database are keyed by chatWith. Changes are posted to sendHandler, except
     * the clone read in deleteResendMessageFromSession.
     */
    public static HashMap<String, PendingMessage> sendingMessageQueue = new LinkedHashMap<>();
    /**
     * Ids of recently received messages, at most 100, used by the packet receiver to drop a packet
     * whose id it has already delivered.
     */
    public static ConcurrentLinkedQueue<String> cacheMessageQueue = new ConcurrentLinkedQueue<>();

    /**
     * True only between a code-0 auth result and the next disconnect() run or reconnect attempt.
     * Sends made while it is false are queued and stored but not handed to the native layer.
     */
    public boolean isAuthSuccess = false;
    public boolean isOpenDebugLog = false;
    public boolean isOpenSupportGroup = false;

    /**
     * Set at the start of a reconnect run and cleared when the connection reaches CONNECTED or
     * DISCONNECTED. The network-change and foreground handlers check it so they do not start a
     * second connect while one is in progress.
     */
    public volatile boolean isConnecting = false;

    /**
     * Count of started but not yet stopped activities, kept by ForegroundTracker. isForeGround is
     * derived from it there.
     */
    public static int activityResumeCount = 0;
    public static boolean isForeGround = false;

    /**
     * what codes for handlerCallback. SYNC_START, SYNC_END and SYNCT_IMEOUT share numbers with
     * some of these, but the SYNC_* values are only passed to the sync listener and never go
     * through the handler.
     */
    public static final int CHECK_PONGPACKET = 2;
    public static final int SYNCT_IMEOUT = 2;
    public static final int SEND_PINGPACKET = 1;
    public static final int SYNC_END = 1;
    public static final int SYNC_START = 0;
    public static final int CHECK_AUTHPACKET = 3;
    public static final int CHECK_PROBE_PACKET = 6;
    public static final int CHECK_TRACE_REPORT_TIME = 4;
    public static final int SEND_PROBE_PACKET = 5;

    /**
     * State codes passed to PhotonIMStateListener.onStateChange. The connecting and
     * network-unavailable states are raised with code -1, and auth states carry the server's auth
     * code.
     */
    public static final int IM_STATE_CONNECTING = 0;
    public static final int IM_STATE_AUTH_SUCCESS = 1;
    public static final int IM_STATE_AUTH_FAILED = 2;
    public static final int IM_STATE_KICK = 3;
    public static final int IM_STATE_NET_UNAVAILABLE = 4;

    /**
     * Public values for setDBMode, which maps them onto the native DBModeCross values.
     */
    public static final int NO_DB = 0;
    public static final int DB_SYNC = 1;
    public static final int DB_ASYNC = 2;

    /**
     * what codes for assigning the app's listeners on the handler thread instead of on the
     * caller's thread.
     */
    public static final int SET_IM_STATE_LISTENER = 7;
    public static final int SET_IM_SYNC_LISTENER = 8;
    public static final int SET_IM_RESEND_CALLBACK = 9;
    public static final int SET_IM_MESSAGE_RECEIVER = 10;

    /**
     * Created lazily by getInstance.
     */
    public static PhotonIMClient instance;

    /**
     * Counts reconnect runs skipped because no network was reported. isNetAccessible treats the
     * network as reachable while this count is 3 or less. resetAutoRetryLevel clears it.
     */
    public volatile int connectRetryCount = 0;
    /**
     * Refreshed from NetworkMonitor on every network change and on a probe timeout. logout forces
     * it back to true.
     */
    public volatile boolean isNetAvailable = true;
    /**
     * Marks that a reconnect was skipped for lack of network, so that the next "network available"
     * event starts one.
     */
    public volatile boolean pausedNetAvailable = false;
    /**
     * Set by auth codes 403, 404 and 409, by a 409 disconnect packet and by logout, and cleared
     * only by login. While it is set, DISCONNECTED events, network recovery and foregrounding do
     * not reconnect.
     */
    public volatile boolean forbiddenAutoConnect = false;
    /**
     * Index into autoRetryLevelStep, from 0 to 5. It picks the delay before the next reconnect
     * run.
     */
    public volatile int currentRetryLevel = 0;

    /**
     * Each step is a delay in seconds and the number of attempts made at that delay before moving
     * up. Traced through connectRunable: 2 tries 1 s apart, then 8 at 2 s, 32 at 4 s, 64 at 8 s
     * and 128 at 16 s. After that, every try waits 32 s. The last step's limit of 0 makes the cap
     * check true on every attempt, so the level stays at 5.
     */
    public RetryStep[] autoRetryLevelStep = new RetryStep[]{
            new RetryStep(1, 2), new RetryStep(2, 8), new RetryStep(4, 32),
            new RetryStep(8, 64), new RetryStep(16, 128), new RetryStep(32, 0)};

    /**
     * One level of the reconnect schedule. attemptCount is raised in connectRunable and cleared by
     * resetAutoRetryLevel.
     */
    public static final class RetryStep {
        public int delaySeconds;
        public int maxAttempts;
        public int attemptCount;

        public RetryStep(int delay, int limit) {
            delaySeconds = delay;
            maxAttempts = limit;
            attemptCount = 0;
        }

    }

    /**
     * One reconnect attempt, run on the handler thread. It is posted after a delay on
     * DISCONNECTED, or at once on network recovery or when coming to the foreground. When the
     * network is reported down, it records the skip instead of connecting.
     */
    public final Runnable connectRunable = new Runnable() {
        @Override
        public void run() {
            // The same runnable can be queued from several places. Removing pending copies stops a
            // second attempt from firing right after this one.
            if (handler != null) {
                handler.removeCallbacks(connectRunable);
            }
            // Clears the auth flag and the ping cycle first, so that pings and sends do not go out
            // on a link that is being replaced.
            isAuthSuccess = false;
            stopPingPacket();

            isConnecting = true;

            if (isNetAvailable) {
                MDLog.i("PIM_CONN", "NetAvailable,Start Reconnect ");
                connect();

                // Only attempts that actually call connect() count toward moving up a level. The
                // first connect made by inLogin is not counted.
                autoRetryLevelStep[currentRetryLevel].attemptCount++;

                if (autoRetryLevelStep[currentRetryLevel].attemptCount >= autoRetryLevelStep[currentRetryLevel].maxAttempts) {
                    // Level 5 is the last step in autoRetryLevelStep, so the index never runs past
                    // the array.
                    if(currentRetryLevel < 5){
                        currentRetryLevel++;

                        MDLog.e("PIM_CONN", "Auto Connect retry level increase to %d", currentRetryLevel);
                    }else{
                        MDLog.e("PIM_IM", "Auto Connect at highest level");
                    }
                }
            } else {
                // The flag is cleared here because no connect was started, so no CONNECTED or
                // DISCONNECTED event will clear it later.
                isConnecting = false;

                connectRetryCount++;
                MDLog.i("PIM_CONN", "Network Unavailable 2, Pause Reconnect");
                pausedNetAvailable = true;
            }
        }
    };


    /**
     * Receives state changes from the native layer and drives the reconnect loop. A failure
     * schedules connectRunable after the current level's delay. A success posts auth to the
     * handler thread.
     */
    public final ConnectStateListenerCross connectStateListener = new ConnectStateListenerCross() {
        @Override
        public void method(ConnectStateCross state) {
            currentConnectState = state;
            switch (state) {
                case CONNECTING:
                    MDLog.i("PIM_CONN", "CONNECTING");
                    if (photonIMStateListener != null) {
                        callPhotonIMStateListener(IM_STATE_CONNECTING, -1, "connecting");
                    }
                    break;
                case DISCONNECTED:
                    MDLog.i("PIM_CONN", "DISCONNECTED");

                    TraceReporter.reportAccessPoint(authUserId, "connect_failed", currentAddress.host, currentAddress.port);

                    // Returning here also skips the isConnecting reset at the end of the method.
                    if (forbiddenAutoConnect) {
                        return;
                    }

                    // A pending auth timeout would otherwise fire against the next connection and
                    // disconnect it.
                    if (handler.hasMessages(CHECK_AUTHPACKET)) {
                        handler.removeMessages(CHECK_AUTHPACKET);
                    }
                    if (!forbiddenAutoConnect) {
                        // Reports the failed address before the next connect() asks
                        // ImAddressManager for an address again.
                        ImAddressManager.getInstance().onAddressFailed(currentAddress);
                    }
                    // For example, at level 2 the retry is posted 4 × 1000 = 4000 ms later. If
                    // isNetAccessible says no, the attempt is only marked as paused for the
                    // network listener.
                    if (isNetAccessible()) {
                        MDLog.i("PIM_CONN", "Reconnect Delay %d Seconds", autoRetryLevelStep[currentRetryLevel].delaySeconds);
                        handler.postDelayed(connectRunable, autoRetryLevelStep[currentRetryLevel].delaySeconds * 1000);
                    } else {
                        MDLog.i("PIM_CONN", "Network Unavailable 1, Pause Reconnect");
                        pausedNetAvailable = true;
                    }

                    break;
                case CONNECTED:
                    MDLog.i("PIM_CONN", "CONNECTED");

                    // auth() is posted rather than called, so the auth packet is built and sent on
                    // the handler thread together with its timeout message.
                    ImAddressManager.getInstance().onAddressSuccess(currentAddress);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            TraceReporter.reportAccessPoint(authUserId, "start_auth", currentAddress.host, currentAddress.port);

                            auth();
                        }
                    });

                    break;
                case DISCONNECTING:
                    MDLog.i("PIM_CONN", "DISCONNECTING");
                    break;
                case ERRORDISCONNECT:
                    MDLog.i("PIM_INFO", "ERRORDISCONNECT");
                    // An error disconnect is turned into a regular disconnect(), which also clears
                    // the auth flag and stops pings.
                    disconnect();
                    break;
                default:
                    break;
            }

            // Only a final outcome ends the in-progress state. CONNECTING and DISCONNECTING leave
            // isConnecting unchanged.
            if(currentConnectState == ConnectStateCross.CONNECTED || currentConnectState == ConnectStateCross.DISCONNECTED){
                isConnecting = false;
            }
        }
    };

    /**
     * Reacts to network changes only after login has set a token and user id. Recovery resets the
     * back-off and resumes a paused reconnect. Loss disconnects and tells the state listener.
     */
    public final NetworkMonitor.NetworkChangeListener netChangeReceiver = new NetworkMonitor.NetworkChangeListener() {
        @Override
        public void onNetworkChanged() {
            if (TextUtils.isEmpty(authToken) || TextUtils.isEmpty(authUserId)) {
                MDLog.i("PIM_CONN", "AuthToken Or AuthUserId is Null");
                return;
            }
            isNetAvailable = NetworkMonitor.isNetworkAvailable();
            if (isNetAvailable) {
                MDLog.i("PIM_CONN", "NetworkChanged available pausedNetAvailable %s , forbiddenAutoConnect %s", pausedNetAvailable ? "true" : "false", forbiddenAutoConnect ? "true" : "false");

                // A network change starts the back-off again from level 0. The pending probe
                // timeout is dropped so that it cannot disconnect the new link.
                resetAutoRetryLevel();
                handler.removeMessages(CHECK_PROBE_PACKET);

                if (pausedNetAvailable && !forbiddenAutoConnect) {
                    pausedNetAvailable = false;
                    MDLog.i("PIM_CONN", "Reconnect when network recover,isConnecting %s", isConnecting ? "true" : "false");
                    // If a connect is already in progress, its DISCONNECTED or CONNECTED result
                    // carries on from here.
                    if(!isConnecting){
                        handler.post(connectRunable);
                    }
                }
                TraceReporter.reportAccessPoint(authUserId, "client_net_available", currentAddress.host, currentAddress.port);
            } else {
                MDLog.e("PIM_CONN", "NetworkChanged Unavailable");

                // Marked as paused before disconnecting, so that the DISCONNECTED event that
                // follows does not schedule a retry, and the next recovery starts one.
                pausedNetAvailable = true;
                disconnect();

                if (photonIMStateListener != null) {
                    callPhotonIMStateListener(IM_STATE_NET_UNAVAILABLE, -1, "net unavailable");
                }

                TraceReporter.reportAccessPoint(authUserId, "client_net_unavailable", currentAddress.host, currentAddress.port);
            }
        }
    };

    /**
     * Number of ping timeouts in a row, used by CHECK_PONGPACKET. Any pong, stopPingPacket or the
     * third timeout sets it back to 0.
     */
    public volatile int pongTimeOutRetryCount = 0;
    /**
     * True while a probe ping sent by sendProbePacket is waiting for its pong. It decides whether
     * a pong also cancels CHECK_PROBE_PACKET.
     */
    public volatile boolean isSendProbePacket = false;


    /**
     * Any pong proves the link is alive. It cancels the pending pong deadline and, if a probe was
     * outstanding, the 3 s probe deadline as well.
     */
    public final ReceivePongListenerCross pongListener = new ReceivePongListenerCross() {
        @Override
        public void method() {
            handler.removeMessages(CHECK_PONGPACKET);
            pongTimeOutRetryCount = 0;

            if (isSendProbePacket) {
                MDLog.i("PIM_INFO", "Recv ProbePacket");
                handler.removeMessages(CHECK_PROBE_PACKET);
                isSendProbePacket = false;
            }
        }
    };

    /**
     * Runs every what code on processThread, so timers, listener assignment and trace uploads
     * never overlap one another. It always returns true, which marks each message as handled.
     */
    public final Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Each ping schedules the next one 50 s later and a pong deadline 15 s later.
                case SEND_PINGPACKET:
                    IMClientCross.GetInstance().SendPingPacket();
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(SEND_PINGPACKET, 50000L);
                        handler.sendEmptyMessageDelayed(CHECK_PONGPACKET, 15000L);
                    }
                    break;
                // Fired 15 s after a ping with no pong. The first two timeouts send another ping
                // at once and count up. The third timeout in a row clears the ping cycle and
                // disconnects. Any pong in between resets the count in pongListener.
                case CHECK_PONGPACKET:
                    String traceMsgId = authUserId;
                    MDLog.i("PIM_INFO", "Ping TimeOut");

                    TraceReporter.reportAccessPoint(traceMsgId, "ping_timeout", currentAddress.host, currentAddress.port);

                    if (pongTimeOutRetryCount < 2) {
                        if (handler != null) {
                            handler.removeMessages(SEND_PINGPACKET);
                            handler.sendEmptyMessage(SEND_PINGPACKET);
                        }

                        pongTimeOutRetryCount++;
                    } else {
                        MDLog.i("PIM_INFO", "Ping TimeOut Twice，Disconnect");
                        if (handler != null) {
                            handler.removeMessages(SEND_PINGPACKET);
                            handler.removeMessages(CHECK_PONGPACKET);
                        }

                        pongTimeOutRetryCount = 0;

                        disconnect();
                    }
                    break;
                // Posted 10 s after an auth packet is sent and removed when the auth result
                // arrives. Getting here means no result came back, so the link is dropped and the
                // back-off starts again from level 0.
                case CHECK_AUTHPACKET:
                    TraceReporter.reportAccessPoint(authUserId, "auth_timeout", currentAddress.host, currentAddress.port);
                    MDLog.i("PIM_CONN", "Auth TimeOut, Disconnect");
                    disconnect();
                    resetAutoRetryLevel();
                    break;
                // A probe got no pong within 3 s. The link is dropped only when the network is up,
                // auto-connect is allowed and the client has authed before. Otherwise only the
                // probe flag is cleared.
                case CHECK_PROBE_PACKET:
                    MDLog.i("PIM_INFO", "ProbePacket TimeOut");
                    isSendProbePacket = false;
                    isNetAvailable = NetworkMonitor.isNetworkAvailable();
                    if (isNetAvailable && !forbiddenAutoConnect && isOnceAuth) {
                        MDLog.i("PIM_INFO", "ProbePacket TimeOut,Disconnect");
                        disconnect();
                    }
                    break;
                // The probe reuses the normal ping packet, so its answer arrives through
                // pongListener.
                case SEND_PROBE_PACKET:
                    IMClientCross.GetInstance().SendPingPacket();
                    break;
                // Listener setters post these messages, so the assignment happens in order with
                // other handler work.
                case SET_IM_STATE_LISTENER:
                    photonIMStateListener = (PhotonIMStateListener) msg.obj;
                    break;
                case SET_IM_SYNC_LISTENER:
                    photonIMSyncEventListener = (PhotonIMSyncEventListener) msg.obj;
                    break;
                case SET_IM_RESEND_CALLBACK:
                    photonIMReSendCallback = (PhotonIMReSendCallback) msg.obj;
                    break;
                case SET_IM_MESSAGE_RECEIVER:
                    photonIMMessageReceiver = (PhotonIMMessageReceiver) msg.obj;
                    break;
                // Uploads trace log files over WiFi or 4G once the stored interval has passed,
                // then reschedules itself while trace reporting stays enabled.
                case CHECK_TRACE_REPORT_TIME:
                    TraceReporter traceReporter = TraceReporter.getInstance();
                    TraceLogger.log("PIM_TRACE");

                    int networkType = NetworkMonitor.getNetworkType();

                    if (networkType == NetworkMonitor.NetworkType.WIFI
                            || NetworkMonitor.getNetworkType() == NetworkMonitor.NetworkType.MOBILE_4G) {

                        boolean reportEnable = PhotonIMPrefs.isTraceReportEnable();
                        int reportInterval = PhotonIMPrefs.getTraceReportInterval(259200);
                        long lastReportTime = PhotonIMPrefs.getTraceLastReportTime();
                        // Seconds since the last report, plus 1. For example, 100000 ms elapsed
                        // gives 100 + 1 = 101, which is then compared with the stored interval.
                        int timeInterval = ((int) ((System.currentTimeMillis() - lastReportTime) / 1000)) + 1;

                        if (reportEnable && timeInterval >= reportInterval) {
                            // TraceReporter.deviceId was set by inLogin to logDir + "/mmfile", so
                            // this lists trace files from that folder.
                            List<File> oPostFile = LogUtils.listXlogFiles(TraceReporter.deviceId, "photon_im_sdk_mmfile");
                            MDLog.i("PIM_INFO", "LogPath : " + TraceReporter.deviceId);
                            if (oPostFile != null && !oPostFile.isEmpty()) {

                                for (File file : oPostFile) {

                                    // Each file goes out as its own multipart POST to the URL set
                                    // in inLogin. The token is in the Token header, and
                                    // FileReportCallback gets the reporter and the file to handle
                                    // the result.
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), file);

                                    MultipartBody multipartBody = new MultipartBody.Builder()
                                            .setType(MultipartBody.FORM).addFormDataPart("file", file.getName(), requestBody)
                                            .build();

                                    Request.Builder requestBuilder = new Request.Builder();
                                    requestBuilder.header("Token", TraceReporter.userId);
                                    requestBuilder.url(TraceReporter.sdkVersion);
                                    requestBuilder.post(multipartBody);

                                    Request request = requestBuilder.build();
                                    SslHelper.getHttpClient().newCall(request).enqueue(new FileReportCallback(traceReporter, file));
                                }

                            } else {
                                MDLog.i("PIM_INFO", "No Post File Exist");
                            }

                        } else {
                            MDLog.i("PIM_INFO", "reportEnable || reportInterval is not fit ");
                        }
                    } else {
                        MDLog.i("PIM_TRACE", "not wifi or 4G env ,don't report ");
                    }

                    // A trace config with enabled false, or stopCheckTraceReportTime, ends the
                    // cycle here. Otherwise the next check runs getTraceReportInterval(120)
                    // seconds later, converted to milliseconds.
                    if (!PhotonIMPrefs.isTraceReportEnable() || handler == null) {
                        break;
                    }
                    handler.removeMessages(CHECK_TRACE_REPORT_TIME);
                    handler.sendEmptyMessageDelayed(CHECK_TRACE_REPORT_TIME, PhotonIMPrefs.getTraceReportInterval(120) * 1000);

                    break;
                default:
                    break;
            }
            return true;
        }
    };

    static {
        // Runs when the class is first loaded, before getInstance or any IMClientCross call can
        // reach native code.
        System.loadLibrary("photon_im_jni");
    }

    /**
     * Builds and sends the Auth packet with app id, token, user id, device id, client model and OS
     * version, plus any extra data. It arms a 10 s timeout and acts on the result code in the
     * callback.
     */
    private void auth() {
        // Returns before arming the timeout, so a missing field leaves the link connected without
        // auth and with nothing to drop it.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(authToken) || TextUtils.isEmpty(authUserId) || TextUtils.isEmpty(DeviceInfo.getDeviceId(context))) {
            MDLog.i("PIM_CONN", "Param is Null ");
            return;
        }
        Auth.AuthRequestBuilder builder = Auth.newBuilder().setAppId(appId).setToken(authToken).setUserId(authUserId).setDeviceId(DeviceInfo.getDeviceId(context))
                .setClientInfo("android@" + com.galravan.photon.im.net.DeviceInfo.getModel() + " " + com.galravan.photon.im.net.DeviceInfo.getOsVersion())
                .clearExtra();
        if (authExtraData != null && authExtraData.size() > 0) {
            builder.putAllExtra(authExtraData);
        }
        // supportGroup must be called before login for this flag to reach the server.
        if (isOpenSupportGroup) builder.putExtra("group_switch", "true");

        Auth auth = builder.build();
        final byte[] bytes = Packet.newBuilder().setAuth(auth).build().toByteArray();

        // The timeout is armed before the native call, so a result that comes back quickly still
        // finds a CHECK_AUTHPACKET message to remove.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(CHECK_AUTHPACKET, 10000);
        }

        IMClientCross.GetInstance().Auth(bytes, bytes.length, new AuthCallbackCross() {
            @Override
            public void method(int code, String msg, String ap_address) {
                // Every result, success or failure, cancels the auth timeout first.
                if (handler != null) {
                    handler.removeMessages(CHECK_AUTHPACKET);
                }
                TraceReporter.reportAccessPointError(authUserId, "auth_ret", currentAddress.host, currentAddress.port, code, msg);

                switch (code) {
                    // On success, a server-supplied access point is saved, pings start, the
                    // back-off resets, and pending messages are resent on the send thread. After
                    // that the state listener is told and, if enabled, trace reporting starts at
                    // once.
                    case 0:
                        if (!TextUtils.isEmpty(ap_address)){
                            processAp(ap_address);
                        }
                        // The first ping is sent 50 s after auth, not right away.
                        startPingPacket();
                        isAuthSuccess = true;
                        isOnceAuth = true;
                        resetAutoRetryLevel();

                        // Resending is posted to the send thread, because it sleeps between
                        // packets and changes sendingMessageQueue.
                        if (sendHandler != null) {
                            sendHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    authSuccessReSendMessage();
                                }
                            });
                        }

                        if (photonIMStateListener != null) {
                            callPhotonIMStateListener(IM_STATE_AUTH_SUCCESS, code, msg);
                        }

                        if(PhotonIMPrefs.isTraceReportEnable() && handler != null){
                            handler.removeMessages(CHECK_TRACE_REPORT_TIME);
                            handler.sendEmptyMessage(CHECK_TRACE_REPORT_TIME);
                        }
                        break;
                    // 403 and 404 block auto-connect before disconnecting, so the DISCONNECTED
                    // event that follows does not retry with the same credentials.
                    case 403:
                    case 404:
                        forbiddenAutoConnect = true;
                        disconnect();
                        if (photonIMStateListener != null) {
                            callPhotonIMStateListener(IM_STATE_AUTH_FAILED, code, msg);
                        }
                        break;
                    // 409 also blocks auto-connect and is reported as IM_STATE_KICK instead of an
                    // auth failure.
                    case 409:
                        forbiddenAutoConnect = true;
                        disconnect();
                        if (photonIMStateListener != null) {
                            callPhotonIMStateListener(IM_STATE_KICK, code, msg);
                        }
                        break;
                    // 410 saves the new access point from the server and then disconnects without
                    // blocking auto-connect, so the normal retry path reconnects through
                    // ImAddressManager.
                    case 410:
                        if (!TextUtils.isEmpty(ap_address)){
                            processAp(ap_address);
                        }
                        disconnect();
                        break;
                    // 405 only disconnects. Auto-connect stays allowed, so the usual back-off
                    // applies.
                    case 405:
                        disconnect();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs on the send thread after each successful auth. It resends every pending packet one at a
     * time and stops early if the auth flag drops. Each result is routed to the original callback
     * or to photonIMReSendCallback.
     */
    private void authSuccessReSendMessage() {
        // The database is read only when memory holds nothing. This is the case after a process
        // restart, when the static queue starts empty.
        if (sendingMessageQueue.isEmpty()) {
            ArrayList<PendingMessage> reSendMessages = PhotonIMDatabase.getInstance().findSendingMessages();
            MDLog.i("PIM_INFO", "Load Resend Msg From DB");
            for (PendingMessage message : reSendMessages) {
                sendingMessageQueue.put(message.chatWith, message);
            }
        }

        if (!sendingMessageQueue.isEmpty()) {

            TraceReporter.reportAuthAndSize(authUserId, "resend_msg", sendingMessageQueue.size(), isAuthSuccess);
        }

        // The loop walks a copy, so removals posted by send callbacks cannot break the iteration.
        // iterator.remove only affects the copy.
        Iterator<Map.Entry<String, PendingMessage>> iterator = ((HashMap<String, PendingMessage>) sendingMessageQueue.clone()).entrySet().iterator();

        // isAuthSuccess is checked before each packet, so a disconnect in the middle of the loop
        // leaves the rest queued for the next auth.
        while (iterator.hasNext() && isAuthSuccess) {
            final PendingMessage pending = iterator.next().getValue();

            TraceReporter.reportMessageSend(pending.chatWith, "send_msg", "msg", isAuthSuccess, true);

            IMClientCross.GetInstance().SendPacketCallBack(pending.payload, pending.timestamp, pending.chatWith, new SendPacketCallbackCross() {
                @Override
                public void method(final int code, final String msg, final long ts) {

                    TraceReporter.reportError(pending.chatWith, "msg_ret", code, msg);

                    if (sendHandler == null) {
                        return;
                    }

                    // Entries loaded from the database have no callback object, so their results
                    // go to the app-wide resend callback, which gets the stored type, id and
                    // chatWith.
                    if (pending.callback == null && photonIMReSendCallback != null) {
                        sendHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (photonIMReSendCallback != null) {
                                    MDLog.i("PIM_INFO", "SendPacketCallBack DB Msg");
                                    photonIMReSendCallback.onSent(code, msg, System.currentTimeMillis(),
                                            pending.msgType, pending.msgId, pending.chatWith);
                                    sendingMessageQueue.remove(pending.chatWith);
                                    PhotonIMDatabase.getInstance().deleteSendingMessage(pending.chatWith);
                                }
                            }
                        });
                    }
                    // Entries still in memory from sendMessage keep their original callback and
                    // report through it.
                    if (pending.callback != null) {
                        sendHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                MDLog.i("PIM_INFO", "SendPacketCallBack Memery Msg");
                                pending.callback.onSent(code, msg, ts);
                                sendingMessageQueue.remove(pending.chatWith);
                                PhotonIMDatabase.getInstance().deleteSendingMessage(pending.chatWith);
                            }
                        });
                    }
                }
            });
            iterator.remove();
            // Leaves 100 ms between packets. Because this blocks the send thread, the result
            // callbacks posted above only run after the loop ends.
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void cacheAp(String ap_address) {
        cachedAp = ap_address;
    }

    /**
     * Posts the notification to the handler thread and catches exceptions from the app's listener,
     * so a throwing listener does not stop the handler thread.
     */
    private void callPhotonIMStateListener(final int state, final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (photonIMStateListener != null) {
                    try {
                        photonIMStateListener.onStateChange(state, code, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same pattern as callPhotonIMStateListener, for sync start and end events.
     */
    private void callPhotonIMSyncListener(final int event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (photonIMSyncEventListener != null) {
                    try {
                        photonIMSyncEventListener.onSyncEvnet(event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Asks ImAddressManager for the next address, records it in currentAddress for later success,
     * failure and trace reports, and connects with 15 passed as the last argument.
     */
    private void connect() {
        currentAddress = ImAddressManager.getInstance().getImAddress();
        IMClientCross.GetInstance().Connect(currentAddress.host, currentAddress.port, 15);
    }

    /**
     * Connects to an explicit host and port from the handler thread. Unlike connect(), it leaves
     * currentAddress unchanged.
     */
    private void connect(final String host, final int port) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IMClientCross.GetInstance().Connect(host, port, 15);
            }
        });
    }

    /**
     * Clears the auth flag, stops the ping cycle and tells the native layer to disconnect, all on
     * the handler thread. A caller on that thread sees this happen only after its current message
     * ends.
     */
    private void disconnect() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                isAuthSuccess = false;
                stopPingPacket();
                IMClientCross.GetInstance().Disconnect();
            }
        });
    }

    /**
     * Double-checked creation under the class lock, so only one instance is created even if
     * several threads call this at once.
     */
    public static PhotonIMClient getInstance() {
        if (instance == null) {
            synchronized (PhotonIMClient.class) {
                if (instance == null) {
                    instance = new PhotonIMClient();
                }
            }
        }
        return instance;
    }

    /**
     * Switches the native layer and the local database to one user. Any open database is closed
     * first, then a per-user file is opened. Runs on the handler thread through attachUserId.
     */
    private void inAttachUserId(String userId) {

        IMDatabaseCross.GetInstance().Close();

        currentUserId = userId;
        IMClientCross.GetInstance().SetCurrentUserId(userId);
        File file = new File(context.getFilesDir(), "cosmos");
        if (!file.exists()) {
            file.mkdirs();
        }
        // For example, user id "42" opens <files>/cosmos/imdb_42.db, so each user gets a separate
        // database file.
        String dbPath = file.getAbsolutePath() + File.separator + "imdb_" + userId + ".db";
        IMDatabaseCross.GetInstance().Open(dbPath);
    }

    /**
     * Clears the user on the native side with an empty id and closes the database, so later
     * database access needs another attachUserId.
     */
    private void inDetachUserId() {
        currentUserId = null;
        IMClientCross.GetInstance().SetCurrentUserId("");
        IMDatabaseCross.GetInstance().Close();
    }

    /**
     * Stores credentials, lifts the auto-connect block, starts a connect and fills the static
     * TraceReporter fields. The auth itself follows later, when the connection reports CONNECTED.
     */
    private void inLogin(String userId, String token, Map<String, String> extraData) {
        authUserId = userId;
        authToken = token;
        authExtraData = extraData;
        forbiddenAutoConnect = false;
        connect();


        // These fields are read by the trace upload in handlerCallback. userId gets the token,
        // which is sent as the Token header. deviceId gets the folder of trace files, and
        // sdkVersion gets the upload URL built from appId and authUserId.
        TraceReporter.getInstance();
        TraceReporter.userId = authToken;
        TraceReporter.appId = appId;
        TraceReporter.traceId = authUserId;
        TraceReporter.deviceId = logDir + "/mmfile";

        TraceReporter.sdkVersion = "https://trace.example/api/v1/trace/" + appId + "/" + authUserId + "/"
                + "mlog";

        MDLog.i("PIM_INFO", "trace_post_url: " + TraceReporter.sdkVersion);


        TraceReporter.reportAccessPoint(authUserId, "start_login", currentAddress.host, currentAddress.port);

    }

    /**
     * Treats the network as reachable while it is reported up, or while at most 3 reconnect runs
     * have been skipped. For example, down with a count of 3 gives true, and down with a count of
     * 4 gives false.
     */
    private boolean isNetAccessible() {
        MDLog.i("PIM_CONN", "isNetAccessible : %s (%b, %d)", (!isNetAvailable && connectRetryCount > 3) ? "Unavailable" : "Available", isNetAvailable, connectRetryCount);
        return isNetAvailable || connectRetryCount <= 3;
    }

    /**
     * Accepts an access point only in the exact form host:port. For example, "hostA:8001" is
     * saved. "a:b:c" has three parts and is ignored. A port that is not a number is caught and
     * logged.
     */
    private void processAp(String ap) {
        String[] aceessPoint = ap.split(":");
        if (2 == aceessPoint.length) {
            try {
                String host = aceessPoint[0];
                int port = Integer.parseInt(aceessPoint[1]);
                ImAddressManager.getInstance().saveAddress(new ImAddress(host, port));
            } catch (Exception e) {
                MDLog.printErrStackTrace("PIM_INFO", e);
            }

        }
    }

    /**
     * Drops the state, sync and message listeners. The resend callback stays set.
     */
    private void removeAllCallback() {
        photonIMStateListener = null;
        photonIMSyncEventListener = null;
        photonIMMessageReceiver = null;
    }

    /**
     * Sends the reconnect schedule back to its fastest step with no attempts used, and clears the
     * count of skipped attempts.
     */
    private void resetAutoRetryLevel(){
        connectRetryCount = 0;
        currentRetryLevel = 0;
        for (RetryStep step : autoRetryLevelStep) {
            step.attemptCount = 0;
        }
    }

    /**
     * Sends one ping at once and gives it 3 s to be answered. pongListener cancels the deadline,
     * otherwise CHECK_PROBE_PACKET may disconnect.
     */
    private void sendProbePacket() {
        if (handler != null) {
            MDLog.i("PIM_INFO", "Send ProbePacket");
            isSendProbePacket = true;
            handler.sendEmptyMessage(SEND_PROBE_PACKET);
            handler.sendEmptyMessageDelayed(CHECK_PROBE_PACKET, 3000);
        }
    }

    /**
     * Starts the ping cycle with the first ping 50 s from now. handlerCallback then keeps it
     * going.
     */
    private final void startPingPacket() {
        if (processThread == null && handler == null) {
            MDLog.e("PIM_CONN", "processThread && handler is null ");

            return;
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(SEND_PINGPACKET, 50000);
        }
    }

    /**
     * Stops the trace timer and also turns reporting off in preferences, so it stays off until a
     * trace config packet enables it again.
     */
    private void stopCheckTraceReportTime() {
        if (handler != null) {
            handler.removeMessages(CHECK_TRACE_REPORT_TIME);
            PhotonIMPrefs.setTraceReportEnable(false);
        }
    }

    /**
     * Cancels a pending reconnect, auth timeout and trace timer, and turns trace reporting off.
     * Runs at the end of logout.
     */
    private void stopHandlerCallbacksAndMessages() {
        if (handler != null) {
            handler.removeCallbacks(connectRunable);
            handler.removeMessages(CHECK_AUTHPACKET);
            handler.removeMessages(CHECK_TRACE_REPORT_TIME);
            PhotonIMPrefs.setTraceReportEnable(false);
        }
    }

    /**
     * Removes both the next ping and the pong deadline and clears the timeout count, so a later
     * startPingPacket begins a fresh cycle.
     */
    private final void stopPingPacket() {
        if (processThread == null || handler == null) {
            return;
        }
        handler.removeMessages(SEND_PINGPACKET);
        handler.removeMessages(CHECK_PONGPACKET);
        pongTimeOutRetryCount = 0;
    }

    /**
     * 0 maps to the default, 1 maps to "not all", and any other value, including negatives, maps
     * to AtTypeAll.
     */
    public final ChatMessage.AtType getAtType(int atType) {
        ChatMessage.AtType tmpAtType;
        if (atType == 0) {
            tmpAtType = ChatMessage.AtType.AtTypeDefault;
        } else if (atType == 1) {
            tmpAtType = ChatMessage.AtType.AtTypeNotAll;
        } else {
            tmpAtType = ChatMessage.AtType.AtTypeAll;
        }
        return tmpAtType;
    }

    /**
     * Turns an incoming protobuf packet into a PhotonIMMessage. chatType is 1 for one-to-one, 2
     * for group and 3 for custom. status is 0 for new messages, 6 for read receipts and 1 for
     * recalls. Disconnect and trace-config packets are acted on here and return an empty message.
     * Unknown payloads also return an empty message, without a trace report.
     */
    public final PhotonIMMessage assembleMessageByPBPacket(Packet packet) {
        PhotonIMMessage message = new PhotonIMMessage();
        String tmpTraceMsgId;
        String tmpTraceMsgType;
        if (Packet.PayloadCase.forNumber(packet.valueCase_) == Packet.PayloadCase.MSG) {
            ImMessage imMessage = packet.getMsg();
            message.id = imMessage.messageId_;
            message.chatWith = getChatWith(packet);
            message.from = imMessage.senderId_;
            message.to = imMessage.receiverId_;
            message.time = imMessage.timestamp_;
            // messageType is the content case number of the protobuf oneof, the same numbering
            // sendMessage switches on.
            message.messageType = ImMessage.ContentCase.forNumber(imMessage.contentCase_).getNumber();
            message.chatType = 1;
            message.status = 0;
            message.extra = Collections.unmodifiableMap(imMessage.extras_);

            Map<String, String> headers = Collections.unmodifiableMap(imMessage.headers_);
            // Only the exact value "1" sets remainHistory, and any other value leaves it at its
            // default.
            if (headers != null && headers.get("remain_history") != null) {
                String flag = headers.get("remain_history");
                if (flag.equals("1")) {
                    message.remainHistory = true;
                }
            }

            ImMessage.ContentCase ct = ImMessage.ContentCase.forNumber(imMessage.contentCase_);

            if (ImMessage.ContentCase.RAW == ct) {
                RawContent rawContent = null;
                // The content is read directly only when the stored case number matches. Otherwise
                // the default instance gives empty values.
                if (imMessage.contentCase_ == 1) {
                    rawContent = (RawContent) imMessage.content_;
                } else {
                    rawContent = RawContent.getDefaultInstance();
                }
                message.customArg1 = rawContent.arg1;
                message.customArg2 = rawContent.arg2;
                message.customData = rawContent.data.toByteArray();
            }
            if (ImMessage.ContentCase.TEXT == ct) {
                TextContent textContent = null;
                if (imMessage.contentCase_ == 2) {
                    textContent = (TextContent) imMessage.content_;
                } else {
                    textContent = TextContent.getDefaultInstance();
                }
                message.content = textContent.text;
            }
            if (ImMessage.ContentCase.IMAGE == ct) {
                // Image, audio and video fields are copied through the typed getters. Text and raw
                // content are read from content_.
                message.fileUrl = imMessage.getImage().url_;
                message.thumbUrl = imMessage.getImage().thumbnailUrl_;
                message.whRatio = imMessage.getImage().aspectRatio_;
            }

            if (ImMessage.ContentCase.AUDIO == ct) {
                message.fileUrl = imMessage.getAudio().url;
                message.mediaTime = imMessage.getAudio().duration;
            }

            if (ImMessage.ContentCase.VIDEO == ct) {
                message.fileUrl = imMessage.getVideo().url;
                message.mediaTime = imMessage.getVideo().duration;
                message.whRatio = imMessage.getVideo().aspectRatio;
                message.thumbUrl = imMessage.getVideo().thumbnailUrl;
            }

            tmpTraceMsgId = message.id;
            tmpTraceMsgType = "msg";

        } else if (Packet.PayloadCase.forNumber(packet.valueCase_) == Packet.PayloadCase.GMSG) {
            ChatMessage chatMessage = packet.getGmsg();
            message.id = chatMessage.messageId_;
            message.chatWith = getChatWith(packet);
            message.from = chatMessage.clientId_;
            message.to = chatMessage.sessionId_;
            message.time = chatMessage.timestamp_;
            message.messageType = ChatMessage.ContentCase.forNumber(chatMessage.contentCase_).getNumber();
            message.chatType = 2;
            message.status = 0;
            message.extra = Collections.unmodifiableMap(chatMessage.extra_);
            message.atType = chatMessage.atType_;
            message.msgAtList = chatMessage.atUserIds_;

            Map<String, String> headers = Collections.unmodifiableMap(chatMessage.label_);
            if (headers != null && headers.get("remain_history") != null) {
                String flag = headers.get("remain_history");
                if (flag.equals("1")) {
                    message.remainHistory = true;
                }
            }

            ChatMessage.ContentCase contentCase = ChatMessage.ContentCase.forNumber(chatMessage.contentCase_);
            if (ChatMessage.ContentCase.RAW == contentCase) {
                RawContent rawContent = null;
                if (chatMessage.contentCase_ == 1) {
                    rawContent = (RawContent) chatMessage.content_;
                } else {
                    rawContent = RawContent.getDefaultInstance();
                }
                message.customArg1 = rawContent.arg1;
                message.customArg2 = rawContent.arg2;
                message.customData = rawContent.data.toByteArray();
            }
            if (ChatMessage.ContentCase.TEXT == contentCase) {
                TextContent textContent = null;
                if (chatMessage.contentCase_ == 2) {
                    textContent = (TextContent) chatMessage.content_;
                } else {
                    textContent = TextContent.getDefaultInstance();
                }
                message.content = textContent.text;
            }
            if (ChatMessage.ContentCase.IMAGE == contentCase) {
                message.fileUrl = chatMessage.getImage().url_;
                message.thumbUrl = chatMessage.getImage().thumbnailUrl_;
                message.whRatio = chatMessage.getImage().aspectRatio_;
            }

            if (ChatMessage.ContentCase.AUDIO == contentCase) {
                message.fileUrl = chatMessage.getAudio().url;
                message.mediaTime = chatMessage.getAudio().duration;
            }

            if (ChatMessage.ContentCase.VIDEO == contentCase) {
                message.fileUrl = chatMessage.getVideo().url;
                message.mediaTime = chatMessage.getVideo().duration;
                message.whRatio = chatMessage.getVideo().aspectRatio;
                message.thumbUrl = chatMessage.getVideo().thumbnailUrl;
            }

            tmpTraceMsgId = message.id;
            tmpTraceMsgType = "gmsg";

        } else if (Packet.PayloadCase.forNumber(packet.valueCase_) == Packet.PayloadCase.MSGREAD) {
            MsgRead msgRead = packet.getMsgread();
            message.id = msgRead.id;
            message.chatWith = getChatWith(packet);
            message.from = msgRead.from;
            message.to = msgRead.to;
            message.time = msgRead.time;
            message.status = 6;
            message.msgId = msgRead.msgIds;
            tmpTraceMsgId = message.id;
            tmpTraceMsgType = "msgRead";
        } else if (Packet.PayloadCase.forNumber(packet.valueCase_) == Packet.PayloadCase.RECALLMSG) {
            RecallMessagePacket recallMessagePacket = packet.getRecallmsg();
            message.id = recallMessagePacket.id;
            message.chatWith = getChatWith(packet);
            message.from = recallMessagePacket.from;
            message.to = recallMessagePacket.to;
            message.time = recallMessagePacket.time;
            // Only the one-to-one recall stores the payload case number as messageType. The group
            // recall below leaves it unset.
            message.messageType = Packet.PayloadCase.forNumber(packet.valueCase_).getNumber();
            message.status = 1;
            message.chatType = 1;
            message.notic = recallMessagePacket.notic;
            message.msgId.add(recallMessagePacket.msgId);
            tmpTraceMsgId = message.id;
            tmpTraceMsgType = "recallMsg";
        } else if (Packet.PayloadCase.forNumber(packet.valueCase_) == Packet.PayloadCase.RECALLGMSG) {
            RecallGroupMessagePacket recallGroupMessagePacket = packet.getRecallgmsg();

            message.id = recallGroupMessagePacket.id;
            message.chatWith = getChatWith(packet);
            message.from = recallGroupMessagePacket.from;
            message.to = recallGroupMessagePacket.to;
            message.time = recallGroupMessagePacket.time;
            message.status = 1;
            message.chatType = 2;
            message.notic = recallGroupMessagePacket.notic;
            message.msgId.add(recallGroupMessagePacket.msgId);
            tmpTraceMsgId = message.id;
            tmpTraceMsgType = "recallGMsg";
        } else if (Packet.PayloadCase.forNumber(packet.valueCase_) == Packet.PayloadCase.CUSTOMMSG) {
            CustomMessagePacket customMessagePacket;
            // The custom payload is read straight from value_ when the case number matches.
            // Otherwise empty defaults are used.
            if (packet.valueCase_ == 9) {
                customMessagePacket = (CustomMessagePacket) packet.value_;
            } else {
                customMessagePacket = CustomMessagePacket.getDefaultInstance();
            }

            message.chatType = 3;

            message.id = customMessagePacket.id;
            message.customArg1 = customMessagePacket.getPayload().arg1;
            message.customArg2 = customMessagePacket.getPayload().arg2;
            message.customData = customMessagePacket.getPayload().data.toByteArray();

            tmpTraceMsgId = message.id;
            tmpTraceMsgType = "customMsg";

        } else if (Packet.PayloadCase.forNumber(packet.valueCase_) == Packet.PayloadCase.DISCONNECT) {
            Disconnect disconnect;
            if (packet.valueCase_ == 4) {
                disconnect = (Disconnect) packet.value_;
            } else {
                disconnect = Disconnect.getDefaultInstance();
            }
            // Any server disconnect starts the back-off again from level 0.
            resetAutoRetryLevel();
            // 410 carries a new access point, which is saved for the next connect. The trace timer
            // is stopped until the next successful auth starts it again.
            if (disconnect.code == 410) {
                String apAddress = disconnect.apAddress;

                if (!TextUtils.isEmpty(apAddress)) {
                    processAp(apAddress);
                }
                if(handler != null){
                    handler.removeMessages(CHECK_TRACE_REPORT_TIME);
                }

            } else if (disconnect.code == 409) {
                forbiddenAutoConnect = true;
                isOnceAuth = false;
                if (photonIMStateListener != null) {
                    callPhotonIMStateListener(IM_STATE_KICK, 409, "be kicked!");
                }
            }

            // Returns before the trace report at the end. The packet receiver also drops this
            // message instead of delivering it.
            disconnect();
            TraceReporter.reportErrorWithType(authUserId, "recv_msg", disconnect.code, disconnect.message, "disconnect");

            return message;

        } else if (Packet.PayloadCase.forNumber(packet.valueCase_) == Packet.PayloadCase.IMTRACECONFIG) {
            OptionMessage optionMessage;
            // Stores the server's trace settings. If enabled, the trace check starts at once,
            // replacing any pending one.
            if (packet.valueCase_ == 56) {
                optionMessage = (OptionMessage) packet.value_;
            } else {
                optionMessage = OptionMessage.getDefaultInstance();
            }
            PhotonIMPrefs.setTraceReportEnable(optionMessage.enabled_);
            PhotonIMPrefs.setTraceReportInterval(optionMessage.count_);


            if (optionMessage.enabled_) {
                if(handler != null){
                    handler.removeMessages(CHECK_TRACE_REPORT_TIME);
                    handler.sendEmptyMessage(CHECK_TRACE_REPORT_TIME);}
                return message;
            }

            return message;

        } else {
            return message;
        }

        // Reached only for the six message payloads above. Control packets and unknown ones have
        // already returned.
        TraceReporter.reportMessageType(tmpTraceMsgId, "recv_msg", tmpTraceMsgType);

        return message;
    }

    /**
     * Posted to the handler thread, so opening the database happens in order with login and
     * detach.
     */
    public final void attachUserId(final String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                inAttachUserId(userId);
            }
        });
    }

    /**
     * Passes a single message id and timestamp to the native layer to mark the packet as consumed.
     */
    public final void consumePacket(String messageid, long timestamp) {
        IMClientCross.GetInstance().ConsumePacketLV(messageid, timestamp);
    }

    /**
     * Copies the caller's map into a HashMap before passing it on, so the native call gets a
     * HashMap whatever Map type was given.
     */
    public final void consumePacket(Map<String, Long> map) {
        HashMap<String, Long> consumeMap = new HashMap<String, Long>(map);
        IMClientCross.GetInstance().ConsumePacket(consumeMap);
    }

    /**
     * Removes only the in-memory entry, through the send thread. Any database row is left as it
     * is.
     */
    public final void deleteResendMessageFromResendQueue(final String msgId) {
        sendHandler.post(new Runnable() {
            @Override
            public void run() {
                sendingMessageQueue.remove(msgId);
            }
        });
    }

    /**
     * Scans a copy of the queue on the caller's thread and posts a removal by chatWith for each
     * entry whose type and msgId match. sessionId must not be null, because equals is called on
     * it.
     */
    public final void deleteResendMessageFromSession(int msgType, String sessionId) {
        Iterator<Map.Entry<String, PendingMessage>> iterator = ((HashMap<String, PendingMessage>) sendingMessageQueue.clone()).entrySet().iterator();

        while (iterator.hasNext()) {
            final PendingMessage pending = iterator.next().getValue();
            if (pending.msgType == msgType && sessionId.equals(pending.msgId)) {
                sendHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendingMessageQueue.remove(pending.chatWith);
                    }
                });
            }
        }
    }

    /**
     * Posted to the handler thread, so closing the database happens after any attach or login
     * queued before it.
     */
    public final void detachUserId() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                inDetachUserId();
            }
        });
    }

    public final String getAppId() {
        return appId;
    }

    public final String getAuthToken() {
        return authToken;
    }

    public final String getAuthUserId() {
        return authUserId;
    }

    /**
     * Works out the conversation id. For one-to-one messages, recalls and read receipts it is the
     * side that is not currentUserId, and an empty string if neither side matches, for example
     * before attachUserId. For group packets it is the session or target id.
     */
    public final String getChatWith(Packet packet) {
        String chatWith = "";
        if (Packet.PayloadCase.forNumber(packet.valueCase_) == Packet.PayloadCase.MSG) {
            String from = packet.getMsg().senderId_;
            String to = packet.getMsg().receiverId_;
            if (TextUtils.equals(from, currentUserId)) {
                chatWith = to;
            } else if (TextUtils.equals(to, currentUserId)) {
                chatWith = from;
            }
        } else if (Packet.PayloadCase.forNumber(packet.valueCase_) == Packet.PayloadCase.GMSG) {
            chatWith = packet.getGmsg().sessionId_;
        } else if (Packet.PayloadCase.forNumber(packet.valueCase_) == Packet.PayloadCase.RECALLMSG) {
            String from = packet.getRecallmsg().from;
            String to = packet.getRecallmsg().to;
            if (TextUtils.equals(from, currentUserId)) {
                chatWith = to;
            } else if (TextUtils.equals(to, currentUserId)) {
                chatWith = from;
            }
        } else if (Packet.PayloadCase.forNumber(packet.valueCase_) == Packet.PayloadCase.RECALLGMSG) {
            chatWith = packet.getRecallgmsg().to;
        } else if (Packet.PayloadCase.forNumber(packet.valueCase_) == Packet.PayloadCase.MSGREAD) {
            String from = packet.getMsgread().from;
            String to = packet.getMsgread().to;
            if (TextUtils.equals(from, currentUserId)) {
                chatWith = to;
            } else if (TextUtils.equals(to, currentUserId)) {
                chatWith = from;
            }
        }
        return chatWith;
    }

    public final int getDbMode() {
        return dbMode;
    }

    /**
     * Sets up logging, statistics, native init, lifecycle tracking, the native listeners and the
     * three handler threads. It must run before login, the listener setters and any send.
     */
    public final void init(Context context, String appId) {
        String processName = ProcessNameUtil.getCurrentProcessName(context);
        // Does nothing in any other process, so handler and sendHandler stay null there, and
        // methods that call handler.post directly would throw.
        if (processName.equals(context.getPackageName())) {

            AppHelper.setAppContext(context);
            NetworkMonitor.init(context);

            this.context = context;
            this.appId = appId;

            File file = new File(context.getFilesDir(), "cosmos");
            if (!file.exists()) {
                file.mkdirs();
            }
            logDir = file.getAbsolutePath();

            // openDebugLog must be called before init, because the flag is read only here.
            if (isOpenDebugLog) {
                XLogImpl.open(true, 0, "", logDir + "/mdlog" , "photon_im_sdk");
                MDLog.setLogImp(new XLogImpl());
                MDLog.setLevel(0);
                MDLog.setConsoleLogOpen(true);
                MDLog.setOpenStackInfo(true);
            }

            StatisticManager.init(context);
            CoreInitializer.init();

            ((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(new ForegroundTracker());
            // The native listeners are registered before handler exists. The connect-state
            // callback uses handler without a null check, so it depends on no connection being
            // started before init ends.
            IMClientCross.GetInstance().SetConnectStateChangeListener(connectStateListener);
            IMClientCross.GetInstance().SetReceivePongListener(pongListener);
            NetworkMonitor.addListener(netChangeReceiver);

            // Three threads keep control timers, receive hand-off and send work apart, so a slow
            // app receiver cannot delay pings or auth timeouts.
            processThread = new HandlerThread("pim_j_proc");
            processThread.start();

            handler = new Handler(processThread.getLooper(), handlerCallback);

            recvThread = new HandlerThread("pim_recv_thread");
            recvThread.start();
            recvHandler = new Handler(recvThread.getLooper());

            sendThread = new HandlerThread("pim_send_thread");
            sendThread.start();
            sendHandler = new Handler(sendThread.getLooper());
        }
    }

    /**
     * Posts inLogin to the handler thread. The caller returns before the connect starts.
     */
    public final void login(final String userId, final String token, final Map<String, String> authExtraData) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                inLogin(userId, token, authExtraData);
            }
        });
    }

    /**
     * Ends the session: it blocks reconnects, clears the pending queue, disconnects, stops timers
     * and clears state, listeners and native packet receivers.
     */
    public final void logout() {
        // Set at once on the caller's thread, so a DISCONNECTED event arriving before the posted
        // work runs does not schedule a reconnect.
        forbiddenAutoConnect = true;

        handler.post(new Runnable() {
            @Override
            public void run() {

                // The queue is cleared on the send thread, where the rest of its changes happen.
                sendHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendingMessageQueue.clear();
                    }
                });
                disconnect();
                stopPingPacket();
                stopCheckTraceReportTime();
                isAuthSuccess = false;
                isOnceAuth = false;

                isNetAvailable = true;
                pausedNetAvailable = false;
                sendHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendingMessageQueue.clear();
                    }
                });
                disconnect();
                stopPingPacket();
                // After this, and after RemoveAllPacketReceiver below, setPhotonIMMessageReceiver
                // and the other setters must be called again for the next session to get events.
                removeAllCallback();
                resetAutoRetryLevel();
                stopHandlerCallbacksAndMessages();
                IMClientCross.GetInstance().RemoveAllPacketReceiver();

                TraceReporter.reportAccessPoint(authUserId, "start_logout", currentAddress.host, currentAddress.port);

            }
        });
    }

    /**
     * Only takes effect if called before init, which reads the flag once.
     */
    public final void openDebugLog() {
        this.isOpenDebugLog = true;
    }

    /**
     * Sends a recall for msgId in a one-to-one chat (chatType 1) or a group chat (chatType 2).
     * Missing parameters report -103 on the caller's thread. Any other chatType reports -104 on
     * the send thread. Send results come back on the send thread.
     */
    public final void recallMessage(final int chatType, String from, String to, String msgId, long seq,
                                       final PhotonIMSendCallback callback) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to) || TextUtils.isEmpty(msgId)) {
            if (callback != null) {
                callback.onSent(-103, "Recall Msg Parameter is Null", System.currentTimeMillis());
            }
            return;
        }
        Packet packet = null;
        // Each recall packet gets a new random id, which is also the key passed with the native
        // send.
        String messageId = UUID.randomUUID().toString();

        if (chatType == 1) {

            RecallMessagePacket recallMessagePacket = RecallMessagePacket.newBuilder().setId(messageId).setTime(System.currentTimeMillis())
                    .setFrom(from).setTo(to).setMsgId(msgId).build();

            packet = Packet.newBuilder().setRecallmsg(recallMessagePacket).build();

        } else if (chatType == 2) {
            RecallGroupMessagePacket recallGroupMessagePacket = RecallGroupMessagePacket.newBuilder().setId(messageId)
                    .setTime(System.currentTimeMillis()).setFrom(from).setTo(to).setMsgId(msgId).setSeq(seq).build();

            packet = Packet.newBuilder().setRecallgmsg(recallGroupMessagePacket).build();
        }

        // Unlike sendMessage, recalls are not queued for resend. If auth is not done, the result
        // comes only from the native callback.
        if (packet != null && sendHandler != null) {

            final byte[] bytes = packet.toByteArray();
            sendHandler.post(new Runnable() {
                @Override
                public void run() {
                    MDLog.i("PIM_INFO", "recall Msg ");
                    IMClientCross.GetInstance().SendPacketCallBack(bytes, bytes.length, messageId, new SendPacketCallbackCross() {
                        @Override
                        public void method(final int code, final String msg, final long ts) {
                            if (callback != null) {
                                sendHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSent(code, msg, ts);
                                    }
                                });
                            }
                        }
                    });
                }
            });

        } else {
            // With sendHandler null, the callback is never called.
            if (callback != null && sendHandler != null) {
                sendHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSent(-104, "pbPacket Build Faild", System.currentTimeMillis());
                    }
                });
            }
        }
    }

    /**
     * Sends the unread count without a callback and without queueing. It is dropped silently if
     * init has not created sendHandler.
     */
    public final void sendCurrentBadge(int badge) {
        Badge b = Badge.newBuilder().setCount(badge).build();
        Packet packet = Packet.newBuilder().setBadge(b).build();
        if (sendHandler != null && packet != null) {
            final byte[] bs = packet.toByteArray();
            sendHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMClientCross.GetInstance().SendPacket(bs, bs.length);
                }
            });
        }
    }

    /**
     * Sends a one-to-one (chatType 1) or group (chatType 2) message. It fills in id and chatWith,
     * builds the protobuf packet by content type, then on the send thread queues and stores it and
     * sends it once authenticated. Failures before sending report -100 or -101 on the caller's
     * thread, and -102 on the send thread.
     */
    public final void sendMessage(final PhotonIMMessage message,
                                     final PhotonIMSendCallback callback) {
        if (message == null) {
            if (callback != null) {
                callback.onSent(-100, "send Msg is Null", System.currentTimeMillis());
            }
            return;
        }
        // A missing id gets a random UUID, which is written back into the caller's message and
        // used as the queue and database key.
        if (TextUtils.isEmpty(message.id)) {
            message.id = UUID.randomUUID().toString();
        }
        // For example, with authUserId "u1", from "u1" and to "u2", chatWith is "u2". With from
        // "u2", chatWith is "u2" as well. Group messages always use the group id in to.
        if (message.chatType == 1) {
            message.chatWith = TextUtils.equals(authUserId, message.from) ? message.to : message.from;
        } else if (message.chatType == 2) {
            message.chatWith = message.to;
        }

        // Headers are only added to switch features off: "history" "0" when the message should not
        // be kept on the server, and "push" "0" when no push should be sent.
        Map<String, String> headers = new HashMap<String, String>();
        if (!message.getSaveMessageOnServerValue())
            headers.put("history", "0");
        if (!message.getSendPushValue())
            headers.put("push", "0");

        if (dbMode != NO_DB) {
            PhotonIMDatabase.getInstance().saveMessage(message);
        }

        Packet packet = null;
        if (message.chatType == 1) {
            ImMessage.ImMessageBuilder builder = ImMessage.newBuilder().setMessageId(message.id)
                    .setTimestamp(message.time).setSenderId(message.from).setReceiverId(message.to)
                    .putAllExtras(message.extra == null ? new HashMap<String, String>() : message.extra).putAllHeaders(headers);
            // Cases 1 to 5 are raw, text, image, audio and video, matching the content case
            // numbers read back in assembleMessageByPBPacket. Any other type sends a packet with
            // no content.
            switch (message.messageType) {
                case 1:
                    // Raw content is attached only when there is at least one byte of data.
                    // Otherwise the packet goes out with no content.
                    if (message.customData != null && message.customData.length > 0) {
                        RawContent raw = RawContent.newBuilder().setArg1(message.customArg1).setArg2(message.customArg2)
                                .setLength(message.customData.length)
                                .setData(ByteString.copyFrom(message.customData)).build();
                        builder.setRaw(raw);
                    }
                    break;
                case 2:
                    TextContent text = null;
                    TextContent.TextContentBuilder tcBuilder = TextContent.newBuilder();
                    // Returns without building or queueing a packet, so the callback gets -101 and
                    // nothing is sent.
                    if (message.content == null) {
                        if (callback != null) {
                            callback.onSent(-101, "send Msg Content is Null", System.currentTimeMillis());
                        }
                        return;
                    }
                    tcBuilder.setText(message.content);
                    text = tcBuilder.build();

                    builder.setText(text);
                    break;
                case 3:
                    // A null thumbnail becomes an empty string before it is passed to the builder.
                    if (message.thumbUrl == null) {
                        message.thumbUrl = "";
                    }
                    ImageContent image = ImageContent.newBuilder().setUrl(message.fileUrl)
                            .setThumbnailUrl(message.thumbUrl).setAspectRatio((float) message.whRatio).build();
                    builder.setImage(image);
                    break;
                case 4:
                    AudioContent audioContent = AudioContent.newBuilder().setUrl(message.fileUrl)
                            .setDuration(message.mediaTime).build();
                    builder.setAudio(audioContent);
                    break;
                case 5:
                    VideoContent videoContent = VideoContent.newBuilder().setUrl(message.fileUrl)
                            .setDuration(message.mediaTime).setAspectRatio((float) message.whRatio)
                            .setThumbnailUrl(message.thumbUrl).build();
                    builder.setVideo(videoContent);
                    break;
            }
            packet = Packet.newBuilder().setMsg(builder.build()).build();
        } else if (message.chatType == 2) {
            // The group form uses the same headers as labels and adds the @ type from getAtType.
            ChatMessage.Builder builder = ChatMessage.newBuilder().setMessageId(message.id)
                    .setTimestamp(message.time).setClientId(message.from).setSessionId(message.to)
                    .setAtType(getAtType(message.atType))
                    .putAllExtra(message.extra == null ? new HashMap<String, String>() : message.extra).putAllLabel(headers);

            // The @-mention list is added only when present.
            if (message.msgAtList != null) {
                builder.addAtUserIds(message.msgAtList);
            }

            switch (message.messageType) {
                case 1:
                    if (message.customData != null && message.customData.length > 0) {
                        RawContent raw = RawContent.newBuilder().setArg1(message.customArg1).setArg2(message.customArg2)
                                .setLength(message.customData.length)
                                .setData(ByteString.copyFrom(message.customData)).build();
                        builder.setRaw(raw);
                    }
                    break;
                case 2:
                    TextContent text = null;
                    TextContent.TextContentBuilder tcBuilder = TextContent.newBuilder();
                    if (message.content == null) {
                        if (callback != null) {
                            callback.onSent(-101, "send Msg Content is Null", System.currentTimeMillis());
                        }
                        return;
                    }
                    tcBuilder.setText(message.content);
                    text = tcBuilder.build();

                    builder.setText(text);
                    break;
                case 3:
                    if (message.thumbUrl == null) {
                        message.thumbUrl = "";
                    }
                    ImageContent image = ImageContent.newBuilder().setUrl(message.fileUrl)
                            .setThumbnailUrl(message.thumbUrl).setAspectRatio((float) message.whRatio).build();
                    builder.setImage(image);
                    break;
                case 4:
                    AudioContent audioContent = AudioContent.newBuilder().setUrl(message.fileUrl)
                            .setDuration(message.mediaTime).build();
                    builder.setAudio(audioContent);
                    break;
                case 5:
                    VideoContent videoContent = VideoContent.newBuilder().setUrl(message.fileUrl)
                            .setDuration(message.mediaTime).setAspectRatio((float) message.whRatio)
                            .setThumbnailUrl(message.thumbUrl).build();
                    builder.setVideo(videoContent);
                    break;
            }
            packet = Packet.newBuilder().setGmsg(builder.build()).build();
        }

        // A local file path is stored with the message in the database before the send is queued.
        if (!TextUtils.isEmpty(message.localFile)) {
            PhotonIMDatabase.getInstance().updateMessageLocalFile(message.chatType, message.chatWith, message.id, message.localFile);
        }

        // packet is null only when chatType is neither 1 nor 2.
        if (packet != null && sendHandler != null) {
            final byte[] bytes = packet.toByteArray();

            sendHandler.post(new Runnable() {
                @Override
                public void run() {
                    TraceReporter.reportMessageSend(message.id, "send_msg", "msg", isAuthSuccess, false);

                    // The entry is queued in memory with its callback and saved in the database
                    // without one. If the process restarts, authSuccessReSendMessage reloads the
                    // database copy and reports through photonIMReSendCallback.
                    sendingMessageQueue.put(message.id, new PendingMessage(message.id, message.chatWith, message.chatType, bytes, bytes.length, callback));

                    PhotonIMDatabase.getInstance().saveSendingMessage(new PendingMessage(message.id, message.chatWith, message.chatType, bytes, bytes.length));

                    // While not authenticated, the message stays queued and stored, and
                    // authSuccessReSendMessage sends it after the next successful auth.
                    if (!isAuthSuccess) {
                        return;
                    }
                    IMClientCross.GetInstance().SendPacketCallBack(
                            bytes,
                            bytes.length,
                            message.id,
                            new SendPacketCallbackCross() {
                                @Override
                                public void method(final int code,
                                                   final String msg, final long ts) {

                                    TraceReporter.reportError(message.id, "msg_ret", code, msg);

                                    // The queue entry and database row are removed here only when
                                    // a callback was supplied.
                                    if (callback != null) {
                                        sendHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onSent(code, msg, ts);
                                                sendingMessageQueue.remove(message.id);
                                                PhotonIMDatabase.getInstance().deleteSendingMessage(message.id);
                                            }
                                        });
                                    }
                                }
                            });
                }
            });
        } else {
            // With sendHandler null, no callback is made for a packet that could not be built.
            if (callback != null && sendHandler != null) {
                sendHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSent(-102, "pbPacket Build Faild", System.currentTimeMillis());
                    }
                });
            }
        }
    }

    /**
     * Sends a read receipt for one or more message ids, under a new random id. An empty id list or
     * a missing party reports -105 at once. It is not queued for resend.
     */
    public final void sendReadMessage(String from, String to, List<String> msgId,
                                         final PhotonIMSendCallback callback) {

        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to) || msgId == null || msgId.size() <= 0) {

            if (callback != null) {
                callback.onSent(-105, "send Read Msg Parameter is Null or MsgIds.size()<=0", System.currentTimeMillis());
            }
            return;
        }

        Packet packet = null;

        String messageId = UUID.randomUUID().toString();

        MsgRead.MsgReadBuilder builder = MsgRead.newBuilder().setId(messageId).setFrom(from).setTo(to);
        builder.addAllMsgIds(msgId);

        packet = Packet.newBuilder().setMsgread(builder.build()).build();

        // The packet is always built here, so in practice this test fails only when sendHandler is
        // null, and then no callback is made.
        if (packet != null && sendHandler != null) {
            final byte[] bytes = packet.toByteArray();
            sendHandler.post(new Runnable() {
                @Override
                public void run() {
                    MDLog.i("PIM_INFO", "send read Msg ");
                    IMClientCross.GetInstance().SendPacketCallBack(bytes, bytes.length, messageId, new SendPacketCallbackCross() {
                        @Override
                        public void method(final int code, final String msg, final long ts) {
                            if (callback != null) {
                                sendHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSent(code, msg, ts);
                                    }
                                });
                            }
                        }
                    });
                }
            });

        } else {
            if (callback != null && sendHandler != null) {
                sendHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSent(-106, "pbPacket Build Faild", System.currentTimeMillis());
                    }
                });
            }
        }
    }

    /**
     * Passes the flag straight to the native layer. The native method name is kept as it is.
     */
    public final void setAutoConsumePacket(boolean flag) {
        IMClientCross.GetInstance().SetAutoConsumePacker(flag);
    }

    /**
     * Values 1 and 2 map to the native sync and async modes. Any other value maps to NODB on the
     * native side, while the field keeps the raw value.
     */
    public final void setDBMode(int dbMode) {
        this.dbMode = dbMode;
        DBModeCross mode = DBModeCross.NODB;
        switch (dbMode) {
            case DB_SYNC:
                mode = DBModeCross.DBSYNC;
                break;
            case DB_ASYNC:
                mode = DBModeCross.DBASYNC;
                break;
        }
        IMClientCross.GetInstance().SetDBMode(mode);
    }

    /**
     * Assigns the receiver on the handler thread and registers one native packet receiver for
     * eight payload types. Each packet is parsed, turned into a message and passed to the receiver
     * on the recv thread, after control packets and repeat ids are filtered out.
     */
    public final void setPhotonIMMessageReceiver(PhotonIMMessageReceiver receiver) {
        Message message = Message.obtain();
        message.what = SET_IM_MESSAGE_RECEIVER;
        message.obj = receiver;

        if (handler != null) {
            handler.sendMessage(message);
        }

        // Parse failures are caught and logged, so a malformed packet is skipped.
        PacketReceiverCross packetReceiverCross = new PacketReceiverCross() {
            @Override
            public void method(byte[] packet, long ts) {
                try {
                    Packet pbPacket = Packet.parseFrom(packet);
                    if (pbPacket == null) {
                        return;
                    }
                    final PhotonIMMessage msg = assembleMessageByPBPacket(pbPacket);

                    // assembleMessageByPBPacket has already acted on disconnect and trace-config
                    // packets, so the app never receives them.
                    if (Packet.PayloadCase.forNumber(pbPacket.valueCase_) == Packet.PayloadCase.DISCONNECT) {
                        return;
                    } else if (Packet.PayloadCase.forNumber(pbPacket.valueCase_) == Packet.PayloadCase.IMTRACECONFIG) {
                        return;
                    }

                    // A repeat id drops the packet. It also removes the oldest id from the queue,
                    // not the matching one.
                    if (cacheMessageQueue.contains(msg.id)) {
                        MDLog.i("PIM_INFO", "cacheMessageQueue contains msgId");
                        cacheMessageQueue.poll();
                        return;
                    }
                    // Keeps the history at 100 ids. When the 101st new id arrives, the oldest is
                    // removed before the new one is added.
                    if (!cacheMessageQueue.isEmpty() && cacheMessageQueue.size() == 100) {
                        cacheMessageQueue.poll();
                        MDLog.i("PIM_INFO", "cacheMessageQueue remove the head of queue");
                    }
                    // Packets without an id are delivered but not remembered, so a repeat of one
                    // is delivered again.
                    if (!TextUtils.isEmpty(msg.id)) {
                        MDLog.i("PIM_INFO", "cacheMessageQueue add the tail of queue");
                        cacheMessageQueue.offer(msg.id);
                    }
                    final PhotonIMMessage o = msg;
                    final String text = pbPacket.text_;
                    final long seq = pbPacket.seq_;

                    // Packets that arrive before the receiver assignment has run on the handler
                    // thread are not delivered, but their ids are still remembered.
                    if (photonIMMessageReceiver != null && recvHandler != null) {
                        recvHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    TraceReporter.reportAccessPoint(msg.id, "callback_biz", currentAddress.host, currentAddress.port);
                                    photonIMMessageReceiver.onReceiveMessage(o, text, seq);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        };

        // All eight payload types share the one receiver object, and logout removes all of them
        // with RemoveAllPacketReceiver.
        IMClientCross.GetInstance().RegisterPacketReceiver(Packet.PayloadCase.MSG.getNumber(), packetReceiverCross);
        IMClientCross.GetInstance().RegisterPacketReceiver(Packet.PayloadCase.GMSG.getNumber(), packetReceiverCross);
        IMClientCross.GetInstance().RegisterPacketReceiver(Packet.PayloadCase.MSGREAD.getNumber(), packetReceiverCross);
        IMClientCross.GetInstance().RegisterPacketReceiver(Packet.PayloadCase.RECALLMSG.getNumber(), packetReceiverCross);
        IMClientCross.GetInstance().RegisterPacketReceiver(Packet.PayloadCase.RECALLGMSG.getNumber(), packetReceiverCross);
        IMClientCross.GetInstance().RegisterPacketReceiver(Packet.PayloadCase.CUSTOMMSG.getNumber(), packetReceiverCross);
        IMClientCross.GetInstance().RegisterPacketReceiver(Packet.PayloadCase.DISCONNECT.getNumber(), packetReceiverCross);
        IMClientCross.GetInstance().RegisterPacketReceiver(Packet.PayloadCase.IMTRACECONFIG.getNumber(), packetReceiverCross);
    }

    /**
     * The callback is assigned on the handler thread. authSuccessReSendMessage uses it for resent
     * entries that have no callback of their own.
     */
    public final void setPhotonIMReSendCallback(PhotonIMReSendCallback reSendCallback) {
        Message message = Message.obtain();
        message.what = SET_IM_RESEND_CALLBACK;
        message.obj = reSendCallback;

        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Assigned on the handler thread, so the state changes that callPhotonIMStateListener posts
     * after this message reach the new listener.
     */
    public final void setPhotonIMStateListener(PhotonIMStateListener stateListener) {
        Message message = Message.obtain();
        message.what = SET_IM_STATE_LISTENER;
        message.obj = stateListener;

        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Assigns the listener on the handler thread and installs a native sync listener. Start and
     * end events are forwarded as SYNC_START and SYNC_END, and other sync events send a probe
     * packet.
     */
    public final void setPhotonIMSyncEventListener(PhotonIMSyncEventListener syncEventListener) {
        Message message = Message.obtain();
        message.what = SET_IM_SYNC_LISTENER;
        message.obj = syncEventListener;

        if (handler != null) {
            handler.sendMessage(message);
        }

        // This native listener replaces any previous one, so only the latest call's behaviour
        // applies.
        IMClientCross.GetInstance().SetSyncEventListener(new SyncEventListenerCross() {
            @Override
            public void method(SyncEventCross type) {
                if (type == null) {
                    return;
                }
                if (photonIMSyncEventListener != null) {
                    switch (type) {
                        case SYNCSTART:
                            if (photonIMSyncEventListener != null) {
                                callPhotonIMSyncListener(SYNC_START);

                            }
                            break;
                        case SYNCEND:
                            if (photonIMSyncEventListener != null) {
                                callPhotonIMSyncListener(SYNC_END);
                            }
                            break;
                        // A sync event other than start or end triggers a probe, but only when an
                        // app sync listener is set, because the whole switch is skipped otherwise.
                        default:
                            sendProbePacket();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Must be called before login. auth() reads the flag to add group_switch to the auth extras.
     */
    public final void supportGroup() {
        this.isOpenSupportGroup = true;
    }

    /**
     * Tracks started activities to detect the app coming to the foreground. On that event it
     * resets the back-off, may start a reconnect and sends a probe to check the link quickly.
     */
    public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // isForeGround is true only on the start that raises the count to 1. Any further start
            // sets it to false, so the reconnect and probe below run once per return to the
            // foreground.
            activityResumeCount++;

            if (activityResumeCount == 1) {
                isForeGround = true;
            } else {
                isForeGround = false;
            }

            if (isForeGround) {
                resetAutoRetryLevel();

                MDLog.i("PIM_INFO", "Now is foreGround,isAuthSuccess :" + (isAuthSuccess ? "true" : "false") + ",isNetAvailable:" + (isNetAvailable ? "true" : "false") + ",forbidde" +
                        "mAutoConnect" + (forbiddenAutoConnect ? "true" : "false") + ",isOnceAuth:" + (isOnceAuth ? "true" : "false"));
                String processName = ProcessNameUtil.getCurrentProcessName(context);
                if (processName.equals(context.getPackageName())) {
                    // A reconnect is tried only in the main process, for a session that authed
                    // before and was not blocked, is not authed now, is not connected or
                    // connecting, and may reach the network.
                    if (!isAuthSuccess && isNetAccessible() && !forbiddenAutoConnect && isOnceAuth && currentConnectState != ConnectStateCross.CONNECTED
                            && !isConnecting && handler != null) {
                        handler.post(connectRunable);

                        TraceReporter.reportAccessPoint(authUserId, "client_foreground_try_connect", ImAddressManager.getInstance().getImAddress().host, ImAddressManager.getInstance().getImAddress().port);

                    }
                }

                // Sent even when a reconnect was just posted, in which case the probe timeout may
                // fire against the new connection attempt.
                if (isOnceAuth) {
                    sendProbePacket();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // When the last started activity stops, the count returns to 0 and the app counts as
            // in the background.
            activityResumeCount--;
            if (activityResumeCount == 0) {
                isForeGround = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Receives results for resent packets that lost their original callback. It gets the stored
     * type, id and chatWith of the pending entry, with the current time as the timestamp.
     */
    public interface PhotonIMReSendCallback {
        void onSent(int code, String message, long timeStamp, int chatType, String chatId, String chatWith);
    }

    /**
     * Receives one send result. Local failures use negative codes: -100 null message, -101 null
     * text, -102 and -104 and -106 packet not built, -103 and -105 bad recall or read parameters.
     * Other codes come from the native send callback.
     */
    public interface PhotonIMSendCallback {
        void onSent(int code, String message, long timeStamp);
    }

    /**
     * text and seq are the packet's own text and sequence fields, passed along with the converted
     * message on the recv thread.
     */
    public interface PhotonIMMessageReceiver {
        void onReceiveMessage(PhotonIMMessage message, String text, long seq);
    }

    /**
     * Gets an IM_STATE_* value, with code -1 for locally detected states and the server code for
     * auth results and kicks.
     */
    public interface PhotonIMStateListener {
        void onStateChange(int state, int code, String message);
    }

    /**
     * Gets SYNC_START or SYNC_END, posted to the handler thread.
     */
    public interface PhotonIMSyncEventListener {
        void onSyncEvnet(int syncState);
    }
}
