/*
 * Runs the shake-for-news screen. A ShakeDetector is started in onResume and stopped in onPause,
 * and it calls onShake. onShake plays a sound, wobbles the image and, once the animation ends,
 * asks NewsShakePresenter for a shake result. The presenter answers through the numbered
 * StringEventCallback methods, which parse JSON with fastjson and then refresh the cost prompt,
 * show a MinePointDialog with the returned news item, or open a ShareDialog. The shaking flag
 * links onShake to the first and second callbacks: it is raised when a shake starts and lowered
 * only by those two, so further shakes are ignored until one of them runs.
 */
package com.ixvetor.news.ui.mine;

import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.StringEventCallback;
import com.ixvetor.news.entities.ShakeNewsInfo;
import com.ixvetor.news.entities.ShakeRecord;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.NewsShakePresenter;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.Dialog.MinePointDialog;
import com.ixvetor.news.widgets.Dialog.ShareDialog;
import com.ixvetor.news.widgets.ShakeDetector;
import com.ixvetor.news.widgets.ShakeFeedback;

/**
 * 摇一摇页面
 */
public class ShakeActivity extends ToolBarActivity implements View.OnClickListener, StringEventCallback, ShakeDetector.OnShakeListener {
    private NewsShakePresenter presenter;
    private ShakeFeedback soundPlayer;
    private TextView shakeInfoText;
    private ProgressBar progressBar;
    private ImageView shakeImage;
    private ShakeDetector shakeDetector;
    /**
     * True from the start of a shake animation until onFirstTextReceived or onSecondTextReceived
     * resets it; onShake checks it to drop repeat shakes.
     */
    public boolean shaking = false;
    /**
     * Point cost of one paid shake, taken from the consume key in onThirdTextReceived, the only
     * place that sets it, and concatenated into every cost prompt.
     */
    private String consumePoints;
    private String shareFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shake;
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.shake_it_off));
        presenter = new NewsShakePresenter(this);
        findViewById(R.id.ll_shakerecord).setOnClickListener(this);
        // Any item of the share menu starts a share of the shake page itself rather than of a news
        // item, because the item id is not checked.
        setMenu(R.menu.menu_share, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                sendShakeAction();
                return true;
            }
        });
        shakeInfoText = (TextView) findViewById(R.id.shake_info);
        shakeImage = (ImageView) findViewById(R.id.shake_img);
        progressBar = (ProgressBar) findViewById(R.id.progress_shake);
        soundPlayer = new ShakeFeedback(this);
        shakeDetector = new ShakeDetector(this);
        // Views, the sound player and the detector are all created before this request, since the
        // reply writes to shakeInfoText.
        presenter.loadShakeInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shakerecord:
                startActivity(new Intent(ShakeActivity.this, ShakeRecordActivity.class));
                break;
        }
    }

    @Override
    public void onFirstTextReceived(String value) {
        // Handles a shake result. isShakeSuccess chooses between a reward dialog and a
        // points-not-enough dialog, and both show the informationcentre news item. freeShakeCount
        // sets the prompt for the next shake: any value above zero shows the free text, while zero
        // or less shows the cost built from consumePoints.
        JSONObject result = JSON.parseObject(value);
        Boolean isShakeSuccess = result.getBoolean("isShakeSuccess");
        Boolean isShare = result.getBoolean("isShare");
        int freeShakeCount = result.getIntValue("freeShakeCount");
        ShakeNewsInfo info = JSON.parseObject(result.getString("informationcentre"), ShakeNewsInfo.class);
        if (freeShakeCount > 0) {
            shakeInfoText.setText(getString(R.string.free_shake_it_off));
        } else {
            shakeInfoText.setText(getString(R.string.spen) + consumePoints + getString(R.string.points_to_shake));
        }
        if (isShakeSuccess) {
            // The reward text places the shakerecord's gain grade between the earn and point
            // strings.
            ShakeRecord shakeRecord = JSON.parseObject(result.getString("shakerecord"), ShakeRecord.class);
            String msg = "";
            if (!isShare) {
                msg = getString(R.string.earn) + shakeRecord.getGainGrade() + getString(R.string.point);
            } else {
                msg = getString(R.string.earn) + shakeRecord.getGainGrade() + getString(R.string.point);
            }
            showPointDialog(msg, false, isShare, info);
        } else {
            showPointDialog(getString(R.string.points_not_enough), true, isShare, info);
        }

        // The flag is lowered only after the dialog is built, which lets onShake start a new
        // shake; the progress bar hidden here was shown in startShakeAnimation.
        shaking = false;
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSecondTextReceived(String value) {
        // The payload is ignored; this only ends the shake in progress so that onShake responds
        // again.
        shaking = false;
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onThirdTextReceived(String value) {
        JSONObject result = JSON.parseObject(value);
        consumePoints = result.getString("consume");
        shareFlag = result.getString("isShare");
        int freeShakeCount = result.getIntValue("freeShakeCount");
        if (freeShakeCount > 0) {
            shakeInfoText.setText(R.string.free_shake_it_off);
        } else {
            shakeInfoText.setText(getString(R.string.spen) + consumePoints + getString(R.string.points_to_shake));
        }
    }

    @Override
    public void onFourthTextReceived(String value) {
        // Refreshes the prompt from freeShakeCount and shows the msg value as a toast.
        // consumePoints is not read from this reply, so the cost text reuses the value stored
        // earlier.
        JSONObject result = JSON.parseObject(value);
        int freeShakeCount = result.getIntValue("freeShakeCount");
        if (freeShakeCount > 0) {
            shakeInfoText.setText(getString(R.string.free_shake_it_off));
        } else {
            shakeInfoText.setText(getString(R.string.spen) + consumePoints + getString(R.string.points_to_shake));
        }
        Toast.makeText(ShakeActivity.this, result.getString("msg"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFifthTextReceived(@NonNull String value) {
        // Opens a share sheet with the title, content, url and img from the reply, passed as
        // received without toAbsoluteUrl. A completed share reports through requestShareReward,
        // the same as sharing a news item.
        JSONObject result = JSON.parseObject(value);
        String title = result.getString("title");
        String content = result.getString("content");
        String shareUrl = result.getString("url");
        String imageUrl = result.getString("img");
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("subContent", content);
        bundle.putBoolean("isShowSettingInShare", false);
        bundle.putString("url", shareUrl);
        bundle.putString("imageUrl", imageUrl);
        ShareDialog dialog = ShareDialog.showShareSDKImg(ShakeActivity.this, bundle);
        dialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
            @Override
            public void shareSuccess() {
                requestShareReward();
            }
        });
    }

    /**
     * 检测到摇动时
     */
    @Override
    public void onShake() {
        // Each accepted shake leads to exactly one loadShakeNews call, because startShakeAnimation
        // is the only path to sendShakeRequest.
        if (!shaking) {
            startShakeAnimation();
        }
    }

    private void startShakeAnimation() {
        soundPlayer.playShake();
        // The flag is raised before the animation starts, so sensor events arriving during it are
        // blocked at once.
        shaking = true;
        progressBar.setVisibility(View.VISIBLE);
        //开始动画
        Animation animation = createShakeAnimation(shakeImage.getLeft());
        // The request goes out only from onAnimationEnd, so the result waits for the whole wobble
        // to finish.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                sendShakeRequest();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        shakeImage.startAnimation(animation);

    }

    /**
     * 发送摇一摇请求
     */
    private void sendShakeRequest() {
        presenter.loadShakeNews();
    }

    /**
     * 发起分享动作
     */
    private void sendShakeAction() {
        presenter.loadShareInfo("shake", null);
    }

    /**
     * 分享成功后上报
     */
    private void requestShareReward() {
        // Both share dialogs call this after a successful share.
        presenter.addShareCount();
    }

    /**
     * Fills the result dialog with the message line and the news item's title, summary, source and
     * formatted start time, plus close, share and open-news actions. Every field is read directly
     * from info, hence the non-null requirement.
     */
    private void showPointDialog(String message, boolean isFailed, boolean isShare, @NonNull final ShakeNewsInfo info) {
        //声音反馈
        soundPlayer.playEnd();
        final MinePointDialog dialog = new MinePointDialog(ShakeActivity.this);
        TextView grade = (TextView) dialog.findViewById(R.id.grade);
        TextView newTitle = (TextView) dialog.findViewById(R.id.newtitle);
        TextView newContent = (TextView) dialog.findViewById(R.id.newcontent);
        TextView newSource = (TextView) dialog.findViewById(R.id.newsource);
        TextView newTime = (TextView) dialog.findViewById(R.id.newtime);
        LinearLayout newsLayout = (LinearLayout) dialog.findViewById(R.id.news);
        Button actionButton = (Button) dialog.findViewById(R.id.btn_send);
        TextView deleteText = (TextView) dialog.findViewById(R.id.delete);
        grade.setText(message);
        newTitle.setText(info.getInfoTitle());
        newContent.setText(info.getSubContent());
        newSource.setText(info.getQuoteFrom());
        newTime.setText(DateUtils.formatDate(info.getInfoStartTime()));
        // Without an earlier share the button offers an extra chance by sharing; otherwise it
        // reads as a plain share. Both labels open the same share sheet.
        if (!isShare) {
            actionButton.setText(getString(R.string.get_a_chance_by_share));
        } else {
            actionButton.setText(getString(R.string.share));
        }
        deleteText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(info);
                dialog.dismiss();
            }
        });
        newsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the item's shareUrl while leaving the dialog open; context comes from the
                // base activity.
                Navigator.openNewsUrl(context, info.getShareUrl());
            }
        });
        dialog.show();
    }

    /**
     * 显示分享对话框
     *
     * @param info 新闻
     */
    private void showShareDialog(ShakeNewsInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("title", info.getInfoTitle());
        bundle.putString("subContent", info.getSubContent());
        // The share and image links go through AppHelper.toAbsoluteUrl, unlike
        // onFifthTextReceived, which forwards its url and img unchanged.
        bundle.putString("url", AppHelper.toAbsoluteUrl(info.getShareUrl()));
        bundle.putString("imageUrl", AppHelper.toAbsoluteUrl(info.getInfoImage()));//图片的url
        bundle.putBoolean("isShowSettingInShare", false);
        ShareDialog shareDialog = ShareDialog.showShareSDKImg(ShakeActivity.this, bundle);
        shareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
            @Override
            public void shareSuccess() {
                requestShareReward();
            }
        });
    }

    //摇一摇动画
    public static Animation createShakeAnimation(int width) {
        // Builds four rotations about the image's centre that share one interpolator. Start
        // offsets of 100, 300, 500 and 700 ms stagger them: the first turns 0 to 0 and only holds
        // still, then the image swings from -300, 600 and -300 degrees back to 0. The set's 640 ms
        // duration is applied to each child in place of the 100 and 200 ms given here, so the last
        // swing ends at 700 + 640 = 1340 ms.
        AnimationSet animationSet = new AnimationSet(true);
        Animation rotateAnimation = createRotateAnimation(0, 0, 100);
        rotateAnimation.setStartOffset(100);
        animationSet.addAnimation(rotateAnimation);
        rotateAnimation = createRotateAnimation(-300, 0, 200);
        rotateAnimation.setStartOffset(300);
        animationSet.addAnimation(rotateAnimation);
        rotateAnimation = createRotateAnimation(600, 0, 200);
        rotateAnimation.setStartOffset(500);
        animationSet.addAnimation(rotateAnimation);
        rotateAnimation = createRotateAnimation(-300, 0, 200);
        rotateAnimation.setStartOffset(700);
        animationSet.addAnimation(rotateAnimation);
        // Every rotation ends at 0 degrees, so keeping the final frame leaves the image upright.
        animationSet.setFillAfter(true);
        animationSet.setDuration(640);
        return animationSet;
    }

    public static Animation createRotateAnimation(float start, float end, long duration) {
        // Both pivots are at 0.5 of the view's own size, so the image turns about its centre.
        RotateAnimation rotateAnimation = new RotateAnimation(start, end,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Shake detection runs only between onResume and onPause, using the system SensorManager
        // passed to start.
        shakeDetector.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        shakeDetector.start(sensorManager);
    }
}
