/*
 * Two-wheel picker for an industry and an occupation within it, built from Occupation entries
 * whose item lists hold the occupations. The constructor flattens the list into an array of
 * industry names and a map from each industry name to its occupation names. It then builds both
 * wheels on a separate inner Dialog, and that inner dialog is the one that showDateChooseDialog
 * shows. Turning the industry wheel rebuilds the occupation wheel, and the confirm button passes
 * the current pair to the OccupationChooseInterface callback and closes the dialogs.
 */
package com.ixvetor.news.widgets.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvetor.news.R;
import com.ixvetor.news.entities.Occupation;
import com.ixvetor.news.widgets.ChooseWheelView.ArrayWheelAdapter;
import com.ixvetor.news.widgets.ChooseWheelView.OnWheelChangedListener;
import com.ixvetor.news.widgets.ChooseWheelView.WheelView;
import com.ixvetor.libs.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OccupationChooseWheelViewDialog extends Dialog implements View.OnClickListener{

	private ArrayList<Occupation> mIndustryList = new ArrayList<>();
	private String[] mIndustryArrayString;
	/**
	 * Keyed by industry name, so two industries with the same name share the occupations of the
	 * later one.
	 */
	private Map<String,String[]> mOccuDatasMap = new HashMap<String,String[]>();
	private WheelView mIndustryWheelView;
	private WheelView mOccuWheelView;
	private String mCurrentIndustry;
	private String mCurrentOccuName;
	private Dialog mDialog;
	private Context mContext;
	private OccupationChooseInterface OccuChooseInterface;

	 public interface OccupationChooseInterface{

		 public void getOccupation(String industry, String occupation);

	 }

	public OccupationChooseWheelViewDialog(Context context, ArrayList<Occupation> maps, OccupationChooseInterface occuChooseInterface) {
		super(context);
		this.mContext = context;
		this.mIndustryList = maps;
		this.OccuChooseInterface = occuChooseInterface;
		// Content goes onto this inner dialog, styled with R.style.dialog, rather than onto this
		// instance, so showing and dismissing go through mDialog.
		mDialog = new Dialog(context, R.style.dialog);
		// intData must run before initView, because initView hands mIndustryArrayString to the
		// industry wheel's adapter.
		intData();
		initView();
	}


	private void dismissDialog() {
        // Dismisses only on the main thread, only while mDialog is showing, and only while the
        // context activity is not finishing. The cast requires the context to be an Activity and
        // throws ClassCastException otherwise.
        if (Looper.myLooper() == Looper.getMainLooper() && mDialog != null
			&& mDialog.isShowing() && mContext != null && !((Activity) mContext).isFinishing()) {
			mDialog.dismiss();
			dismiss();
		}
	}

	private void initView() {
        View view = LayoutInflater.from(mContext).inflate(
			R.layout.dialog_occupation_choose, null);
		mDialog.setContentView(view);

		mIndustryWheelView = (WheelView) view.findViewById(R.id.occu_wv);
		mOccuWheelView = (WheelView) view.findViewById(R.id.occu_classfy_wv);
		
		view.findViewById(R.id.tv_cancle).setOnClickListener(this);
		view.findViewById(R.id.tv_sure).setOnClickListener(this);
		
		mIndustryWheelView.setTextSize(DensityUtils.dip2px(mContext, 18f), DensityUtils.dip2px(mContext, 16f));
		mOccuWheelView.setTextSize(DensityUtils.dip2px(mContext, 18f),DensityUtils.dip2px(mContext, 16f));
		mIndustryWheelView.setVisibleItems(5);
		mOccuWheelView.setVisibleItems(5);
		// Only the industry wheel wraps around; the occupation wheel stops at its ends.
		mIndustryWheelView.setCyclic(true);
		
		mIndustryWheelView.setAdapter(new ArrayWheelAdapter<String>(mIndustryArrayString));
		
		mIndustryWheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updataOccupation();
			}
		});
		
		mOccuWheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads the name at the new position from the map array of mCurrentIndustry, which
                // updataOccupation sets each time the industry changes.
                mCurrentOccuName = mOccuDatasMap.get(mCurrentIndustry)[newValue];
			}
		});
		
		// This first call fills the occupation wheel for the industry at position 0 before the
		// dialog is ever shown.
		updataOccupation();
	}

	private void intData() {
        if (mIndustryArrayString == null) {
			mIndustryArrayString = new String[mIndustryList.size()];
		}
        for (int i = 0; i < mIndustryList.size(); i++) {
			Occupation occu = mIndustryList.get(i);
			mIndustryArrayString[i] = occu.occupationName;
            String[] value = new String[occu.item.size()];
            for (int j = 0; j < occu.item.size(); j++) {
				value[j] = occu.item.get(j).occupationName;
			}
			mOccuDatasMap.put(occu.occupationName, value);
        }
    }
	private void updataOccupation() {
		// Resetting the position to 0 before reading the selection makes mCurrentOccuName the
		// first occupation of the newly chosen industry.
		mOccuWheelView.setCurrentItem(0);
        int pCurrent = mIndustryWheelView.getCurrentItem();
        mCurrentIndustry = mIndustryArrayString[pCurrent];
        String[] occus	 = mOccuDatasMap.get(mCurrentIndustry);
        // An industry with no occupations gets a single empty entry, so the wheel still has one
        // item and the chosen occupation becomes the empty string.
        String[] items = (occus == null || occus.length == 0) ? new String[] { "" } : occus;
		mCurrentOccuName = items[mOccuWheelView.getCurrentItem()];
		mOccuWheelView.setAdapter(new ArrayWheelAdapter<String>(items));
		mOccuWheelView.setCurrentItem(0);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.tv_cancle:
			dismissDialog();
			break;
		case R.id.tv_sure:
			// Reports the last values that the wheel listeners kept, then closes the dialog.
			this.OccuChooseInterface.getOccupation(mCurrentIndustry,mCurrentOccuName);
			dismissDialog();
			break;

		default:
			break;
		}
	}

	public void showDateChooseDialog() {
		// Shows the dialog only on the main thread while the activity is not finishing; the same
		// Activity cast as in dismissDialog applies.
		if (Looper.myLooper() == Looper.getMainLooper() && mContext != null
			&& !((Activity) mContext).isFinishing()) {
			if (mDialog != null) {
				mDialog.show();
				}else{
					if (mDialog != null) {
						mDialog.setCanceledOnTouchOutside(true);
						mDialog.show();
					}
				}

			}
	}
}
