/*
 * Runs the first bitmap through saturation and a colour lookup, then mixes the result with the
 * second bitmap, animating the mix from the timestamps it is given. setTimeStamp records the time.
 * The first newTextureReady after restartFade takes that time as the fade start, and later calls
 * derive the mix offset and fade amount from the elapsed time before passing the frame on.
 * loadLookup decodes the lookup image and marks it pending, and the next frame hands it to the
 * lookup filter. The lookup and fade methods synchronize on the group because they share
 * lookupBitmap and the fade fields.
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

public class FadeInLookupGroup extends FilterGroup implements TimestampConsumer {

    private final static float FADE_INTENSITY = 0.2f;
    private final static float FADE_DURATION = 1500;
    public boolean fadeActive = false;
    /**
     * Starts true so that a bitmap loaded before the first frame is applied on that frame; each
     * successful load sets it again.
     */
    public boolean lookupPending = true;
    /**
     * -1 means no frame has yet been seen since the last restartFade.
     */
    public long fadeStartTime = -1;
    public long timeStamp = -1;
    public String lookupPath = null;
    public float offset = 0;
    public float intensity = 0;

    public InputFilter firstInput = new InputFilter();
    public InputFilter secondInput = new InputFilter();
    public MixFilter blendFilter = new MixFilter();
    public LookupFilter lookupFilter = new LookupFilter();
    public SaturationFilter saturationFilter = new SaturationFilter();
    public Bitmap lookupBitmap = null;

    public FadeInLookupGroup()
    {
        firstInput.addTarget(saturationFilter);
        saturationFilter.addTarget(lookupFilter);
        lookupFilter.addTarget(blendFilter);
        secondInput.addTarget(blendFilter);
        // Slot 0 of the mix is the saturated, looked-up first input and slot 1 is the untouched
        // second input.
        blendFilter.registerFilterLocation(lookupFilter, 0);
        blendFilter.registerFilterLocation(secondInput, 1);
        blendFilter.addTarget(this);

        // The starting fade amount equals FADE_INTENSITY; the saturation is set only here and
        // never changes afterwards.
        blendFilter.setFadeAmount(0.2f);
        saturationFilter.setSaturation(0.9259259f);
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
        // The fade restarts on every call, even when the null check skipped setting the bitmaps.
        restartFade();
    }

    public synchronized void loadLookup(String lookupDirPath)
    {
        // Only the directory varies. If the file is missing or cannot be decoded, lookupPath still
        // changes, but lookupBitmap and lookupPending keep their old values.
        lookupPath = lookupDirPath + "/lookup3.jpg";
        if(fileExists(lookupPath))
        {
            // decodeFile returns null for an unreadable file, which keeps the current lookup.
            Bitmap decoded = BitmapFactory.decodeFile(lookupPath);
            if(decoded != null)
            {
                if(lookupBitmap != null && (lookupBitmap.isRecycled() == false))
                {
                    lookupBitmap.recycle();
                }
                lookupBitmap = decoded;
                lookupPending = true;
            }
        }
    }

    @Override
    public synchronized void destroy() {
        // Clearing the reference after recycling means a later loadLookup starts with no bitmap to
        // recycle.
        super.destroy();
        if(lookupBitmap != null && (lookupBitmap.isRecycled() == false))
        {
            lookupBitmap.recycle();
            lookupBitmap = null;
        }
    }

    @Override
    public synchronized void newTextureReady(int texture, Texture source,
                                             boolean newData) {
        // the lookup table is handed to the filter once, on the first frame after loading
        if(lookupBitmap!= null && lookupPending)
        {
            lookupFilter.setLookupBitmap(lookupBitmap);
            lookupFilter.setIntensity(1.0f);
            lookupPending = false;
        }

        // A restarted fade takes the current frame's timestamp as its start; if setTimeStamp was
        // never called, that start is -1 as well.
        if(fadeStartTime == -1)
        {
            fadeStartTime = timeStamp;
        }

        if(fadeActive) {


            long timeElapsed = timeStamp - fadeStartTime;

            if(timeElapsed < FADE_DURATION)
            {
                // For example, 750 ms elapsed gives 750 / 1500 = 0.5.
                offset = ((float)timeElapsed / FADE_DURATION);
            }
            else
            {
                offset = 1.0f;
            }

            // mix amount holds for 200 ms, then ramps up until it reaches 1
            if(timeElapsed < 200)
            {
                intensity = 0.2f;
            }

            else
            {
                // For example, 950 ms elapsed gives 0.2 + 750 / 1500 = 0.7; the value passes 1
                // after 1400 ms, which is why the clamp below is needed.
                intensity = FADE_INTENSITY + ((float)(timeElapsed - 200) / FADE_DURATION);
            }

            if(intensity > 1.0f)
            {
                intensity = 1.0f;
            }



            blendFilter.setOffset(offset);
            blendFilter.setFadeAmount(intensity);



        }


        // The frame is forwarded only after the new parameters are set, so this frame already uses
        // them.
        super.newTextureReady(texture, source, newData);

    }

    @Override
    public void setTimeStamp(long time) {
        timeStamp = time;
    }

    /**
     * Resets the start so the next frame restarts timing. The mix ends at offset 0 and fade amount
     * 0.2, the same values the first frame computes at zero elapsed time.
     */
    public final synchronized void restartFade()
    {

        fadeStartTime = -1;
        fadeActive = true;
        blendFilter.setOffset(offset);
        blendFilter.setFadeAmount(FADE_INTENSITY);
        blendFilter.setOffset(0.0f);
    }

    public final boolean fileExists(String filePath)
    {

        // A null or empty path counts as absent without touching the file system.
        if(TextUtils.isEmpty(filePath))
        {
            return false;
        }

        File file = new File(filePath);
        return file.exists();
    }
}
