/*
 * Wraps an AMap location client. setup stores the context and a listener, then initClient builds
 * the client, applies the options from createOption, registers the listener and starts locating.
 * Because the options ask for repeated fixes every 2000 ms, the listener keeps being called until
 * stopLocation destroys the client. startLocation dereferences client, so it may run only after
 * setup and before stopLocation; after stopLocation, setup must run again.
 */
package com.plugin.weather.yweathergeter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixvetor.libs.utils.ToastUtils;

public class LocationHelper {
    private AMapLocationClient client = null;
    private AMapLocationClientOption option = null;
    private Context context;

    /**
     * 初始化定位
     */
    private void initClient() {
        //初始化定位
        client = new AMapLocationClient(context);
        option = createOption();
        //设置定位参数
        client.setLocationOption(option);
        // 设置定位监听
        client.setLocationListener(locationListener);

        startLocation();
    }

    /**
     * 声明定位回调监听器
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Default listener: builds a multi-line report of the fix or of the error code and
        // details, and shows it as a toast through the stored context.
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location gets its own short toast instead of the report.
            if (location != null) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + location.getProvider() + "\n");

                    sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + location.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + location.getSatellites() + "\n");
                    sb.append("国    家    : " + location.getCountry() + "\n");
                    sb.append("省            : " + location.getProvince() + "\n");
                    sb.append("市            : " + location.getCity() + "\n");
                    sb.append("城市编码 : " + location.getCityCode() + "\n");
                    sb.append("区            : " + location.getDistrict() + "\n");
                    sb.append("区域 码   : " + location.getAdCode() + "\n");
                    sb.append("地    址    : " + location.getAddress() + "\n");
                    sb.append("兴趣点    : " + location.getPoiName() + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                }

                String str = sb.toString();
                ToastUtils.show(context, str);
            } else {
                ToastUtils.show(context, "定位失败，loc is null");
            }
        }
    };

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption createOption() {

        // Continuous high-accuracy mode: a fix every 2000 ms because single-shot is off, a 30000
        // ms network timeout, reverse-geocoded address requested, Wi-Fi scanning and cached fixes
        // allowed, sensors off. setLocationProtocol is static, so it sets the protocol for every
        // client in the process, not only for this option object.
        AMapLocationClientOption mOption = new AMapLocationClientOption();

        //设置定位模式为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置是否gps优先
        mOption.setGpsFirst(false);

        //设置网络请求超时时间
        mOption.setHttpTimeOut(30000);

        //设置定位间隔
        mOption.setInterval(2000);

        //设置是否返回逆地理地址信息
        mOption.setNeedAddress(true);


        //设置是否单次定位
        mOption.setOnceLocation(false);

        //设置是否等待wifi刷新
        mOption.setOnceLocationLatest(false);

        //设置网络请求的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        //设置是否使用传感器
        mOption.setSensorEnable(false);

        //设置是否开启wifi扫描
        mOption.setWifiScan(true);

        //设置是否使用缓存定位
        mOption.setLocationCacheEnable(true);

        return mOption;
    }

    /**
     * Throws NullPointerException if setup has not run or stopLocation has already cleared the
     * client.
     */
    public void startLocation() {
        // 设置定位参数
        client.setLocationOption(option);
        // 启动定位
        client.startLocation();
    }

    public void setup(Context context,AMapLocationListener locationListener ) {
        // Order matters: initClient registers whatever this field holds at that moment, so the
        // passed listener replaces the default one, and context must be set before initClient
        // hands it to the client constructor.
        this.locationListener = locationListener;
        this.context = context;
        initClient();
    }
    public void stopLocation() {
        if (null != client) {
            // onDestroy releases the client; nulling both fields makes a second stopLocation do
            // nothing.
            client.onDestroy();
            client = null;
            option = null;
        }
    }
}
