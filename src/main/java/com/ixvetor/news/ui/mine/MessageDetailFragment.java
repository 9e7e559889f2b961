/*
 * Shows one message in detail. newInstance stores the message id in the arguments, and initData
 * reads it back and asks a MessageDetailPresenter to load it; the presenter is created with this
 * fragment as its MineInfoCallback. onMineInfoReceived then fills the ButterKnife-bound views from
 * the result. The title and icon depend on the message's type name, and the code row, divider and
 * instructions appear only when their text is non-empty. A QR image is drawn from the code.
 */
package com.ixvetor.news.ui.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.utils.DensityUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.MineInfoCallback;
import com.ixvetor.news.entities.MineInfoMess;
import com.ixvetor.news.presenter.MessageDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息详情
 */
public class MessageDetailFragment extends ToolBarFragment implements MineInfoCallback {


    @BindView(R.id.message_image)
    ImageView messageImage;
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.activity_coupon)
    LinearLayout activityCoupon;
    /**
     * 获取上一个界面传递过来的参数
     */
    private String messageId;

    private MessageDetailPresenter presenter;

    protected List<MineInfoMess> messageList = new ArrayList<MineInfoMess>();


    /**
     * The id travels under the key "mmId", which initData must read with the same key. Because it
     * sits in the fragment arguments, it is still there after the fragment is recreated.
     */
    public static MessageDetailFragment newInstance(String messageId) {

        Bundle args = new Bundle();
        args.putString("mmId", messageId);
        MessageDetailFragment fragment = new MessageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_coupon;
    }


    @Override
    protected void initData() {
        //获取参数
        messageId = getArguments().getString("mmId");
        //获取数据
        presenter = new MessageDetailPresenter(this);

        // The presenter receives the id exactly as stored, so a null id passed to newInstance
        // reaches it unchanged.
        presenter.loadMessageDetail(messageId);


    }


    @Override
    public void onMineInfoReceived(MineInfoMess mess) {
        // The type name is compared with localized strings, so a match requires the name to equal
        // this locale's system_msg or zhongjiang_tip text. Any other value falls to the other_tip
        // title and icon.
        if(mess.mmTypeName.equals(getString(R.string.system_msg))){
            setTitleText(getString(R.string.system_msg));
            messageImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.system));
        } else if (mess.mmTypeName.equals(getString(R.string.zhongjiang_tip))) {
            setTitleText(getString(R.string.zhongjiang_tip));
            messageImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.winning));
        } else {
            setTitleText(getString(R.string.other_tip));
            messageImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.other));
        }
        tvMessageTitle.setText(mess.mmTitle);
        tvTime.setText(mess.inputTime);
        tvContent.setText(mess.mmContent);

        // An empty or null code hides the code row. Otherwise the row reads the verify_code string
        // followed by the code; for example, code 8842 gives that prefix then 8842.
        if(TextUtils.isEmpty(mess.mmCode)) {
            tvCode.setVisibility(View.GONE);
        }
        else {
            tvCode.setText(getString(R.string.verify_code) + mess.mmCode);
        }

        // The divider and instructions are hidden together when there is no supplementary text.
        // When there is, the divider is shown and the text is set.
        if(TextUtils.isEmpty(mess.mmCupplementContent)) {
            line.setVisibility(View.GONE);
            tvInstructions.setVisibility(View.GONE);
        }
        else {
            line.setVisibility(View.VISIBLE);
            tvInstructions.setText(mess.mmCupplementContent);
        }

        // The QR size is 150 dp converted to pixels for the current screen density. On success the
        // bitmap goes into ivScan, and on failure the image view is left as it was.
        org.chzz.qrcode.zxing.QRCodeEncoder.encodeQRCode(mess.mmCode, DensityUtils.dpToPx(context, 150.0F), new org.chzz.qrcode.zxing.QRCodeEncoder.Delegate() {
            @Override
            public void onEncodeQRCodeFailure() {
            }

            @Override
            public void onEncodeQRCodeSuccess(Bitmap b) {
                ivScan.setImageBitmap(b);
            }
        });
        // The message container is made visible only after every field above has been filled.
        llMessage.setVisibility(View.VISIBLE);
    }
}
