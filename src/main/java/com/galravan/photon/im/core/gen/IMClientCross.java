/*
 * Defines the IM client contract and one concrete binding, CppProxy. CppProxy holds a native
 * handle and forwards each abstract method to a matching private native method, with that handle
 * as the first argument. Callers get an instance from GetInstance, which asks native code for it
 * instead of building one in Java. Listeners and callbacks go to native code with no Java-side
 * bookkeeping, so the Java object's only state is the handle and its destroyed flag.
 */
package com.galravan.photon.im.core.gen;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * IMClient是IM Engine的入口和控制中心
 */
public abstract class IMClientCross {
    /**
     * The address and both port numbers reach native code unchanged; nothing on the Java side
     * checks for null or port ranges before the call.
     */
    public abstract void Connect(String strIP, int nTCPPort, int nQUICPort);

    public abstract void Disconnect();

    /**
     * The Java side keeps no field for this listener; the reference is only passed along.
     */
    public abstract void SetConnectStateChangeListener(ConnectStateListenerCross listener);

    /**
     * IM鉴权
     */
    public abstract void Auth(byte[] authBuffer, long auth_timeout_ms, AuthCallbackCross authCallback);

    /**
     * 设置当前用户id
     */
    public abstract void SetCurrentUserId(String strCurrentUserId);

    /**
     * 发送带回调的业务包
     */
    public abstract void SendPacketCallBack(byte[] packet, long ack_timeout_ms, String ack_sequnce_id, SendPacketCallbackCross callback);

    /**
     * 发送业务包至服务端
     */
    public abstract void SendPacket(byte[] packet, long ttl);

    /**
     * 注册业务包接收监听对象，监听对象会收到指定的包类型
     */
    public abstract void RegisterPacketReceiver(int packet_type, PacketReceiverCross receiver);

    /**
     * 移除业务包接收监听对象
     */
    public abstract void RemovePacketReceiver(int packet_type);

    /**
     * 移除所有业务包接收监听对象
     */
    public abstract void RemoveAllPacketReceiver();

    /**
     * 发送心跳包
     */
    public abstract void SendPingPacket();

    /**
     * 设置长连接心跳回包监听
     */
    public abstract void SetReceivePongListener(ReceivePongListenerCross listener);

    /**
     * 设置IM框架对DB的操作模式
     */
    public abstract void SetDBMode(DBModeCross mode);

    /**
     * 请求同步
     */
    public abstract void RequestSync();

    /**
     * 启动同步
     */
    public abstract void StartSync();

    /**
     * 停止同步
     */
    public abstract void StopSync();

    /**
     * 设置同步事件监听
     */
    public abstract void SetSyncEventListener(SyncEventListenerCross listener);

    /**
     * 设置是否自动消费业务包
     */
    public abstract void SetAutoConsumePacker(boolean isAutoConsume);

    /**
     * 通过packet map回复相应的ack列表
     */
    public abstract void ConsumePacket(HashMap<String, Long> ack_list);

    /**
     * 通过sequence&msgid 回复相应的ack
     */
    public abstract void ConsumePacketLV(String sequence, long msgid);

    /**
     * Delegates to the static native GetInstance, so native code decides which object is returned
     * and whether repeated calls share it.
     */
    public static IMClientCross GetInstance() {
        return CppProxy.GetInstance();
    }

