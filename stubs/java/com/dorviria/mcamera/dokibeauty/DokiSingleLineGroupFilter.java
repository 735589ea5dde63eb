// Stand-in for the camera SDK's single-line filter group (com.dorviria.mcamera, GL): on the CPU, a frame
// passes through the group's end filters in the order they were added.
package com.dorviria.mcamera.dokibeauty;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.facedetect.FrameTrackingInfo;
import project.android.imageprocessing.filter.BasicFilter;

public class DokiSingleLineGroupFilter extends BasicFilter {
    private final List<BasicFilter> endFilters = new CopyOnWriteArrayList<>();
    public FrameTrackingInfo mmcvInfo;

    public void addEndFilter(BasicFilter filter) {
        endFilters.add(filter);
    }

    public void setMMCVInfo(FrameTrackingInfo info) {
        mmcvInfo = info;
    }

    @Override
    public Bitmap draw(Bitmap input) {
        Bitmap frame = input;
        for (BasicFilter filter : endFilters) {
            frame = filter.draw(frame);
        }
        return frame;
    }
}
