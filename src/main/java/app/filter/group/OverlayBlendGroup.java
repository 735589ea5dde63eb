/*
 * Feeds two bitmaps into an overlay filter, with firstInput in slot 0 and secondInput in slot 1,
 * and makes that filter the group's exit, whose output returns into the group. updateInputs
 * replaces both bitmaps before updating the filter, and setIntensity passes an integer straight
 * through.
 */
package app.filter.group;

import android.graphics.Bitmap;

import app.media.render.filter.FilterGroup;
import app.media.render.input.FrameConsumer;

public class OverlayBlendGroup extends FilterGroup implements FrameConsumer{


    public InputFilter firstInput = new InputFilter();
    public InputFilter secondInput = new InputFilter();
    public OverlayFilter overlayFilter = new OverlayFilter();


    public OverlayBlendGroup()
    {
        firstInput.addTarget(overlayFilter);
        secondInput.addTarget(overlayFilter);
        overlayFilter.registerFilterLocation(firstInput, 0);
        overlayFilter.registerFilterLocation(secondInput, 1);
        overlayFilter.addTarget(this);

        registerInitialFilter(firstInput);
        registerInitialFilter(secondInput);
        registerTerminalFilter(overlayFilter);
        overlayFilter.update(true);

    }

    public void updateInputs(Bitmap firstInputBmp, Bitmap secondInputBmp)
    {
        if((firstInput != null) && (secondInput != null) && (overlayFilter != null))
        {
            firstInput.setBitmap(firstInputBmp);
            secondInput.setBitmap(secondInputBmp);
            // Runs only after both bitmaps are set, and it is skipped along with them if any field
            // is null.
            overlayFilter.update(true);
        }
    }

    /**
     * The int reaches the overlay filter unchanged; a null overlayFilter turns the call into a
     * no-op.
     */
    public void setIntensity(int value)
    {
        if(overlayFilter != null)
        {
            overlayFilter.setIntensity(value);
        }
    }
}
