/*
 * Bottom-anchored dialog fragment that lets the user pick a reading font size with a seek bar.
 * newInstance packs the type and two strings into the fragment arguments. onCreateView then runs
 * initData, initView and setDlgParams in that order, because initView compares against the mTypt
 * that initData sets. Each move of the seek bar saves the size to PublicPrefs and posts a
 * NoticeEvent on the default EventBus for its subscribers.
 */
package com.ixvetor.news.widgets.Dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.utils.DensityUtils;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.Report;
import com.ixvetor.news.events.NoticeEvent;
import com.ixvetor.news.widgets.LoadingDialog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FontSettingDialog extends DialogFragment implements OnClickListener {

	
	/**
	 * Values for the "typt" argument; only TYPT_FONT_SEETTING makes the font panel visible in
	 * initView.
	 */
	public static final int TYPT_REPORT = 1;
	public static final int TYPT_FONT_SEETTING = 2;
	
	private List<Report> mList = new ArrayList<Report>();
	
	private RadioGroup radioGroup;
	private LinearLayout llFontSetting;
	
	private LoadingDialog2 loading;
	
	private Activity context;
	private int mTypt;
	private String informType;
	private String informTagId;
	private String reportReason;
	private int fontSizeIndex;
	
	private void initData() {
		context = getActivity();
		// Falls back to -1 when no "typt" was stored, which matches neither type constant, so the
		// font panel keeps its layout visibility.
		mTypt = getArguments().getInt("typt", -1);
		informType = getArguments().getString("informType");
		informTagId = getArguments().getString("informTagId");
		
		if (mTypt == TYPT_REPORT) {
			new HashMap<String, String>();
		}
	}
	
	private void initReportView() {
	}
	
	private void initView(View view) {
		llFontSetting = (LinearLayout) view.findViewById(R.id.ll_font_setting);
		radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
		if (mTypt == TYPT_FONT_SEETTING) {
			llFontSetting.setVisibility(View.VISIBLE);
			
		} else if (mTypt == TYPT_REPORT) {
		}
		view.findViewById(R.id.tv_cancle).setOnClickListener(this);
		
		SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekbar_font);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The stored size is one-based while progress is zero-based: progress 0 saves "1"
				// and progress 2 saves "3". The setProgress call at the end of initView runs after
				// this listener is attached, so it also reaches here, with fromUser false,
				// whenever it changes the progress.
				PublicPrefs.saveFontSize(context, String.valueOf(progress + 1));
				EventBus.getDefault().post(new NoticeEvent());
			}
		});
		
		String fontSize = PublicPrefs.getFontSize(context);
		// With no stored size the index falls back to 2, which puts the bar at progress 1; a
		// stored "3" gives progress 2. A stored string that is not a number makes Integer.valueOf
		// throw NumberFormatException.
		if (DateUtils.isEmpty(fontSize)) {
			fontSizeIndex = 2;
		} else {
			fontSizeIndex = Integer.valueOf(fontSize);
		}
		seekBar.setProgress(fontSizeIndex - 1);
	}
	
	public FontSettingDialog() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getDialog() can be used here because the framework DialogFragment creates its dialog
		// before onCreateView is called.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Color 0 is fully transparent, so only the inflated layout's own background shows.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		View mView = inflater.inflate(R.layout.dlg_font_setting, null);
		getDialog().setCanceledOnTouchOutside(true);
		initData();
		initView(mView);
		setDlgParams();
		return mView;
	}

	public static FontSettingDialog newInstance(int typt, String informType, String informTagId) {
		FontSettingDialog dialog = new FontSettingDialog();
		Bundle args = new Bundle();
		args.putInt("typt", typt);
		args.putString("informType", informType);
		args.putString("informTagId", informTagId);
		dialog.setArguments(args);
		return dialog;
	}
	
	/***
	 * 显示dialog
	 */
	public void showDialog(Activity mActivity) {
		// Flushing pending transactions lets isAdded see a show call that is still queued, so a
		// quick second call does not add the fragment again under the same tag.
		mActivity.getFragmentManager().executePendingTransactions();
		if (!isAdded()) {
			show(mActivity.getFragmentManager(), "menudialog");
		}
	}

	/***
	 * 取消dialog
	 */
	public void dismissDialog() {
		// Allowing state loss lets the dismiss run after the activity has saved its state without
		// throwing.
		this.dismissAllowingStateLoss();
	}
	
	/**
	 * 设置参数
	 */
	@SuppressWarnings("deprecation")
	private void setDlgParams() {
		// Changes go straight onto the window's attribute object: the width becomes the full
		// screen width and the gravity pins the dialog to the bottom edge.
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

		DisplayMetrics metric = new DisplayMetrics();
		getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);

		Rect rect = new Rect();
		View v = getDialog().getWindow().getDecorView();
		v.getWindowVisibleDisplayFrame(rect);

		params.width = DensityUtils.getScreenWidth(context);
		params.gravity = Gravity.BOTTOM;
	}
	
	@Override
	public void onClick(View v) {
		// Both ids only close the dialog; clicks on any other view are ignored.
		switch (v.getId()) {
		case R.id.tv_cancle:
		case R.id.tv_report:
			dismissDialog();
			break;
		default:
			break;
		}
	}
	
}
