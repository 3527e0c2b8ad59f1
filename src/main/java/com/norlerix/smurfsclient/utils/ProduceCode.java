/*
 * Encodes a string into a square QR code bitmap with ZXing. The text is encoded as UTF-8 with the
 * highest error-correction level and a one-module margin. The resulting module matrix is copied
 * into ARGB pixels, dark grey on white. The size used is also stored in the shared static
 * SCAN_SIZE, which each call overwrites. A private instance method can overlay a logo on a
 * finished code, shrunk until it fits within a fifth of the code's size and centred.
 */
package com.norlerix.smurfsclient.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class ProduceCode {
    //设置自己需要的二维码大小
    public static int SCAN_SIZE;

    /**
     * @param str 需要转换的字符串对象
     * @return 二维码
     * 将普通字符串转为二维码
     */
    public static Bitmap createQRImage(String str, int sclaeiSize) {
        Bitmap bitmap = null;
        // Overwritten on each call, so SCAN_SIZE holds only the size from the most recent call.
        SCAN_SIZE = sclaeiSize;
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            //字符编码
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错等级 ，容错率
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            hst.put(EncodeHintType.MARGIN, 1);//白边 留白调整

            // ZXing builds the matrix at the requested width and height. A WriterException is
            // caught below, and the method then returns null.
            BitMatrix matrix = new QRCodeWriter().encode(str,
                    BarcodeFormat.QR_CODE, SCAN_SIZE, SCAN_SIZE, hst);
            int width = SCAN_SIZE;
            int height = SCAN_SIZE;
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Pixels are stored row-major: with width 200, the point x=3, y=2 lands at
                        // index 403. Dark modules are opaque grey and the rest opaque white.
                        pixels[y * width + x] = 0xff666666;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the array holds complete rows with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    //往二维码中间插入图片
    private Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBm) {
        int bgWidth = qrBitmap.getWidth();
        int bgHeight = qrBitmap.getHeight();
        int logoWidth = logoBm.getWidth();
        int logoHeight = logoBm.getHeight();

        Bitmap newBitmap = Bitmap.createBitmap(bgWidth, bgHeight,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(newBitmap);
        // 画入背景图
        canvas.drawBitmap(qrBitmap, 0, 0, null);
        canvas.save();

        // 缩小logo，使其不超过二维码的五分之一
        float scaleFactor = 1;
        // The factor doubles until the logo, divided by it, fits the integer limit of one fifth.
        // With a 500-pixel code and a 300-pixel logo the limit is 100, and 300, 150 and 75 give a
        // factor of 4, drawn at 0.25.
        while ((logoWidth / scaleFactor > (bgWidth / 5))
                || (logoHeight / scaleFactor > (bgHeight / 5))) {
            scaleFactor *= 2;
        }
        scaleFactor = 1 / scaleFactor;
        // Scaling around the bitmap centre keeps the centre fixed. Placing the unscaled logo
        // centred (dleft and dtop) therefore leaves the shrunk logo centred too.
        canvas.scale(scaleFactor, scaleFactor, bgWidth / 2, bgHeight / 2);
        // The division is done in integers before widening to float, so an odd difference drops
        // half a pixel.
        float dleft = (bgWidth - logoWidth) / 2;
        float dtop = (bgHeight - logoHeight) / 2;
        // 画入logo
        canvas.drawBitmap(logoBm, dleft, dtop, null);
        // restore undoes the scale set after save, leaving the drawn content in newBitmap.
        canvas.restore();
        return newBitmap;
    }
}
