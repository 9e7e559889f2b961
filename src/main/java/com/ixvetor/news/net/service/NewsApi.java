/*
 * Declares the app's HTTP API as a Retrofit service interface: every method sends a form-encoded
 * POST to a relative path and returns a Flowable that emits the parsed BaseResultBean wrapping the
 * typed payload. Most methods take one FieldMap holding all form parameters. A few also take List
 * parameters bound with Field, which Retrofit sends as one repeated form field per element. Some
 * paths are reached by two methods with the same payload type: deleteMemberMark and
 * removeMemberMark both post to baseinfo_delMembermark.do, and getTravelItem and
 * getTravelItemDetail both post to travel_getTravelItem.do.
 */
package com.ixvetor.news.net.service;

import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.net.basehttp.BaseResultBean;
import com.ixvetor.news.entities.AddressFriendsBean;
import com.ixvetor.news.entities.ApplyTopTenInfo;
import com.ixvetor.news.entities.AreaConfigBean;
import com.ixvetor.news.entities.CalendarInfos;
import com.ixvetor.news.entities.CitysBean;
import com.ixvetor.news.entities.Collect;
import com.ixvetor.news.entities.Country;
import com.ixvetor.news.entities.FlashNews;
import com.ixvetor.news.entities.Food;
import com.ixvetor.news.entities.Hobby;
import com.ixvetor.news.entities.InfoComment;
import com.ixvetor.news.entities.InfoDetail;
import com.ixvetor.news.entities.InfoListBean;
import com.ixvetor.news.entities.InfoMenu;
import com.ixvetor.news.entities.InfomationBean;
import com.ixvetor.news.entities.Lable;
import com.ixvetor.news.entities.LifeServiceGroup;
import com.ixvetor.news.entities.Like;
import com.ixvetor.news.entities.MineInfo;
import com.ixvetor.news.entities.MineInfoMess;
import com.ixvetor.news.entities.MinePoint;
import com.ixvetor.news.entities.MinePointDetail;
import com.ixvetor.news.entities.NearbyFriend;
import com.ixvetor.news.entities.NewBanner;
import com.ixvetor.news.entities.NewHotSpot;
import com.ixvetor.news.entities.NewHotSpotInfo;
import com.ixvetor.news.entities.NewsListEntity;
import com.ixvetor.news.entities.Occupation;
import com.ixvetor.news.entities.PersonalInfo;
import com.ixvetor.news.entities.Report;
import com.ixvetor.news.entities.ResultUrl;
import com.ixvetor.news.entities.SearchFriendbean;
import com.ixvetor.news.entities.SelectList;
import com.ixvetor.news.entities.ShakeRecord;
import com.ixvetor.news.entities.ShareContent;
import com.ixvetor.news.entities.SignInfo;
import com.ixvetor.news.entities.TopModule;
import com.ixvetor.news.entities.Travel;
import com.ixvetor.news.entities.TravelApply;
import com.ixvetor.news.entities.TravelStrategy;
import com.ixvetor.news.entities.UnreadNumber;
import com.ixvetor.news.entities.Update;
import com.ixvetor.news.entities.Video;
import com.ixvetor.news.entities.WelcomeAd;
import com.ixvetor.plugin.sns.bean.BaseSns;
import com.ixvetor.plugin.sns.bean.BaseSnsComments;
import com.ixvetor.plugin.sns.bean.BaseSnsPraises;
import com.ixvetor.plugin.sns.bean.LocationBean;
import com.lib.greendao.entitys.UserEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime, so the Retrofit instance that creates it needs an
 * RxJava 2 call adapter and a converter able to produce each BaseResultBean type. No request is
 * sent until the returned Flowable is subscribed, and each new subscription sends a new request.
 * FieldMap entries are converted to strings, and Retrofit rejects a null key or value with an
 * exception. A List bound with Field repeats its name once per element, so memberArr holding "a"
 * and "b" is sent as memberArr=a&memberArr=b. Each method needs at least one Field or FieldMap
 * parameter, because FormUrlEncoded requires one.
 */
public interface NewsApi {
	/**
	 * 获取编辑路径
	 */
	@FormUrlEncoded
	@POST("service_getEditUrl.do")
    Flowable<BaseResultBean<ResultUrl>> getEditUrl(
			@FieldMap Map<String, Object> objectMap);

