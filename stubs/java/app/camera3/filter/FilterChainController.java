// Stand-in for the camera SDK's filter chain controller (GL beauty, lookup and sticker filters; not in the
// tree): keeps the filter, beauty and mask settings it is given; the single-line group it builds draws
// frames on the CPU (see DokiSingleLineGroupFilter).
package app.camera3.filter;

import android.content.Context;

import com.dorviria.mcamera.dokibeauty.DokiSingleLineGroupFilter;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.mask.StickerAdjustFilter;

import java.util.List;

import app.camera3.RenderPipeline;
import app.camera3.config.ActivityCallback;
import app.video.recorder.VideoRecorder;

public class FilterChainController {
    /** The split filter that mixes two lookup filters while swiping between them. */
    public static class SplitFilter {
        public float mix;

        public void changeMix(float mix) {
            this.mix = mix;
        }
    }

    public final DokiSingleLineGroupFilter singleLineFilter = new DokiSingleLineGroupFilter();
    public final DokiSingleLineGroupFilter filter = singleLineFilter;
    public final SplitFilter splitChangeFilter = new SplitFilter();
    public boolean needRefresh = true;
    public boolean reloadFilters;
    public VideoRecorder recorder;
    public Object filterListener;
    public Context context;
    public StickerAdjustFilter stickerFilter;
    public List<MMPresetFilter> presetFilters;
    public ActivityCallback config;
    public RenderPipeline pipeline;
    public boolean flipEnabled;
    public float eyeScale;
    public float skinLevel;
    public float lightingLevel;
    public float brightness;
    public boolean maskBeauty;
    public Object beautyFace;
    /** The preset filter in use (-1: none), whether its effect is on, and its level. */
    public int filterId = -1;
    public boolean filterEffect;
    public float filterLevel;

    public FilterChainController(Context context, StickerAdjustFilter stickerFilter, List<MMPresetFilter> presetFilters) {
        this(context, stickerFilter, presetFilters, null);
    }

    public FilterChainController(Context context, StickerAdjustFilter stickerFilter, List<MMPresetFilter> presetFilters,
            ActivityCallback config) {
        this.context = context;
        this.stickerFilter = stickerFilter;
        this.presetFilters = presetFilters;
        this.config = config;
    }

    public void setFlipEnabled(boolean enabled) {
        flipEnabled = enabled;
    }

    public void setEyeScale(float scale) {
        eyeScale = scale;
    }

    public void setSkinLevel(float level) {
        skinLevel = level;
    }

    public void setLightingLevel(float level) {
        lightingLevel = level;
    }

    public void setBrightness(float level) {
        brightness = level;
    }

    public void setMaskBeauty(boolean enabled, Object beautyFace) {
        maskBeauty = enabled;
        this.beautyFace = beautyFace;
    }

    public void setFilter(int filterId, boolean withEffect, float level) {
        this.filterId = filterId;
        this.filterEffect = withEffect;
        this.filterLevel = level;
    }

    public void setFilterParams(int filterId, boolean withEffect, float level) {
        setFilter(filterId, withEffect, level);
    }
}
