/*
 * Settings screen covering font size, cache size and clearing, password change or phone binding,
 * authorization management, the privacy row and logout. initData shows the current cache size and
 * font level. onResume relabels the password row depending on whether the stored user has a
 * password. onClick sends each bound row to a dialog, navigation or the static clearCache.
 * clearCache clears on a background thread and reports through a static Handler whose queued
 * messages onDestroy drops.
 */
package com.ixvetor.news.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.libs.utils.PermissionUtils;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.CyApplication;
import com.ixvetor.news.R;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.events.FragmentBackEvent;
import com.ixvetor.news.ui.adapters.FontSelectAdapter;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.utils.CacheUtils;
import com.ixvetor.news.utils.FileUtils;
import com.ixvetor.news.widgets.Dialog.ConfirmSpenDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends ToolBarFragment implements View.OnClickListener {
    /**
     * 字体大小等级
     */
    private int fontSizeLevel;

    @BindView(R.id.font_size_tv)
    TextView fontSizeTv;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.rl_member_privacy)
    RelativeLayout rlMemberPrivacy;
    @BindView(R.id.tv_pass_or_phone)
    TextView tvPassphone;

    /**
     * Static so the worker thread in clearCache can reach it. Each clearCache call replaces it,
     * and onDestroy removes its pending messages.
     */
    private static Handler cleanHandler;

    public static ToolBarFragment newInstance() {
        ToolBarFragment fragment = new SettingFragment();
        return fragment;
    }

    /**
     * 清除缓存
     */
    public static void clearCache() {
        final CyApplication application = CyApplication.getInstance();
        // Handler() attaches to the calling thread's Looper, so clearCache must be called on a
        // thread that has one, such as the main thread where the toast then appears.
        cleanHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    ToastUtils.show(application, application.getString(R.string.clean_cache_ok));
                } else {
                    ToastUtils.show(application, application.getString(R.string.clean_cache_fail));
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                // what = 1 signals success and -1 failure. handleMessage treats any value other
                // than 1 as failure.
                Message msg = new Message();
                try {
                    application.clearWebCache();
                    msg.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                // The static field is read at send time. If another clearCache call has replaced
                // the handler meanwhile, the result goes to the newer one.
                cleanHandler.sendMessage(msg);
            }

        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_setting;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //如果不是google渠道，则不显示会员隐私选项
        if (!PermissionUtils.getMetaValue(context, "UMENG_CHANNEL").equals("google")) {
            rlMemberPrivacy.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.setting));
        updateCacheSize();
        String fontSize = PublicPrefs.getFontSize(context);

        // A missing saved size defaults to level 2 (middle). A saved value that is not an integer
        // would make Integer.valueOf throw NumberFormatException.
        if (DateUtils.isEmpty(fontSize)){
            fontSizeLevel = 2;
        }else {
            fontSizeLevel = Integer.valueOf(fontSize);
        }
        updateFontSizeText();
    }

    /**
     * 更新并显示当前缓存值
     *
     */
    private void updateCacheSize() {
        // Sums the internal files dir, the internal cache dir and, from API 8 on, the external
        // cache dir. A zero total keeps the literal "0KB" instead of a formatted size.
        String value = "0KB";
        File filesDir = context.getFilesDir();
        File cacheDir = context.getCacheDir();
        long total = 0;
        total += FileUtils.getDirSize(filesDir);
        total += FileUtils.getDirSize(cacheDir);
        // API Version<8 的没有外部文件缓存机制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            File urlCacheDir = CacheUtils.getExternalCacheDir(context);
            long size = FileUtils.getDirSize(urlCacheDir);
            total += size;
        }
        if (total > 0) {
            value = FileUtils.formatFileSize(total);
        }
        tvCacheSize.setText(getString(R.string.member_clear_cache) + "(" + value + ")");
    }

    @Override
    @OnClick({R.id.font_size_rl, R.id.member_clear_cache, R.id.rl_member_update_passwd, R.id.rl_member_privacy,
            R.id.rl_member_impower, R.id.btn_quit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.font_size_rl://选择字体大小
                showFontSizeDialog();
                break;
            case R.id.member_clear_cache://清除缓存
                clearCache();
                // The label is reset to 0KB right away, before the background clear reports
                // success or failure.
                tvCacheSize.setText(getString(R.string.member_clear_cache) + "(0KB)");
                break;
            case R.id.rl_member_update_passwd://MODIFY PASSWORD
                // With no stored user, login opens. A user with a password goes to the
                // change-password screen, and one without is sent to bind a phone, which matches
                // the label onResume shows.
                if (UserPrefs.hasUser(context)) {
                    if (UserPrefs.getUser(context).havePassword()) {
                        Navigator.postChangePasswdFragment();
                    } else {
                        Navigator.openBindPhone(context);
                    }
                } else {
                    Navigator.openLogin(context);
                }

                break;
            case R.id.rl_member_impower://Authorization management
                // checkLoggedIn gates the authorization screen, and nothing else happens here when
                // it returns false.
                if (Navigator.checkLoggedIn(context)) {
                    Navigator.postImpowerFragment();
                }
                break;
            case R.id.btn_quit://注销登陆
                // Cancel only closes the dialog. Confirming logs out through AppHelper.logout2 and
                // then finishes the host activity.
                new AlertDialog.Builder(context).setTitle(R.string.tips).setMessage(R.string.member_quit_confirm).setNegativeButton(getString(R.string.cancel),null)
                        .setPositiveButton(R.string.member_quit_ok,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppHelper.logout2(context);
                                getActivity().finish();//finish当前页面
                            }
                        }).show();

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cleanHandler stays null until the first clearCache. This drops any result message still
        // queued when the fragment is destroyed.
        if (cleanHandler != null) {
            cleanHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no stored user, the label keeps whatever the layout set.
        if (UserPrefs.hasUser(context)) {
            if (UserPrefs.getUser(context).havePassword()) {
                tvPassphone.setText(getString(R.string.member_change_passwd));
            } else {
                tvPassphone.setText(getString(R.string.bind_phone));
            }
        }

    }

    /**
     * 设置字体大小
     */
    private void showFontSizeDialog() {
        final ConfirmSpenDialog dialog = new ConfirmSpenDialog(context);
        // Inflated against the dialog's summary view for layout params but not attached to it.
        // setContentView below installs it.
        View dialog_view = LayoutInflater.from(context).inflate(
                R.layout.dlg_custom_details, dialog.getSummaryView(), false);
        ListView detailsList = (ListView) dialog_view
                .findViewById(R.id.details_list);
        dialog.setTitle(getString(R.string.biz_setting_text_size));

        // Order matters: position 0 is biggest and 3 is small, which onItemClick turns into levels
        // 4 down to 1.
        List<String> mesList = new ArrayList<>();
        mesList.add(getString(R.string.biggest));
        mesList.add(getString(R.string.big));
        mesList.add(getString(R.string.middle));
        mesList.add(getString(R.string.small));

        detailsList.setAdapter(new FontSelectAdapter(context, mesList, fontSizeLevel));
        detailsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored as a string because initData parses it back with Integer.valueOf. For
                // example, tapping position 1 (big) saves "3" and sets level 3.
                PublicPrefs.saveFontSize(context, String.valueOf(4 - (position)));
                fontSizeLevel = 4 - (position);
                updateFontSizeText();
                dialog.dismiss();
            }
        });

        dialog.setLeftBtn(R.string.cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialog_view);
        dialog.show();
    }

    private void updateFontSizeText() {
        // Levels outside 1 to 4 leave the text as it was.
        switch (fontSizeLevel) {
            case 1:
                fontSizeTv.setText(R.string.small);
                break;
            case 2:
                fontSizeTv.setText(R.string.middle);
                break;
            case 3:
                fontSizeTv.setText(R.string.big);
                break;
            case 4:
                fontSizeTv.setText(R.string.biggest);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBrother(FragmentBackEvent event){
        startFragment(event.fragment);
    }

}
