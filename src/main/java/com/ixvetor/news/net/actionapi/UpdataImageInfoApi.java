/*
 * Builds a multipart upload of member images for UploadService.uploadMemberImage. getFlowable
 * walks memberFileModel, sending an id entry for remote items and a file part for local ones. It
 * then adds an optional background file and passes the resulting parts alongside the map from
 * object2Map(this). Both fields carry serialize = false for fastjson, and their content is sent
 * through the parts built here.
 */
package com.ixvetor.news.net.actionapi;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.UploadService;
import com.ixvetor.plugin.photoalbum.data.ImageItem;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class UpdataImageInfoApi extends IxvetorApi {

    @JSONField(serialize = false)
    private List<ImageItem> memberFileModel; // 修改参数
    @JSONField(serialize = false)
    private String backgroundFileModel;//修改参数

    public UpdataImageInfoApi(HttpCallback callback, Object object) {
        super(callback, object);
        setShowProgress(true);
    }

    public String getBackgroundFileModel() {
        return backgroundFileModel;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // memberFileModel must be set first, since it is iterated without a null check. The part
        // index i is the list position, so for [remote, local] the file part is named
        // memberFileModel[1].att, not [0].
        for (int i = 0; i < memberFileModel.size(); i++) {
            ImageItem imageItem = memberFileModel.get(i);
            // A path containing http (which also matches https) or an empty memberImgId adds a
            // memberImgIdArr entry, so a local item with an empty id sends both an id entry and a
            // file part.
            if (imageItem.getPath().contains("http") || "".equals(imageItem.memberImgId)) {
                multipartBodyBuilder.addFormDataPart("memberImgIdArr", imageItem.memberImgId);
            }
            if (!imageItem.getPath().contains("http")) {
                File imgFile = new File(imageItem.getPath());
                // The file is only referenced here; OkHttp reads its bytes when the request body
                // is written.
                RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
                multipartBodyBuilder.addFormDataPart("memberFileModel[" + i + "].att", imgFile.getName(), imgBody);
            }
        }
        if (!TextUtils.isEmpty(backgroundFileModel)) {
            File imgFile = new File(backgroundFileModel);
            RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
            multipartBodyBuilder.addFormDataPart("backgroundFileModel.att", imgFile.getName(), imgBody);
        }
        // OkHttp's build() rejects a body with no parts, so an empty memberFileModel with no
        // background path throws here.
        List<MultipartBody.Part> bodyList = multipartBodyBuilder.build().parts();
        return retrofit.create(UploadService.class).uploadMemberImage(object2Map(this), bodyList);
    }

    public List<ImageItem> getMemberFileModel() {
        return memberFileModel;
    }

    public void setBackgroundFileModel(String backgroundFileModel) {
        this.backgroundFileModel = backgroundFileModel;
    }

    public void setMemberFileModel(List<ImageItem> memberFileModel) {
        this.memberFileModel = memberFileModel;
    }
}
