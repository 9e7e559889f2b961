/*
 * Asks the model to reset the data for one id, and dismisses the view when a result arrives.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.DismissCallback;
import com.ixvetor.news.models.ResetTopHrttDataModel;

public class ResetTopHrttDataPresenter extends BasePresenter<DismissCallback, ResetTopHrttDataModel, Object> {

    public ResetTopHrttDataPresenter(Object context) {
        super(context);
    }


    @Override
    public void onResult(Object s) {
        // The result must be a String for this cast, although onResetSuccess never reads its text.
        onResetSuccess((String)s);
    }

    public void resetTopHrttData(String topHrttSrl){
        model.reset(topHrttSrl);
    }

    public void onResetSuccess(String s) {
        view.onDismissed();
    }
}
