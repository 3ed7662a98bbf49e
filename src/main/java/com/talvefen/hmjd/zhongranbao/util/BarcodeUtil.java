/*
 * Renders text as a square QR code bitmap using ZXing. The encoder produces a bit matrix, which is
 * copied into a row-major ARGB pixel array. Set modules become opaque black and all other pixels
 * stay 0, which is fully transparent. The array is then written into a new bitmap.
 */
package com.talvefen.hmjd.zhongranbao.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class BarcodeUtil {
    // 黑色
    private static final int BLACK_COLOR = 0xFF000000;

    /**
     * 用于生成指定内容的二维码
     *
     * @param content
     *            内容
     * @param widthAndHeight
     *            二维码宽高
     * @return 二维码位图
     * @throws WriterException
     */
    public static Bitmap createQrCode(String content, int widthAndHeight) throws WriterException {

        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        // The UTF-8 hint makes non-ASCII content, such as Chinese text, encode as UTF-8 bytes.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

        MultiFormatWriter qrCodeWriter = new MultiFormatWriter();

        BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
        // Sizes are read from the matrix, which ZXing can make larger than requested when the code
        // needs more modules.
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];

        // Row-major indexing: with width 200, the point x=3, y=1 lands at 1*200+3 = 203.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                if (bitMatrix.get(x, y))
                    pixels[y * width + x] = BLACK_COLOR;
        }

        // 利用像素创建Bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Offset 0 and stride equal to width match the layout of the pixel array filled above.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
