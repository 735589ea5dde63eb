/*
 * Parses an ANR trace text file into stack line arrays, one per thread, for the current process
 * only. Lines are skipped until one contains "pid <own pid>". After that the parser alternates
 * between two states: waiting for a thread header, which a regex turns into a ThreadKey, and
 * collecting that thread's frame lines until a blank line stores them. A line containing "end <own
 * pid>" between blocks stops parsing. If the marker never appears, the result is empty. An
 * IOException is logged, and whatever was parsed by then is returned. The HashMap keeps no thread
 * order.
 */
package com.galravan.radar.lag.anr.fileobserver;

import com.galravan.radar.core.StackTraceLines;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.SystemInfo;
import com.galravan.radar.lag.anr.StackTraceProvider;
import com.galravan.radar.lag.anr.ThreadKey;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TraceFileStackProvider implements StackTraceProvider {
    public File traceFile;

    public TraceFileStackProvider(File file) {
        traceFile = file;
    }

    @Override
    public Map<ThreadKey, StackTraceLines> getStackTraces() {
        Logger.logDebug("getStackTraceProviderMap");
        Map<ThreadKey, StackTraceLines> traceProviderMap = new HashMap<ThreadKey, StackTraceLines>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(traceFile));
            String st;
            boolean start = false;
            // This is a state flag: 0 means a thread header or the end marker is expected, and
            // nonzero means frames of the current thread are being collected.
            int mainStart = 0;

            int currentPid = android.os.Process.myPid();
            String steepMarker = "pid " + currentPid;
            String endMarker = "end " + currentPid;
            List<String> callStacks = new ArrayList<String>();
            ThreadKey threadKey = null;
            while ((st = reader.readLine()) != null) {
                if (!start) {
                    if (st.contains(steepMarker)) {
                        start = true;
                        Logger.logDebug("read trace file start");
                    }
                    continue;
                }
                if (mainStart == 0) {
                    if (st.contains("tid=")) {
                        // For example, a header line "main" prio=5 tid=1 Native yields the name
                        // main, priority 5, tid 1 and status Native. The fourth group is
                        // everything after the whitespace that follows the tid digits.
                        Pattern pattern = Pattern.compile("\"(.*)\".*prio=(\\d+).*tid=(\\d+)\\s(.*)");
                        Matcher matcher = pattern.matcher(st);
                        // If the header does not match, the state still advances, but threadKey
                        // stays null, so that block's frames are gathered and then discarded.
                        if (matcher.find()) {
                            final String threadName = matcher.group(1);
                            final String prio = matcher.group(2);
                            final String tid = matcher.group(3);
                            final String statusAll = matcher.group(4);
                            // Digit strings too long for long or int make parseLong or parseInt
                            // throw NumberFormatException, which the IOException handler does not
                            // catch.
                            threadKey = new ThreadKey(threadName, Long.parseLong(tid), SystemInfo.formatThreadInfo(Integer.parseInt(prio), statusAll, Long.parseLong(tid)));
                            callStacks.clear();
                        }
                        mainStart++;
                    } else {
                        // The end marker is only recognised between thread blocks, not inside one.
                        if (st.contains(endMarker)) {
                            Logger.logDebug("read trace file finish");
                            break;
                        }
                    }
                } else {
                    if (!st.trim().equals("")) {
                        String tempTrim = st.trim();
                        // For example, "at com.x.Foo.bar(Foo.java:10)" is stored as
                        // "com.x.Foo.bar(Foo.java:10)".
                        if (tempTrim.startsWith("at ")) {
                            tempTrim = tempTrim.replace("at ", "");
                        } else if (tempTrim.startsWith("|")) {
                            // Lines starting with "|" are detail lines; they are skipped without
                            // storing them or changing state.
                            continue;
                        }
                        callStacks.add(tempTrim);
                    } else {
                        // Copying into an array keeps the stored lines intact when callStacks is
                        // cleared for the next thread.
                        final String[] lines = callStacks.toArray(new String[]{});
                        if (threadKey != null) {
                            traceProviderMap.put(threadKey, new StackTraceLines() {
                                @Override
                                public String[] getLines() {
                                    return lines;
                                }
                            });
                        }
                        callStacks.clear();
                        // Resetting the state returns the parser to looking for the next thread
                        // header.
                        mainStart = 0;
                        threadKey = null;
                    }
                }

            }
            // A block not followed by a blank line before the file ends is never stored.
            return traceProviderMap;
        } catch (IOException e) {
            Logger.logStackTrace(e);
        } finally {
            FileUtils.closeQuietly(reader);
        }
        // This is reached only after an IOException, and it returns the threads parsed before the
        // failure.
        return traceProviderMap;
    }
}
