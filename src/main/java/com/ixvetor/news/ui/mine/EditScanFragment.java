/*
 * Shows the signed-in user's nickname and avatar, plus a QR code that encodes a small JSON payload
 * for that user. initViews reads the stored user and loads the avatar into the small image. It
 * then loads the same avatar as a bitmap and, once that arrives, encodes the JSON-serialised
 * QrcodeUserInfoBean with the bitmap as the centre logo. The encoder's callback either sets the QR
 * image or shows a failure toast.
 */
package com.ixvetor.news.ui.mine;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.bean.QrcodeUserInfoBean;
import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.libs.utils.DensityUtils;

public class EditScanFragment extends ToolBarFragment{

    public static EditScanFragment newInstance() {
        return new EditScanFragment();
    }

    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_scan_avator)
    ImageView ivScanAvator;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_scan;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        ImageLoader imageLoader=new ImageLoader(context);
        User user= UserPrefs.getUser(context);
        tvName.setText(user.getMemberPetName());
        imageLoader.displayBannerCrop(AppHelper.toAbsoluteUrl(user.getMemberSmallImg()),ivScanAvator);
        // Final so the nested callbacks can read it; both fields are set before the bitmap load
        // starts, so the callback serialises a complete object.
        final QrcodeUserInfoBean userInfo=new QrcodeUserInfoBean();
        userInfo.setActionTag(65400);
        userInfo.setMobAccount(user.getEasemobAccount());
        // the avatar bitmap is used as the logo in the middle of the QR code
        imageLoader.displayBitmap(AppHelper.toAbsoluteUrl(user.getMemberSmallImg()), new ImageLoader.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // The QR side is 150 dp converted to pixels for this device, drawn in black.
                org.chzz.qrcode.zxing.QRCodeEncoder.encodeQRCode(JSONObject.toJSONString(userInfo), DensityUtils.dpToPx(context,150.0F), context.getResources().getColor(R.color.black), bitmap, new org.chzz.qrcode.zxing.QRCodeEncoder.Delegate() {
                    @Override
                    public void onEncodeQRCodeSuccess(Bitmap bitmap) {
                        ivScan.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onEncodeQRCodeFailure() {
                        // On failure only the toast is shown and ivScan keeps whatever image it
                        // had.
                        ToastUtils.show(context,context.getString(R.string.scan_fail));
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.edit_scan));
    }
}
