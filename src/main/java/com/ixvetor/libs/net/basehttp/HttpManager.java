package com.ixvetor.libs.net.basehttp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.subscriber.HttpSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.reactivestreams.Publisher;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Sends a request to NetConfig.baseUrl and hands its data to the request's callback on the main
 * thread. An answer whose code is not 0 fails with the server's msg.
 */
public class HttpManager {
    private static volatile HttpManager instance;

    private Retrofit retrofit;
    private String retrofitBaseUrl;

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilt when NetConfig.baseUrl changes.
     */
    private synchronized Retrofit getRetrofit() {
        if (retrofit == null || !NetConfig.baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(NetConfig.baseUrl)
                    .client(client)
                    .addConverterFactory(new FastJsonConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = NetConfig.baseUrl;
        }
        return retrofit;
    }

    public void postAction(BaseApi api) {
        HttpSubscriber subscriber = new HttpSubscriber(api);
        Flowable flowable = api.getFlowable(getRetrofit());
        if (flowable == null) {
            flowable = Flowable.empty();
        }
        ((Flowable<Object>) flowable).concatMap(new Function<Object, Publisher<Object>>() {
            @Override
            public Publisher<Object> apply(Object result) {
                if (result instanceof BaseResultBean) {
                    BaseResultBean bean = (BaseResultBean) result;
                    if (!bean.isSuccess()) {
                        return Flowable.error(new RuntimeException(bean.getMsg()));
                    }
                    return bean.getData() == null ? Flowable.empty() : Flowable.just(bean.getData());
                }
                return Flowable.just(result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Reads answers with fastjson. In a BaseResultBean, data meant as a String arrives as JSON
     * text when the server sends an object or array, absent data of a String or Object type
     * becomes "" and of a list type an empty list.
     */
    private static class FastJsonConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    try {
                        String text = body.string();
                        if (getRawType(type) != BaseResultBean.class) {
                            return JSON.parseObject(text, type);
                        }
                        Type dataType = type instanceof ParameterizedType
                                ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
                        JSONObject json = JSON.parseObject(text);
                        BaseResultBean bean = new BaseResultBean();
                        bean.setCode(json.getIntValue("code"));
                        bean.setMsg(json.getString("msg"));
                        bean.setData(data(json, dataType));
                        return bean;
                    } finally {
                        body.close();
                    }
                }
            };
        }

        private static Object data(JSONObject json, Type dataType) {
            Object raw = json.get("data");
            Class<?> rawType = getRawType(dataType);
            if (raw == null) {
                if (rawType == String.class || rawType == Object.class) {
                    return "";
                }
                if (List.class.isAssignableFrom(rawType)) {
                    return new ArrayList<>();
                }
                return null;
            }
            if (rawType == String.class) {
                return raw instanceof String ? raw : (raw instanceof JSON ? ((JSON) raw).toJSONString() : raw.toString());
            }
            if (rawType == Object.class) {
                return raw;
            }
            return json.getObject("data", dataType);
        }
    }
}
