package com.galravan.radar;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.memory.leak.view.LagRecorder;
import com.galravan.radar.memory.leak.view.LeakInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * A saved lag file as the lag screens get it: page, block time and CPU land where the list and the
 * detail read them, and survive the Parcel hand-over from list to detail.
 */
@RunWith(RobolectricTestRunner.class)
public class LagRecordReadTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void lagFileReadsBackForTheScreens() throws Exception {
        JSONObject json = new JSONObject();
        json.put("time", 1000L);
        json.put("stacktrace", new JSONArray().put(new JSONObject().put("name", "main")));
        json.put("pageName", "FeedActivity");
        json.put("blockTime", 320L);
        json.put("cpu", 42.0);
        File file = dir.newFile("lag");
        FileUtils.writeFile(file, json.toString(), false);

        LeakInfo info = LagRecorder.readLag(file);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LeakInfo passed = LeakInfo.CREATOR.createFromParcel(parcel);

        assertEquals("FeedActivity", passed.getDescription());
        assertEquals(320L, passed.getTime());
        assertEquals(42.0, passed.getLeakScore(), 0.0);
        assertEquals(1, passed.getTrace().length());
    }
}
