/*
 * Reads QR codes from the camera or from a picked gallery image and acts on the decoded text. The
 * ZXing view reports camera scans to this activity as its delegate, and image results arriving in
 * onActivityResult are decoded separately. Both paths meet in handleResult, which returns the text
 * to the caller, opens an http link, or parses JSON and opens a member profile. The camera runs
 * between onResume and onStop, and the scanner view is torn down in onDestroy.
 */
package com.ixvetor.news.ui.socialcontact;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.bean.QrcodeBaseBean;
import com.ixvetor.libs.bean.QrcodeUserInfoBean;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.navigation.Navigator;

import java.io.File;

import org.chzz.qrcode.core.QRCodeView;
import org.chzz.qrcode.zxing.ZXingView;

public class ScanQrcodeActivity extends ToolBarActivity implements QRCodeView.Delegate {


    @BindView(R.id.zxingview)
    ZXingView mZxingview;
    /**
     * Read from the "from" extra and defaults to 0. The value 1 makes scans return to the caller
     * instead of being acted on here.
     */
    private int fromPage;


    private void handleResult(String string) {
        if (fromPage == 1) {
            Intent intent = new Intent();
            intent.putExtra("result", string);
            // The caller gets the raw text under "result" with result code 110, not RESULT_OK.
            setResult(110, intent);
            finish();
        } else {
            // The prefix test also matches https, so https links follow this branch too.
            if (string.startsWith("http")) {
                // Links containing weixin go to whatever app handles a VIEW intent for the Uri.
                // All other links open in the in-app web page through Navigator.
                if (string.contains("weixin")) {//微信
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(string);
                    intent.setData(content_url);
                    startActivity(intent);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", string);
                    Navigator.openWeb(context, bundle);
                    finish();
                }
            } else {
                QrcodeBaseBean qrcodeBaseBean = null;
                try {
                    // For non-JSON text or a parse error the bean stays null, and the activity
                    // just closes.
                    qrcodeBaseBean = JSONObject.parseObject(string, QrcodeBaseBean.class);
                } catch (Exception e) {
                    qrcodeBaseBean = null;
                }
                if (qrcodeBaseBean == null) {
                    finish();
                    return;
                }
                switch (qrcodeBaseBean.getActionTag()) {
                    case 65400:
                        QrcodeUserInfoBean qrcodeUserInfoBean = JSONObject.parseObject(string, QrcodeUserInfoBean.class);
                        Intent intent = new Intent();
                        // The profile is looked up by the lowercased mobAccount, and IsMemberId
                        // marks that value as a member id.
                        intent.putExtra("memberId", qrcodeUserInfoBean.getMobAccount().toLowerCase());
                        intent.putExtra("IsMemberId", true);
                        intent.setClass(context, PersonnalActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    // Any other action tag closes the activity without doing anything.
                    default:
                        finish();
                        break;
                }
            }
        }
    }

    private void vibrateDevice() {
        //获得震动相关的服务对象
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds to signal a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.scan));
        mZxingview.setDelegate(this);
    }

    /**
     * onScanQRCodeSuccess vibrates first and then calls handleResult, which finishes the activity on every path.
     */
    @Override
    public void onScanQRCodeSuccess(String s) {
        //震动提示
        vibrateDevice();
        handleResult(s);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_qrcode;
    }

    @Override
    protected void preInit() {
        fromPage = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan frame is shown again whatever the request or result code.
        mZxingview.showScanRect();
        //接收选中的图片路径
        switch (requestCode) {
            // Request code 666 carries a picked image Uri. Its file path is first read from the
            // MediaStore DATA column.
            case 666:
                if (resultCode == RESULT_OK && data != null) {
                    String path = null;
                    Cursor cursor = null;
                    try {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        cursor = getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        path = cursor.getString(columnIndex);
                    } catch (Exception e) {
                        // If the query or the column read throws, for example on a null cursor,
                        // the Uri's own path is used instead.
                        path = data.getData().getPath();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // A null or nonexistent path does nothing and leaves the scanner open with no
                    // message.
                    if (path != null && new File(path).exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        //解析二维码
                        org.chzz.qrcode.zxing.QrCodeDecoder.decode(bitmap, new org.chzz.qrcode.zxing.QrCodeDecoder.DecodeListener() {
                            @Override
                            public void onFailure() {
                                ToastUtils.show(context, context.getString(R.string.no_find_scan));
                            }

                            @Override
                            public void onSuccess(String result) {
                                handleResult(result);
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected void onDestroy() {
        mZxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts the camera and the spotting, pairing with stopCamera in onStop.
        mZxingview.startCamera();
        mZxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZxingview.stopCamera();
        super.onStop();
    }
}
