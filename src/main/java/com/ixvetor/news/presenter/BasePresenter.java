/*
 * Base for the presenters. Its constructor treats the context as the view and builds the model by
 * reflection, handing it a shared HttpCallback and the presenter itself as the ResultCallback.
 * Results flow from onResult to onNext2 to onSuccess, and errors flow from onRequestFailed to
 * onError2, so a subclass overrides whichever step it needs. It also posts ad, hit and video-hit
 * requests whose replies are ignored, logs into the chat client, and sets the push alias and tags
 * through a Handler that retries after a timeout.
 */
package com.ixvetor.news.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.net.actionapi.AddAdInfoApi;
import com.ixvetor.news.net.actionapi.AddHitsApi;
import com.ixvetor.news.net.actionapi.AddVideoHit;
import com.ixvetor.news.callbacks.ResultCallback;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EMHelper;
import com.lib.greendao.base.DBManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.HashSet;
import java.util.Set;

/**
 * V is the view type, M is the model type that is built by reflection, and E is the result type
 * delivered to onResult.
 */
public class BasePresenter<V,M,E> implements ResultCallback<E> {
    protected Object context;
    protected V view;
    protected M model;
    /**
     * 公共的观察者
     */
    protected HttpCallback<E> subscriber = new HttpCallback<E>() {
        @Override
        public void onError(Throwable e) {
            BasePresenter.this.onRequestFailed(e);
        }

        @Override
        public void onNext(E e) {
            BasePresenter.this.onResult(e);
        }
    };
    public BasePresenter(Object context) {
        this.context = context;
        // The cast is unchecked because of erasure, so a context that does not implement V fails
        // only when a view method is first called.
        view = (V)context;
        //控制自动new MyModel.class
        Class modelClazz = (Class) ((ParameterizedType) (this.getClass().getGenericSuperclass())).getActualTypeArguments()[1];
        try {
            // The model class must declare a constructor taking (Object, HttpCallback,
            // ResultCallback). If that constructor is missing or throws, the stack trace is
            // printed and model stays null.
            model = (M)modelClazz.getDeclaredConstructor(Object.class,HttpCallback.class,ResultCallback.class).newInstance(this.context,subscriber,this);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public BasePresenter(Object context,HttpCallback subscriber) {
        this.context = context;
    }

    public BasePresenter(Object context, Object view) {
        this.context = context;
        // Same as the one-argument constructor, except that the view is supplied separately from
        // the context.
        this.view = (V)view;
        //控制自动new MyModel.class
        Class modelClazz = (Class) ((ParameterizedType) (this.getClass().getGenericSuperclass())).getActualTypeArguments()[1];
        try {
            model = (M)modelClazz.getDeclaredConstructor(Object.class,HttpCallback.class,ResultCallback.class).newInstance(this.context,subscriber,this);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * A result goes on to onNext2 and from there to onSuccess; subclasses override the one they use.
     */
    @Override
    public void onResult(E e) {
        onNext2(e);
    }

    public void onNext2(E e) {
        onSuccess(e);
    }

    public void onSuccess(E e) {

    }

    //添加广告
    public void addAdInfo(String aiSrl,String action){
        // The callback is empty, so the request's reply and any error are discarded.
        AddAdInfoApi api =new AddAdInfoApi(new HttpCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) throws Exception {
            }
        },this.context);
        api.setAiId(aiSrl);
        api.setAiType(action);

        // Posted through the shared HttpManager instance without waiting for a reply.
        HttpManager.getInstance().postAction(api);
    }

    /**
     * Errors from the shared subscriber go on to onError2, which does nothing unless a subclass
     * overrides it.
     */
    public void onRequestFailed(Throwable e) {
        onError2(e);
    }

    public void onError2(Throwable e) {

    }

    /**
     * 添加点击量
     * @param infoCentreSrl
     */
    public void addHits(String infoCentreSrl){
        // As in addAdInfo, the outcome of the request is ignored.
        AddHitsApi api =new AddHitsApi(new HttpCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) throws Exception {
            }
        },this.context);
        api.setInfoCentreId(infoCentreSrl);

        HttpManager.getInstance().postAction(api);
    }

    protected void loginEasemob(){
        // The account and password come from user preferences; progress and errors are ignored and
        // only success runs further steps.
        EMHelper.getInstance().login(UserPrefs.getEasemobAccount(NetConfig.application), UserPrefs.getEasemobPassword(NetConfig.application), new EMCallBack() {
            @Override
            public void onSuccess() {
                // Load group and conversation from server.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // Clear friend information(contacts).
                DBManager.getInstance(NetConfig.application).friendsManager().deleteFriend();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * 添加视频点击量
     * @param id
     */
    public void addVideoHit(String id) {
        // Same ignore-the-reply pattern as addHits.
        AddVideoHit api = new AddVideoHit(new HttpCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) throws Exception {
            }
        }, this.context);
        api.setId(id);

        HttpManager.getInstance().postAction(api);
    }
    Handler handler = new Handler();
    /**
     * Message 1001 rebuilds the tag set from the current preferences every time it runs, so a
     * retry sends the values current at retry time.
     */
    private Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001: // set alias and tags
                    Log.d(this.getClass().getSimpleName(), "Set alias in handler.");
                    // 调用 JPush 接口来设置别名和标签。
                    // 调用JPush API设置Tag和Alias
                    Set<String> tagSet = new HashSet<String>();
                    // For example, area id 12 gives the tag "areaId_12_v1"; the alias is the
                    // member id followed by "_v1".
                    tagSet.add("areaId_"+PublicPrefs.getAreaId(NetConfig.application)+"_v1");
                    tagSet.add("Language_"+PublicPrefs.getLanguage(NetConfig.application));
                    JPushInterface.setAliasAndTags(NetConfig.application, UserPrefs.getMemberId(NetConfig.application)+"_v1", tagSet, tagAliasCallback);
                    break;
                default:
                    Log.i(this.getClass().getSimpleName(), "Unhandled msg - " + msg.what);
                    break;
            }
        }
    };

    /**
     * Code 0 only logs; code 6002 schedules another 1001 message 60000 ms later; any other code is
     * logged as an error and not retried.
     */
    private final TagAliasCallback tagAliasCallback = new TagAliasCallback(){

        @Override
        public void gotResult(int responseCode, String alias, Set<String> tags) {
            switch (responseCode) {
                case 0:
                    // 操作成功。
                    Log.i(this.getClass().getSimpleName(), "Set tag and alias success");

                    break;
                case 6002:
                    // 因网络原因推送服务没有得到响应而出错。
                    Log.i(this.getClass().getSimpleName(), "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // The message is obtained from handler, but sending it through aliasHandler
                    // makes aliasHandler its target, so handleMessage above receives it.
                    aliasHandler.sendMessageDelayed(handler.obtainMessage(1001, alias), 1000 * 60);

                    break;
                default:
                    // 操作失败。
                    String logs = "Failed with errorCode = " + responseCode;
                    Log.e(this.getClass().getSimpleName(), logs);
            }
        }

    };

    public void resetAlias(){
        // Removing pending 1001 messages first stops a queued timeout retry from running in
        // addition to this new attempt.
        aliasHandler.removeMessages(1001);
        aliasHandler.sendMessage(handler.obtainMessage(1001, null));
    }

}
