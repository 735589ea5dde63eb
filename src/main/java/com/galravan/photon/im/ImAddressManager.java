/*
 * Chooses which server address the messaging client connects to, using a layered fallback: the
 * in-memory list, then the persisted list, then a built-in list once enough failures have piled
 * up, and finally a fixed host with a random port. When the configured interval has elapsed, a
 * background task downloads a remote config, rebuilds the address list from it and persists it.
 * Connection results reorder the list: a success moves the address to the head and a failure moves
 * it to the tail. Once failures reach the list size, both lists are wiped and a refresh is
 * requested. The static lists and counters are mutated under the singleton's monitor, both by the
 * synchronized methods and by the download task.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.net.BackgroundExecutor;
import com.galravan.photon.im.net.NetworkMonitor;
import com.galravan.photon.im.net.SslHelper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;

/**
 * referee 与 ap 管理器
 */
public class ImAddressManager {
    /**
     * Shuffled once at class load. It is drained into apList at most once per process, because
     * getImAddress clears it after copying.
     */
    public final static LinkedList<ImAddress> preBuiltApList = new LinkedList<>();
    /**
     * Working order of addresses. Its head is what getImAddress hands out. It is static but only
     * changed while holding the singleton's lock.
     */
    public static final LinkedList<ImAddress> apList = new LinkedList<>();

    static {
        preBuiltApList.add(new ImAddress("203.0.113.47", 8001));
        preBuiltApList.add(new ImAddress("203.0.113.47", 8002));
        preBuiltApList.add(new ImAddress("203.0.113.47", 8003));
        preBuiltApList.add(new ImAddress("203.0.113.47", 8004));
        preBuiltApList.add(new ImAddress("203.0.113.47", 8005));
        preBuiltApList.add(new ImAddress("203.0.113.47", 8006));
        preBuiltApList.add(new ImAddress("203.0.113.48", 8001));
        preBuiltApList.add(new ImAddress("203.0.113.48", 8002));
        preBuiltApList.add(new ImAddress("203.0.113.48", 8003));
        preBuiltApList.add(new ImAddress("203.0.113.48", 8004));
        preBuiltApList.add(new ImAddress("203.0.113.48", 8005));
        preBuiltApList.add(new ImAddress("203.0.113.48", 8006));
        Collections.shuffle(preBuiltApList);
    }

    /**
     * Candidate ports for the last-resort host. defaultPort keeps the most recent pick and starts
     * at 8001 until the list is first shuffled.
     */
    public final static LinkedList<Integer> defaultPorts = new LinkedList<>();
    public static int defaultPort = 8001;

    static {
        defaultPorts.add(8001);
        defaultPorts.add(8002);
        defaultPorts.add(8003);
        defaultPorts.add(8004);
        defaultPorts.add(8005);
        defaultPorts.add(8006);
        Collections.shuffle(defaultPorts);
    }

    /**
     * Per-host list whose first entry is the domain itself, followed by the addresses downloaded
     * for it.
     */
    public static final Map<String, LinkedList<String>> refereeIpCache = new ConcurrentHashMap<>();

    /**
     * Failures since the last success or list rebuild. It is compared with apTotalCount to decide
     * when to wipe the list or fall back to the built-in list.
     */
    public volatile int apFailedCount;
    public volatile int apTotalCount;
    /**
     * Set on the calling thread before the task is queued and cleared in the task's finally block,
     * so at most one download is pending at a time.
     */
    public boolean refereeDownloading = false; // 正在下载 referee ，防止同时执行多次referee下载
    /**
     * The value is 0 when nothing was ever stored, so the first refresh check sees a huge elapsed
     * time and downloads.
     */
    public volatile long lastRefereeUpdateTime = PhotonIMPrefs.getRefereeLastUpdateTime();  // referee 最后一次刷新时间
    /**
     * In milliseconds, read back from prefs so the interval from the last download survives
     * restarts.
     */
    public volatile long refereeUpdateInterval = PhotonIMPrefs.getRefereeUpdateInterval();

    public static volatile ImAddressManager instance = null;

    /**
     * Only schedules a download, which runs asynchronously, so the first getImAddress usually
     * still sees the cached or built-in addresses.
     */
    public ImAddressManager() {
        refreshReferee();
    }

    /**
     * Double-checked locking; the volatile instance field keeps a half-built object from being
     * seen by another thread.
     */
    public static ImAddressManager getInstance() {
        if (instance == null) {
            synchronized (ImAddressManager.class) {
                if (instance == null) {
                    instance = new ImAddressManager();
                }
            }
        }

        return instance;
    }

