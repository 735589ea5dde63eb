/*
 * Keeps, per hostname, an ordered list of candidate addresses whose first entry is the one
 * requests should use, shared process-wide through a static map and persisted through
 * RefereePrefs. getHost lazily seeds a host's list from preferences, promoteIp and demoteIp
 * reorder it as callers report outcomes, and fetchConfig replaces lists wholesale on a background
 * task. Freshness is lastUpdateTime plus updateInterval, both in milliseconds, re-checked at
 * construction and on each promote or demote. List changes happen under the instance monitor,
 * which the fetch task also takes before writing.
 */
package com.mm.rifle.referee;

import android.text.TextUtils;

import com.mm.rifle.Logger;
import com.mm.rifle.NetworkUtils;
import com.mm.rifle.RefereePrefs;
import com.mm.rifle.RefereeRequest;
import com.mm.rifle.Rifle;
import com.talvetra.wowos.base.util.task.TaskExecutor;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefereeConfig {

    /**
     * Lists built by fetchConfig start with the hostname itself, so until something is reordered
     * the first pick is the unreplaced host.
     */
    public static final Map<String, LinkedList<String>> hostCache = new ConcurrentHashMap<>();//全局ip缓存
    /**
     * True from the start of fetchConfig until its task ends, so overlapping calls return at once.
     */
    public AtomicBoolean fetching = new AtomicBoolean(false);

    public long lastUpdateTime = RefereePrefs.getLastUpdateTime();
    /**
     * The fallback 86400 * 1000 ms is one day; field initializers run before the constructor body,
     * so refreshIfExpired sees both values.
     */
    public long updateInterval = RefereePrefs.getUpdateInterval(86400L * 1000);

    public static class SingletonHolder {
        public static RefereeConfig instance = new RefereeConfig();

        public static RefereeConfig getInstance() {
            return instance;
        }
    }

    public static RefereeConfig getInstance() {
        return SingletonHolder.getInstance();
    }

    public RefereeConfig() {
        refreshIfExpired();
    }

    public final void refreshIfExpired() {
        // Both sides are milliseconds; a fetch stores updateInterval multiplied by 1000.
        if (System.currentTimeMillis() - lastUpdateTime > updateInterval) {
            //config文件过期,拉取新的config
            fetchConfig();
        }
    }


    //********************Public methods**********************

    /**
     * 获取ip
     */
    public synchronized String getHost(String hostName) {
        // On the first lookup of a hostname, the cache is seeded with a LinkedList copy of the
        // persisted list so reordering works in memory.
        if (!hostCache.containsKey(hostName)) {
            List<String> ips = RefereePrefs.getHostIps(hostName);
            hostCache.put(hostName, new LinkedList<>(ips));
        }
        LinkedList<String> ips = hostCache.get(hostName);
        if (ips == null) return null;

        Logger.debug("get host: %s in %s", ips.peekFirst(), Arrays.toString(ips.toArray()));
        // Returns null when the list is empty; the interceptor then keeps the original host.
        return ips.peekFirst();
    }

    /**
     * 点赞ip
     */
    public synchronized void promoteIp(String hostName, String ip) {
        refreshIfExpired();
        LinkedList<String> ips = hostCache.get(hostName);
        if (ips == null) return;

        // With [host, a, b], promoting b gives [b, host, a]; promoting host (index 0) changes
        // nothing; an address not in the list is inserted at the front.
        int index = ips.indexOf(ip);
        if (index > 0) {
            //将此ip提到最优级
            ips.remove(index);
            ips.addFirst(ip);
        } else if (index < 0) {
            ips.addFirst(ip);
        }
    }

    /**
     * 点踩ip
     */
    public synchronized void demoteIp(String hostName, String ip) {
        // Reordering happens only while a network connection is reported, so failures caused by
        // being offline don't push good addresses back.
        if (NetworkUtils.isNetworkAvailable(Rifle.appContext)) {
            Logger.warn("address failed : %s %s", hostName, ip);
            refreshIfExpired();
            LinkedList<String> ips = hostCache.get(hostName);
            int index = ips.indexOf(ip);
            if (index < 0) return;

            //如果index处于最后一项，保持不变
            if (index != ips.size() - 1) {
                // With [host, a, b], demoting host gives [a, b, host], so the next getHost returns
                // a.
                ips.remove(index);
                ips.addLast(ip);
            }
        }
    }

    public final void fetchConfig() {
        //同步标记
        if (fetching.getAndSet(true)) {
            //正在拉取配置，避免并发更新
            return;
        }
        Logger.debug("referee fetch config--->");
        //开始在异步线程拉取配置
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // An empty or null reply falls back to the JSON literal below, which has the
                    // same shape as a downloaded config.
                    String jsonStr = RefereeRequest.fetchConfig();
                    if (TextUtils.isEmpty(jsonStr)) {
                        Logger.info("referee request failed, use default config");
                        jsonStr = "{\n" +
                                "    \"idc\":{\n" +
                                "        \"cosmos-compass-api.talvetra.com\":[\n" +
                                "            {\n" +
                                "                \"host\":\"203.0.113.222\"\n" +
                                "            }\n" +
                                "        ]\n" +
                                "    },\n" +
                                "    \"referee.talvetra.com\":[\n" +
                                "        \"203.0.113.197\"\n" +
                                "    ],\n" +
                                "    \"ec\":0,\n" +
                                "    \"em\":\"success\",\n" +
                                "    \"referee_update_interval\":86400,\n" +
                                "    \"version\":161,\n" +
                                "    \"idc_fails\":1,\n" +
                                "    \"referee_fails\":1\n" +
                                "}";
                    }

                    //开始更新config
                    synchronized (RefereeConfig.this) {
                        if (!TextUtils.isEmpty(jsonStr)) {
                            // The timestamp is stored before parsing, so a body that later fails
                            // to parse still counts as fresh until the interval passes again.
                            lastUpdateTime = System.currentTimeMillis();
                            RefereePrefs.saveLastUpdateTime(lastUpdateTime);

                            JSONObject json = new JSONObject(jsonStr);
                            int version = json.optInt("version", 0);
                            RefereePrefs.saveVersion(version);

                            // The config gives seconds; 86400 becomes 86,400,000 ms, matching the
                            // startup default.
                            updateInterval = json.optLong("referee_update_interval", 86400) * 1000;//转化为毫秒
                            RefereePrefs.saveUpdateInterval(updateInterval);

                            // getJSONObject throws when "idc" is absent, so both host lists are
                            // skipped while the values saved above remain.
                            JSONObject idcJson = json.getJSONObject("idc");
                            JSONArray refereeJsonArray = json.optJSONArray("referee.talvetra.com");
                            if (refereeJsonArray != null) {
                                LinkedList<String> refereeIps = new LinkedList<>();
                                // The hostname goes first so requests use it unreplaced until a
                                // failure demotes it; non-empty downloaded addresses follow in
                                // server order.
                                refereeIps.addFirst("referee.talvetra.com");
                                for (int i = 0; i < refereeJsonArray.length(); i++) {
                                    String refereeIp = refereeJsonArray.getString(i);
                                    if (!TextUtils.isEmpty(refereeIp)) {
                                        Logger.debug("download ip : %s -> %s", "referee.talvetra.com", refereeIp);
                                        refereeIps.add(refereeIp);
                                    }
                                }
                                // Replaces the whole list, discarding earlier promote and demote
                                // ordering, and persists it for getHost to seed from on a cache
                                // miss.
                                hostCache.put("referee.talvetra.com", refereeIps);
                                RefereePrefs.saveHostIps("referee.talvetra.com", refereeIps);
                            }

                            JSONArray momoIdcJsonArray = idcJson.optJSONArray("cosmos-compass-api.talvetra.com");
                            if (momoIdcJsonArray != null) {
                                hostCache.remove("cosmos-compass-api.talvetra.com");
                                LinkedList<String> momoIdcIps = new LinkedList<>();
                                momoIdcIps.addFirst("cosmos-compass-api.talvetra.com");
                                for (int i = 0; i < momoIdcJsonArray.length(); i++) {
                                    // Entries here are objects whose "host" field holds the
                                    // address, unlike the plain strings of the referee list.
                                    JSONObject idcJsonObject = momoIdcJsonArray.getJSONObject(i);
                                    if (idcJsonObject != null) {
                                        String host = idcJsonObject.optString("host");
                                        if (!TextUtils.isEmpty(host)) {
                                            Logger.debug("download ip : %s -> %s", "cosmos-compass-api.talvetra.com", host);
                                            momoIdcIps.add(host);
                                        }
                                    }
                                }
                                hostCache.put("cosmos-compass-api.talvetra.com", momoIdcIps);
                                RefereePrefs.saveHostIps("cosmos-compass-api.talvetra.com", momoIdcIps);
                            }

                        }
                    }
                } catch (Exception exception) {
                    Logger.error(exception);
                } finally {
                    // Runs even when parsing throws; without it every later fetchConfig call would
                    // return immediately.
                    fetching.set(false);
                }
            }
        });
    }
}
