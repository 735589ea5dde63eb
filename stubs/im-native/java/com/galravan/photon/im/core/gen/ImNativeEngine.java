// Stand-in for the connection engine inside the IM client's native library libphoton_im_jni (not available):
// a loopback TCP client of the IM server stand-in (stubs/server-im). Frames are a 4-byte length and a Packet.
package com.galravan.photon.im.core.gen;

import com.galravan.photon.im.proto.CounterReport;
import com.galravan.photon.im.proto.Packet;
import com.galravan.photon.im.proto.Psh;
import com.galravan.photon.im.proto.Ret;
import com.galravan.photon.im.proto.AuthRet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImNativeEngine {
    private volatile ConnectStateListenerCross stateListener;
    private volatile ReceivePongListenerCross pongListener;
    private volatile AuthCallbackCross authCallback;
    private final Map<Integer, PacketReceiverCross> receivers = new ConcurrentHashMap<>();
    private final Map<String, SendPacketCallbackCross> pendingAcks = new ConcurrentHashMap<>();
    /** Packets of a type no receiver is registered for yet, by payload type. */
    private final Map<Integer, List<byte[]>> unclaimed = new HashMap<>();
    private volatile boolean autoConsume;
    private volatile String currentUserId = "";
    private Socket socket;
    private DataOutputStream out;

    public void setStateListener(ConnectStateListenerCross listener) {
        stateListener = listener;
    }

    public void setPongListener(ReceivePongListenerCross listener) {
        pongListener = listener;
    }

    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    public void setAutoConsume(boolean auto) {
        autoConsume = auto;
    }

    /**
     * Packets that came before any receiver of their type was registered are handed over now.
     */
    public void registerReceiver(int type, PacketReceiverCross receiver) {
        List<byte[]> held;
        synchronized (unclaimed) {
            receivers.put(type, receiver);
            held = unclaimed.remove(type);
        }
        if (held != null) {
            for (byte[] bytes : held) {
                receiver.method(bytes, System.currentTimeMillis());
            }
        }
    }

    public void removeReceiver(int type) {
        receivers.remove(type);
    }

    public void removeAllReceivers() {
        receivers.clear();
    }

    /**
     * Connects on its own thread and reports CONNECTING, then CONNECTED or DISCONNECTED. Only
     * loopback hosts are dialled: the stand-in never leaves this machine.
     */
    public void connect(final String host, final int port) {
        closeQuietly(detach());
        report(ConnectStateCross.CONNECTING);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Socket s = new Socket();
                try {
                    InetAddress address = InetAddress.getByName(host);
                    if (!address.isLoopbackAddress()) {
                        throw new IOException("not a loopback address: " + host);
                    }
                    s.connect(new InetSocketAddress(address, port), 5000);
                    synchronized (ImNativeEngine.this) {
                        socket = s;
                        out = new DataOutputStream(s.getOutputStream());
                    }
                } catch (IOException e) {
                    closeQuietly(s);
                    report(ConnectStateCross.DISCONNECTED);
                    return;
                }
                report(ConnectStateCross.CONNECTED);
                readLoop(s);
            }
        }, "pim_native_conn");
        t.setDaemon(true);
        t.start();
    }

    public void disconnect() {
        report(ConnectStateCross.DISCONNECTING);
        Socket s = detach();
        if (s != null) {
            closeQuietly(s);
            failPendingAcks();
            report(ConnectStateCross.DISCONNECTED);
        }
    }

    public void auth(byte[] packet, AuthCallbackCross callback) {
        authCallback = callback;
        write(packet);
    }

    /**
     * The ack id rides in the packet's text field; the server's RET carries it back.
     */
    public void sendWithAck(byte[] packet, String ackId, SendPacketCallbackCross callback) {
        try {
            Packet p = Packet.parseFrom(packet);
            p.text_ = ackId;
            pendingAcks.put(ackId, callback);
            if (!write(p.toByteArray())) {
                pendingAcks.remove(ackId);
                callback.method(1000, "not connected", System.currentTimeMillis());
            }
        } catch (IOException e) {
            callback.method(1000, "bad packet", System.currentTimeMillis());
        }
    }

    public void send(byte[] packet) {
        write(packet);
    }

    public void ping() {
        Packet p = new Packet();
        p.value_ = Psh.getDefaultInstance();
        p.valueCase_ = Packet.PayloadCase.PSH.getNumber();
        write(p.toByteArray());
    }

    public void consume(Map<String, Long> acks) {
        CounterReport report = new CounterReport();
        report.counts_ = report.counts_.mutableCopy();
        report.counts_.putAll(acks);
        report.count_ = acks.size();
        Packet p = new Packet();
        p.value_ = report;
        p.valueCase_ = Packet.PayloadCase.ACK.getNumber();
        write(p.toByteArray());
    }

    private synchronized boolean write(byte[] bytes) {
        if (out == null) {
            return false;
        }
        try {
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void readLoop(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                dispatch(bytes);
            }
        } catch (IOException e) {
            // closed by either side
        }
        boolean current;
        synchronized (this) {
            current = socket == s;
            if (current) {
                socket = null;
                out = null;
            }
        }
        closeQuietly(s);
        failPendingAcks();
        if (current) {
            report(ConnectStateCross.DISCONNECTED);
        }
    }

    private void dispatch(byte[] bytes) throws IOException {
        Packet p = Packet.parseFrom(bytes);
        Packet.PayloadCase type = Packet.PayloadCase.forNumber(p.valueCase_);
        if (type == Packet.PayloadCase.AUTHRET) {
            AuthRet ret = (AuthRet) p.value_;
            AuthCallbackCross callback = authCallback;
            authCallback = null;
            if (callback != null) {
                callback.method(ret.code, ret.msg, ret.ap);
            }
        } else if (type == Packet.PayloadCase.RET) {
            Ret ret = (Ret) p.value_;
            SendPacketCallbackCross callback = pendingAcks.remove(p.text_);
            if (callback != null) {
                callback.method(ret.code, ret.msg, ret.ts);
            }
        } else if (type == Packet.PayloadCase.PSH) {
            ReceivePongListenerCross listener = pongListener;
            if (listener != null) {
                listener.method();
            }
        } else {
            PacketReceiverCross receiver;
            synchronized (unclaimed) {
                receiver = receivers.get(p.valueCase_);
                if (receiver == null) {
                    unclaimed.computeIfAbsent(p.valueCase_, k -> new ArrayList<>()).add(bytes);
                }
            }
            if (receiver != null) {
                receiver.method(bytes, System.currentTimeMillis());
            }
            if (autoConsume && !p.text_.isEmpty()) {
                Map<String, Long> ack = new HashMap<>();
                ack.put(p.text_, p.seq_);
                consume(ack);
            }
        }
    }

    private void failPendingAcks() {
        for (String id : pendingAcks.keySet()) {
            SendPacketCallbackCross callback = pendingAcks.remove(id);
            if (callback != null) {
                callback.method(1000, "connection lost", System.currentTimeMillis());
            }
        }
    }

    private synchronized Socket detach() {
        Socket s = socket;
        socket = null;
        out = null;
        return s;
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void report(ConnectStateCross state) {
        ConnectStateListenerCross listener = stateListener;
        if (listener != null) {
            listener.method(state);
        }
    }
}
