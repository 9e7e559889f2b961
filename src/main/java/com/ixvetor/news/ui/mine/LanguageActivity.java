/*
 * Lets the user choose the app language and, when needed, a default area for it, then reopens the
 * main screen. initData preselects the saved or locale-derived language and starts location
 * updates. The toolbar finish item turns the checked radio button into a numeric language id. If
 * an area is already stored for that id, the language is saved at once. Otherwise
 * CityListPresenter requests the area list with the latest coordinates. onCitysReceived then saves
 * the language, the first area or its first child, and a flag telling whether that choice was the
 * only one.
 */
package com.ixvetor.news.ui.mine;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.utils.LocaleUtils;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.CitysCallback;
import com.ixvetor.news.entities.CitysBean;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.CityListPresenter;
import com.ixvetor.news.utils.AppHelper;
import com.plugin.weather.yweathergeter.LocationHelper;

import java.util.List;
import java.util.Locale;

public class LanguageActivity extends ToolBarActivity implements CitysCallback {
    @BindView(R.id.radio_ch)
    RadioButton mRadioCh;
    @BindView(R.id.radio_en)
    RadioButton mRadioEn;
    @BindView(R.id.radio_es)
    RadioButton mRadioEs;
    @BindView(R.id.radio_hk)
    RadioButton mRadioHk;
    @BindView(R.id.radio_pu)
    RadioButton mRadioPu;
    @BindView(R.id.radio_ru)
    RadioButton mRadioRu;
    @BindView(R.id.radiogroup)
    RadioGroup mRadiogroup;

    private LocationHelper weatherGetter;
    private CityListPresenter presenter;
    /**
     * Captured at the menu tap, so onCitysReceived saves the same language that was checked when
     * the area list was requested.
     */
    private int selectedLanguage;
    /**
     * Start empty and are filled only by a successful location fix; a tap before any fix sends
     * empty strings to loadCityList.
     */
    private String latitude = "", longitude = "";

    @Override
    protected int getLayoutId() {
        return R.layout.aty_language;
    }

    @Override
    protected void initData() {
        weatherGetter = new LocationHelper();
        presenter = new CityListPresenter(this);

        setTitleText(getString(R.string.swipe_language));
        initLanguage();
        setMenu(R.menu.menu_finish, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                selectedLanguage = getSelectedLanguage();
                // A missing or empty stored area id for the chosen language means no area has been
                // set up for it yet.
                if (TextUtils.isEmpty(PublicPrefs.getAreaIdForLanguage(context, selectedLanguage))) {
                    // 区域未初始化，请求区域列表
                    presenter.loadCityList(selectedLanguage, latitude, longitude);
                } else {
                    saveLanguage(selectedLanguage);
                    Navigator.openMain(context);
                }
                return false;
            }
        });
        requestLocation();
    }

    private void saveLanguage(int language) {
        AppHelper.saveLanguage(context, language);
        AppHelper.initLocale(context);
    }

    @Override
    public void onCitysReceived(CitysBean result) {
        // Only the first area in the reply is used. A null or empty list shows a not-found toast
        // and leaves the user on this screen with nothing saved.
        List<CitysBean.AreaListBean> areaList = result.getAreaList();
        if (areaList == null || areaList.size() == 0) {
            // 不存在该区域
            ToastUtils.show(context, "不存在该区域");
        } else {
            CitysBean.AreaListBean areaListBean = areaList.get(0);
            int haveChild = areaListBean.getHaveChild();
            // When haveChild is 1, the area's first child from getAreas is stored as the city
            // instead of the area itself. An area marked this way but with no children is also
            // treated as not found.
            if (haveChild == 1) {
                List<CitysBean.AreaListBean.AreasBean> areas = areaListBean.getAreas();
                if (areas == null || areas.size() == 0) {
                    // 不存在该区域
                    ToastUtils.show(context, "不存在该区域");
                } else {
                    saveLanguage(selectedLanguage);
                    // saveCity receives either the child or the area, with the other argument
                    // null.
                    AppHelper.saveCity(context, null, areas.get(0));
                    saveCityState(areaList, haveChild, areaListBean);
                    Navigator.openMain(context);
                    finish();
                }
            } else {
                saveLanguage(selectedLanguage);
                AppHelper.saveCity(context, areaListBean, null);
                saveCityState(areaList, haveChild, areaListBean);
                Navigator.openMain(context);
                finish();
            }
        }
    }

    public void saveCityState(List<CitysBean.AreaListBean> areaList, int haveChild, CitysBean.AreaListBean areaListBean) {
        // 提前设置是否是只有一个区域
        PublicPrefs.saveOnlyArea(context, false);
        // Example: one area with haveChild 0 gives true, and one area with haveChild 1 and exactly
        // one child gives true. Two areas, or one area with three children, leave it false.
        if (areaList.size() == 1) {
            if (haveChild == 1) {
                List<CitysBean.AreaListBean.AreasBean> areas = areaListBean.getAreas();
                if (areas.size() == 1) {
                    PublicPrefs.saveOnlyArea(context, true);
                }
            } else {
                PublicPrefs.saveOnlyArea(context, true);
            }
        }
    }

    private int getSelectedLanguage() {
        // The default 1 covers radio_ch and also an unchecked group, where getCheckedRadioButtonId
        // returns -1.
        int language = 1;
        switch (mRadiogroup.getCheckedRadioButtonId()) {
            case R.id.radio_hk:
                language = 7;
                break;
            case R.id.radio_en:
                language = 2;
                break;
            case R.id.radio_es:
                language = 4;
                break;
            case R.id.radio_ru:
                language = 5;
                break;
            case R.id.radio_pu:
                language = 6;
                break;
        }
        return language;
    }

    private void initLanguage() {
        if (PublicPrefs.isLanguageSet(context)) {
            // 用户选过语言，选中用户选择的语言
            checkRadioButton(PublicPrefs.getLanguageId(context));
        } else {
            // 用户没选过语言，选中默认语言
            Locale locale = LocaleUtils.getLocale(context);
            // With no saved choice, the id comes from AppHelper mapping the device locale's
            // language and country.
            checkRadioButton(AppHelper.getLanguageId(locale.getLanguage(), locale.getCountry()));
        }
    }

    public void checkRadioButton(int languageId) {
        // The inverse of getSelectedLanguage. An id outside 1, 2 and 4 to 7 leaves the group's
        // current check unchanged.
        switch (languageId) {
            case 1:
                mRadioCh.setChecked(true);
                break;
            case 2:
                mRadioEn.setChecked(true);
                break;
            case 4:
                mRadioEs.setChecked(true);
                break;
            case 5:
                mRadioRu.setChecked(true);
                break;
            case 6:
                mRadioPu.setChecked(true);
                break;
            case 7:
                mRadioHk.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void requestLocation() {
        weatherGetter.setup(context, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Null locations and fixes with a non-zero error code are ignored, so the previous
                // coordinates, possibly still empty, remain.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        latitude = "" + amapLocation.getLatitude();
                        longitude = "" + amapLocation.getLongitude();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates started in requestLocation, so the listener no longer writes
        // coordinates for a destroyed activity.
        weatherGetter.stopLocation();
    }
}
