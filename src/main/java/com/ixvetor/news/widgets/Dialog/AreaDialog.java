/*
 * Shows a titleless dialog fragment with a transparent background that displays an area name and
 * offers confirm and dismiss buttons. newInstance stores the name in the arguments bundle.
 * onCreateView prepares the window, inflates the layout and calls initView to bind the name and
 * button handlers. showDialog then adds the fragment to an activity's fragment manager. The
 * confirm button only notifies the listener set through setOnBtnClickListening, so closing the
 * dialog on confirm is left to that listener.
 */
package com.ixvetor.news.widgets.Dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvetor.libs.utils.DensityUtils;
import com.ixvetor.news.R;

public class AreaDialog extends DialogFragment {

    private static final String NAMEKEY = "araeName";

    private OnBtnClickListening mOnBtnClickListening;

    private void initView(View view) {
        // The fragment must be built through newInstance, because getArguments returns null when
        // setArguments was never called and this line would then throw.
        String areaName = getArguments().getString(NAMEKEY);
        TextView yes_btn = (TextView) view.findViewById(R.id.yes_btn);
        TextView dismiss = (TextView) view.findViewById(R.id.dismiss);
        TextView cityName = (TextView) view.findViewById(R.id.recommend_city);
        cityName.setText(areaName);
        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickListening != null) {
                    mOnBtnClickListening.onYesClick();
                }
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

    }

    /**
     * Passes the name through the arguments bundle, which the fragment framework keeps when it
     * re-creates the fragment, rather than through a field.
     */
    public static AreaDialog newInstance(String areaName) {
        AreaDialog instence = new AreaDialog();
        Bundle bundle = new Bundle();
        bundle.putString(NAMEKEY, areaName);
        instence.setArguments(bundle);
        return instence;
    }

    private void setDlgParams() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();

        getDialog().getWindow().getWindowManager().
                getDefaultDisplay().getMetrics(dm);
        Rect frame = new Rect();
        getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        params.gravity = Gravity.CENTER;

        // The width is the screen width less 100 dp in pixels. For example, a 1080 px screen at
        // density 3 gives 1080 − 300 = 780 px.
        params.width = DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getActivity(), 100.0F);
    }

    public void dismissDialog() {
        // Allowing state loss lets the dialog close even after the activity has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is installed, so this
        // runs first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.frg_choolsecity, null);
        getDialog().setCanceledOnTouchOutside(true);
        initView(view);
        setDlgParams();
        return view;
    }

    public void setOnBtnClickListening(OnBtnClickListening listening) {
        this.mOnBtnClickListening = listening;
    }

    public void showDialog(Activity mActivity) {

        // Running pending transactions first makes isAdded reflect a show that was committed but
        // has not run yet. Two quick calls therefore add the fragment only once under the tag
        // "areadialog".
        mActivity.getFragmentManager().executePendingTransactions();
        if (!this.isAdded()) {
            this.show(mActivity.getFragmentManager(), "areadialog");
        }
    }

    public interface OnBtnClickListening {
        void onYesClick();
    }
}
