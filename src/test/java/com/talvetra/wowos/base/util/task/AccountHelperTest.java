package com.talvetra.wowos.base.util.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Delayed main-thread work under a tag (feed follow tips, keyboard, previews): cancelling the tag
 * drops it, also when the tag is an equal string built anew or a boxed hash code.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountHelperTest {

    @Test
    public void cancelDropsOnlyWorkOfThatTag() {
        int[] ran = new int[3];
        int hash = 12345;
        AccountHelper.postDelayed("follow" + hash, () -> ran[0]++, 500);
        AccountHelper.postDelayed(hash, () -> ran[1]++, 500);
        AccountHelper.postDelayed("other", () -> ran[2]++, 500);

        AccountHelper.cancel(new StringBuilder("follow").append(hash).toString());
        AccountHelper.cancel(Integer.valueOf(hash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(0, ran[0]);
        assertEquals(0, ran[1]);
        assertEquals(1, ran[2]);
    }
}
