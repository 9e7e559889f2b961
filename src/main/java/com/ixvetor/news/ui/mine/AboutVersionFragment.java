/*
 * Shows the about-version screen: the installed version name, a QR code image and a check-update
 * button. initData creates the presenter and image loader, asks for the latest version, and either
 * loads the QR image or hides both the image and the button, depending on the channel metadata.
 * The fragment is handed to VersionPresenter as its UpdateCallback; onUpdateReceived stores the
 * Update in latestUpdate and refreshes the label and button. A click on the button retries the
 * load while no Update is held, otherwise it opens UpdateDialog for it.
 */
package com.ixvetor.news.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.utils.PermissionUtils;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.UpdateCallback;
import com.ixvetor.news.config.ServerConfig;
import com.ixvetor.news.entities.Update;
import com.ixvetor.news.presenter.VersionPresenter;
import com.ixvetor.news.widgets.Dialog.UpdateDialog;

public class AboutVersionFragment extends ToolBarFragment implements UpdateCallback {

    @BindView(R.id.iv_two_dimensional_code)
    ImageView ivTwoDimensionalCode;
    @BindView(R.id.versionName)
    TextView versionName;
    @BindView(R.id.btn_check_update)
    Button btnCheckUpdate;
    private VersionPresenter presenter;
    private ImageLoader imageLoader;
    private Update latestUpdate;

    /**
     * Stores the flag in the argument bundle under the key isNewVersion.
     */
    public static ToolBarFragment newInstance(boolean isNewVersion) {
        Bundle args = new Bundle();
        args.putBoolean("isNewVersion", isNewVersion);
        AboutVersionFragment fragment = new AboutVersionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.member_about_version_activity;
    }

    @Override
    public void onUpdateChecked(Update update) {

    }


    @Override
    public void onUpdateReceived(Update update) {
        latestUpdate = update;
        refreshVersionInfo();
    }


    /**
     * Does nothing until an Update has arrived, so the layout's own texts stay until then.
     * Example: installed code 12 and latest 13 give the "has new version" label with the button
     * enabled; 13 against 13 gives "latest version" with the button disabled, so the dialog cannot
     * be opened.
     */
    private void refreshVersionInfo() {
        if (latestUpdate != null) {
            int curVersionCode = PermissionUtils.getVersionCode(context);
            String curVersionName = PermissionUtils.getVersionName(context);
            versionName.setText(getString(R.string.current_version) + curVersionName);
            if (curVersionCode < latestUpdate.getVerCode()) {
                btnCheckUpdate.setText(getString(R.string.member_has_new_version));
                btnCheckUpdate.setEnabled(true);
            } else {
                btnCheckUpdate.setText(R.string.member_latest_version);
                btnCheckUpdate.setEnabled(false);
            }
        }
    }

    @Override
    protected void initData() {
        presenter = new VersionPresenter(this);
        imageLoader = new ImageLoader(context);
        setTitleText(getString(R.string.member_about_version));
        // Requested before the channel check, so the version label is filled even when the button
        // ends up hidden.
        presenter.loadVersion();
        //根据不同的版本取对应的二维码地址
        if (!PermissionUtils.getMetaData(context, "UMENG_CHANNEL").equalsIgnoreCase("google")) {
            imageLoader.displayWithCache(ServerConfig.qrCodeUrl, ivTwoDimensionalCode);
        } else {
            ivTwoDimensionalCode.setVisibility(View.INVISIBLE);
            btnCheckUpdate.setVisibility(View.INVISIBLE);

        }

    }


    @OnClick(R.id.btn_check_update)
    public void onViewClicked() {
        // A null latestUpdate means no Update has been received yet, so the click shows a toast
        // and requests the version again instead of opening the dialog.
        if (latestUpdate == null) {
            ToastUtils.show(context, "获取版本失败");
            presenter.loadVersion();
        } else {
            UpdateDialog.newInstance(latestUpdate).showDialog(getActivity());
        }
    }
}
