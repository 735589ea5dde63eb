// Stand-in for the IM server (the access points the IM client's native layer connects to; not available):
// relays messages between logged-in users over loopback TCP and queues them for offline ones.
// Frames are a 4-byte big-endian length followed by a serialized Packet (the app's IM protobuf).
// Run: java imserver.ImServer <port>
package imserver;

import com.galravan.photon.im.proto.Auth;
import com.galravan.photon.im.proto.AuthRet;
import com.galravan.photon.im.proto.CounterReport;
import com.galravan.photon.im.proto.CustomMessagePacket;
import com.galravan.photon.im.proto.ImMessage;
import com.galravan.photon.im.proto.MsgRead;
import com.galravan.photon.im.proto.Packet;
import com.galravan.photon.im.proto.RawContent;
import com.galravan.photon.im.proto.RecallMessagePacket;
import com.galravan.photon.im.proto.Ret;
import com.google.protobuf.ByteString;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class ImServer {
    private final ServerSocket serverSocket;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    /** Per receiver: delivery token → packet, kept until the receiver consumes it. */
    private final Map<String, LinkedHashMap<String, Packet>> queues = new HashMap<>();
    private final AtomicLong seq = new AtomicLong();

    public ImServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "im-server");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void close() throws IOException {
        serverSocket.close();
        for (Conn c : conns) {
            c.close();
        }
    }

    /** Number of packets still waiting to be consumed by this user. */
    public synchronized int pending(String userId) {
        LinkedHashMap<String, Packet> q = queues.get(userId);
        return q == null ? 0 : q.size();
    }

    /** Sends a custom notice (the server's own messages: likes, follows, friends, drifts, feeds). */
    public void sendCustom(String toUserId, int arg1, int arg2, byte[] data) {
        RawContent payload = RawContent.newBuilder().setArg1(arg1).setArg2(arg2).setLength(data.length)
                .setData(ByteString.copyFrom(data)).build();
        CustomMessagePacket custom = CustomMessagePacket.newBuilder().setId(UUID.randomUUID().toString())
                .setPayload(payload).build();
        Packet p = new Packet();
        p.value_ = custom;
        p.valueCase_ = Packet.PayloadCase.CUSTOMMSG.getNumber();
        deliver(toUserId, p);
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Conn c = new Conn(serverSocket.accept());
                conns.add(c);
                Thread t = new Thread(c, "im-server-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Queues the packet for the user under a new token and sends it to each of the user's connections. */
    private void deliver(String userId, Packet payload) {
        long n = seq.incrementAndGet();
        Packet p = new Packet();
        p.value_ = payload.value_;
        p.valueCase_ = payload.valueCase_;
        p.text_ = "t" + n;
        p.seq_ = n;
        synchronized (this) {
            queues.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(p.text_, p);
        }
        for (Conn c : conns) {
            if (userId.equals(c.userId)) {
                c.send(p);
            }
        }
    }

    private static Packet ret(String ackId, int code, String msg) {
        Packet p = new Packet();
        p.value_ = Ret.newBuilder().setCode(code).setMsg(msg).setTs(System.currentTimeMillis()).build();
        p.valueCase_ = Packet.PayloadCase.RET.getNumber();
        p.text_ = ackId;
        return p;
    }

    private final class Conn implements Runnable {
        final Socket socket;
        final DataOutputStream out;
        volatile String userId;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(Packet p) {
            try {
                byte[] bytes = p.toByteArray();
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] bytes = new byte[in.readInt()];
                    in.readFully(bytes);
                    handle(Packet.parseFrom(bytes));
                }
            } catch (IOException e) {
                close();
            }
        }

        void handle(Packet p) {
            Packet.PayloadCase type = Packet.PayloadCase.forNumber(p.valueCase_);
            if (type == null) {
                return;
            }
            if (type == Packet.PayloadCase.AUTH) {
                Auth auth = (Auth) p.value_;
                Packet reply = new Packet();
                boolean ok = !auth.token.isEmpty() && !auth.userId.isEmpty();
                reply.value_ = AuthRet.newBuilder().setCode(ok ? 0 : 403).setMsg(ok ? "ok" : "auth failed").build();
                reply.valueCase_ = Packet.PayloadCase.AUTHRET.getNumber();
                if (ok) {
                    userId = auth.userId;
                }
                send(reply);
                if (ok) {
                    List<Packet> queued;
                    synchronized (ImServer.this) {
                        LinkedHashMap<String, Packet> q = queues.get(userId);
                        queued = q == null ? new ArrayList<>() : new ArrayList<>(q.values());
                    }
                    for (Packet queuedPacket : queued) {
                        send(queuedPacket);
                    }
                }
                return;
            }
            if (userId == null) {
                return;
            }
            switch (type) {
                case PSH:
                    send(p);
                    break;
                case ACK:
                    CounterReport report = (CounterReport) p.value_;
                    synchronized (ImServer.this) {
                        LinkedHashMap<String, Packet> q = queues.get(userId);
                        if (q != null) {
                            for (String token : report.counts_.keySet()) {
                                q.remove(token);
                            }
                        }
                    }
                    break;
                case MSG: {
                    ImMessage msg = (ImMessage) p.value_;
                    send(ret(p.text_, 0, ""));
                    deliver(msg.receiverId_, p);
                    break;
                }
                case RECALLMSG: {
                    RecallMessagePacket recall = (RecallMessagePacket) p.value_;
                    send(ret(p.text_, 0, ""));
                    deliver(recall.to, p);
                    break;
                }
                case MSGREAD: {
                    MsgRead read = (MsgRead) p.value_;
                    send(ret(p.text_, 0, ""));
                    deliver(read.to, p);
                    break;
                }
                case GMSG:
                case RECALLGMSG:
                    send(ret(p.text_, 0, ""));
                    break;
                default:
                    break;
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8001;
        ImServer server = new ImServer(port);
        System.out.println("IM server stand-in listening on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
