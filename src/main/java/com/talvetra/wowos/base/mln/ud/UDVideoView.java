/*
 * Exposes a ReuseableVideoView to Lua scripts as the userdata class named VideoView. Each exported
 * method reads its arguments from the LuaValue array Lua passes in and forwards the call to the
 * view returned by getView(). Query methods wrap the view's answer as a single Lua number or
 * boolean, while control and setter methods return null instead of a result array. The view is
 * built by the newView override from the userdata's context. The constructor hands the native
 * pointer and init arguments to UDView before running init(). Two Lua callbacks, for state changes
 * and errors, are kept in public fields that scripts set.
 */
package com.talvetra.wowos.base.mln.ud;

import com.talvetra.mls.fun.ud.view.UDView;
import com.talvetra.wowos.base.mln.player.ReuseableVideoView;

import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaValue;

import lua.bridge.apt.export.LuaExport;

@LuaExport
public class UDVideoView extends UDView<ReuseableVideoView> {

    /**
     * Names of the script-callable methods; each entry matches a public method below that takes a
     * LuaValue array.
     */
    public static final String[] methods = new String[]{"setScaleType", "playVideo", "seekTo", "pause", "resume",
            "release", "getCurrentPosition", "setLoopPlay", "getDuration", "isPlaying", "setMute",
            "setOnStateChangedListener", "setOnErrorListener", "setUseMediaCodec"
    };
    /**
     * Class name under which scripts see this userdata.
     */
    public static final String LUA_CLASS_NAME = "VideoView";
    /**
     * Holds the Lua function passed to setOnStateChangedListener; it stays null until a script
     * registers one.
     */
    public LuaFunction stateChangedListener = null;
    public LuaFunction errorListener = null;

    @LuaExport
    public UDVideoView(long p, LuaValue[] init) {
        super(p, init);
        init();
    }

    @LuaExport
    public LuaValue[] getCurrentPosition(LuaValue[] litems) {
        // The view's position is handed back to Lua as one number.
        return LuaValue.rNumber(getView().getCurrentPosition());
    }

    @LuaExport
    public LuaValue[] getDuration(LuaValue[] litems) {
        return LuaValue.rNumber(getView().getDuration());
    }

    @LuaExport
    public LuaValue[] getVideoHeight() {
        return LuaValue.rNumber(getView().getVideoHeight());
    }

    @LuaExport
    public LuaValue[] getVideoWidth() {
        return LuaValue.rNumber(getView().getVideoWidth());
    }

    @LuaExport
    public LuaValue[] isPlaying(LuaValue[] litems) {
        return LuaValue.rBoolean(getView().isPlaying());
    }

    @LuaExport
    public LuaValue[] pause(LuaValue[] litems) {
        getView().pause();
        return null;
    }

    @LuaExport
    public LuaValue[] playVideo(LuaValue[] litems) {
        // The first argument is read as a string and passed unchanged to the view's play method.
        String path = LuaValueUtils.getParamFromLuaValueArray(litems, 0, String.class);
        getView().play(path);
        return null;
    }

    @LuaExport
    public LuaValue[] release(LuaValue[] litems) {
        getView().release();
        return null;
    }

    @LuaExport
    public LuaValue[] resume(LuaValue[] litems) {
        getView().resume();
        return null;
    }

    @LuaExport
    public LuaValue[] seekTo(LuaValue[] litems) {
        // The first argument is converted to a long and passed to seekTo in whatever unit
        // ReuseableVideoView uses.
        long time = LuaValueUtils.getParamFromLuaValueArray(litems, 0, Long.class);
        getView().seekTo(time);
        return null;
    }

    @LuaExport
    public LuaValue[] setLoopPlay(LuaValue[] litems) {
        // Reads the lone argument as a primitive boolean.
        boolean loopPlay = LuaValueUtils.getSingleParamFromLuaValueArray(litems, Boolean.TYPE);
        getView().setLoopPlay(loopPlay);
        return null;
    }

    @LuaExport
    public LuaValue[] setMute(LuaValue[] litems) {
        boolean mute = LuaValueUtils.getSingleParamFromLuaValueArray(litems, Boolean.TYPE);
        getView().setMute(mute);
        return null;
    }

    @LuaExport
    public LuaValue[] setOnErrorListener(LuaValue[] litems) {
        // Replaces any earlier error listener with the function given; this method does not call
        // it.
        this.errorListener = LuaValueUtils.getSingleParamFromLuaValueArray(litems, LuaFunction.class);
        return null;
    }

    @LuaExport
    public LuaValue[] setOnStateChangedListener(LuaValue[] litems) {
        this.stateChangedListener = LuaValueUtils.getSingleParamFromLuaValueArray(litems, LuaFunction.class);
        return null;
    }

    @LuaExport
    public LuaValue[] setScaleType(LuaValue[] litems) {
        // The scale type reaches the view as a raw int, with no range check at this layer.
        int scaleType = LuaValueUtils.getParamFromLuaValueArray(litems, 0, Integer.TYPE);
        getView().setScaleType(scaleType);
        return null;
    }

    @LuaExport
    public LuaValue[] setUseMediaCodec(LuaValue[] litems) {
        boolean useMediaCodec = LuaValueUtils.getParamFromLuaValueArray(litems, 0, Boolean.TYPE);
        getView().setUseMediaCodec(useMediaCodec);
        return null;
    }

    @Override
    public ReuseableVideoView newView(LuaValue[] initParams) {
        // Each userdata instance gets a fresh view built from its context; initParams is not read.
        return new ReuseableVideoView(getContext());
    }

    /**
     * Runs as the last step of the constructor, after UDView has finished its own setup.
     */
    private void init() {

    }
}
