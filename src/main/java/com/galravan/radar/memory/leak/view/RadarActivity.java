/*
 * Home screen with entry points to the leak list and the lag list. Each entry is hidden when Radar
 * reports its foreground analysis as off; otherwise a click opens the matching list activity.
 */
package com.galravan.radar.memory.leak.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galravan.radar.core.R;
import com.galravan.radar.core.Radar;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class RadarActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radar_layout_home);
        View leakListView = findViewById(R.id.leak_list);
        // Radar.f() is dereferenced directly here, so Radar must be set up before this screen is
        // created.
        if(!Radar.f().isAnalyzeLeakForeground()){
            // GONE rather than INVISIBLE, so a hidden entry takes no space in the layout.
            leakListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(leakListView, View.GONE);
        }
        else{
            leakListView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    startActivity(new Intent(RadarActivity.this, LeakListActivity.class));
                }
            });
        }

        // The lag entry follows the same pattern, driven by the lag analysis flag.
        View lagListVeiw = findViewById(R.id.lag_list);
        if(!Radar.f().isAnalyzeLagForeground()){
            lagListVeiw.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lagListVeiw, View.GONE);
        }
        else{
            lagListVeiw.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    startActivity(new Intent(RadarActivity.this, LagListActivity.class));
                }
            });
        }
    }

}
