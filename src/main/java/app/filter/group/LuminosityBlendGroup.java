/*
 * Feeds two bitmaps into a luminosity blend filter, firstInput in slot 0 and secondInput in slot
 * 1, and routes the blend output back into the group as its terminal filter. updateInputs swaps in
 * both bitmaps and then updates the filter, and setIntensity forwards an integer intensity.
 */
package app.filter.group;

import android.graphics.Bitmap;

import app.media.render.filter.FilterGroup;
import app.media.render.input.FrameConsumer;

public class LuminosityBlendGroup extends FilterGroup implements FrameConsumer{


    public InputFilter firstInput = new InputFilter();
    public InputFilter secondInput = new InputFilter();
    public LuminosityBlendFilter blendFilter = new LuminosityBlendFilter();


    public LuminosityBlendGroup()
    {
        firstInput.addTarget(blendFilter);
        secondInput.addTarget(blendFilter);
        blendFilter.registerFilterLocation(firstInput, 0);
        blendFilter.registerFilterLocation(secondInput, 1);
        blendFilter.addTarget(this);

        registerInitialFilter(firstInput);
        registerInitialFilter(secondInput);
        registerTerminalFilter(blendFilter);
        blendFilter.update(true);

    }

    public void updateInputs(Bitmap firstInputBmp, Bitmap secondInputBmp)
    {
        if((firstInput != null) && (secondInput != null) && (blendFilter != null))
        {
            firstInput.setBitmap(firstInputBmp);
            secondInput.setBitmap(secondInputBmp);
            // The update runs only after both bitmaps are set, and it is skipped along with them
            // when any field is null.
            blendFilter.update(true);
        }
    }

    /**
     * Forwards the int unchanged; if blendFilter is null, the call does nothing.
     */
    public void setIntensity(int value)
    {
        if(blendFilter != null)
        {
            blendFilter.setIntensity(value);
        }
    }
}
