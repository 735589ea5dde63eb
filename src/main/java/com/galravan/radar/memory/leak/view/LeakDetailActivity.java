/*
 * Shows the trace of one recorded leak as a list of strings. onCreate first checks that foreground
 * leak analysis is on. It then takes a LeakInfo2 from the "leakinfo" extra. If there is none, it
 * reads the record named by the "file" extra from the leak directory on a TaskExecutor thread and
 * posts back to the UI thread. Both paths end in bindLeakTrace, which hides the progress bar and
 * gives the trace lines to TraceAdapter. The "more" view replaces this screen with the full leak
 * list.
 */
package com.galravan.radar.memory.leak.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galravan.radar.core.R;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.RadarDirs;
import com.galravan.radar.core.util.TaskExecutor;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;

public class LeakDetailActivity extends Activity {

    public LeakInfo2 leakInfo;
    public ListView listView;
    public ProgressBar progressBar;

    public LeakDetailActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the feature is off, the screen closes before any layout is inflated, so none of the
        // view fields are ever assigned.
        if (Radar.f() == null || !Radar.f().isAnalyzeLeakForeground()) {
            Logger.logDebug("not debuggable, can not create LeakDetailActivity");
            finish();
            return;
        }

        Logger.logDebug("create LeakDetailActivity");
        Intent intent = getIntent();

        setContentView(R.layout.radar_layout_leak_detail);
        listView = findViewById(R.id.list_view);
        progressBar = findViewById(R.id.progressbar);
        View more = findViewById(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Finishing before starting the list takes this detail screen off the back stack,
                // so going back from the list does not return here.
                LeakDetailActivity.this.finish();
                startActivity(new Intent(LeakDetailActivity.this, LeakListActivity.class));
            }
        });
        // A parceled record takes priority and the file name is only read when no parcel came in.
        // If neither extra is present, nothing is bound and the progress bar stays visible over an
        // empty list.
        leakInfo = intent.getParcelableExtra("leakinfo");
        if (leakInfo == null) {
            String fileName = intent.getStringExtra("file");
            if (fileName != null) {
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        File leakDir = RadarDirs.getLeakDir();
                        // The disk read runs off the UI thread. If readLeak yields null,
                        // bindLeakTrace logs an error and finishes the screen.
                        leakInfo = LeakRecorder.readLeak(new File(leakDir, fileName));
                        // Views may only be touched on the UI thread, so binding is posted back
                        // there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bindLeakTrace();
                            }
                        });
                    }
                });
            }
        } else {
            bindLeakTrace();
        }

    }

    /**
     * Must run on the UI thread. It is the single place where a missing record ends the screen.
     */
    public final void bindLeakTrace() {
        if (leakInfo == null) {
            Logger.logError("can not open LeakDetailActivity");
            finish();
        } else {
            Logger.logDebug(leakInfo.toString());
            progressBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(progressBar, View.GONE);
            TraceAdapter adapter = new TraceAdapter(this, R.layout.radar_layoutt_leak_trace_item, leakInfo.getLeakTrace());
            listView.setAdapter(adapter);
        }
    }

    /**
     * Recycles rows through a TraceViewHolder kept in the view's tag, so findViewById runs only
     * when a row is first inflated. Each row shows one trace string.
     */
    public class TraceAdapter extends ArrayAdapter<String> {

        public int layoutRes;

        public TraceAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
            this.layoutRes = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String item = getItem(position);
            TraceViewHolder holder;
            if (convertView == null) {
                // Inflating with a null parent means the item root's layout attributes are not
                // resolved against the ListView.
                convertView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
                holder = new TraceViewHolder();
                holder.contentView = convertView.findViewById(R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (TraceViewHolder) convertView.getTag();
            }
            holder.contentView.setText(item);

            return convertView;
        }

        public class TraceViewHolder {
            public TextView contentView;
        }

    }

}
