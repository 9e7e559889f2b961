/*
 * Retrofit declarations for multipart file uploads, each returning a Flowable of BaseResultBean.
 * Every method takes a QueryMap, whose entries go into the URL query string, and a list of
 * MultipartBody.Part for the files. uploadToUrl takes a full URL per call, while the other three
 * use fixed paths resolved against the Retrofit base URL.
 */
package com.ixvetor.news.net.service;

import com.ixvetor.libs.net.basehttp.BaseResultBean;
import com.ixvetor.news.entities.UploadResult;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Discription: 上传文件
 */

public interface UploadService {
    /**
     * 上传文件到文件服务器
     *
     * @param url     上传文件url
     * @param params  查询key-value(参数)
     * @param imgList 上传的文件
     * @return 响应体
     */
    @Multipart
    @POST
    Flowable<BaseResultBean<String>> uploadToUrl(@Url String url, @QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> imgList);


    /**
     * 上传图片到远程服务器
     *
     * @param params  上传时的查询参数
     * @param imgList 上传文件
     * @return 上传的文件路径
     */
    @Multipart
    @POST("uploadImgs.do")
    Flowable<BaseResultBean<ArrayList<String>>> uploadImages(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> imgList);

    /**
     * Same inputs as uploadImages, but it answers with one String rather than a list.
     */
    @Multipart
    @POST("memberexpand_updateMemberImg.do")
    Flowable<BaseResultBean<String>> uploadMemberImage(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> imgList);

    /**
     * The only upload whose result is parsed into the UploadResult entity.
     */
    @Multipart
    @POST("lifeshare_uploadLifeshareImg4Android.do")
    Flowable<BaseResultBean<UploadResult>> uploadLifeshareImages(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> imgList);


}
