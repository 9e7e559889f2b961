/*
 * Shows a bottom comment bar as a dialog, with a text field, a send button and a face button that
 * switches between the soft keyboard and an emoji panel. The face button's tag holds the mode:
 * null means the panel is hidden and a press opens it, and 1 means the panel is shown and a press
 * brings the keyboard back. hideFace and showFace keep the icon, tag and panel visibility in step.
 * The hint lives in a static field shared by every instance, set by newInstance, setHint or
 * setHitText and applied in initView. Typed text goes to the listener set by the host; a
 * successful send hides the bar, and the back key hides it and dismisses the dialog.
 */
package com.ixvetor.news.widgets.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixvetor.libs.utils.DensityUtils;
import com.ixvetor.news.R;
import com.ixvetor.plugin.sns.widget.EmojiconEditText;
import com.ixvetor.plugin.sns.widget.SmileyPanelLayout;
import com.ixvetor.plugin.sns.widget.SnsCommentFooter;

/**
 * Description:评论输入的底部弹出框，
 * 点击表情图标，弹出表情包列表，点击键盘图标，弹出软键盘。
 */
public class SnsCommentFootDialog extends DialogFragment {
    private SmileyPanelLayout smileyPanel;
    private InputMethodManager imm;
    private EmojiconEditText mContent;
    private ImageButton mFace;
    private Button send_btn;
    private View mView;
    private LinearLayout root;
    /**
     * Static, so a hint set on any instance or through setHint applies to every instance that
     * later runs initView.
     */
    private static String mHintStr = "";//输入框显示的hint内容text
    /**
     * Called only for non-empty text; while it is null the send button does nothing.
     */
    private SnsCommentFooter.OnSendCommentListener sendListenner;//发送评论的接口

