package com.lecloud.skin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lecloud.sdk.api.feedback.IFeedBackListener;
import com.lecloud.sdk.api.feedback.LeFeedBack;
import com.lecloud.skin.R;

import org.json.JSONObject;

/**
 * 播放问题反馈: the user picks a problem, may describe it and leave a phone number, and the report
 * goes out with the play's report params (intent extra "params") through LeFeedBack.
 */
public class FeedBackActivity extends Activity {

    private RadioGroup checkGroup;
    private EditText contentEdit;
    private EditText phoneEdit;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letv_feed_back_activity_layout);
        checkGroup = (RadioGroup) findViewById(R.id.check_group);
        contentEdit = (EditText) findViewById(R.id.edit_feed_content);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        submitButton = (Button) findViewById(R.id.btn_submit);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        Bundle params = getIntent().getBundleExtra("params");
        JSONObject map = new JSONObject();
        try {
            RadioButton checked = (RadioButton) findViewById(checkGroup.getCheckedRadioButtonId());
            map.put("problem", checked == null ? "" : checked.getText().toString());
            map.put("content", contentEdit.getText().toString());
            map.put("contact", phoneEdit.getText().toString());
            if (params != null) {
                for (String key : params.keySet()) {
                    Object value = params.get(key);
                    if (value != null) {
                        map.put(key, String.valueOf(value));
                    }
                }
            }
        } catch (Exception e) {
            return;
        }
        String vid = params == null ? null : params.getString("cvid");
        String uid = params == null ? null : params.getString("cid");
        submitButton.setEnabled(false);
        submitButton.setText(R.string.submitting);
        LeFeedBack.postFeedBack(getApplicationContext(), TextUtils.isEmpty(vid) ? null : vid,
                TextUtils.isEmpty(uid) ? null : uid, map, new IFeedBackListener() {
                    @Override
                    public void feedBackSuccess() {
                        Toast.makeText(FeedBackActivity.this, R.string.feedback_submit_success, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void feedBackFailure() {
                        Toast.makeText(FeedBackActivity.this, R.string.feedback_submit_failed, Toast.LENGTH_SHORT).show();
                        submitButton.setEnabled(true);
                        submitButton.setText(R.string.submit);
                    }
                });
    }
}
