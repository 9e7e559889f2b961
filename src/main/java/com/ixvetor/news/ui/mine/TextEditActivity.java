/*
 * Full-screen text editor that returns the edited text to its caller. startForResult passes the
 * starting text under "text"; initListeners reads it, sets up the title bar, fills the field and
 * schedules the keyboard to open 500 ms later through the handler. Leaving by navigation hides the
 * keyboard, puts the current text into the same intent under "text" and finishes with RESULT_OK.
 */
package com.ixvetor.news.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.mine.edit.EditorActionBarActivity;

/**
 * 文本编辑Activity
 */
public class TextEditActivity extends EditorActionBarActivity {

    public static void startForResult(Activity activity, int requestCode, String content) {
        Intent intent = new Intent(activity, TextEditActivity.class);
        intent.putExtra("text", content);
        activity.startActivityForResult(intent, requestCode);
    }

    private EditText editText;

    private void initTitleBar() {
        setTitleText("编辑文字");
        setRightText("保存");
        showSubmitButton();
    }

    private void initEditText() {
        editText = (EditText) findViewById(R.id.text_edit);
        // A null or empty start leaves the field blank; otherwise the cursor is placed after the
        // text.
        if (!TextUtils.isEmpty(initialText)) {
            editText.setText(initialText);
            editText.setSelection(initialText.length());
        }
    }

    @Override
    protected void initData() {

    }

    private String initialText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_edit;
    }

    @Override
    public void onNavigationClick() {
        hideKeyboard2();
        Intent intent = getIntent();
        // The launching intent is reused as the result, so the caller reads the edited text from
        // the same "text" key it sent.
        intent.putExtra("text", editText.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initListeners() {

        // Read first, because initEditText below uses it.
        initialText = getIntent().getStringExtra("text");
        super.initListeners();
        initTitleBar();
        initEditText();
        handler.sendEmptyMessageDelayed(refreshWhat, 500);

    }

    // 延迟弹出软键盘
    private final int refreshWhat = 1;
    /**
     * Created with the thread that constructs the activity, so handleMessage runs there and may
     * touch editText.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case refreshWhat:
                    showKeyboard(editText);
                    break;
            }
        }
    };

}
