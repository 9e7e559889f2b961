/*
 * Parses the subscription JSON the model returns into the user's menus and the area menus, counts
 * the user menus marked not editable, and hands both lists and the count to the view. Both lists
 * are fields cleared and refilled on each result, so the view receives the same list objects every
 * time.
 */
package com.ixvetor.news.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.utils.Logger;
import com.ixvetor.news.callback.InfoMenuPairCallback;
import com.ixvetor.news.entities.InfoMenu;
import com.ixvetor.news.models.QuerySubscriptionTypeModel;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionPresenter extends BasePresenter<InfoMenuPairCallback, QuerySubscriptionTypeModel,
        String> {

    private List<InfoMenu> userMenus = new ArrayList<>();

    private List<InfoMenu> areaMenus = new ArrayList<>();
    private int unEditCount = 0;

    public SubscriptionPresenter(Object obj) {
        super(obj);
    }


    @Override
    public void onNext2(String subMentJson) {
        unEditCount = 0; // 每次进来都将值清零
        JSONObject object = JSON.parseObject(subMentJson);
        //我的订阅
        userMenus.clear();
        areaMenus.clear();
        userMenus.addAll(JSON.parseArray(object.getString("userInfoTypeList"), InfoMenu.class));
        for (int i = 0; i < userMenus.size(); i++) {
            InfoMenu infoMenu = userMenus.get(i);
            // Only an unEdit value of exactly "1" counts; e.g. values "1", null and "0" give a
            // count of 1.
            if (infoMenu.getUnEdit() != null && infoMenu.getUnEdit().equals("1")) {
                //不可编辑的菜单个数
                unEditCount++;
            }
        }
        //地区订阅
        areaMenus.addAll(JSON.parseArray(object.getString("areaInfoTypeList"), InfoMenu.class));
        view.onInfoMenuPairReceived(areaMenus, userMenus, unEditCount);
    }

    public void loadSubscriptionTypes() {
        model.querySubscriptionTypeList();
    }

    @Override
    public void onError2(Throwable throwable) {
        super.onError2(throwable);
        // String.valueOf turns a null message into the text "null" for the log.
        Logger.getInstance(getClass()).buildLogMessage(String.valueOf(throwable.getMessage()));
    }
}