    /**
     * Final binding of the abstract API to one native object identified by nativeRef; no further
     * subclass can change how calls are forwarded.
     */
    public static final class CppProxy extends IMClientCross
    {
        /**
         * Opaque handle sent as the first argument of every native call; the constructor
         * guarantees it is nonzero.
         */
        public final long nativeRef;
        /**
         * Starts false and flips to true exactly once, on the first destroy call, gating
         * nativeDestroy.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // A zero handle is rejected with a RuntimeException, so every proxy that exists
            // carries a nonzero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        /**
         * May be called more than once and from several threads; getAndSet lets only the first
         * caller reach nativeDestroy. For example, an explicit call followed later by finalize
         * frees the handle once, and the finalizer then sees true and does nothing.
         */
        public final void _djinni_private_destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public final void finalize() throws java.lang.Throwable
        {
            // Release runs before super.finalize, so the handle is freed first.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public final void Connect(String strIP, int nTCPPort, int nQUICPort)
        {
            // Every forwarding method has this shape: nativeRef first, then the caller's arguments
            // in their original order, with no checks or conversion in Java.
            native_Connect(this.nativeRef, strIP, nTCPPort, nQUICPort);
        }
        private native void native_Connect(long _nativeRef, String strIP, int nTCPPort, int nQUICPort);

        @Override
        public final void Disconnect()
        {
            native_Disconnect(this.nativeRef);
        }
        private native void native_Disconnect(long _nativeRef);

        @Override
        public final void SetConnectStateChangeListener(ConnectStateListenerCross listener)
        {
            native_SetConnectStateChangeListener(this.nativeRef, listener);
        }
        private native void native_SetConnectStateChangeListener(long _nativeRef, ConnectStateListenerCross listener);

        @Override
        public final void Auth(byte[] authBuffer, long auth_timeout_ms, AuthCallbackCross authCallback)
        {
            native_Auth(this.nativeRef, authBuffer, auth_timeout_ms, authCallback);
        }
        /**
         * The auth buffer, timeout and callback object all cross to native code in one call; any
         * result can only come back through authCallback, since the method returns void.
         */
        private native void native_Auth(long _nativeRef, byte[] authBuffer, long auth_timeout_ms, AuthCallbackCross authCallback);

        @Override
        public final void SetCurrentUserId(String strCurrentUserId)
        {
            native_SetCurrentUserId(this.nativeRef, strCurrentUserId);
        }
        private native void native_SetCurrentUserId(long _nativeRef, String strCurrentUserId);

        @Override
        public final void SendPacketCallBack(byte[] packet, long ack_timeout_ms, String ack_sequnce_id, SendPacketCallbackCross callback)
        {
            // Unlike SendPacket, this variant also carries an ack timeout, an ack sequence id
            // string and a callback, all forwarded unchanged.
            native_SendPacketCallBack(this.nativeRef, packet, ack_timeout_ms, ack_sequnce_id, callback);
        }
        private native void native_SendPacketCallBack(long _nativeRef, byte[] packet, long ack_timeout_ms, String ack_sequnce_id, SendPacketCallbackCross callback);

        @Override
        public final void SendPacket(byte[] packet, long ttl)
        {
            // No callback is passed here, so this call gives the caller no per-packet result; only
            // the packet and its ttl are sent across.
            native_SendPacket(this.nativeRef, packet, ttl);
        }
        private native void native_SendPacket(long _nativeRef, byte[] packet, long ttl);

        @Override
        public final void RegisterPacketReceiver(int packet_type, PacketReceiverCross receiver)
        {
            // Receivers are keyed by the int packet_type, and RemovePacketReceiver takes the same
            // key.
            native_RegisterPacketReceiver(this.nativeRef, packet_type, receiver);
        }
        private native void native_RegisterPacketReceiver(long _nativeRef, int packet_type, PacketReceiverCross receiver);

        @Override
        public final void RemovePacketReceiver(int packet_type)
        {
            // Removal takes only the type, so it works by key, not by which receiver object was
            // registered.
            native_RemovePacketReceiver(this.nativeRef, packet_type);
        }
        private native void native_RemovePacketReceiver(long _nativeRef, int packet_type);

        @Override
        public final void RemoveAllPacketReceiver()
        {
            native_RemoveAllPacketReceiver(this.nativeRef);
        }
        private native void native_RemoveAllPacketReceiver(long _nativeRef);

        @Override
        public final void SendPingPacket()
        {
            // Takes no arguments; the matching listener is the one set through
            // SetReceivePongListener.
            native_SendPingPacket(this.nativeRef);
        }
        private native void native_SendPingPacket(long _nativeRef);

        @Override
        public final void SetReceivePongListener(ReceivePongListenerCross listener)
        {
            native_SetReceivePongListener(this.nativeRef, listener);
        }
        private native void native_SetReceivePongListener(long _nativeRef, ReceivePongListenerCross listener);

        @Override
        public final void SetDBMode(DBModeCross mode)
        {
            // The enum constant itself is passed to native code; nothing here maps it to another
            // value.
            native_SetDBMode(this.nativeRef, mode);
        }
        private native void native_SetDBMode(long _nativeRef, DBModeCross mode);

        @Override
        public final void RequestSync()
        {
            // RequestSync, StartSync and StopSync take no arguments and return nothing. The Java
            // side records nothing about sync state between these calls.
            native_RequestSync(this.nativeRef);
        }
        private native void native_RequestSync(long _nativeRef);

        @Override
        public final void StartSync()
        {
            native_StartSync(this.nativeRef);
        }
        private native void native_StartSync(long _nativeRef);

        @Override
        public final void StopSync()
        {
            native_StopSync(this.nativeRef);
        }
        private native void native_StopSync(long _nativeRef);

        @Override
        public final void SetSyncEventListener(SyncEventListenerCross listener)
        {
            // The sync listener reference goes straight to native code, like the other listener
            // setters.
            native_SetSyncEventListener(this.nativeRef, listener);
        }
        private native void native_SetSyncEventListener(long _nativeRef, SyncEventListenerCross listener);

        @Override
        public final void SetAutoConsumePacker(boolean isAutoConsume)
        {
            // The boolean is forwarded as is; ConsumePacket and ConsumePacketLV are the other
            // consume-related calls on this class.
            native_SetAutoConsumePacker(this.nativeRef, isAutoConsume);
        }
        private native void native_SetAutoConsumePacker(long _nativeRef, boolean isAutoConsume);

        @Override
        public final void ConsumePacket(HashMap<String, Long> ack_list)
        {
            // The whole map goes across in one call, with String keys and Long values.
            native_ConsumePacket(this.nativeRef, ack_list);
        }
        private native void native_ConsumePacket(long _nativeRef, HashMap<String, Long> ack_list);

        @Override
        public final void ConsumePacketLV(String sequence, long msgid)
        {
            // Takes one String and one long per call, instead of a map.
            native_ConsumePacketLV(this.nativeRef, sequence, msgid);
        }
        private native void native_ConsumePacketLV(long _nativeRef, String sequence, long msgid);

        /**
         * Static, so it needs no existing proxy; the nativeRef of the returned object comes from
         * native code.
         */
        public static native IMClientCross GetInstance();
    }
}
