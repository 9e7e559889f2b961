package com.ixvetor.news.models;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.utils.AsyncCall;
import com.ixvetor.libs.utils.Logger;
import com.ixvetor.libs.utils.PermissionUtils;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.AddressFriendsBean;
import com.ixvetor.news.entities.ShareContent;
import com.ixvetor.news.models.imodel.IAddressBookModel;
import com.ixvetor.news.models.imodel.IFriendModel;
import com.ixvetor.news.net.actionapi.AddressBookApi;
import com.ixvetor.news.net.actionapi.ShareContentApi;
import com.hyphenate.easeui.EMHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads phone contacts, sends their numbers to the server, and handles invites and friend adds.
 */
public class AddressBookModel extends BaseModel implements IAddressBookModel, IFriendModel {

    /**
     * Four columns are fetched, but getPhoneMap reads only the name and number.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
    /**
     * Maps phone number to display name; replaced on each getAddressBook run and handed to the
     * success listener.
     */
    private Map<String, String> map = new HashMap<>();
    private AddressBookApi mAddressBookApi;
    public AddressBookModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    /**
     * 重写addFriend
     */
    @Override
    public void addFriend(String phone) {
        //参数为要添加的好友
        //添加联系人时，无验证消息
        EMHelper.getInstance().addContact(NetConfig.application, phone, "");
    }

    /*************************获取手机所有联系人******************************/
    @Override
    public void getAddressBook() {
        new AsyncCall<List<String>, Integer, List<String>>() {
            @Override
            protected List<String> call(List<String>... lists) {
                List<String> keyList = new ArrayList<>();
                map.clear();
                //获取手机联系人信息的
                map = getPhoneMap();
                // Only the keys, the phone numbers, are sent; names stay local in map.
                Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    String key = next.getKey();//获取联系人手机号码
                    keyList.add(key);
                }
                return keyList;
            }

            @Override
            protected void onError(Throwable e) {
                Logger.getInstance(this.getClass()).buildLogMessage(String.valueOf(e.getMessage()));
                super.onError(e);
            }

            @Override
            protected void onResult(List<String> keyList) {
                // mOnHttpListener here is the field declared in this class, which hides the base
                // one, so results reach OnAddressBookListener.
                mAddressBookApi = new AddressBookApi(mOnHttpListener, rxObject);
                mAddressBookApi.setMobilePhones(keyList);
                HttpManager.getInstance().postAction(mAddressBookApi);
            }
        }.execute();
    }

    /**
     * Querying Phone.CONTENT_URI needs the contacts read permission; the map is keyed by number.
     */
    private Map getPhoneMap() {
        //得到ContentResolver对象
        ContentResolver cr = NetConfig.application.getContentResolver();
        Map<String, String> contactsMap = new HashMap<>();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
        while (cursor.moveToNext()) {
            //取得联系人名字
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            String contact = cursor.getString(nameFieldColumnIndex);
            String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            //联系人map
            if (!TextUtils.isEmpty(phone)) {
                // A number seen twice keeps the name from the later row.
                contactsMap.put(phone, contact);
            }
        }
        cursor.close();
        return contactsMap;
    }

    /*******************邀请好友注册*****************/
    @Override
    public void inviteFriend(String phone) {
        // The number is kept for the callback, so the SMS goes to whichever number was set last.
        mPhone = phone;
        ShareContentApi shareContentApi = new ShareContentApi(mShareContentOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(shareContentApi);
    }

    private String mPhone;
    //分享内容监听
    HttpCallback<ShareContent> mShareContentOnHttpListener = new HttpCallback<ShareContent>() {
        @Override
        public void onNext(ShareContent data) {
            // An empty number shows a toast instead of sending; the SMS text is the content
            // followed directly by the URL.
            if (TextUtils.isEmpty(mPhone)) {
                ToastUtils.show(NetConfig.application,NetConfig.application.getString(R.string.vacant_number));
            } else {
                PermissionUtils.sendSms(NetConfig.application,mPhone, data.getShareContent() + data.getShareUrl());
            }
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    /***************
     * 通讯录好友通讯流程
     *****************/
    public interface OnAddressBookListener {
        /**
         * 通讯录好友成功
         *
         * @param map      keyList -手机联系人
         * @param friendBean-本地库存在的好友返回值
         */
        void onResultSuccess(Map<String, String> map, AddressFriendsBean friendBean);

        /**
         * 通讯录好友失败
         */
        void onResultFailure(Throwable e);
    }

    private OnAddressBookListener mOnAddressBookListener;

    /**
     * 通讯录流程监听
     */
    public void setOnAddressBookListener(OnAddressBookListener onAddressBookListener) {
        // Set this before getAddressBook; both callbacks call the listener without a null check.
        mOnAddressBookListener = onAddressBookListener;
    }

    //通讯录好友流程
    HttpCallback<AddressFriendsBean> mOnHttpListener = new HttpCallback<AddressFriendsBean>() {
        @Override
        public void onNext(AddressFriendsBean data) {
            // map is the number-to-name map from the latest contacts read.
            mOnAddressBookListener.onResultSuccess(map, data);
        }

        @Override
        public void onError(Throwable e) {
            mOnAddressBookListener.onResultFailure(e);
        }
    };


}
