/*
 * Sends member profile requests through HttpManager: avatar and background image upload, personal
 * info update, member info lookup and occupation list query. Each method builds one action API
 * bound to rxObject and posts it. Image, info and occupation responses come back through three
 * callback fields, which pass successes on to the GetListener set by setGetLifeListener, while
 * image and info errors go to the base model's HTTP listener. The member info lookup instead gives
 * the base model's HTTP listener to its request directly, so its result never passes through
 * GetListener.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.Occupation;
import com.ixvetor.news.entities.PersonalInfo;
import com.ixvetor.news.net.actionapi.GetMemberInfoApi;
import com.ixvetor.news.net.actionapi.GetOccupationApi;
import com.ixvetor.news.net.actionapi.UpdataImageInfoApi;
import com.ixvetor.news.net.actionapi.UploadInfoApi;
import com.ixvetor.plugin.photoalbum.data.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：跟新会员头像接口，修改个人信息接口
 */
public class UploadMemberInfoModel extends BaseModel {
	/**
	 * Receives every success result of this model; the callbacks call it without a null check, so
	 * set it before starting a request.
	 */
	private GetListener getListener;

	public UploadMemberInfoModel(Object rxObject, HttpCallback onHttpListener, ResultCallback onResultListener) {
		super(rxObject, onHttpListener, onResultListener);
	}

	/**
	 * Callback for getOccupation; hands the occupation list to getListener.
	 */
	HttpCallback<List<Occupation>> mUserOnHttpListener = new HttpCallback<List<Occupation>>() {
		@Override
		public void onError(Throwable e) {
		}

		@Override
		public void onNext(List<Occupation> data) {
			getListener.getOccupationSuccess(data);
		}
	};
	HttpCallback<User> mListener = new HttpCallback<User>() {
		@Override
		public void onError(Throwable e) {
			mOnHttpListener.onError(e);
		}

		@Override
		public void onNext(User user) {
			getListener.uploadInfoSuccess(user);
		}

	};

	/**
	 * Callback for updataImageUrl; the uploaded image URL string is what reaches
	 * uploadImageSuccess.
	 */
	HttpCallback<String> mUploadUrlListener = new HttpCallback<String>() {
		@Override
		public void onError(Throwable e) {
			mOnHttpListener.onError(e);
		}

		@Override
		public void onNext(String url) {
			getListener.uploadImageSuccess(url);

		}
	};

	/**
	 * 更新头像地址
	 *
	 * @param backgroundFileList 会员背景图片文件
	 * @param fileList           会员头像文件
	 */
	public void updataImageUrl(String backgroundFileList, ArrayList<ImageItem> fileList) {
		UpdataImageInfoApi updataImageApi = new UpdataImageInfoApi(mUploadUrlListener, rxObject);
		updataImageApi.setBackgroundFileModel(backgroundFileList);
		updataImageApi.setMemberFileModel(fileList);
		HttpManager.getInstance().postAction(updataImageApi);
	}

	/**
	 * 修改个人信息
	 */
	public void updataInfo(PersonalInfo info) {
		// Copies each PersonalInfo field onto the request; height and income become strings by
		// appending an empty string, and the sex value sent is what info.setSex returns for the
		// current member sex, not the raw getter value.
		UploadInfoApi uploadInfoApi = new UploadInfoApi(mListener, rxObject);
		//昵称
		uploadInfoApi.setMemberPetName(info.getMemberPetName());
		//生日
		uploadInfoApi.setBirthday(info.getBirthday());
		//星座
		uploadInfoApi.setConstellation(info.getConstellation());
		//生肖
		uploadInfoApi.setShengxiao(info.getShengxiao());
		//性别
		uploadInfoApi.setMemberSex(info.setSex(info.getMemberSex()));
		//身高
		uploadInfoApi.setHeight(info.getHeight() + "");
		//血型
		uploadInfoApi.setBloodType(info.getBloodType());
		//签名
		uploadInfoApi.setSignature(info.getSignature());
		//国籍
		uploadInfoApi.setNationality(info.getNationality());
		//家乡
		uploadInfoApi.setHometown(info.getHometown());
		//地址
		uploadInfoApi.setLocation(info.getLocation());
		//情感状态
		uploadInfoApi.setAffectiveState(info.getAffectiveState());
		//职业
		uploadInfoApi.setOccupation(info.getOccupation());
		//职位
		uploadInfoApi.setOccupationItem(info.getOccupationItem());
		//收入
		uploadInfoApi.setIncome(info.getIncome() + "");
		//简介
		uploadInfoApi.setIntroduction(info.getIntroduction());
		//兴趣
		uploadInfoApi.setInterest(info.getInterest());
		//标签
		uploadInfoApi.setMemberTag(info.getMemberTag());
		HttpManager.getInstance().postAction(uploadInfoApi);
	}

	public interface GetListener {
		void uploadInfoSuccess(User userInfo);

		void uploadImageSuccess(String url);

		void getOccupationSuccess(List<Occupation> list);

	}

	/**
	 * 根据memberId或环信账号获取会员个人资料
	 */
	public void getMemberInfo(boolean isMember, String id) {
		GetMemberInfoApi api = new GetMemberInfoApi(mOnHttpListener, rxObject);
		// isMember picks whether id is sent as a member id or as an easemob account; exactly one
		// of the two is set.
		if (isMember) {
			api.setMemberId(id);
		} else {
			api.setEasemobAccount(id);
		}
		HttpManager.getInstance().postAction(api);
	}

	/**
	 * 获取职业类别
	 */

	public void getOccupation() {
		GetOccupationApi api = new GetOccupationApi(mUserOnHttpListener, rxObject);
		HttpManager.getInstance().postAction(api);
	}

	/**
	 * Stores the listener used by all three callbacks; a later call replaces it.
	 */
	public void setGetLifeListener(GetListener getListener) {
		this.getListener = getListener;
	}
}
