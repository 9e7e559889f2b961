// Stands in for the org.chzz.qrcode library's ZXingView, the scanner view that decodes camera
// frames with zxing. With no camera here it is the plain view of QRCodeView; decoding a picture
// is QrCodeDecoder's.
package org.chzz.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import org.chzz.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
