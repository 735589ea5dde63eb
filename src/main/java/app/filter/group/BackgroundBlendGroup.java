/*
 * Joins two bitmap inputs in one blend filter and passes that filter's tuning setters through as
 * its own. Each input filter feeds the blend filter, and the blend filter's output comes back into
 * this group. The inputs are registered as the group's entry points and the blend filter as its
 * exit. Callers supply frames through updateInputs and tune the blend through setters that only
 * forward to blendFilter.
 */
package app.filter.group;

import android.graphics.Bitmap;

import app.media.render.filter.FilterGroup;
import app.media.render.input.FrameConsumer;

public class BackgroundBlendGroup extends FilterGroup implements FrameConsumer{


    public InputFilter firstInput = new InputFilter();
    public InputFilter secondInput = new InputFilter();
    public BackgroundBlendFilter blendFilter = new BackgroundBlendFilter();

    public BackgroundBlendGroup()
    {
        firstInput.addTarget(blendFilter);
        secondInput.addTarget(blendFilter);
        // firstInput takes slot 0 and secondInput slot 1, so the order of the two bitmaps given to
        // updateInputs decides which slot each fills.
        blendFilter.registerFilterLocation(firstInput, 0);
        blendFilter.registerFilterLocation(secondInput, 1);
        blendFilter.addTarget(this);

        registerInitialFilter(firstInput);
        registerInitialFilter(secondInput);
        registerTerminalFilter(blendFilter);
        // The blend filter is updated once here, before any bitmap is set, and again after each
        // updateInputs.
        blendFilter.update(true);
        // Sets the background colour to opaque white, with all four channels at 1.0.
        blendFilter.setBackgroundColour(1.0f,1.0f,1.0f,1.0f);

    }

    public void updateInputs(Bitmap firstInputBmp, Bitmap secondInputBmp)
    {
        // All three fields are public, so a caller could null one; if any is null, neither bitmap
        // is set and no update runs.
        if((firstInput != null) && (secondInput != null) && (blendFilter != null))
        {
            firstInput.setBitmap(firstInputBmp);
            secondInput.setBitmap(secondInputBmp);
            blendFilter.update(true);
        }
    }

    public void setFilterValue1(float value)
    {
        blendFilter.setFilterValue1(value);
    }

    public void setFilterValue2(float value)
    {
        blendFilter.setFilterValue2(value);
    }

    public void setFilterValue3(float value)
    {
        blendFilter.setFilterValue3(value);
    }

    public void setFilterValue4(float value)
    {
        blendFilter.setFilterValue4(value);
    }

    public void setFilterValue5(float value)
    {
        blendFilter.setFilterValue5(value);
    }

    public void setFilterValue6(float value)
    {
        blendFilter.setFilterValue6(value);
    }

    public void setFilterValue7(float value)
    {
        blendFilter.setFilterValue7(value);
    }

    public void setFilterValue8(float value)
    {
        blendFilter.setFilterValue8(value);
    }

    public void setFilterValue9(float value)
    {
        blendFilter.setFilterValue9(value);

    }

    public void setFilterStrength(float value)
    {
        blendFilter.setFilterStrength(value);

    }

    /**
     * Both the flag and the index are forwarded unchanged; the blend filter decides which index
     * values it accepts.
     */
    public void setFilterEnabled(boolean flag, int index)
    {
        blendFilter.setFilterEnabled(flag, index);

    }
}