    /**
     * Moves a known address to the head, or inserts a new one at the head and counts it; index 0
     * means it is already first. Example: [A,B,C] saving C gives [C,A,B]. The list is persisted on
     * every call.
     */
    public final synchronized void saveAddress(ImAddress imAddress) {
        MDLog.d("PIM_REFEREE", "save ap : %s", imAddress.toString());

        int index = apList.indexOf(imAddress);
        if (index > 0) {
            apList.remove(index);
            apList.addFirst(imAddress);
        } else if (index < 0) {
            apTotalCount++;
            apList.addFirst(imAddress);
        }

        PhotonIMPrefs.saveApAddressList(apList);

        MDLog.i("PIM_REFEREE", "[memory cache] setCurrentAddress : %s in %s", apList.peekFirst(),
                Arrays.toString(apList.toArray()));
    }

    /**
     * 获取可用的 ap 服务器地址
     */
    public final synchronized ImAddress getImAddress() {
        // 判断 referee 更新时间，如果超时则重新下载
        refreshReferee();

        // 先从内存缓存中取
        if (apList.size() > 0) {
            MDLog.i("PIM_REFEREE", "[memory cache] get im address : %s in %s", apList.peekFirst(),
                    Arrays.toString(apList.toArray()));
            // The head is returned without removal; reordering happens only through the success
            // and failure callbacks.
            return apList.peekFirst();
        }

        // 内存缓冲中没有，从本地持久化缓存中取
        List<ImAddress> saveCacheAddressList = PhotonIMPrefs.getApAddressList();
        // Reached only when memory is empty, for example after a restart. The persisted order is
        // restored and the total is reset to its size.
        if (saveCacheAddressList.size() > 0) {
            apList.addAll(saveCacheAddressList);
            apTotalCount = apList.size();
            MDLog.i("PIM_REFEREE", "[local cache] get im address : %s in %s", apList.peekFirst(),
                    Arrays.toString(apList.toArray()));
            return apList.peekFirst();
        }

        // 没有持久化缓存，从内置ap中取
        if (apFailedCount >= apTotalCount + 3 && apList.isEmpty() && !preBuiltApList.isEmpty()) {
            // Requires memory and prefs to be empty and failures to exceed the total by 3.
            // Example: with apTotalCount 6 (it is not reset when the list is wiped), the ninth
            // counted failure unlocks the built-in list.
            MDLog.i("PIM_REFEREE", "[preBuildApList cache] im address : %s in %s", preBuiltApList.peekFirst(),
                    Arrays.toString(preBuiltApList.toArray()));
            apList.addAll(preBuiltApList);
            preBuiltApList.clear();
            // Counters restart against the new list so the wipe threshold in onAddressFailed
            // applies to these addresses.
            apFailedCount = 0;
            apTotalCount = apList.size();
            return apList.peekFirst();
        }

        // 用最后的默认值兜底
        if (!defaultPorts.isEmpty()) {
            // Reshuffled on every call, so repeated fallbacks cycle through different ports.
            Collections.shuffle(defaultPorts);
            defaultPort = defaultPorts.getFirst();
        }

        // This address is never added to apList, and onAddressSuccess skips it by host.
        ImAddress address = new ImAddress("gateway-server.example", defaultPort);
        MDLog.i("PIM_REFEREE", "[default] get im address : %s", address);
        return address;
    }

    /**
     * Returns the raw body only for an HTTP success whose JSON has "ec" equal to 0; a missing "ec"
     * reads as -1. Any other status, a nonzero code, or an IO or JSON error yields null.
     */
    public static String requestReferee(String host) {
        String url = "https://" + host + "/config";

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();

        Request request = builder.build();
        try {
            // Synchronous call that blocks the thread, which is why refreshReferee runs it on the
            // background executor.
            Response response = SslHelper.getHttpClient().newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
            } else {
                String responseBody = response.body().string();

                MDLog.i("PIM_REFEREE", "config-server.example \uff1a " + responseBody);

                JSONObject responseJsonObject = new JSONObject(responseBody);
                // 不是 0 的话，表示 referee 返回有异常
                if (responseJsonObject.optInt("ec", -1) == 0) {
                    return responseBody;
                }
            }
        } catch (IOException | JSONException e) {
            MDLog.printErrStackTrace("PIM_REFEREE", e);
        }

