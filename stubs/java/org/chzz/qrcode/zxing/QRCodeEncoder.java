// Stands in for the org.chzz.qrcode library's encoder (not served by any registry): draws text as
// a QR code picture with zxing core, optionally in a colour and with a logo in its middle.
package org.chzz.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeEncoder {

    public interface Delegate {
        void onEncodeQRCodeSuccess(Bitmap bitmap);

        void onEncodeQRCodeFailure();
    }

    public static void encodeQRCode(String content, int size, Delegate delegate) {
        encodeQRCode(content, size, Color.BLACK, null, delegate);
    }

    /** A size x size picture of the content in the foreground colour on white, the logo (if any) in the middle. */
    public static void encodeQRCode(String content, int size, int foregroundColor, Bitmap logo, Delegate delegate) {
        Bitmap bitmap = null;
        if (content != null && !content.isEmpty() && size > 0) {
            try {
                bitmap = encode(content, size, foregroundColor, logo);
            } catch (WriterException e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            delegate.onEncodeQRCodeFailure();
        } else {
            delegate.onEncodeQRCodeSuccess(bitmap);
        }
    }

    private static Bitmap encode(String content, int size, int foregroundColor, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The highest error correction lets a code stay readable under a logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? foregroundColor : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            // The logo covers at most a fifth of the side, keeping its proportions.
            float scale = Math.min(size / 5f / logo.getWidth(), size / 5f / logo.getHeight());
            int logoWidth = Math.max(1, Math.round(logo.getWidth() * scale));
            int logoHeight = Math.max(1, Math.round(logo.getHeight() * scale));
            int left = (size - logoWidth) / 2;
            int top = (size - logoHeight) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }
}
