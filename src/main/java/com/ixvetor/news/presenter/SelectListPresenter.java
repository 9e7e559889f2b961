/*
 * Requests a select list filtered by info type, skill label and membership values, and passes the
 * returned list to the view before the base class's onNext2 runs.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.SelectListCallback;
import com.ixvetor.news.entities.SelectList;
import com.ixvetor.news.models.GetSelectListModel;

import java.util.List;

public class SelectListPresenter extends BasePresenter<SelectListCallback, GetSelectListModel, List<SelectList>> {

    public SelectListPresenter(SelectListCallback callback) {
        super(callback);
    }

    public void loadSelectList(String HzInfoTypeValue, String skillLabelValues, String membershipValue) {
        // The three values go to the model unchanged and in the same order.
        model.getSelectList(HzInfoTypeValue,skillLabelValues,membershipValue);
    }

    @Override
    public void onNext2(List<SelectList> selectLists) {
        view.onSelectListReceived(selectLists);
        super.onNext2(selectLists);
    }
}
