/*
 * Lets Lua scripts drive a UDFrameAnimation. Each exported method reads positions from the Lua
 * argument array, converts them to Java floats, ints, colors, views or callbacks, and forwards
 * them to the animation held in javaUserdata. Each method returns null, so the Lua call yields no
 * values. The animation is either handed in by Java or built from the globals when Lua constructs
 * the object. Lua equality, string form and collection go through overrides, and collection
 * destroys the animation and clears the field, which the forwarding methods need to be non-null.
 */
package com.talvetra.mls.fun.ud.anim;

import com.talvetra.mls.annotation.CreatedByApt;
import com.talvetra.mls.fun.ud.UDColor;
import com.talvetra.mls.fun.ud.view.UDView;

import lua.engine.core.callback.EndCallback;
import lua.engine.core.utils.LuaConverter;

import org.luaj.vm2.Globals;
import org.luaj.vm2.JavaUserdata;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;

import script.codegen.api.annotation.LuaExported;

@LuaExported
@CreatedByApt
public class UDFrameAnimation_udwrapper extends JavaUserdata{
    /**
     * Names offered to Lua, in the same order as the twenty forwarding methods below. The
     * equality, string and collection hooks are not listed.
     */
    public static final String[] methods = new String[]{
            "setTranslateXTo",
            "setTranslateYTo",
            "setTranslateX",
            "setTranslateY",
            "setScaleWidthTo",
            "setScaleHeightTo",
            "setScaleWidth",
            "setScaleHeight",
            "setAlpha",
            "setAlphaTo",
            "setBgColor",
            "setBgColorTo",
            "needRepeat",
            "needAutoreverseRepeat",
            "repeatCount",
            "setDelay",
            "setDuration",
            "setInterpolator",
            "start",
            "setEndCallback",
    };

    /**
     * Used when Java already owns an animation and only needs it exposed to Lua.
     */
    public UDFrameAnimation_udwrapper(org.luaj.vm2.Globals globals, Object userdata) {
        super(globals, userdata);
    }

    /**
     * Used when Lua creates the object: whatever super stored is then replaced by a fresh
     * animation from newUserdata.
     */
    public UDFrameAnimation_udwrapper(long udPtr, LuaValue[] varargs) {
        super(udPtr, varargs);
        javaUserdata = newUserdata(varargs);
    }

    /**
     * The arguments are ignored. The animation is built from the globals field, so super must have
     * set it before this runs.
     */
    public Object newUserdata(LuaValue[] varargs) {
        return new UDFrameAnimation(globals);
    }

    @Override
    public UDFrameAnimation getJavaUserdata() {
        return (UDFrameAnimation) javaUserdata;
    }

    @Override
    @SuppressWarnings("unused")
    @LuaExported
    public boolean __onLuaEq(Object rhs) {
        // Lua equality follows equals below, so two wrappers of equal animations compare equal in
        // Lua.
        return equals(rhs);
    }

    @Override
    @SuppressWarnings("unused")
    @LuaExported
    public String toString() {
        // After collection the field is null, and String.valueOf then yields "null" instead of
        // throwing.
        return String.valueOf(javaUserdata);
    }

