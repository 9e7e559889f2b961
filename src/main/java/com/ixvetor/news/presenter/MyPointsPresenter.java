/*
 * Loads the member's points and sign list through one model, with two delivery paths: the points
 * arrive through onNext2, and the sign list through the model's listener, which the constructor
 * sets to this presenter.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.MinePointSignCallback;
import com.ixvetor.news.entities.MinePoint;
import com.ixvetor.news.entities.SignInfo;
import com.ixvetor.news.models.GetMyPointsModel;

public class MyPointsPresenter extends BasePresenter<MinePointSignCallback, GetMyPointsModel, Object>
        implements GetMyPointsModel.OnGetPointListListener {


    public MyPointsPresenter(Object view) {
        super(view);
        model.setOnGetPointsListListener(this);
    }

    @Override
    public void onNext2(Object myPoints) {
        // The generic result is treated as a MinePoint.
        view.onMinePointReceived((MinePoint) myPoints);
    }

    public void loadMyPoints() {
        model.getMyPoints();
    }

    public void loadSignList() {
        model.getSignList();
    }

    @Override
    public void getPointListSuccess(SignInfo signInfo) {
        view.onSignInfoReceived(signInfo);
    }
}
