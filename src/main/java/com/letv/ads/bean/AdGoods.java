/*
 * Holds one advertised product's display data (type codes, texts, prices, counts, style codes, a
 * tracking map and three lists of AdGoodsInfo entries) and carries it across a Parcel.
 * writeToParcel writes every instance field in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. A Parcel stores no field names, so the two
 * sequences must stay aligned one field at a time. The nested interfaces only hold the constant
 * codes that fields such as showType, jumpType and googsSource are documented to take.
 */
package com.letv.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AdGoods implements Parcelable {
	
	/**
	 * Android looks up this static CREATOR field to rebuild AdGoods from a Parcel; AdGoodsCreator
	 * forwards each read to AdGoods(Parcel).
	 */
	public static final Parcelable.Creator<AdGoods> CREATOR = new AdGoodsCreator();
	/**
	 * 角色类型相关
	 */
	public interface ShowType {
		/**
		 * 角色类型 1：这是一条乐视范的角色
		 */
		int SHOWTYPE_LEMAIL = 1;
		/**
		 * 角色类型  2：这是一条阿里账单
		 */
		int SHOWTYPE_ALI = 2; 
		/**限时定时活动卡*/
		int SHOWTYPE_CARD = 3; 
		/**商品信息*/
		int SHOWTYPE_GOODS = 4;
		
	}
	
	/**
	 * 商品类型相关
	 */
	public interface GoodsType{
		/**
		 * 单品
		 */
		int SINGLE_PRODUCT = 1;
		/**
		 * 套装
		 */
		int SUIT = 3;
		/**
		 * 加价购
		 */
		int ADDITIONAL_PRICE = 4;
		
	}
	/**
	 *商品来源相关
	 */
	public interface GoodsSource{
		/**
		 * 网聚网/店铺类型：商品信息来源于网聚网
		 */
		String GOODS_SOURCE_WANGJIUWANG_STR = "wangjiu";
		/**
		 * 乐商城/店铺类型：商品信息来源于乐商城
		 */
		String GOODS_SOURCE_LEMALL_STR      = "lemail";
		/**
		 * 第三方商城/店铺类型：商品信息来源于第三方
		 */
		String GOODS_SOURCE_THIRDPARTY_STR  = "thirdparty";
	}
	
	
	/**
	 *跳转类型相关
	 */
	public interface JumpType{
		
		/**
		 * 内落页：跳转到乐视范内置落页
		 */
		String JUMP_TYPE_NATIVE_STR = "native";
		/**
		 * webview落页 跳转第三方webview
		 */
		String JUMP_TYPE_WEBVIEW_STR  = "webview";
		
		
	}
	
	/**
	 * 商品相关地址的键
	 */
	public interface GoodsUrl{
		
		/**
		 * DETAIL_URL and COMMENT_URL use the same text as the detail_url and comment_url field
		 * names, while BUY_CART__URL's value does not follow that pattern.
		 */
		String DETAIL_URL = "detail_url";
		String COMMENT_URL = "comment_url";
		String BUY_CART__URL="buycart_btn";

	}
	
	public interface ShoppingStyle {
		/**
		 * 1：有购物车样式
		 */
		int SHOPPING_CART = 1;
		/**
		 * 2: 有下单样式
		 */
		int ORDER = 2;
		/**
		 * 3: 第三方下单
		 */
		int THIRDPARTY = 3;
		/**
		 *4:扫码购
		 */
		int SWEEPCODE = 4;
	}
	
	public interface TemplateStyle {
		/**
		 *1：第一种模版样式
		 */
		int FIRST_STYLE = 1;
		/**
		 *2：第二种模版样式
		 */
		int SECOND_STYLE = 2;
	}


	/**
	 * 角色类型，取值见 {@link ShowType}
	 */
	public int showType;
	/**
	 *商品id
	 */
	public String goodsId;
	/**
	 * 跳转类型，取值见 {@link JumpType}
	 */
	public String jumpType;
	/**
	 * 商品来源，取值见 {@link GoodsSource}
	 */
	public String googsSource;
	/**
	 *商品标题
	 */
	public String title;
	/**
	 *商品简介
	 */
	public String intro;
	/**
	 *	商品原价格
	 */
	public String goodsOriginalPrice;
	/**
	 *	商品现价格
	 */
	public String goodsGoingPrice;
	/**
	 * 商品详情地址
	 */
	public String detail_url;
	/**
	 *商品点评地址
	 */
	public String comment_url;
	
	/**
	 *点评数
	 */
	public String commentCount;
	/**
	 *中奖率
	 */
	public String prizeCount;
	/**
	 * 收藏数
	 */
	public String focusCount;
	/**
	 * 点赞数
	 */
	public String likeCount;
	
	/**
	 * 标记数
	 */
	public String markCount;
	/**
	 * 普通样式
	 */
	public int tmpStyle;
	/**
	 * 购物车操作样式
	 */
	public int spStyle;
	/**
	 * 购物车跳转文案
	 */
	public String spStyleText;
	/**
	 * 购物车为空文案
	 */
	public String cartEmtpyText;
	
	/**
	 * 曝光点击追踪
	 */
	public HashMap<String, String> trackingEventMap;
	
	/**
	 *商品拼装和跳转
	 */
	public ArrayList<AdGoodsInfo> goodsThumbs;
	/**
	 *商品属性
	 */
	public ArrayList<AdGoodsInfo> goodsDetails;
	/**
	 *商品详情按键组
	 */
	public ArrayList<AdGoodsInfo> switchs;
	/**
	 * 副标题
	 */
	public String subtitle;
	/**
	 * 短链接地址
	 */
	public String short_id;
	/**
	 * 价格文案
	 */
	public String goodsPriceText;
	/**
	 * 是否是会员频道 1：是，0：否
	 */
	public int isMemberChannel;
	
	
	/**
	 * 商品详情链接
	 */
	public String goodsTraceUrl;

	
	/**
	 * 按钮文案
	 */
	public String buttonText;
	/**
	 * x码文案
	 */
	public String xcodeText;
	/**
	 * 定时卡片活动开始文案
	 */
	public String cardOneDuration;
	/**
	 * 定时卡片弹出文案
	 */
	public String cardTwoDuration;
	
	/**
	 * Leaves every field at its Java default, with ints at 0 and strings, the map and the lists at
	 * null, so an object parcelled straight after this carries those nulls.
	 */
	public AdGoods(){
		
	}
	
	/**
	 *商品组件的显示信息
	 */
	public static class AdGoodsInfo implements  Serializable{
		/**
		 * Entries reach the Parcel through Java serialization inside writeList, because the class
		 * is Serializable rather than Parcelable, so every field added here must itself be
		 * serializable.
		 */
		public String title;
		/**
		 * 商品属性和详情点击 展示相关的，name字段
		 */
		public String name;
		public String data;
		
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
	 * a field on one side only shifts every later read onto the wrong bytes.
	 */
	public AdGoods(Parcel source) {
		showType = source.readInt();
		goodsId=source.readString();
		jumpType = source.readString();
		googsSource = source.readString();
		title = source.readString();
		intro = source.readString();
		goodsOriginalPrice= source.readString();
		goodsGoingPrice= source.readString();
		detail_url= source.readString();
		comment_url= source.readString();
		commentCount= source.readString();
		prizeCount= source.readString();
		focusCount= source.readString();
		likeCount= source.readString();
		markCount= source.readString();
		tmpStyle= source.readInt();
		spStyle= source.readInt();
		spStyleText= source.readString();
		cartEmtpyText= source.readString();	
		// readMap fills an existing map rather than returning one, so an empty HashMap is created
		// first; a map written as null comes back as this empty map, not as null.
		trackingEventMap = new HashMap<String, String>();
		source.readMap(trackingEventMap, AdGoods.class.getClassLoader());	
		// readArrayList returns a new list, or null if null was written, and its entries are
		// deserialized copies of the AdGoodsInfo objects that were written.
		goodsThumbs= source.readArrayList(AdGoodsInfo.class.getClassLoader());
		goodsDetails= source.readArrayList(AdGoodsInfo.class.getClassLoader());
		switchs= source.readArrayList(AdGoodsInfo.class.getClassLoader());	
		subtitle= source.readString();
		short_id= source.readString();
		goodsPriceText= source.readString();
		isMemberChannel= source.readInt();	
		goodsTraceUrl= source.readString();	
		buttonText= source.readString();	
		xcodeText= source.readString();	
		cardOneDuration= source.readString();	
		cardTwoDuration= source.readString();
	}


	/**
	 * 0 declares that the parcelled contents hold no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}


	/**
	 * This sequence is the wire format that AdGoods(Parcel) reads. Each writeInt must stay matched
	 * with a readInt and each writeString with a readString at the same position, so a new field
	 * has to be added at the same point on both sides.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(showType);
		dest.writeString(goodsId);
		dest.writeString(jumpType);
		dest.writeString(googsSource);
		dest.writeString(title);
		dest.writeString(intro);
		dest.writeString(goodsOriginalPrice);	
		dest.writeString(goodsGoingPrice);
		dest.writeString(detail_url);
		dest.writeString(comment_url);
		dest.writeString(commentCount);
		dest.writeString(prizeCount);
		dest.writeString(focusCount);
		dest.writeString(likeCount);
		dest.writeString(markCount);
		dest.writeInt(tmpStyle);
		dest.writeInt(spStyle);
		dest.writeString(spStyleText);
		dest.writeString(cartEmtpyText);
		// writeMap and writeList tag every value with its type, which lets readMap and
		// readArrayList rebuild the Strings and serialized AdGoodsInfo entries without extra type
		// data here.
		dest.writeMap(trackingEventMap);
		dest.writeList(goodsThumbs);
		dest.writeList(goodsDetails);
		dest.writeList(switchs);
		dest.writeString(subtitle);
		dest.writeString(short_id);
		dest.writeString(goodsPriceText);
		dest.writeInt(isMemberChannel);
		dest.writeString(goodsTraceUrl);
		dest.writeString(buttonText);
		dest.writeString(xcodeText);
		dest.writeString(cardOneDuration);
		dest.writeString(cardTwoDuration);
	}


	
	
	
	/*点击TrackingEvent名称后缀*/
	private static  final String TRACKING_EVENT_NAMESUFFIX = "-click";
	
	
}