	/**
	 * 公共服务列表--自定义
	 */
	@FormUrlEncoded
	@POST("service_querySelfdefiningListView.do")
    Flowable<BaseResultBean<List<Food>>> querySelfDefiningList(
			@FieldMap Map<String, Object> objectMap);

	/**
	 * 公共服务列表--保险
	 */
	@FormUrlEncoded
	@POST("service_queryMedicalInsuranceListView.do")
    Flowable<BaseResultBean<List<Food>>> queryMedicalInsuranceList(
			@FieldMap Map<String, Object> objectMap);

	/**
	 * 公共服务列表--法律服务
	 */
	@FormUrlEncoded
	@POST("service_queryLawListView.do")
    Flowable<BaseResultBean<List<Food>>> queryLawList(
			@FieldMap Map<String, Object> objectMap);

	/**
	 * 公共服务列表--招聘
	 */
	@FormUrlEncoded
	@POST("service_queryJobListView.do")
    Flowable<BaseResultBean<List<Food>>> queryJobList(
			@FieldMap Map<String, Object> objectMap);

	/**
	 * 公共服务列表--同城
	 */
	@FormUrlEncoded
	@POST("service_queryTongcityListView.do")
    Flowable<BaseResultBean<List<Food>>> queryTongCityList(
			@FieldMap Map<String, Object> objectMap);

	/**
	 * 公共服务列表--住房
	 */
	@FormUrlEncoded
	@POST("service_queryHousingListView.do")
    Flowable<BaseResultBean<List<Food>>> queryHousingList(
			@FieldMap Map<String, Object> objectMap);

	/**
	 * 公共服务列表--美食
	 */
	@FormUrlEncoded
	@POST("service_queryFoodListView.do")
    Flowable<BaseResultBean<List<Food>>> queryFoodList(
			@FieldMap Map<String, Object> objectMap);

