/*
 * Uploads a list of images and returns the resulting strings to the view, together with the index
 * the caller supplied.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.StringListIndexCallback;
import com.ixvetor.news.models.UploadImgsModel;

import java.util.List;

public class UploadImgsPresenter extends BasePresenter<StringListIndexCallback,UploadImgsModel,List<String>>{
    /**
     * Holds the index from the most recent call; a second call made before the first result
     * arrives overwrites it.
     */
    private int position;
    public UploadImgsPresenter(Object context) {
        super(context);
    }

    public void uploadImgs(List<String> imgLis,int p){
        model.upLoadImgs(imgLis);
        position = p;
    }

    @Override
    public void onResult(List<String> result) {
        view.onStringsWithIndexReceived(result,position);
    }
}
