// Stands in for the QR scanner view of the org.chzz.qrcode library (a BGAQRCode fork, not served
// by any registry). The camera is a device and is not here: the view shows nothing, keeps whether
// the camera and spotting were started, and reports no scan.
package org.chzz.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    /** Told what a scan found, or that the camera could not be opened. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate delegate;
    private boolean cameraStarted;
    private boolean spotting;
    private boolean scanRectShown;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        spotting = false;
        cameraStarted = false;
    }

    public void showScanRect() {
        scanRectShown = true;
    }

    public void startSpotAndShowRect() {
        spotting = true;
        showScanRect();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
