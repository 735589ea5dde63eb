/*
 * Lists the stored leak records, showing a page name and time per row, and opens
 * LeakDetailActivity for a tapped row. After the same foreground-analysis check as the detail
 * screen, it loads records from LeakRecorder on a TaskExecutor thread. Back on the UI thread it
 * either shows the empty tip or fills LeakAdapter and reveals the clear button. Clearing deletes
 * the stored files in the background and then empties the adapter. The adapter field is set only
 * once a non-empty load finishes, and both handlers that use it depend on that.
 */
package com.galravan.radar.memory.leak.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galravan.radar.core.R;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.TaskExecutor;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class LeakListActivity extends Activity {

    public ListView listView;
    public View clearButton;
    public View emptyTip;
    public ProgressBar progressBar;
    public LeakAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Radar.f() == null || !Radar.f().isAnalyzeLeakForeground()) {
            Logger.logDebug("not debuggable, can not create LeakListActivity");
            finish();
            return;
        }

        setContentView(R.layout.radar_layout_leak_list);
        listView = findViewById(R.id.list);
        progressBar = findViewById(R.id.progressbar);
        clearButton = findViewById(R.id.clear);
        emptyTip = findViewById(R.id.empty_tip);

        // The button stays hidden until a non-empty load, so clearing cannot start before there is
        // an adapter to clear.
        clearButton.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(clearButton, View.INVISIBLE);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Loading runs off the UI thread. The array is captured by the runnable posted
                // back to the UI thread.
                LeakInfo2[] leaks = LeakRecorder.getInstance().getLeaks();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(progressBar, View.GONE);
                        // Null and zero-length results are treated alike: progress is hidden, the
                        // empty tip is shown, and the adapter is left unset.
                        if (leaks == null || leaks.length == 0) {
                            emptyTip.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(emptyTip, View.VISIBLE);
                            return;
                        }
                        clearButton.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(clearButton, View.VISIBLE);
                        clearButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                clearLeakList();
                            }
                        });
                        // A growable list is needed because clearLeakList calls adapter.clear(),
                        // which a fixed-size backing list would reject.
                        java.util.List<LeakInfo2> leakInfoList = new ArrayList<>();
                        for (LeakInfo2 leak : leaks) {
                            leakInfoList.add(leak);
                        }
                        adapter = new LeakAdapter(LeakListActivity.this, R.layout.radar_layout_leak_list_item, leakInfoList);
                        listView.setAdapter(adapter);
                    }
                });
            }
        });


        // Registered at once although adapter is still null. Rows exist only after a non-empty
        // load has set the adapter, so any tap finds it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                LeakInfo2 leakInfo = adapter.getItem(position);
                Intent intent = new Intent();
                // The "leakinfo" key matches the one LeakDetailActivity reads, so the detail
                // screen skips its file lookup.
                intent.putExtra("leakinfo", (Parcelable) leakInfo);
                intent.setClass(LeakListActivity.this, LeakDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Reached only from the clear button, which is shown only after the adapter exists. Files are
     * deleted in the background, and the views are reset on the UI thread afterwards.
     */
    public final void clearLeakList() {
        progressBar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(progressBar, View.VISIBLE);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LeakRecorder.getInstance().clearFiles();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.clear();
                        clearButton.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(clearButton, View.INVISIBLE);
                        emptyTip.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(emptyTip, View.VISIBLE);
                        // The progress bar ends INVISIBLE here rather than GONE as after loading,
                        // so it still takes up its layout space.
                        progressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(progressBar, View.INVISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Rows reuse views through a LeakViewHolder kept in the view's tag. Each row shows one
     * record's page name and time.
     */
    public class LeakAdapter extends ArrayAdapter<LeakInfo2> {

        public int layoutRes;

        public LeakAdapter(Context context, int resource, List<LeakInfo2> leaks) {
            super(context, resource, leaks);
            this.layoutRes = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LeakInfo2 item = getItem(position);
            LeakViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
                holder = new LeakViewHolder();
                holder.pageNameView = convertView.findViewById(R.id.page_name);
                holder.timeView = convertView.findViewById(R.id.time);
                convertView.setTag(holder);
            } else {
                holder = (LeakViewHolder) convertView.getTag();
            }
            holder.pageNameView.setText(item.getPageName());
            holder.timeView.setText(item.getTime());

            return convertView;
        }

        public class LeakViewHolder {
            public TextView pageNameView;
            public TextView timeView;
        }

    }

}
