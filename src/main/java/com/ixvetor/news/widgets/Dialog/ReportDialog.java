/*
 * Bottom-anchored dialog fragment for reporting content: it asks ReportPresenter for the list of
 * report reasons, turns them into radio rows and submits the chosen reason through the presenter.
 * onCreateView creates the presenter first, because initData calls it, then reads the arguments,
 * binds the views and sizes the window. The presenter answers through the ReportCallback methods.
 * A successful reason fetch builds the rows, while a failed fetch, a successful report or a failed
 * report shows a toast and closes the dialog. A report is sent only when Navigator confirms that
 * the user is logged in.
 */
package com.ixvetor.news.widgets.Dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvetor.libs.utils.DensityUtils;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.ReportCallback;
import com.ixvetor.news.entities.Report;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.ReportPresenter;
import com.ixvetor.news.widgets.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends DialogFragment implements OnClickListener, ReportCallback {
	
	private List<Report> mList = new ArrayList<Report>();
	
	private RadioGroup radioGroup;
	private LinearLayout mLlReport;
	private LinearLayout mLlReportCustom;
	private EditText mEtReport;
	
	private LoadingDialog2 loading;
	private TextView mTvFinish;
	
	private Activity context;
	private int mTypt;
	private String informType;
	private String informTagId;
	/**
	 * The reason value sent with the report. It is set by checking an ordinary row or by tapping
	 * the last row, and stays null until one of these happens.
	 */
	private String reportReason;
	private ReportPresenter mReportPresenter;
	
	
	private void initData() {
		context = getActivity();
		mTypt = getArguments().getInt("typt", -1);
		informType = getArguments().getString("informType");
		informTagId = getArguments().getString("informTagId");
		
		// Starts loading the reasons; the rows are built later in getReportSuccess through
		// initReportView, which uses the views bound in initView.
		mReportPresenter.getReport();
	}
	
	private void initView(View view) {
		mEtReport = (EditText) view.findViewById(R.id.report_edit);
		mLlReportCustom = (LinearLayout) view.findViewById(R.id.ll_report_custom);
		mLlReport = (LinearLayout) view.findViewById(R.id.ll_report);
		radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
		// The list panel starts visible; the custom-text panel appears only after the last row is
		// tapped.
		mLlReport.setVisibility(View.VISIBLE);
		view.findViewById(R.id.tv_back).setOnClickListener(this);
		view.findViewById(R.id.tv_report).setOnClickListener(this);
		
		mTvFinish = (TextView) view.findViewById(R.id.tv_finish);
		mTvFinish.setOnClickListener(this);
	}
	
	private  void initReportView() {
		// An empty list adds no rows and leaves the finish button at its layout visibility.
		if (mList.size() > 0) {
			mTvFinish.setVisibility(View.VISIBLE);
			for (int i = 0; i < mList.size(); i++) {
				final Report report = mList.get(i);
					
				final RadioButton radioButton = new RadioButton(context);
				radioButton.setPadding(0, DensityUtils.dip2px(context, 15f), 0, DensityUtils.dip2px(context, 15f));
				radioButton.setButtonDrawable(null);
				// The last reason becomes the free-text row: its button is wrapped in a
				// LinearLayout whose click switches panels. Because the wrapper is the group's
				// direct child, RadioGroup does not track this button's checked state.
				if (i == mList.size() - 1) {
					LinearLayout ll = new LinearLayout(context);
					ll.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					Drawable drawableRight = context.getResources().getDrawable(R.drawable.ic_other);
					radioButton.setGravity(Gravity.CENTER);
					radioButton.setCompoundDrawablePadding(DensityUtils.dip2px(context, 10f));
					radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight,null);
					radioButton.setTextColor(context.getResources().getColor(R.color.listitem_gray1));
					ll.addView(radioButton);
					radioGroup.addView(ll);
					ll.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// 自定义
							mLlReport.setVisibility(View.GONE);
							mLlReportCustom.setVisibility(View.VISIBLE);
							// Switching panels also sets the reason to this row's value, so the
							// typed text is submitted together with it.
							reportReason = report.getDataValue();
						}
					});
				} else {
					Drawable drawableRight = context.getResources().getDrawable(R.drawable.ic_report_select);
					radioButton.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					radioButton.setTextColor(context.getResources().getColor(R.color.listitem_gray1));

					radioGroup.addView(radioButton);
					
					final Drawable finalDrawableRight = drawableRight;
					radioButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						
						@SuppressWarnings("deprecation")
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							// A checked row turns dark and shows the selection drawable, while an
							// unchecked row goes back to gray with no drawable; the group keeps
							// only one ordinary row checked at a time.
							if (isChecked) {
								radioButton.setTextColor(context.getResources().getColor(R.color.service_black));
								radioButton.setCompoundDrawablesWithIntrinsicBounds(null,
										null, finalDrawableRight, null);
								reportReason = report.getDataValue();
								
								radioGroup.invalidate();
							} else {
								radioButton.setCompoundDrawablesWithIntrinsicBounds(null,
										null, null, null);
								radioButton.setTextColor(context.getResources().getColor(R.color.listitem_gray1));
							}
							
						}
					});
					
					// Checking the first row after its listener is attached fires the listener, so
					// reportReason starts as the first reason's value. With a single reason this
					// branch is skipped, because that only row is also the last row.
					if (i == 0) {
						radioButton.setChecked(true);
					}
				}
				
				// The label is set for both kinds of row.
				radioButton.setText(report.getDataName());
			}
		}
	}
	
	public ReportDialog() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The presenter must exist before initData, which calls getReport on it.
		mReportPresenter = new ReportPresenter(this);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		View mView = inflater.inflate(R.layout.dlg_report, null);
		getDialog().setCanceledOnTouchOutside(true);
		initData();
		initView(mView);
		setDlgParams();
		return mView;
	}

	public static ReportDialog newInstance(String informType, String informTagId) {
		ReportDialog dialog = new ReportDialog();
		Bundle args = new Bundle();
		args.putString("informType", informType);
		args.putString("informTagId", informTagId);
		dialog.setArguments(args);
		return dialog;
	}
	
	/***
	 * 显示举报dialog
	 */
	public void showDialog(Activity mActivity) {
		// Flushing pending transactions lets isAdded see a show call that is still queued, so
		// repeated calls add the fragment only once.
		mActivity.getFragmentManager().executePendingTransactions();
		if (!isAdded()) {
			show(mActivity.getFragmentManager(), "menudialog");
		}
	}

	/***
	 * 取消举报dialog
	 */
	public void dismissDialog() {
		// Allowing state loss keeps presenter callbacks that arrive after the activity has saved
		// its state from throwing.
		this.dismissAllowingStateLoss();
	}
	
	/**
	 * 设置参数
	 */
	@SuppressWarnings("deprecation")
	private void setDlgParams() {
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

		DisplayMetrics metric = new DisplayMetrics();
		getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);

		Rect rect = new Rect();
		View v = getDialog().getWindow().getDecorView();
		v.getWindowVisibleDisplayFrame(rect);

		// Full screen width anchored at the bottom, set on the window's live attribute object.
		params.width = DensityUtils.getScreenWidth(context);
		params.gravity = Gravity.BOTTOM;
	}
	
	@Override
	public void onClick(View v) {
		// Back and cancel close without sending; report and finish both submit.
		switch (v.getId()) {
		case R.id.tv_back:
		case R.id.tv_cancle:
			dismissDialog();
			break;
		case R.id.tv_report:
		case R.id.tv_finish:
			submitReport();
			
			break;
		default:
			break;
		}
	}

	@Override
	public void getReportSuccess(List<Report> data) {
		// Appends rather than replaces, so every successful fetch adds its reasons as further
		// rows.
		mList.addAll(data);
		initReportView();
		
	}
	
	@Override
	public void getReportFailed(String e) {
		Toast.makeText(context, e, Toast.LENGTH_SHORT).show();
		dismissDialog();
	}
	

	@Override
	public void reportSuccess(String data) {
		ToastUtils.show(context, context.getString(R.string.report_success));
		dismissDialog();
	}
	
	// 举报信息提交
	private void submitReport() {
		// When the user is not logged in, nothing is sent and the dialog stays open. The typed
		// text is sent even when a listed reason was chosen.
		if (Navigator.checkLoggedIn(getActivity())) {
		
			mReportPresenter.report(informType, reportReason, informTagId, mEtReport.getText().toString());
		}
	}

	@Override
	public void reportFaild(String e) {
		ToastUtils.show(context, e);
		dismissDialog();
	}
	
}
