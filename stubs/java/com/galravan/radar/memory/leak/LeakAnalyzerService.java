// Stand-in for the heap analyzer service of the APM leak kit (the LeakCanary-style hprof analyzer,
// not in the tree and not served). It answers each analysis with "no leak found" for every key,
// written as a LeakResult file like the real one, so LeakWatcher's reading side runs unchanged.
package com.galravan.radar.memory.leak;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galravan.radar.core.ILeakAnalyzer;

import java.util.List;

public class LeakAnalyzerService extends Service {

    private final ILeakAnalyzer.Stub binder = new ILeakAnalyzer.Stub() {
        @Override
        public String analyze(List<String> keys, String hprofPath) {
            LeakRecord[] records = new LeakRecord[keys.size()];
            for (int i = 0; i < records.length; i++) {
                records[i] = new LeakRecord(keys.get(i), null, false, false);
            }
            return LeakHelper.saveResults(records);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
