/*
 * Renders text as a square QR code bitmap with ZXing's QRCodeWriter and can overlay a centred
 * logo. Each module is coloured either with one fixed colour or with the matching pixel of a
 * colour-map bitmap. The four short overloads supply defaults (UTF-8, correction "H", black on
 * white) and delegate to the full overload. The full overload builds encode hints, turns the
 * BitMatrix into an ARGB pixel array, and calls addLogo when a logo is given. It returns null for
 * empty content, a non-positive size or an encoding failure.
 */
package com.talvetra.wowos.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {

    /**
     * 添加logo
     *
     * @param logoRatio 缩放比例，大于0小于1，默认0.2
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo, float logoRatio) {
        if (src == null) {
            return null;
        }

        if (logo == null) {
            // Without a logo the source bitmap itself is returned, not a copy.
            return src;
        }

        // Ratios outside 0..1 fall back to 0.2. Both 0 and 1 pass as given, and 0 shrinks the logo
        // to nothing.
        if (logoRatio < 0 || logoRatio > 1) {
            logoRatio = 0.2f;
        }

        int bmWidth = src.getWidth();
        int bmHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // Drawing goes onto a new ARGB_8888 bitmap, leaving src unchanged.
        Bitmap combine = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combine);
        canvas.drawBitmap(src, 0, 0, null);
        // Scales about the centre so the logo box becomes logoRatio of the source width and
        // height, without keeping the logo's aspect. Example: a 400x400 source, a 100x50 logo and
        // ratio 0.2 give scales 0.8 and 1.6, an 80x80 logo.
        canvas.scale(bmWidth * logoRatio / logoWidth, bmHeight * logoRatio / logoHeight,
                bmWidth/2, bmHeight/2);
        // The logo is placed centred in unscaled coordinates, at (150,175) in that example. After
        // scaling it spans 160..240 on both axes.
        canvas.drawBitmap(logo, bmWidth/2 - logoWidth/2, bmHeight /2 - logoHeight/2, null);

        return combine;
    }

    /**
     * 创建黑色的二维码Bitmap
     *
     * @param content 内容
     * @param size    尺寸
     */
    public static Bitmap createQRCodeBitmap(String content, int size) {
        // This overload passes margin "0"; the other short overloads pass "4".
        return createQRCodeBitmap(content, size, "UTF-8", "H", "0",
                Color.BLACK, Color.WHITE, null, null, 0);
    }

    /**
     * 创建指定颜色的二维码Bitmap
     *
     * @param content  内容
     * @param size     尺寸
     * @param color    前景色
     * @param bgColor  背景色
     */
    public static Bitmap createQRCodeBitmap(String content, int size, int color, int bgColor) {
        return createQRCodeBitmap(content, size, "UTF-8", "H", "4", color, bgColor,
                null, null, 0);
    }

    /**
     * 创建黑色的二维码Bitmap，并且添加logo
     *
     * @param content  内容
     * @param size     尺寸
     * @param logo     logo
     * @param logoRatio logo缩放比例，大于0小于1，默认0.2
     */
    public static Bitmap createQRCodeBitmap(String content, int size, Bitmap logo, float logoRatio) {
        return createQRCodeBitmap(content, size, "UTF-8", "H", "4",
                Color.BLACK, Color.WHITE, null, logo, logoRatio);
    }

    /**
     * 创建带色彩的二维码Bitmap
     *
     * @param content    内容
     * @param size       尺寸
     * @param mapColor   二维码色彩色的区域，像素点颜色来源于此Bitmap
     */
    public static Bitmap createQRCodeBitmap(String content, int size, Bitmap mapColor) {
        return createQRCodeBitmap(content, size, "UTF-8", "H", "4",
                Color.BLACK, Color.WHITE, mapColor, null, 0);
    }

    /**
     * 创建二维码Bitmap
     *
     * @param content          内容
     * @param size             尺寸
     * @param characterSet     设置字符集
     * @param errorCorrection  设置容错率，如果图上有logo建议使用 H
     * @param margin           设置白边
     * @param color            前景色
     * @param bgColor          背景色
     * @param mapColor         二维码色彩色的区域，像素点颜色来源于此Bitmap
     * @param logo             logo
     * @param logoRatio        logo缩放比例，大于0小于1，默认0.2
     */
    public static Bitmap createQRCodeBitmap(String content, int size, String characterSet,
            String errorCorrection, String margin, int color, int bgColor, Bitmap mapColor,
            Bitmap logo, float logoRatio) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        if (size <= 0) {
            return null;
        }

        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // Hints are added only for non-empty strings, so ZXing's own defaults apply to any
            // that are left out.
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }

            if (!TextUtils.isEmpty(errorCorrection)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }

            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            if (mapColor != null) {
                // Scaled to size x size so getPixel(x, y) stays in range for every cell the loops
                // read.
                mapColor = Bitmap.createScaledBitmap(mapColor, size, size, false);
            }

            // Row-major layout with index y * size + x; with size 300, cell (5,2) lands at 605.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Set cells take the map pixel or the foreground colour; unset cells always
                    // take bgColor.
                    if (matrix.get(x, y)) {
                        if (mapColor != null) {
                            pixels[y * size + x] = mapColor.getPixel(x, y);
                        } else {
                            pixels[y * size + x] = color;
                        }
                    } else {
                        pixels[y * size + x] = bgColor;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // The stride equals size, which matches the row-major layout above.
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);

            if (logo != null) {
                return addLogo(bitmap, logo, logoRatio);
            }

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }


}
