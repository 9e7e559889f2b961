/*
 * Lets the user report something by picking one reason from a list the server supplies and adding
 * free text. initData reads the informType and informTagId extras, creates a ReportPresenter and
 * asks it for reasons. getReportSuccess lays the reasons out, and clicking one stores its data
 * value in reportValue. The report button passes the type, chosen value, tag id and edit text to
 * the presenter, and every failure or success callback shows a toast and closes the screen.
 */
package com.ixvetor.news.ui.socialcontact;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.ReportCallback;
import com.ixvetor.news.entities.Report;
import com.ixvetor.news.presenter.ReportPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends ToolBarActivity implements ReportCallback {

    @BindView(R.id.report_lin)
    LinearLayout reportLin;
    @BindView(R.id.report_edit)
    EditText reportEdit;
    private ReportPresenter presenter;
    private String informType;
    private String informTagId;
    /**
     * Holds the data value of the last clicked reason. It stays null until a reason is clicked,
     * and onViewClicked sends it as it stands.
     */
    private String reportValue;

    @Override
    protected void initData() {
        setTitleText(getString(R.string.report));
        informType = getIntent().getStringExtra("informType");
        informTagId = getIntent().getStringExtra("informTagId");
        presenter = new ReportPresenter(this);
        presenter.getReport();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_report;
    }

    @Override
    public void getReportFailed(String message) {
        ToastUtils.show(context, message);
        finish();
    }

    @Override
    public void getReportSuccess(final List<Report> reports) {
        final List<TextView> checkViews = new ArrayList<>();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each item gets half the display width, so on a 1080-pixel-wide screen each item is 540
        // pixels and two fill a row.
        final  LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels/2, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = null;
        for (int i = 0;i<reports.size();i++){
            final View itemView = LayoutInflater.from(context).inflate(R.layout.item_reports,null);
            // The position tag lets the click handler find this item's index, since the loop
            // variable itself cannot be captured by the listener.
            itemView.setTag(i);
            TextView text = (TextView) itemView.findViewById(R.id.report_iten_text);
            checkViews.add( (TextView) itemView.findViewById(R.id.report_check));
            text.setText(reports.get(i).getDataName());
            itemView.setLayoutParams(params);
            // two items per horizontal row
            if (i%2 == 0){
                // Even indices start a new row and odd ones join the row made on the step before.
                // Five reasons give rows of 0 and 1, 2 and 3, and 4 alone.
                layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.addView(itemView);
                reportLin.addView(layout);
            }else {
                layout.addView(itemView);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemView.getTag() instanceof Integer){
                        Integer index = (Integer) itemView.getTag();
                        // Selection is exclusive. The clicked index is marked selected and every
                        // other check view is cleared, so only the latest choice shows and sets
                        // reportValue.
                        for (int j = 0;j < reports.size();j ++){
                            if (index == j){
                                checkViews.get(j).setSelected(true);
                                reportValue = reports.get(j).getDataValue();
                            }else {
                                checkViews.get(j).setSelected(false);
                            }
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.report_btn)
    public void onViewClicked() {
        presenter.report(informType, reportValue, informTagId, reportEdit.getText().toString());
    }

    @Override
    public void reportFaild(String message) {
        ToastUtils.show(context, message);
        finish();
    }

    @Override
    public void reportSuccess(String message) {
        // The success toast uses a fixed string resource and ignores the server message.
        ToastUtils.show(context, context.getString(R.string.report_success));
        finish();
    }
}
