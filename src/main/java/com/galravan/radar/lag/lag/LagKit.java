/*
 * Turns lags reported by a LagMonitor into records. The listener set in innerStart converts each
 * accepted LagRecord into a ThreadLagRecord via createRecord and passes it to recordLog. When
 * foreground lag analysis is on, it also saves the full record through LagRecorder. stop tears the
 * monitor down so that a later start builds a new one.
 */
package com.galravan.radar.lag.lag;

import android.os.Looper;

import com.galravan.radar.core.Kit;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.Record;
import com.galravan.radar.core.StackTraceLines;
import com.galravan.radar.core.ThreadInfo;
import com.galravan.radar.memory.leak.view.LagDetailActivity;
import com.galravan.radar.memory.leak.view.LagRecorder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LagKit extends Kit {

    public LagMonitor monitor;

    @Override
    public void innerStart() {
        // Guards against installing a second looper printer and dumper thread when the kit is
        // started more than once.
        if (monitor == null) {
            monitor = new LagMonitor();
            monitor.setListener(new LagMonitor.LagListener() {
                @Override
                public void onLag(LagRecord record) {
                    // Lags whose page name equals this activity's simple name are dropped before
                    // anything is recorded.
                    if (LagDetailActivity.class.getSimpleName().equals(record.getPageName())) {
                        return;
                    }
                    recordLog(createRecord(record));

                    if (Radar.getConfig().isAnalyzeLagForeground()) {
                        LagRecorder.getInstance().saveLag(record);
                    }
                }
            });
            monitor.startMonitor();
        }
    }


    @Override
    public void stop() {
        super.stop();
        if (monitor != null) {
            monitor.stopMonitor();
            // Clearing the field lets the next innerStart pass its null check.
            monitor = null;
        }
    }

    public final Record createRecord(LagRecord record) {
        ThreadLagRecord threadRecord = new ThreadLagRecord(record.getStartTime());

        // 只记录耗时最多的堆栈
        threadRecord.setCurrentPage(record.getCurrentPage());
        Thread thread = Looper.getMainLooper().getThread();
        JSONArray stacks = record.getStackTree();
        List<String> stackLines = new ArrayList<>();
        // Each pass takes the child with the highest sample share and descends into its childArray
        // until it reaches a leaf, where optJSONArray returns null. Example: [A 0.7, B 0.3] picks
        // A, then A's children [C 0.71, D 0.29] pick C.
        while (stacks != null) {

            JSONObject maxChild = null;
            double max = 0.0d;
            for (int i = 0; i < stacks.length(); i++) {
                JSONObject child = stacks.optJSONObject(i);
                double percent = child.optDouble("percent");
                // The strict comparison keeps the first child when two shares are tied.
                if (percent > max) {
                    max = percent;
                    maxChild = child;
                }
            }

            if (maxChild == null) {
                break;
            }

            stackLines.add(maxChild.optString("name") + maxChild.optString("lineNumber"));
            stacks = maxChild.optJSONArray("childArray");
        }
        // Lines were collected outermost first, so reversing puts the innermost frame first; the
        // example then reads C, A.
        Collections.reverse(stackLines);

        // The stack is attributed to the main looper's thread, which is the thread LagMonitor
        // samples.
        threadRecord.setStackInfo(new ThreadInfo(thread.getName(), thread.getId(), new StackTraceLines() {
            @Override
            public String[] getLines() {
                return stackLines.toArray(new String[]{});
            }
        }));
        threadRecord.setPageName(record.getPageName());
        threadRecord.setPagePath(record.getPagePath());
        threadRecord.setEndTime(record.getEndTime());
        return threadRecord;
    }

    @Override
    public int getType() {
        return 1;
    }
}
