/*
 * Mixes a plain first bitmap with a colour-looked-up second bitmap, driving both the mix offset
 * and the lookup strength from frame timestamps. setTimeStamp stores the time, and newTextureReady
 * measures elapsed time from the first frame after restartFade. The offset rises to 1 over 500 ms,
 * while the lookup intensity stays at 0 until 1000 ms and then rises to 1 by 1500 ms. updateInputs
 * always restarts this sequence, and loadLookup installs the lookup bitmap directly at intensity
 * 0.
 */
package app.filter.group;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

import app.media.render.filter.FilterGroup;
import app.media.render.filter.color.LookupFilter;
import app.media.render.input.TimestampConsumer;
import app.media.render.texture.Texture;

public class TimedLookupGroup extends FilterGroup implements TimestampConsumer {
    public boolean fadeActive = false;
    public long fadeStartTime = -1;
    public long timeStamp = -1;
    public String lookupPath = null;
    public float offset = 0;
    public LookupFilter lookupFilter = new LookupFilter();

    public InputFilter firstInput = new InputFilter();
    public InputFilter secondInput = new InputFilter();
    public MixFilter blendFilter = new MixFilter();
    public Bitmap lookupBitmap = null;

    public TimedLookupGroup()
    {
        blendFilter.update(true);
        firstInput.addTarget(blendFilter);
        // Here the lookup applies to the second input: its result fills slot 1 of the mix, and the
        // raw first input fills slot 0.
        secondInput.addTarget(lookupFilter);
        lookupFilter.addTarget(blendFilter);

        blendFilter.registerFilterLocation(firstInput, 0);
        blendFilter.registerFilterLocation(lookupFilter, 1);
        blendFilter.addTarget(this);
        registerInitialFilter(firstInput);
        registerInitialFilter(secondInput);
        registerTerminalFilter(blendFilter);
    }

    public void updateInputs(Bitmap firstInputBmp, Bitmap secondInputBmp)
    {
        if((firstInput != null) && (secondInput != null))
        {
            firstInput.setBitmap(firstInputBmp);
            secondInput.setBitmap(secondInputBmp);

        }
        // The fade restarts even when the null check skipped setting the bitmaps.
        restartFade();
    }

    public synchronized void loadLookup(String lookupDirPath)
    {
        lookupPath = lookupDirPath + "/lookup2.jpg";
        if(fileExists(lookupPath))
        {
            // If the file is missing, lookupBitmap keeps its old value, so the block below
            // reapplies any bitmap loaded earlier.
            lookupBitmap = BitmapFactory.decodeFile(lookupPath);
        }

        if(lookupBitmap != null)
        {
            lookupFilter.setLookupBitmap(lookupBitmap);
            // Starting at 0 keeps the new table without visible effect until the timed ramp in
            // newTextureReady raises it.
            lookupFilter.setIntensity(0.0f);
        }
    }

    @Override
    public synchronized void destroy() {
        // The bitmap is recycled before super.destroy and the reference is kept, so the isRecycled
        // check stops a second destroy from recycling it again.
        if(lookupBitmap != null && (lookupBitmap.isRecycled() == false))
        {
            lookupBitmap.recycle();

        }
        super.destroy();
    }

    @Override
    public synchronized void newTextureReady(int texture, Texture source,
                                             boolean newData) {

        // The first frame after a restart takes its timestamp as the start; this is -1 if
        // setTimeStamp was never called.
        if(fadeStartTime == -1)
        {
            fadeStartTime = timeStamp;
        }

        if(fadeActive) {


            long timeElapsed = timeStamp - fadeStartTime;

            if(timeElapsed < 500)
            {
                // For example, 250 ms elapsed gives an offset of 0.5.
                offset = ((float)timeElapsed / 500);
            }
            else
            {
                offset = 1.0f;
            }

            blendFilter.setOffset(offset);

            // lookup stays off for the first second, then fades in over 500 ms
            if(timeElapsed < 1000)
            {
                lookupFilter.setIntensity(0.0f);
            }

            else if(timeElapsed < 1500)
            {
                // For example, 1250 ms elapsed gives (1250 - 1000) / 500 = 0.5; the float divisor
                // stops the long division from truncating to 0.
                lookupFilter.setIntensity((timeElapsed - 1000) / 500.0f);
            }
            else
            {
                lookupFilter.setIntensity(1.0f);
            }




        }


        super.newTextureReady(texture, source, newData);

    }

    @Override
    public void setTimeStamp(long time) {
        timeStamp = time;
    }

    /**
     * Returns the lookup intensity and mix offset to their zero-elapsed values, which match what
     * the next frame will compute, and clears the start time so that frame begins the timing
     * again.
     */
    public final synchronized void restartFade()
    {

        fadeStartTime = -1;
        fadeActive = true;
          lookupFilter.setIntensity(0.0f);
        blendFilter.setOffset(0.0f);
    }

    public final boolean fileExists(String filePath)
    {

        // A null or empty path is reported as absent without a file-system check.
        if(TextUtils.isEmpty(filePath))
        {
            return false;
        }

        File file = new File(filePath);
        return file.exists();
    }

}
