/*
 * Publishes a post with text, location and images. submit uploads the images first when there are
 * any, and otherwise sends the post straight through the model. Uploaded image names reach the
 * view through uploadImageSuccess, and a sent post calls view.onEmpty through onResult.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.utils.BackgroundTask;
import com.ixvetor.libs.utils.FileUtils;
import com.ixvetor.news.callback.StringListCallback;
import com.ixvetor.news.entities.UploadResult;
import com.ixvetor.news.models.BaseModel;
import com.ixvetor.news.models.SnsUploadModel;

import java.util.ArrayList;
import java.util.List;

public class SnsUploadPresenter extends BasePresenter<StringListCallback,SnsUploadModel,String> implements BaseModel.UploadListener {
    public SnsUploadPresenter(Object context) {
        super(context);
        model.setUploadListener(this);
    }

    /**
     * 提交信息
     * @param content
     * @param latitude
     * @param longitude
     * @param place
     * @param imgList
     */
    public void submit(String content, String latitude, String longitude, String place, List<String> imgList){
        // A null or empty list skips uploading. When images are given, this method only uploads
        // them and does not send the post.
        if (imgList != null && imgList.size() > 0){
            uploadImages(imgList);
        }else {
            sendSns(content, latitude, longitude, place, imgList);
        }
    }

    public void compressImages(){
        // The task only deletes the Luban photo cache directory and returns an empty string; no
        // image is compressed.
        new BackgroundTask(){

            protected String compress(String... url) {
                top.zibin.luban.Luban lb = new top.zibin.luban.Luban();
                FileUtils.deleteRecursively(lb.getPhotoCacheDir(NetConfig.application));
                return "";
            }

            @Override
            protected Object call(Object[] params) {
                return compress((String[]) params);
            }

        }.execute(new String[0]);
    }

    /**
     * 上传图片
     * @param imgList
     */
    public void uploadImages(List<String> imgList){
        model.uploadImages(imgList);
    }
    /**
     * 发布动态
     * @param content
     * @param latitude
     * @param longitude
     * @param place
     * @param imgList
     */
    public void sendSns(String content, String latitude, String longitude, String place, List<String> imgList){
        model.sendSns(content, latitude, longitude, place, imgList);
    }

    @Override
    public void uploadImageSuccess(UploadResult uploadResult) {
        // The view receives the big-image names taken from the upload result.
        view.onStringsReceived(uploadResult.getBigAccnames());
    }

    @Override
    public void _success(ArrayList<String> result) {

    }

    @Override
    public void onResult(String s) {
        view.onEmpty();
    }
}
