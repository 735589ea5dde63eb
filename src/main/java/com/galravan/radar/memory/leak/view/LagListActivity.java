/*
 * Lists recorded lags and lets the user open or delete them. onCreate loads all LeakInfo records
 * from LagRecorder on a TaskExecutor worker. Back on the UI thread it either shows the empty tip
 * or fills a LagAdapter and reveals the clear button; tapping a row opens LagDetailActivity with
 * that record as the "info" extra. clearLeaks deletes the files in the background and then empties
 * the adapter. Without isAnalyzeLagForeground, the activity closes itself.
 */
package com.galravan.radar.memory.leak.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 展示卡顿信息列表
 * <p>
 */
public class LagListActivity extends Activity {

    public ListView listView;
    public LagAdapter adapter;
    public View clearButton;
    public View emptyTip;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Radar.f() == null || !Radar.f().isAnalyzeLagForeground()) {
            Logger.logDebug("not debuggable, can not create LeakListActivity");
            finish();
            return;
        }

        setContentView(R.layout.radar_layout_leak_list);
        listView = (ListView) findViewById(R.id.list);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        clearButton = findViewById(R.id.clear);
        emptyTip = findViewById(R.id.empty_tip);
        // Hidden until records are known to exist; it is shown and wired up only when the list is
        // non-empty.
        clearButton.setVisibility(View.INVISIBLE);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final LeakInfo[] infos = LagRecorder.getInstance().getLags();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);

                        // A null or empty result shows the empty tip and leaves adapter null.
                        if (infos == null || infos.length == 0) {
                            emptyTip.setVisibility(View.VISIBLE);
                            return;
                        }

                        clearButton.setVisibility(View.VISIBLE);
                        clearButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clearLeaks();
                            }
                        });
                        // Copied into an ArrayList because Arrays.asList is fixed-size, and
                        // ArrayAdapter.clear, used by clearLeaks, would fail on it.
                        List<LeakInfo> infoList = new ArrayList<LeakInfo>(Arrays.asList(infos));

                        adapter = new LagAdapter(LagListActivity.this, R.layout.radar_layout_leak_list_item, infoList);
                        listView.setAdapter(adapter);
                    }
                });
            }
        });

        // Registered before the adapter exists; a click can only happen once rows are shown, and
        // by then adapter has been set.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LeakInfo info = adapter.getItem(i);
                Intent intent = new Intent();
                // LagDetailActivity reads this back with getParcelableExtra("info") and then skips
                // loading from a file.
                intent.putExtra("info", info);
                intent.setClass(LagListActivity.this, LagDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Reachable only through the clear button, which is shown only after adapter has been created.
     */
    public final void clearLeaks() {
        progressBar.setVisibility(View.VISIBLE);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Files are deleted before the list is emptied, so the UI clears only after
                // deletion has returned.
                LagRecorder.getInstance().clearFiles();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Leaves the screen in the same state as a fresh load that found no
                        // records.
                        adapter.clear();
                        clearButton.setVisibility(View.INVISIBLE);
                        emptyTip.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    public class LagAdapter extends ArrayAdapter<LeakInfo> {

        public int itemLayoutRes;

        public LagAdapter(Context context, int resource, List<LeakInfo> objects) {
            super(context, resource, objects);
            itemLayoutRes = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LeakInfo info = getItem(position);
            ViewHolder holder;
            // Item views are recycled: a new view is inflated only when none is offered, and its
            // TextViews are cached in a ViewHolder tag to skip findViewById on reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.getContext()).inflate(itemLayoutRes, null);
                holder = new ViewHolder();
                holder.pageNameView = (TextView) convertView.findViewById(R.id.page_name);
                holder.timeView = (TextView) convertView.findViewById(R.id.time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The first line shows the description with the time in parentheses, and the second
            // line shows the page name.
            holder.pageNameView.setText(String.format("%s(%d)", info.getDescription(), info.getTime()));
            holder.timeView.setText(info.getPageName());
            return convertView;
        }

        public class ViewHolder {
            public TextView pageNameView;
            public TextView timeView;
        }
    }

}