    /**
     * 工厂方法
     *
     * @return
     */
    public static SnsCommentFootDialog newInstance(String hint) {
        // Stores the hint both in the arguments and in the static field; initView reads only the
        // static field.
        SnsCommentFootDialog fragment = new SnsCommentFootDialog();
        Bundle args = new Bundle();
        args.putString("hint", hint);
        mHintStr = hint;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 隐藏表情列表
     */
    private void hideFace() {
        // Restores the emoji icon and clears the tag, so the next press of the face button takes
        // the open-panel path.
        mFace.setImageResource(R.drawable.sns_send_emoji);
        mFace.setTag(null);
        smileyPanel.setVisibility(View.GONE);
    }

    /**
     * 初始化视图
     *
     * @param mView
     */
    private void initView(View mView) {
        root = (LinearLayout) mView.findViewById(R.id.root);
        mContent = (EmojiconEditText) mView.findViewById(R.id.album_comment_content_et);
        mContent.setHint(mHintStr);
        mContent.setText("");
        mFace = (ImageButton) mView.findViewById(R.id.album_comment_mode_iv);
        send_btn = (Button) mView.findViewById(R.id.album_comment_send_btn);
        // The emoji panel is created in code, bound to the text field and appended to the root
        // layout after the inflated views, and it stays hidden until showFace.
        smileyPanel = new SmileyPanelLayout(getContext(), mContent);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(smileyPanel, params);
        smileyPanel.setVisibility(View.GONE);
        mContent.setHint(mHintStr);
        mFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOrHideIMM();
            }
        });
        //获取焦点点击事件
        mContent.setOnTouchListener(new View.OnTouchListener() {
            // Any touch on the field switches to keyboard mode; returning false lets the field
            // still receive the touch.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showIMM();
                return false;
            }
        });

        //软键盘返回退出
        mContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back hides the keyboard and panel, clears the draft and dismisses the dialog;
                // other keys are passed on.
                boolean consumed = false;
                // 返回隐藏软键盘
                if (android.view.KeyEvent.KEYCODE_BACK == keyCode) {
                    setHideSnsFooter();
                    mContent.setText("");
                    dismissAllowingStateLoss();
                    consumed = true;
                }
                return consumed;
            }
        });
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = mContent.getText().toString();
                // Empty text or a missing listener leaves the bar as it is. After sending, the bar
                // is hidden but the text stays until clearContent or onResume clears it.
                if (!TextUtils.isEmpty(comment) && sendListenner != null) {
                    sendListenner.onSend(comment);
                    setHideSnsFooter();
                }
            }
        });

    }

    /**
     * 设置参数
     */
    private void setDlgParams() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);//获得可见区域的大小
        // Writes into the window's attribute object so the bar sits at the bottom at full screen
        // width.
        params.gravity = Gravity.BOTTOM;
        params.width = DensityUtils.getScreenWidth(getActivity());
    }

    /**
     * 设置hint
     */
    public static void setHint(String hitStr) {
        // Only changes the static field; a field already on screen keeps its hint until setHitText
        // or the next initView.
        mHintStr = hitStr;
    }

    /**
     * 弹出表情列表
     */
    private void showFace() {
        mFace.setImageResource(R.drawable.sns_shoot_keyboard);
        // Tag 1 marks panel mode, so the next face press takes the keyboard branch of
        // showOrHideIMM.
        mFace.setTag(1);
        smileyPanel.setVisibility(View.VISIBLE);
    }

    /**
     * 显示,获取焦点输入框
     */
    private void showIMM() {
        // Forcing the tag to 1 makes showOrHideIMM take the keyboard branch no matter which mode
        // was active.
        mFace.setTag(1);
        showOrHideIMM();
    }

    /**
     * 显示和隐藏
     */
    private void showOrHideIMM() {
        // When the tag is null, the keyboard is hidden now and the panel opens 100 ms later.
        // Otherwise the panel is hidden now and the keyboard is shown 100 ms later.
        if (null == mFace.getTag()) {
            imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFace();
                }
            }, 100L);
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    imm.showSoftInput(mContent, 0);
                }
            }, 100L);
            hideFace();
        }
    }

    /**
     * 清空评论内容
     */
    public void clearContent() {
        mContent.setText("");
    }

    /**
     * dismiss dlg
     */
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        new Handler();
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Resize mode shrinks the window when the keyboard opens, which keeps the bar above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //初始化对话框
        mView = inflater.inflate(R.layout.sns_comment_footer, null);
        // imm must be set before any listener, setShowSnsFooter or setHideSnsFooter runs.
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        getDialog().setCanceledOnTouchOutside(true);
        // Runs before initView; it only touches window attributes, so its order relative to the
        // view setup does not matter.
        setDlgParams();
        initView(mView);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any leftover draft each time the fragment resumes; mContent is still null if the
        // view was never created.
        if (mContent != null) {
            mContent.setText("");
        }
    }

    /**
     * 显示评论cotent
     */
    public void setShowSnsFooter() {
        // Requires onCreateView to have run, since mView, mContent and imm are set there.
        mView.setVisibility(View.VISIBLE);
        mContent.requestFocus();
        mContent.requestFocusFromTouch();//点击时候开放焦点
        imm.showSoftInput(mContent, 0);
    }

    /**
     * 隐藏视图
     */
    public void setHideSnsFooter() {
        imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
        mContent.clearFocus();
        mView.setVisibility(View.GONE);
        // hideFace also resets the face tag, so the next face press opens the panel.
        hideFace();
    }

    /**
     * 设置评论text hint
     *
     * @param hitStr
     */
    public void setHitText(String hitStr) {
        // Updates the static hint for all instances and the current field, and discards any typed
        // text; the view must already exist.
        mHintStr = hitStr;
        mContent.setHint(mHintStr);
        mContent.setText("");
    }

    /**
     * 设置发送的listenner
     *
     * @param listenner
     */
    public void setOnSendCommentListenner(SnsCommentFooter.OnSendCommentListener listenner) {
        this.sendListenner = listenner;
    }

    public interface OnSendCommentListenner {
        void onSendComment(String comment);
    }

}
