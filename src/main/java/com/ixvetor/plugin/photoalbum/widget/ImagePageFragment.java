/*
 * Shows one image at full size in a zoomable PhotoView and offers to act on a QR code found in it.
 * newInstance puts the ImageItem into the fragment arguments. onCreate reads it back and builds an
 * ImageLoader, and onCreateView starts loading the image's path. Loading keeps the decoded bitmap
 * in a field, and a long press hands that bitmap to the QR decoder. A successful decode passes the
 * text to handleScannedText, which shows a menu and opens a URL or a profile screen depending on
 * the text. Taps on the photo go to an optional listener, and onDestroy recycles the kept bitmap.
 */
package com.ixvetor.plugin.photoalbum.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.bean.QrcodeBaseBean;
import com.ixvetor.libs.bean.QrcodeUserInfoBean;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.libs.widgets.MenuDialog;
import com.ixvetor.plugin.photoalbum.R;
import com.ixvetor.plugin.photoalbum.data.ImageItem;

import org.chzz.qrcode.zxing.QrCodeDecoder;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePageFragment extends Fragment implements PhotoViewAttacher.OnPhotoTapListener {
    private PhotoView photoView;
    private ProgressBar progressBar;
    private ImageLoader imageLoader;
    private OnImageTapListener tapListener;
    /**
     * Set by the loader's onBitmapReady and null until then; the long-press handler ignores
     * presses while it is null.
     */
    private Bitmap bitmap;
    /**
     * Read from the arguments in onCreate. onCreateView dereferences it, so the fragment has to be
     * created through newInstance.
     */
    private ImageItem item;
    private View rootView;

    /**
     * Stores the item under the "ImageItem" key that onCreate reads. Because it travels in the
     * arguments, the item is restored when the system recreates the fragment.
     */
    public static ImagePageFragment newInstance(ImageItem imageItem) {
        ImagePageFragment fragment = new ImagePageFragment();
        Bundle args = new Bundle();
        args.putParcelable("ImageItem", imageItem);
        fragment.setArguments(args);
        return fragment;
    }

    public void onOutsidePhotoTap() {
    }

    /**
     * Forwards taps on the image to the listener set through setTapListener. PhotoView supplies x
     * and y as fractions of the image's width and height.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (tapListener != null) {
            tapListener.onTap(view, x, y);
        }
    }

    public void setTapListener(OnImageTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public interface OnImageTapListener {
        void onTap(View view, float x, float y);
    }

    /**
     * Shows a one-entry menu and acts on the decoded text only when that entry, position 0, is
     * chosen; cancel and any other position do nothing.
     */
    public void handleScannedText(final String text) {
        MenuDialog dialog = MenuDialog.newInstance(new String[]{"扫描图中二维码"},
                new String[]{"取消"}, 0, R.color.p_bg_color);
        dialog.setOnMenuClickListener(new MenuDialog.OnMenuClickListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 0:
                        // For text that starts with http: if it also contains the checked
                        // substring it goes to the system ACTION_VIEW handler, and any other
                        // address opens through a custom activity action with the address in the
                        // "url" extra.
                        if (text.startsWith("http")) {
                            if (text.contains("weixin")) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(text));
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction("com.ixvetor.news.ui.webview.WebActivity");
                                intent.putExtra("url", text);
                                startActivity(intent);
                            }
                        } else {// 其余情况
                            // Text that is not a URL is tried as JSON; a parse error or a null
                            // result ends handling without any feedback.
                            QrcodeBaseBean obj = null;
                            try {
                                obj = JSONObject.parseObject(text,
                                        QrcodeBaseBean.class);
                            } catch (RuntimeException e) {
                                obj = null;
                            }
                            if (obj == null) {
                                break;
                            }
                            // Only action tag 65400 is handled. The text is parsed again as a
                            // user-info bean, and its account, lower-cased, is sent as "memberId"
                            // with "IsMemberId" set to true. Every other tag is ignored.
                            switch (obj.getActionTag()) {
                                case 65400:
                                    QrcodeUserInfoBean userInfoBean = JSONObject
                                            .parseObject(text, QrcodeUserInfoBean.class);
                                    Intent intent = new Intent();
                                    intent.setAction("com.ixvetor.news.ui.socialcontact.PersonnalActivity");
                                    // 需要看会员id
                                    intent.putExtra("memberId", userInfoBean
                                            .getMobAccount().toLowerCase());
                                    intent.putExtra("IsMemberId", true);
                                    startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The fragment must still be attached here, since getActivity() returns null once it is
        // detached.
        dialog.show(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each page builds its own loader from the host activity.
        imageLoader = new ImageLoader(getActivity());
        if (getArguments() != null) {
            item = getArguments().getParcelable("ImageItem");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.image_view_item, null);
        photoView = (PhotoView) rootView.findViewById(R.id.ivImage);
        photoView.setOnPhotoTapListener(this);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // The progress bar is hidden whether loading succeeds or fails. onBitmapReady keeps the
        // decoded bitmap for QR scanning.
        imageLoader.displayWithListener(item.getPath(), photoView,
                new ImageLoader.ImageLoadListener() {

                    @Override
                    public void onSuccess() {

                        progressBar.setVisibility(View.GONE);
                    }


                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        //保存bitmap
                        ImagePageFragment.this.bitmap = bitmap;
                    }
                    @Override
                    public void onFailure() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
        // Before the bitmap arrives, a press is consumed and does nothing. After that, decoding
        // starts and false is returned, so the press is reported as not consumed. Only a
        // successful decode opens the menu, and failures are ignored.
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (bitmap == null) {
                    return true;
                }
                QrCodeDecoder.decode(bitmap, new QrCodeDecoder.DecodeListener() {

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(String text) {
                        handleScannedText(text);
                    }
                });
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the kept bitmap's pixel memory when the page is destroyed, and clears the field so
        // the recycled bitmap is not used again.
        if(bitmap!=null) {
            bitmap.recycle();
            bitmap=null;
        }
    }
}
