/*
 * Two handlers: one gets an AreaListBean, its nested AreasBean and a type string; the other an
 * AreaListBean list.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.CitysBean;

import java.util.List;

public interface CityAreaCallback {
    void onAreaSelected(CitysBean.AreaListBean province, CitysBean.AreaListBean.AreasBean area, String type);
    void onAreaListReceived(List<CitysBean.AreaListBean> areaList);
}