	/**
	 * 公共服务列表--教育
	 */
	@FormUrlEncoded
	@POST("service_queryEducationListView.do")
    Flowable<BaseResultBean<List<Food>>> queryEducationList(
			@FieldMap Map<String, Object> objectMap);
	/**
	 *获取同城攻略
	 */
	@FormUrlEncoded
	@POST("travelstrategy_getTravelStrategyList.do")
    Flowable<BaseResultBean<List<TravelStrategy>>> getTravelStrategyList(
			@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取轮播信息
	 */
	@FormUrlEncoded
	@POST("baseinfo_getLoopInfo.do")
    Flowable<BaseResultBean<List<String>>> getLoopInfo(@FieldMap Map<String, Object> objectMap);

	/**
	 *获取banner广告
	 */
	@FormUrlEncoded
	@POST("baseinfo_getBannerad.do")
    Flowable<BaseResultBean<List<NewBanner>>> getBannerAds(@FieldMap Map<String, Object> objectMap);

	/**
	 *获取所有圈子信息
	 */
	@FormUrlEncoded
	@POST("lifeshare_queryall.do")
    Flowable<BaseResultBean<List<BaseSns>>> queryAllLifeShares(@FieldMap Map<String, Object> objectMap);

	/**
	 *查询自己的圈子信息
	 */
	@FormUrlEncoded
	@POST("lifeshare_queryMineall.do")
    Flowable<BaseResultBean<List<BaseSns>>> queryMineLifeShares(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取未读消息数量
	 */
	@FormUrlEncoded
	@POST("member_getUnreadNumber.do")
    Flowable<BaseResultBean<UnreadNumber>> getUnreadNumber(@FieldMap Map<String, Object> objectMap);

	/**
	 * 查询个人消息
	 */
	@FormUrlEncoded
	@POST("member_queryMemberMsgs.do")
    Flowable<BaseResultBean<List<MineInfo>>> queryMemberMessages(@FieldMap Map<String, Object> objectMap);

	/**
	 * 查询个人消息详情
	 */
	@FormUrlEncoded
	@POST("member_getMemberMsg.do")
    Flowable<BaseResultBean<MineInfoMess>> getMemberMessage(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取个人收藏的信息
	 */
	@FormUrlEncoded
	@POST("member_queryListMembermark.do")
    Flowable<BaseResultBean<List<Collect>>> queryMemberMarks(@FieldMap Map<String, Object> objectMap);

	/**
	 * 取消信息收藏
	 */
	@FormUrlEncoded
	@POST("baseinfo_delMembermark.do")
    Flowable<BaseResultBean<String>> deleteMemberMark(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取最新安卓版本
	 */
	@FormUrlEncoded
	@POST("baseinfo_getVersion4Android.do")
    Flowable<BaseResultBean<Update>> getAndroidVersion(@FieldMap Map<String, Object> objectMap);

	/**
	 * 保存反馈
	 */
	@FormUrlEncoded
	@POST("baseinfo_addFeedBack.do")
    Flowable<BaseResultBean<String>> addFeedback(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取个人扩展信息
	 */
	@FormUrlEncoded
	@POST("memberexpand_getMemberexpand.do")
    Flowable<BaseResultBean<PersonalInfo>> getMemberExpand(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取职业信息
	 */
	@FormUrlEncoded
	@POST("memberexpand_getOccupation.do")
    Flowable<BaseResultBean<List<Occupation>>> getOccupations(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取国家区域码信息
	 */
	@FormUrlEncoded
	@POST("memberexpand_getCountryareacode.do")
    Flowable<BaseResultBean<List<Country>>> getCountryAreaCodes(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取爱好信息
	 */
	@FormUrlEncoded
	@POST("memberexpand_getInterest.do")
    Flowable<BaseResultBean<List<Hobby>>> getInterests(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取用户标签
	 */
	@FormUrlEncoded
	@POST("memberexpand_getMemberChoosableTag.do")
    Flowable<BaseResultBean<Lable>> getMemberChoosableTags(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取附近好友信息
	 */
	@FormUrlEncoded
	@POST("lifeshareExpand_getMemberInfoList.do")
    Flowable<BaseResultBean<List<NearbyFriend>>> getNearbyMemberInfos(@Field("memberArr") List<String> memberArr);

	/**
	 * 获取欢迎页广告
	 */
	@FormUrlEncoded
	@POST("baseinfo_getWelad.do")
    Flowable<BaseResultBean<List<WelcomeAd>>> getWelcomeAds(@FieldMap Map<String, Object> objectMap);

	/**
	 *获取邂逅信息
	 */
	@FormUrlEncoded
	@POST("lifeshareExpand_getChanceEncounterList.do")
    Flowable<BaseResultBean<List<NearbyFriend>>> getChanceEncounterFriends(@FieldMap Map<String, Object> objectMap,
																	@Field("parameter.tag") List<String> parameterTag);

	/**
	 *修改个人扩展信息
	 */
	@FormUrlEncoded
	@POST("memberexpand_updateMemberexpand.do")
    Flowable<BaseResultBean<User>> updateMemberExpand(@FieldMap Map<String, Object> objectMap,
                                               @Field("memberInterestList") List<String> memberhobbyIds,
                                               @Field("memberTagList") List<String> mimeTables);

	/**
	 * 添加圈子链接
	 */
	@FormUrlEncoded
	@POST("lifeshare_addUrl.do")
    Flowable<BaseResultBean<String>> addLifeShareUrl(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取域名列表
	 */
	@FormUrlEncoded
	@POST("baseinfo_getDomainList.do")
    Flowable<BaseResultBean<String>> getDomainList(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取积分信息
	 */
	@FormUrlEncoded
	@POST("integration_integrationInfo.do")
    Flowable<BaseResultBean<MinePoint>> getIntegrationInfo(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取签到信息
	 */
	@FormUrlEncoded
	@POST("signin_list.do")
    Flowable<BaseResultBean<SignInfo>> getSignInInfo(@FieldMap Map<String, Object> objectMap);

	/**
	 * 提交签到
	 */
	@FormUrlEncoded
	@POST("signin_add.do")
    Flowable<BaseResultBean<String>> addSignIn(@FieldMap Map<String, Object> objectMap);

	/**
	 *获取积分详情
	 */
	@FormUrlEncoded
	@POST("integration_list.do")
    Flowable<BaseResultBean<List<MinePointDetail>>> getIntegrationList(@FieldMap Map<String, Object> objectMap);

	/**
	 *提交摇一摇记录
	 */
	@FormUrlEncoded
	@POST("shakerecord_add.do")
    Flowable<BaseResultBean<String>> addShakeRecord(@FieldMap Map<String, Object> objectMap);

	/**
	 *提交分享次数
	 */
	@FormUrlEncoded
	@POST("shakerecord_shareAddCount.do")
    Flowable<BaseResultBean<String>> addShakeShareCount(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取摇一摇信息
	 */
	@FormUrlEncoded
	@POST("shakerecord_shakeInfo.do")
    Flowable<BaseResultBean<String>> getShakeInfo(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取已回复评论信息
	 */
	@FormUrlEncoded
	@POST("member_queryListReply.do")
    Flowable<BaseResultBean<List<InfoComment>>> queryMemberReplies(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取评论列表
	 */
	@FormUrlEncoded
	@POST("member_queryListComment.do")
    Flowable<BaseResultBean<List<InfoComment>>> queryMemberComments(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取日历信息
	 */
	@FormUrlEncoded
	@POST("service_queryCalendar.do")
    Flowable<BaseResultBean<List<CalendarInfos>>> queryCalendar(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取同城出行申请
	 */
	@FormUrlEncoded
	@POST("travel_queryListTravelapply.do")
    Flowable<BaseResultBean<List<TravelApply>>> queryTravelApplies(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取申请状态
	 */
	@FormUrlEncoded
	@POST("baseinfo_getApplyState.do")
    Flowable<BaseResultBean<String>> getApplyState(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取top申请信息
	 */
	@FormUrlEncoded
	@POST("tophrtt_getTopHrtt.do")
    Flowable<BaseResultBean<ApplyTopTenInfo>> getTopTen(@FieldMap Map<String, Object> objectMap);

	/**
	 * 添加头条信息
	 */
	@FormUrlEncoded
	@POST("tophrtt_addTopHrttInformation.do")
    Flowable<BaseResultBean<String>> addTopTenInfo(@FieldMap Map<String, Object> objectMap);

	/**
	 * 更改状态(重新申请)
	 */
	@FormUrlEncoded
	@POST("tophrtt_resetTopHrttAudit.do")
    Flowable<BaseResultBean<String>> resetTopTenAudit(@FieldMap Map<String, Object> objectMap);

	/**
	 * 删除Service
	 */
	@FormUrlEncoded
	@POST("service_del.do")
    Flowable<BaseResultBean<Object>> deleteService(@FieldMap Map<String, Object> objectMap);

	/**
	 * 发布Service
	 */
	@FormUrlEncoded
	@POST("service_up.do")
    Flowable<BaseResultBean<Object>> upService(@FieldMap Map<String, Object> objectMap);

	/**
	 * 下架Service
	 */
	@FormUrlEncoded
	@POST("service_down.do")
    Flowable<BaseResultBean<Object>> downService(@FieldMap Map<String, Object> objectMap);

	/**
	 * 删除出行申请
	 */
	@FormUrlEncoded
	@POST("travel_delTravelapply.do")
    Flowable<BaseResultBean<Object>> deleteTravelApply(@FieldMap Map<String, Object> objectMap);

	/**
	 * 记录列表
	 */
	@FormUrlEncoded
	@POST("shakerecord_list.do")
    Flowable<BaseResultBean<List<ShakeRecord>>> listShakeRecords(@FieldMap Map<String, Object> objectMap);

	/**
	 * 信息转发
	 */
	@FormUrlEncoded
	@POST("information_transmit.do")
    Flowable<BaseResultBean<String>> transmitInformation(@FieldMap Map<String, Object> objectMap);

	/**
	 * 查询自定义信息列表
	 */
	@FormUrlEncoded
	@POST("custominfo_queryListCustominfo.do")
    Flowable<BaseResultBean<String>> queryCustomInfos(@FieldMap Map<String, Object> objectMap);
	/**
	 * 添加自定义信息
	 */
	@FormUrlEncoded
	@POST("custominfo_add.do")
    Flowable<BaseResultBean<String>> addCustomInfo(@FieldMap Map<String, Object> objectMap);

	/**
	 * 删除自定义信息
	 */
	@FormUrlEncoded
	@POST("custominfo_del.do")
    Flowable<BaseResultBean<String>> deleteCustomInfo(@FieldMap Map<String, Object> objectMap);

	/**
	 * 绑定手机号
	 */
	@FormUrlEncoded
	@POST("member_bindingPhone.do")
    Flowable<BaseResultBean<User>> bindPhone(@FieldMap Map<String, Object> objectMap);

	/**
	 * 订阅类型
	 */
	@FormUrlEncoded
	@POST("infotypesubscription_querySubscriptionTypeList.do")
    Flowable<BaseResultBean<String>> querySubscriptionTypes(@FieldMap Map<String, Object> objectMap);
	/**
	 * 快讯
	 */
	@FormUrlEncoded
	@POST("information_getFlashNews.do")
    Flowable<BaseResultBean<FlashNews>> getFlashNews(@FieldMap Map<String, Object> objectMap);

	/**
	 * 加载更多快讯
	 */
	@FormUrlEncoded
	@POST("information_flashNewsLoadMore.do")
    Flowable<BaseResultBean<List<InfoListBean>>> loadMoreFlashNews(@FieldMap Map<String, Object> objectMap);

	/**
	 * 点赞
	 */
	@FormUrlEncoded
	@POST("lifeshareExpand_addLike.do")
    Flowable<BaseResultBean<Object>> addLike(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取点赞
	 */
	@FormUrlEncoded
	@POST("lifeshareExpand_getLike.do")
    Flowable<BaseResultBean<Like>> getLike(@FieldMap Map<String, Object> objectMap);

	/**
	 * 取消点赞
	 */
	@FormUrlEncoded
	@POST("lifeshareExpand_delLike.do")
    Flowable<BaseResultBean<Object>> deleteLike(@FieldMap Map<String, Object> objectMap);

	/**
	 * 信息列表
	 */
	@FormUrlEncoded
	@POST("information_queryListInformation.do")
    Flowable<BaseResultBean<List<InfomationBean>>> queryInformations(@FieldMap Map<String, Object> objectMap);

	/*
	 * 同城服务
	 */
	@FormUrlEncoded
	@POST("hotspotServiceInformation_queryListInformation.do")
    Flowable<BaseResultBean<List<InfomationBean>>> queryHotspotServiceInformations(
			@FieldMap Map<String, Object> objectMap);

	/*
	 * 商家信息列表
	 */
	@FormUrlEncoded
	@POST("merchantInformation_queryListInformation.do")
    Flowable<BaseResultBean<List<InfomationBean>>> queryMerchantInformations(
			@FieldMap Map<String, Object> objectMap);

	/*
	 * 获取信息详情
	 */
	@FormUrlEncoded
	@POST("information_getInformation.do")
    Flowable<BaseResultBean<InfoDetail>> getInformationDetail(@FieldMap Map<String, Object> objectMap);

	/*
	 * 获取视频信息列表
	 */
	@FormUrlEncoded
	@POST("information_queryVideoInfoList.do")
    Flowable<BaseResultBean<Video>> queryVideoInfos(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取区域配置信息
	 */
	@FormUrlEncoded
	@POST("baseinfo_getAreaConfig.do")
    Flowable<BaseResultBean<AreaConfigBean>> getAreaConfig(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取城市列表
	 */
	@FormUrlEncoded
	@POST("baseinfo_getArea.do")
    Flowable<BaseResultBean<CitysBean>> getCitys(@FieldMap Map<String, Object> objectMap);

	/**
	 * 搜索好友
	 */
	@FormUrlEncoded
	@POST("lifeshareExpand_queryFriend.do")
    Flowable<BaseResultBean<List<SearchFriendbean>>> searchFriends(@FieldMap Map<String, Object> objectMap);

	/**
	 *取消点赞
	 */
	@FormUrlEncoded
	@POST("lifeshare_cancelPraise.do")
    Flowable<BaseResultBean<List<BaseSnsPraises>>> cancelLifeSharePraise(@FieldMap Map<String, Object> objectMap);

	/**
	 * 点赞
	 */
	@FormUrlEncoded
	@POST("lifeshare_praise.do")
    Flowable<BaseResultBean<List<BaseSnsPraises>>> praiseLifeShare(@FieldMap Map<String, Object> objectMap);

	/**
	 * 屏蔽
	 */
	@FormUrlEncoded
	@POST("lifeshare_shield.do")
    Flowable<BaseResultBean<Object>> shieldLifeShare(@FieldMap Map<String, Object> objectMap);

	/**
	 * 评论
	 */
	@FormUrlEncoded
	@POST("lifeshare_commentLifeshare.do")
    Flowable<BaseResultBean<List<BaseSnsComments>>> commentLifeShare(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取位点列表
	 */
	@FormUrlEncoded
	@POST("lifeshare_getLocation.do")
    Flowable<BaseResultBean<List<LocationBean>>> getLifeShareLocations(@FieldMap Map<String, Object> objectMap);

	/**
	 * 回复评论
	 */
	@FormUrlEncoded
	@POST("lifeshare_reviewComments.do")
    Flowable<BaseResultBean<List<BaseSnsComments>>> reviewLifeShareComments(@FieldMap Map<String, Object> objectMap);

	/**
	 * 删除评论
	 */
	@FormUrlEncoded
	@POST("lifeshare_delComment.do")
    Flowable<BaseResultBean<List<BaseSnsComments>>> deleteLifeShareComment(@FieldMap Map<String, Object> objectMap);

	/**
	 * 删除圈子
	 */
	@FormUrlEncoded
	@POST("lifeshare_del.do")
    Flowable<BaseResultBean<String>> deleteLifeShare(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取单条圈子
	 */
	@FormUrlEncoded
	@POST("lifeshare_queryOneLife.do")
    Flowable<BaseResultBean<BaseSns>> getLifeShare(@FieldMap Map<String, Object> objectMap);

	/**
	 * 提交举报
	 */
	@FormUrlEncoded
	@POST("inform_inform.do")
    Flowable<BaseResultBean<String>> submitReport(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取举报原因
	 */
	@FormUrlEncoded
	@POST("inform_getInformReasonList.do")
    Flowable<BaseResultBean<List<Report>>> getReportReasons(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取出行详情
	 */
	@FormUrlEncoded
	@POST("travel_getTravelItem.do")
    Flowable<BaseResultBean<Travel>> getTravelItem(@FieldMap Map<String, Object> objectMap);

	/**
	 * 保存用户标签
	 */
	@FormUrlEncoded
	@POST("memberexpand_setMemberChoosableTag.do")
    Flowable<BaseResultBean<Object>> setMemberChoosableTags(@FieldMap Map<String, Object> objectMap,
                                                     @Field("memberChoosableTagList") List<String> memberChoosableTagList);

	/*
	 * 获取自定义信息
	 */
	@FormUrlEncoded
	@POST("custominfo_getCustominfo.do")
    Flowable<BaseResultBean<String>> getCustomInfo(@FieldMap Map<String, Object> objectMap);
	/**
	 *编辑自定义信息
	 */
	@FormUrlEncoded
	@POST("custominfo_update.do")
    Flowable<BaseResultBean<String>> updateCustomInfo(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取编辑信息路径
	 */
	@FormUrlEncoded
	@POST("baseinfo_getEditDownUrl.do")
    Flowable<BaseResultBean<String>> getEditDownUrl(@FieldMap Map<String, Object> objectMap);

	/**
	 * 提交申请
	 */
	@FormUrlEncoded
	@POST("baseinfo_apply.do")
    Flowable<BaseResultBean<String>> submitApply(@FieldMap Map<String, Object> objectMap);

	/**
	 * 信息点赞
	 */
	@FormUrlEncoded
	@POST("information_praise.do")
    Flowable<BaseResultBean<String>> praiseInformation(@FieldMap Map<String, Object> objectMap);

	/**
	 * 添加收藏
	 */
	@FormUrlEncoded
	@POST("baseinfo_addMembermark.do")
    Flowable<BaseResultBean<String>> addMemberMark(@FieldMap Map<String, Object> objectMap);

	/**
	 *删除收藏
	 */
	@FormUrlEncoded
	@POST("baseinfo_delMembermark.do")
    Flowable<BaseResultBean<String>> removeMemberMark(@FieldMap Map<String, Object> objectMap);

	/**
	 *获取分享信息
	 */
	@FormUrlEncoded
	@POST("getShareInfo.do")
    Flowable<BaseResultBean<String>> getShareInfo(@FieldMap Map<String, Object> objectMap);
	/**
	 * 获取未读圈子评论
	 */
	@FormUrlEncoded
	@POST("lifeshare_queryUnreadComment.do")
    Flowable<BaseResultBean<List<BaseSnsComments>>> queryUnreadLifeShareComments(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取后台路径
	 */
	@FormUrlEncoded
	@POST("tophrtt_getAdminUrl.do")
    Flowable<BaseResultBean<String>> getTopTenAdminUrl(@FieldMap Map<String, Object> objectMap);
	/**
	 * 删除信息评论
	 */
	@FormUrlEncoded
	@POST("member_delInformationComment.do")
    Flowable<BaseResultBean<Object>> deleteInformationComment(@FieldMap Map<String, Object> objectMap);
	/**
	 * 添加广告信息
	 */
	@FormUrlEncoded
	@POST("baseinfo_addAdinfo.do")
    Flowable<BaseResultBean<Object>> addAdInfo(@FieldMap Map<String, Object> objectMap);
	/**
	 * 添加信息点击量
	 */
	@FormUrlEncoded
	@POST("information_addHits.do")
    Flowable<BaseResultBean<Object>> addInformationHits(@FieldMap Map<String, Object> objectMap);
	/**
	 * 添加视频点击量
	 */
	@FormUrlEncoded
	@POST("information_addVideoHit.do")
    Flowable<BaseResultBean<Object>> addVideoHit(@FieldMap Map<String, Object> objectMap);
	/**
	 * 添加视频分享
	 */
	@FormUrlEncoded
	@POST("information_addVideoShare.do")
    Flowable<BaseResultBean<Object>> addVideoShare(@FieldMap Map<String, Object> objectMap);
	/**
	 * 手机号登陆
	 */
	@FormUrlEncoded
	@POST("member_loginPhone.do")
    Flowable<BaseResultBean<User>> loginByPhone(@FieldMap Map<String, Object> objectMap);
	/**
	 * 保存订阅
	 */
	@FormUrlEncoded
	@POST("infotypesubscription_update.do")
    Flowable<BaseResultBean<String>> updateSubscriptionTypes(@FieldMap Map<String, Object> objectMap,
                                                      @Field("infoTypeId") List<String> infoTypeId);
	/*
	 * 第三方登陆
	 */
	@FormUrlEncoded
	@POST("member_otherLogin.do")
    Flowable<BaseResultBean<User>> loginByOther(@FieldMap Map<String, Object> objectMap);

	/*
	 * 提交圈子
	 */
	@FormUrlEncoded
	@POST("lifeshare_add.do")
    Flowable<BaseResultBean<String>> addLifeShare(@FieldMap Map<String, Object> objectMap,
                                           @Field("bigAccnames") List<String> bigAccnames);

	/**
	 * 手机注册
	 */
	@FormUrlEncoded
	@POST("member_regPhone.do")
    Flowable<BaseResultBean<User>> registerByPhone(@FieldMap Map<String, Object> objectMap);

	/**
	 * 登录
	 */
	@FormUrlEncoded
	@POST("member_login.do")
    Flowable<BaseResultBean<User>> login(
			@FieldMap Map<String, Object> objectMap);

	/**
	 * 忘记密码
	 */
	@FormUrlEncoded
	@POST("member_forgetPwd.do")
    Flowable<BaseResultBean<Object>> forgetPassword(@FieldMap Map<String, Object> objectMap);

	/**
	 * 修改用户密码
	 */
	@FormUrlEncoded
	@POST("member_updatePwd.do")
    Flowable<BaseResultBean<Object>> updatePassword(@FieldMap Map<String, Object> objectMap);

	/**
	 * 通过手机号修改用户密码
	 */
	@FormUrlEncoded
	@POST("member_updatePwdPhone.do")
    Flowable<BaseResultBean<Object>> updatePasswordByPhone(@FieldMap Map<String, Object> objectMap);


	/**
	 * 查询好友
	 */
	@FormUrlEncoded
	@POST("lifeshareExpand_queryAllFriend.do")
    Flowable<BaseResultBean<List<UserEntity>>> queryAllFriends(@FieldMap Map<String, Object> objectMap);

	/*
	 * 手机通讯录
	 */
	@FormUrlEncoded
	@POST("lifeshareExpand_queryAddressList.do")
    Flowable<BaseResultBean<AddressFriendsBean>> queryAddressFriends(
			@FieldMap Map<String, Object> objectMap);

	/*
	 * 获取圈子分享
	 */
	@FormUrlEncoded
	@POST("lifeshareExpand_getShareContent.do")
    Flowable<BaseResultBean<ShareContent>> getShareContent(
			@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取信息类型列表
	 */
	@FormUrlEncoded
	@POST("infotypesubscription_queryInfoTypeList.do")
    Flowable<BaseResultBean<List<InfoMenu>>> queryInfoTypes(
			@FieldMap Map<String, Object> objectMap);

	/**
	 * 分页查询信息
	 */
	@FormUrlEncoded
	@POST("information_queryInfoPage.do")
    Flowable<BaseResultBean<NewsListEntity>> queryInfoPage(
			@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取同城顶部模块
	 */
	@FormUrlEncoded
	@POST("baseinfo_getLifeTopModule.do")
    Flowable<BaseResultBean<List<TopModule>>> getLifeTopModules(
			@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取区域服务列表
	 */
	@FormUrlEncoded
	@POST("service_queryAreaServiceBusList.do")
    Flowable<BaseResultBean<List<NewHotSpot>>> queryAreaServiceBusList(
			@FieldMap Map<String, Object> objectMap);

	/**同城服务列表
	 */
	@FormUrlEncoded
	@POST("service_queryListService.do")
    Flowable<BaseResultBean<List<NewHotSpotInfo>>> queryServices(@FieldMap Map<String, Object> objectMap);

	/**获取同城顶部信息
	 */
	@FormUrlEncoded
	@POST("baseinfo_getLifeTopInfoList.do")
    Flowable<BaseResultBean<List<LifeServiceGroup>>> getLifeTopInfos(@FieldMap Map<String, Object> objectMap);

	/**获取推荐出行列表
	 */
	@FormUrlEncoded
	@POST("travel_queryRecommendListTravel.do")
    Flowable<BaseResultBean<List<Travel>>> queryRecommendTravels(@FieldMap Map<String, Object> objectMap);

	/**申请同城出行
	 */
	@FormUrlEncoded
	@POST("travel_addTravelapply.do")
    Flowable<BaseResultBean<Object>> addTravelApply(@FieldMap Map<String, Object> objectMap);

	/**获取同城出行列表
	 */
	@FormUrlEncoded
	@POST("travel_queryListTravel.do")
    Flowable<BaseResultBean<List<Travel>>> queryTravels(@FieldMap Map<String, Object> objectMap);

	/**查询同城服务下选择项
	 */
	@FormUrlEncoded
	@POST("service_getSelectList.do")
    Flowable<BaseResultBean<List<SelectList>>> getSelectList(@FieldMap Map<String, Object> objectMap);
	/**查询同城服务下招聘项
	 */
	@FormUrlEncoded
	@POST("service_queryRecruitListView.do")
    Flowable<BaseResultBean<List<Food>>> queryRecruitList(@FieldMap Map<String, Object> objectMap);

	/**获取添加发布路径
	 */
	@FormUrlEncoded
	@POST("service_getAddUrl.do")
    Flowable<BaseResultBean<ResultUrl>> getAddUrl(@FieldMap Map<String, Object> objectMap);

	/**
	 * 获取同城服务详情
	 */
	@FormUrlEncoded
	@POST("service_getLifeService.do")
    Flowable<BaseResultBean<NewHotSpotInfo>> getLifeService(@FieldMap Map<String, Object> objectMap);

	/**
	 * 查询同城出行详情
	 */
	@FormUrlEncoded
	@POST("travel_getTravelItem.do")
    Flowable<BaseResultBean<Travel>> getTravelItemDetail(@FieldMap Map<String, Object> objectMap);
}