    @Override
    @SuppressWarnings("unused")
    @LuaExported
    public void __onLuaGc() {
        // The guard makes a repeated collection call skip destroy.
        if (javaUserdata != null) {
            UDFrameAnimation animation = (UDFrameAnimation) javaUserdata;
            // Clearing the field before destroy means the wrapper stops referencing the animation
            // even if destroy throws.
            javaUserdata = null;
            animation.destroy();
        }
        javaUserdata = null;
        super.__onLuaGc();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;

        //是否类型和自身一致
        if (obj == this) return true;
        // The class must match exactly, so subclass instances never equal a wrapper of this class.
        if (obj.getClass() != UDFrameAnimation_udwrapper.class) return false;
        // Compares the wrapped animations with their own equals rather than the wrappers by
        // identity.
        if (javaUserdata != null) return javaUserdata.equals(((LuaUserdata) obj).getJavaUserdata());

        // Two wrappers whose animations have both been cleared count as equal.
        return ((LuaUserdata) obj).getJavaUserdata() == null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setTranslateXTo(LuaValue[] varargs) {
        // Argument 0 must be present, since there is no length check here. The Lua number is
        // narrowed from double to float.
        float fromX = (float) varargs[0].toDouble();
        ((UDFrameAnimation) javaUserdata).setTranslateXTo(fromX);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setTranslateYTo(LuaValue[] varargs) {
        float fromY = (float) varargs[0].toDouble();
        ((UDFrameAnimation) javaUserdata).setTranslateYTo(fromY);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setTranslateX(LuaValue[] varargs) {
        float fromX = (float) varargs[0].toDouble();
        // Argument 0 is the start value and argument 1 the end value. Both positions must be
        // supplied.
        float toX = (float) varargs[1].toDouble();
        ((UDFrameAnimation) javaUserdata).setTranslateX(fromX, toX);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setTranslateY(LuaValue[] varargs) {
        float fromY = (float) varargs[0].toDouble();
        float toY = (float) varargs[1].toDouble();
        ((UDFrameAnimation) javaUserdata).setTranslateY(fromY, toY);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setScaleWidthTo(LuaValue[] varargs) {
        float widthScale = (float) varargs[0].toDouble();
        ((UDFrameAnimation) javaUserdata).setScaleWidthTo(widthScale);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setScaleHeightTo(LuaValue[] varargs) {
        float heightScale = (float) varargs[0].toDouble();
        ((UDFrameAnimation) javaUserdata).setScaleHeightTo(heightScale);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setScaleWidth(LuaValue[] varargs) {
        float fromWidthScale = (float) varargs[0].toDouble();
        float toWidthScale = (float) varargs[1].toDouble();
        ((UDFrameAnimation) javaUserdata).setScaleWidth(fromWidthScale, toWidthScale);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setScaleHeight(LuaValue[] varargs) {
        float fromHeightScale = (float) varargs[0].toDouble();
        float toHeightScale = (float) varargs[1].toDouble();
        ((UDFrameAnimation) javaUserdata).setScaleHeight(fromHeightScale, toHeightScale);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setAlpha(LuaValue[] varargs) {
        float fromAlpha = (float) varargs[0].toDouble();
        float toAlpha = (float) varargs[1].toDouble();
        ((UDFrameAnimation) javaUserdata).setAlpha(fromAlpha, toAlpha);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setAlphaTo(LuaValue[] varargs) {
        float toAlpha = (float) varargs[0].toDouble();
        ((UDFrameAnimation) javaUserdata).setAlphaTo(toAlpha);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setBgColor(LuaValue[] varargs) {
        // A nil or missing argument becomes a null color instead of an error. Any other value goes
        // through LuaConverter to a UDColor.
        UDColor fromBgColor = (varargs.length > 0 && !varargs[0].isNil()) ? LuaConverter.convert(varargs[0], com.talvetra.mls.fun.ud.UDColor.class) : null;
        UDColor toBgColor = (varargs.length > 1 && !varargs[1].isNil()) ? LuaConverter.convert(varargs[1], com.talvetra.mls.fun.ud.UDColor.class) : null;
        ((UDFrameAnimation) javaUserdata).setBgColor(fromBgColor, toBgColor);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setBgColorTo(LuaValue[] varargs) {
        // Only the target color is given here, so the start color is left to UDFrameAnimation.
        UDColor toBgColor = (varargs.length > 0 && !varargs[0].isNil()) ? LuaConverter.convert(varargs[0], com.talvetra.mls.fun.ud.UDColor.class) : null;
        ((UDFrameAnimation) javaUserdata).setBgColorTo(toBgColor);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] needRepeat(LuaValue[] varargs) {
        ((UDFrameAnimation) javaUserdata).needRepeat();
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] needAutoreverseRepeat(LuaValue[] varargs) {
        ((UDFrameAnimation) javaUserdata).needAutoreverseRepeat();
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] repeatCount(LuaValue[] varargs) {
        // The first argument is read as an integer and passed on unchanged.
        int repeatCount = (int) varargs[0].toInt();
        ((UDFrameAnimation) javaUserdata).repeatCount(repeatCount);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setDelay(LuaValue[] varargs) {
        // The delay is passed on as a float, in whatever unit UDFrameAnimation uses.
        float delay = (float) varargs[0].toDouble();
        ((UDFrameAnimation) javaUserdata).setDelay(delay);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setDuration(LuaValue[] varargs) {
        float duration = (float) varargs[0].toDouble();
        ((UDFrameAnimation) javaUserdata).setDuration(duration);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setInterpolator(LuaValue[] varargs) {
        // The integer index is passed through unchanged; UDFrameAnimation decides which
        // interpolator it selects.
        int index = (int) varargs[0].toInt();
        ((UDFrameAnimation) javaUserdata).setInterpolator(index);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] start(LuaValue[] varargs) {
        // A nil or missing view reaches start as null.
        UDView view = (varargs.length > 0 && !varargs[0].isNil()) ? LuaConverter.convert(varargs[0], UDView.class) : null;
        ((UDFrameAnimation) javaUserdata).start(view);
        return null;
    }

    @SuppressWarnings("unused")
    @LuaExported
    public LuaValue[] setEndCallback(LuaValue[] varargs) {
        // A Lua value is converted to an EndCallback; nil or no argument passes null to
        // setEndCallback.
        EndCallback callback = (varargs.length > 0 && !varargs[0].isNil()) ? LuaConverter.convert(varargs[0], EndCallback.class) : null;
        ((UDFrameAnimation) javaUserdata).setEndCallback(callback);
        return null;
    }

}
