/*
 * Shows a single-wheel picker over a caller-supplied string array and reports the chosen entry
 * through StarChooseInterface. The constructor builds an inner styled Dialog and fills it in
 * initView. showDateChooseDialog shows that inner dialog, and onClick either cancels or passes the
 * selected string to the callback before dismissing. Both showing and dismissing act only on the
 * main thread and only while the context, which must be an Activity for the cast to succeed, is
 * not finishing.
 */
package com.ixvetor.news.widgets.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.ChooseWheelView.ArrayWheelAdapter;
import com.ixvetor.news.widgets.ChooseWheelView.WheelView;
import com.ixvetor.libs.utils.DensityUtils;

public class ConstellationChooseWheelViewDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private WheelView mStarWheelView;
    private WheelView mOccuWheelView;

    private String[] mStarArrayString;

    private Dialog mDialog;

    private StarChooseInterface OccuChooseInterface;

    public ConstellationChooseWheelViewDialog(Context context, String[] starArrayString,
                                              StarChooseInterface occuChooseInterface) {
        super(context);
        mContext = context;
        this.mStarArrayString = starArrayString;
        OccuChooseInterface = occuChooseInterface;
        mDialog = new Dialog(mContext, R.style.dialog);
        intData();
        initView();
    }

    private void dismissDialog() {
        // Off the main thread, or when the inner dialog is not showing, this does nothing. Both
        // the inner dialog and this Dialog itself are dismissed, since the visible content lives
        // in mDialog.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mDialog != null && mDialog.isShowing()) {
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    mDialog.dismiss();
                    dismiss();
                }
            }
        }
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_occupation_choose, null);
        mDialog.setContentView(view);
        mStarWheelView = (WheelView) view.findViewById(R.id.occu_wv);
        mOccuWheelView = (WheelView) view.findViewById(R.id.occu_classfy_wv);
        mStarWheelView.setTextSize(DensityUtils.dp2px(mContext, 18.0F), DensityUtils.dp2px(mContext, 16.0F));
        // The layout holds two wheels, and only the first is used here. The second is hidden and
        // the first is narrowed to 100 dp.
        mOccuWheelView.setVisibility(View.GONE);
        ViewGroup.LayoutParams lp = mStarWheelView.getLayoutParams();
        lp.width = DensityUtils.dp2px(mContext, 100.0F);
        mStarWheelView.setLayoutParams(lp);
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);
        mStarWheelView.setVisibleItems(5);
        // The wheel indexes the same array that showDate reads, so the current item maps straight
        // back to an entry of mStarArrayString.
        mStarWheelView.setAdapter(new ArrayWheelAdapter<>(mStarArrayString));
        mStarWheelView.setCurrentItem(0);
    }

    private void intData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                dismissDialog();
                break;

            case R.id.tv_sure:
                // The selected string is delivered first, and the dialog then closes through the
                // same checks as cancel. On a finishing activity the callback still fires but the
                // dialog is not dismissed.
                OccuChooseInterface.getStart(showDate());
                dismissDialog();
                break;

            default:
                break;
        }
    }

    public String showDate() {

        // Returns the entry at the wheel's current index, which initView sets to 0.
        return mStarArrayString[mStarWheelView.getCurrentItem()];
    }

    public void showDateChooseDialog() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mContext != null && !((Activity) mContext).isFinishing()) {
                if (mDialog != null) {
                    mDialog.show();
                } else {
                    if (mDialog != null) {
                        mDialog.setCanceledOnTouchOutside(true);
                        mDialog.show();
                    }
                }
            }
        }
    }

    public interface StarChooseInterface {
        public void getStart(String Start);
    }
}
