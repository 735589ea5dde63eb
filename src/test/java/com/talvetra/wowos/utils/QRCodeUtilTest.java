/*
 * Encodes a link into a 200-by-200 bitmap with QRCodeUtil, reads its pixels back and decodes them
 * with ZXing, expecting the same text. An empty string must give no bitmap.
 */
package com.talvetra.wowos.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 31 (my QR code): the code MyQRCodeFragment shows carries the user's link. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeUtilTest {
    @Test
    public void qrCodeDecodesBackToTheProfileLink() throws Exception {
        String link = "https://qrcode.example/?w=10086";
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(link, 200);
        int[] pixels = new int[200 * 200];
        // The stride of 200 equals the width, so pixel rows lie one after another, which is the
        // layout RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, 200, 0, 0, 200, 200);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels)));
        assertEquals(link, new QRCodeReader().decode(binary).getText());
        assertNull(QRCodeUtil.createQRCodeBitmap("", 200));
    }
}
