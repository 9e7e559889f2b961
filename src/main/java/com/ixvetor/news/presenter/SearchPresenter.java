/*
 * Runs a paged keyword search for a member and hands the returned list straight to the view,
 * without continuing BasePresenter's result chain.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.InfomationCallback;
import com.ixvetor.news.entities.InfomationBean;
import com.ixvetor.news.models.SearchModel;

import java.util.List;

/**
 * 搜索
 */
public class SearchPresenter extends BasePresenter<InfomationCallback, SearchModel,List<InfomationBean>> {

    public SearchPresenter(Object context) {
        super(context);
    }
    /**
     * 搜索数据
     * @param keywords
     * @param memberId
     * @param page
     */
    public void search(String keywords,String memberId,int page){
        // The page number is passed through unchanged; page handling is left to the model.
        model.searchData(keywords,memberId,page);
    }

    /**
     * 结果返回
     * @param infomations
     */
    @Override
    public void onResult(List<InfomationBean> infomations) {
        view.onInfomationsReceived(infomations);
    }
}
