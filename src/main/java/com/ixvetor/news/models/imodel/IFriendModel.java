package com.ixvetor.news.models.imodel;

/**
 * Description：好友model接口
 */

public interface IFriendModel {
	/**
	 * 加我好友
	 * @param memberId 映射关系id
	 */
	void addFriend(String memberId);

	/**
	 * 邀请好友
	 * @param phone 好友手机号
	 */
	void inviteFriend(String phone);
}
