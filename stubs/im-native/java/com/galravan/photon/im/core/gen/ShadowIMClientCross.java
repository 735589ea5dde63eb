// Stand-in for the native methods of IMClientCross.CppProxy in libphoton_im_jni (not available):
// Robolectric puts this shadow behind them (src/test/resources/robolectric.properties); the work is done by ImNativeEngine.
package com.galravan.photon.im.core.gen;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;

@Implements(value = IMClientCross.CppProxy.class, isInAndroidSdk = false)
public class ShadowIMClientCross {
    private static IMClientCross.CppProxy instance;
    public static final ImNativeEngine engine = new ImNativeEngine();

    @Implementation
    protected static synchronized IMClientCross GetInstance() {
        if (instance == null) {
            instance = new IMClientCross.CppProxy(1);
        }
        return instance;
    }

    @Implementation
    protected void nativeDestroy(long nativeRef) {
    }

    @Implementation
    protected void native_Connect(long nativeRef, String strIP, int nTCPPort, int nQUICPort) {
        engine.connect(strIP, nTCPPort);
    }

    @Implementation
    protected void native_Disconnect(long nativeRef) {
        engine.disconnect();
    }

    /**
     * PhotonIMClient.init sets this listener once its prefs are ready, so the IM address setting is
     * applied here, before any login.
     */
    @Implementation
    protected void native_SetConnectStateChangeListener(long nativeRef, ConnectStateListenerCross listener) {
        engine.setStateListener(listener);
        ImLoopbackSetting.apply(null);
    }

    @Implementation
    protected void native_Auth(long nativeRef, byte[] authBuffer, long authTimeoutMs, AuthCallbackCross authCallback) {
        engine.auth(authBuffer, authCallback);
    }

    @Implementation
    protected void native_SetCurrentUserId(long nativeRef, String strCurrentUserId) {
        engine.setCurrentUserId(strCurrentUserId);
    }

    @Implementation
    protected void native_SendPacketCallBack(long nativeRef, byte[] packet, long ackTimeoutMs, String ackSequenceId, SendPacketCallbackCross callback) {
        engine.sendWithAck(packet, ackSequenceId, callback);
    }

    @Implementation
    protected void native_SendPacket(long nativeRef, byte[] packet, long ttl) {
        engine.send(packet);
    }

    @Implementation
    protected void native_RegisterPacketReceiver(long nativeRef, int packetType, PacketReceiverCross receiver) {
        engine.registerReceiver(packetType, receiver);
    }

    @Implementation
    protected void native_RemovePacketReceiver(long nativeRef, int packetType) {
        engine.removeReceiver(packetType);
    }

    @Implementation
    protected void native_RemoveAllPacketReceiver(long nativeRef) {
        engine.removeAllReceivers();
    }

    @Implementation
    protected void native_SendPingPacket(long nativeRef) {
        engine.ping();
    }

    @Implementation
    protected void native_SetReceivePongListener(long nativeRef, ReceivePongListenerCross listener) {
        engine.setPongListener(listener);
    }

    @Implementation
    protected void native_SetAutoConsumePacker(long nativeRef, boolean isAutoConsume) {
        engine.setAutoConsume(isAutoConsume);
    }

    @Implementation
    protected void native_ConsumePacket(long nativeRef, HashMap<String, Long> ackList) {
        engine.consume(ackList);
    }

    @Implementation
    protected void native_ConsumePacketLV(long nativeRef, String sequence, long msgid) {
        HashMap<String, Long> ack = new HashMap<>();
        ack.put(sequence, msgid);
        engine.consume(ack);
    }
}