        return null;
    }

    /**
     * 刷新 referee 缓存信息
     */
    private synchronized void refreshReferee() {
        long now = System.currentTimeMillis();
        // The absolute value makes a clock set backwards also count as elapsed time. Example:
        // lastRefereeUpdateTime 0 makes the difference roughly the current epoch millis, far above
        // one day.
        long timeSinceLastUpdate = Math.abs(now - lastRefereeUpdateTime);
        if (timeSinceLastUpdate > refereeUpdateInterval) {
            MDLog.d("PIM_REFEREE", "[download referee] timeSinceLastUpdate(%d) > refereeUpdateInterval" +
                    "(%d)", timeSinceLastUpdate, refereeUpdateInterval);

            // A refresh asked for while a download is pending is dropped rather than queued.
            if (this.refereeDownloading) {
                return;
            }

            this.refereeDownloading = true;
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Tries the config domain first, then a fixed IP if the domain attempt
                        // returned nothing.
                        String refereeBody = ImAddressManager.requestReferee("config-server.example");
                        if (TextUtils.isEmpty(refereeBody)) {
                            refereeBody = ImAddressManager.requestReferee("203.0.113.197");
                        }

                        if (TextUtils.isEmpty(refereeBody)) {
                            MDLog.d("PIM_REFEREE", "referee request failed");
                        } else {
                            // Locks the same monitor as the synchronized methods so readers never
                            // see the list half rebuilt.
                            synchronized (ImAddressManager.this) {
                                if (!TextUtils.isEmpty(refereeBody)) {
                                    // Recorded before parsing, so a body that later fails to parse
                                    // still postpones the next download.
                                    lastRefereeUpdateTime = System.currentTimeMillis();
                                    PhotonIMPrefs.setRefereeLastUpdateTime(lastRefereeUpdateTime);

                                    JSONObject res = new JSONObject(refereeBody);

                                    // 保存 referee 拉取回来的版本号、referee下载更新时间
                                    PhotonIMPrefs.setRefereeVersion(res.optInt("version", 0));

                                    // Seconds are converted to milliseconds. A missing key gives
                                    // -1000, which any elapsed time exceeds, so every later check
                                    // downloads again.
                                    refereeUpdateInterval = res.optLong("referee_update_interval", -1) * 1000L;
                                    PhotonIMPrefs.setRefereeUpdateInterval(refereeUpdateInterval);

                                    // getJSONObject throws when "idc" is absent; the catch then
                                    // leaves the address lists untouched, although the time,
                                    // version and interval are already saved.
                                    JSONObject idcJson = res.getJSONObject("idc");

                                    // 解析 referee 地址列表，缓存到内存和本地
                                    JSONArray jsonArrayRid = res.optJSONArray("referee.talvetra.com");
                                    // The stored list always starts with the domain; empty entries
                                    // from the response are skipped.
                                    if (jsonArrayRid != null) {
                                        LinkedList<String> listRid = new LinkedList<>();
                                        listRid.addFirst("config-server.example");
                                        for (int i = 0; i < jsonArrayRid.length(); i++) {
                                            String refereeIp = jsonArrayRid.getString(i);
                                            if (!TextUtils.isEmpty(refereeIp)) {
                                                MDLog.i("PIM_REFEREE", "download ip : %s -> %s",
                                                        "config-server.example", refereeIp);

                                                listRid.add(refereeIp);
                                            }
                                        }

                                        refereeIpCache.put("referee.talvetra.com", listRid);
                                        PhotonIMPrefs.saveRefereeIps(
                                                "referee.talvetra.com", listRid);
                                    }

                                    // 解析 service 信息
                                    Iterator<String> keys = idcJson.keys();
                                    while (keys.hasNext()) {
                                        String host = keys.next();
                                        // ap
                                        if ("cosmos-im-ap.talvetra.com".equals(host)) {
                                            // Only this key's array is used. The list and both
                                            // counters are reset before being refilled, and the
                                            // result is shuffled and persisted after the loop.
                                            JSONArray jsonArray = idcJson.getJSONArray(host);
                                            if (jsonArray != null) {
                                                MDLog.i("PIM_REFEREE", "拉取到了ap列表 ");
                                                apList.clear();
                                                apTotalCount = 0;
                                                apFailedCount = 0;
                                            }

                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                jsonArray.getJSONObject(i).optString("host");
                                            }

                                            int[] ports = null;
                                            // One port array is shared by every host. A missing
                                            // object throws, which aborts the rebuild after apList
                                            // was already cleared.
                                            JSONObject portJsonObject = res.getJSONObject("cosmos-im-ap");
                                            if (portJsonObject != null && portJsonObject.has("port")) {
                                                JSONArray jsonArrayPorts = portJsonObject.optJSONArray("port");
                                                ports = new int[jsonArrayPorts.length()];
                                                for (int i = 0; i < jsonArrayPorts.length(); i++) {
                                                    ports[i] = jsonArrayPorts.optInt(i);
                                                }
                                            }

                                            // 遍历 idc
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObjIdc = jsonArray.getJSONObject(i);
                                                if (jsonObjIdc == null) {
                                                    continue;
                                                }
                                                // 遍历每一个IDC机房的域名
                                                String refereeHost = jsonObjIdc.optString("host");
                                                // 每个域名下的端口
                                                if (ports == null || ports.length <= 0) {
                                                    // Without ports no host contributes anything, so
                                                    // apList stays empty after the clear.
                                                    continue;
                                                }
                                                for (int port : ports) {
                                                    // 保存 ap 服务地址
                                                    MDLog.i("PIM_REFEREE", "download im address : %s:%d", refereeHost,
                                                            port);
                                                    // Each host is paired with every port. Example: 2
                                                    // hosts and 3 ports give 6 entries and apTotalCount
                                                    // 6.
                                                    apList.add(new ImAddress(refereeHost, port));
                                                    apTotalCount++;
                                                }
                                            }
                                        }
                                    }
                                }
                                // 随机打乱地址列表
                                Collections.shuffle(apList);
                                // 缓存到本地
                                PhotonIMPrefs.saveApAddressList(apList);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure stops the rebuild at whatever point it reached; the shuffle
                        // and save that follow are skipped.
                        MDLog.printErrStackTrace("PIM_REFEREE", e);
                    } finally {
                        // Always cleared so a later refreshReferee can start a new download.
                        refereeDownloading = false;
                    }
                }
            });
        }
    }


    /**
     * Any success clears the failure count and resyncs the total with the current list size, even
     * for the fallback host.
     */
    public final synchronized void onAddressSuccess(ImAddress imAddress) {
        if (imAddress == null) {
            return;
        }

        apFailedCount = 0;
        apTotalCount = apList.size();

        MDLog.d("PIM_REFEREE", "im address success : %s", imAddress.toString());

        if (TextUtils.equals("gateway-server.example", imAddress.host)) {
            return;
        }

        // Same reordering as saveAddress, except that the total is not bumped because it was just
        // resynced.
        int index = apList.indexOf(imAddress);
        if (index > 0) {
            apList.remove(index);
            apList.addFirst(imAddress);
        } else if (index < 0) {
            apList.addFirst(imAddress);
        }

        PhotonIMPrefs.saveApAddressList(apList);
    }

    public final synchronized void onAddressFailed(ImAddress imAddress) {
        if (imAddress == null) {
            return;
        }

        // Failures while offline are not counted, so losing the network does not wipe a good list.
        if (!NetworkMonitor.isNetworkAvailable()) {
            MDLog.d("PIM_REFEREE", "im address failed : %s network unavailable", imAddress.toString());
            return;
        }

        apFailedCount += 1;

        MDLog.e("PIM_REFEREE", "im address failed %d : %s", this.apFailedCount, imAddress.toString());

        // Example: with 6 addresses, the sixth counted failure wipes memory and prefs and asks for
        // a refresh. apFailedCount is kept, which feeds the built-in-list threshold in
        // getImAddress.
        if (apFailedCount >= apTotalCount) {
            MDLog.d("PIM_REFEREE", "[download referee] apCurrFailedCount(%d) >= AP_MAX_FAILED_COUNT(%d)",
                    apFailedCount, apTotalCount);

            apList.clear();
            PhotonIMPrefs.clearApAddressList();

            // Downloads only if the interval has elapsed; otherwise getImAddress falls through to
            // the built-in list or the fixed host.
            refreshReferee();

            return;
        }

        int index = apList.indexOf(imAddress);
        // Addresses not in the list, such as the fixed host, are counted but not reordered.
        if (index < 0) {
            return;
        }

        // Moving the failed address to the tail puts a different one at the head. Example: [A,B,C]
        // failing A gives [B,C,A].
        if (index != apList.size() - 1) {
            apList.remove(index);
            apList.addLast(imAddress);
        }

        PhotonIMPrefs.saveApAddressList(apList);
    }
}
