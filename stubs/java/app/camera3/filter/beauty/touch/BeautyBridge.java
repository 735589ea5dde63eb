// Stand-in for the camera SDK's beauty touch bridge (GL filter adjustments by gesture): holds its filter.
package app.camera3.filter.beauty.touch;

import com.dorviria.mcamera.dokibeauty.DokiSingleLineGroupFilter;

public class BeautyBridge {
    public DokiSingleLineGroupFilter filter;

    public void setFilter(DokiSingleLineGroupFilter filter) {
        this.filter = filter;
    }
}
