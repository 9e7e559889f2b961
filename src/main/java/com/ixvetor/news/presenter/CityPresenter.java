/*
 * Filters a two-level area list by search text and picks an area, saving it through AppHelper and
 * PublicPrefs when the list offers only one choice. searchAreas runs filterAreas and sends the
 * matches to the view. selectArea first calls trySelectSingleArea and opens the main screen if an
 * area was saved; otherwise it offers the first entry to the view.
 */
package com.ixvetor.news.presenter;

import android.text.TextUtils;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.callback.CityAreaCallback;
import com.ixvetor.news.entities.CitysBean;
import com.ixvetor.news.models.CityModel;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class CityPresenter extends BasePresenter<CityAreaCallback, CityModel, Object> {
	public CityPresenter(Object object) {
		super(object);
	}
	/**
	 * Returns an empty list for null or empty text. Otherwise each matching top-level entry is
	 * added, followed by a new AreaListBean copied from each matching child, checking children
	 * only when haveChild is 1. For example, a parent and one of its children that both contain
	 * the text yield two entries, parent first.
	 */
	private List<CitysBean.AreaListBean> filterAreas(String newText, List<CitysBean.AreaListBean> areaListBeen) {
		List<CitysBean.AreaListBean> newFilterList = new ArrayList<>();
		if (!TextUtils.isEmpty(newText)) {
			for (CitysBean.AreaListBean bean : areaListBeen) {
				//和list数据名称过滤
				if (!TextUtils.isEmpty(bean.getAreaName()) && bean.getAreaName().contains(newText)) {
					newFilterList.add(bean);
				}
				if (bean.getHaveChild() == 1) {
					List<CitysBean.AreaListBean.AreasBean> listTemp = bean.getAreas();
					for (CitysBean.AreaListBean.AreasBean temp : listTemp) {
						if (!TextUtils.isEmpty(temp.getAreaName()) && temp.getAreaName().contains(newText)) {
							CitysBean.AreaListBean areaListBean = new CitysBean.AreaListBean();
							areaListBean.setAreaId(temp.getAreaId());
							areaListBean.setAreaName(temp.getAreaName());
							areaListBean.setAreaSimpleName(temp.getAreaSimpleName());
							areaListBean.setCity(temp.getCity());
							areaListBean.setFlag(temp.getFlag());
							newFilterList.add(areaListBean);
						}
					}
				}
			}
		}
		return newFilterList;
	}

	public void searchAreas(String newText, List<CitysBean.AreaListBean> allAreaList) {
		List<CitysBean.AreaListBean> areaListBeen = filterAreas(newText, allAreaList);
		view.onAreaListReceived(areaListBeen);
	}

	public void selectArea(List<CitysBean.AreaListBean> allAreaList) {
		if (trySelectSingleArea(allAreaList)) {
			Navigator.openMain(NetConfig.application);
			return;
		}
		// An empty list can reach this point, because trySelectSingleArea saves only for a list of
		// size one, so stop before get(0).
		if (allAreaList.size() == 0) {
			return;
		}
		//选择取第一个城市去读取第一条数据
		CitysBean.AreaListBean area;
		CitysBean.AreaListBean.AreasBean areaBean = null;
		area = allAreaList.get(0);
		String areaName = null;
		// With children, the first child is offered and the parent argument is null; a null or
		// empty child list sends nothing to the view.
		if (area.getHaveChild() == 1) {//如果有县城的情况下
			List<CitysBean.AreaListBean.AreasBean> areasBeen = area.getAreas();
			if (areasBeen != null && areasBeen.size() != 0) {
				areaBean = areasBeen.get(0);
				areaName = areaBean.getAreaName();
				view.onAreaSelected(null, areaBean, areaName);
			}
		} else {
			areaName = area.getAreaName();
			view.onAreaSelected(area, null, areaName);
		}
	}

	public boolean trySelectSingleArea(List<CitysBean.AreaListBean> areaBeans) {
		// The flag is cleared first so a single-area result from an earlier call does not stay set
		// when this list has several choices.
		PublicPrefs.saveOnlyArea(NetConfig.application, false);
		if (areaBeans.size() == 1) {
			CitysBean.AreaListBean areaListBean = areaBeans.get(0);
			// 如果第一级无子级，默认选中
			if (areaListBean.getHaveChild() != 1) {
				AppHelper.saveCity(NetConfig.application, areaListBean, null);
				PublicPrefs.saveOnlyArea(NetConfig.application, true);
				return true;
			} else {
				// 第一级有子级，但只有一个
				List<CitysBean.AreaListBean.AreasBean> areasList = areaListBean.getAreas();
				// Exactly one child: that child is saved as the city, with the parent argument
				// null.
				if (areasList.size() == 1) {
					PublicPrefs.saveOnlyArea(NetConfig.application, true);
					AppHelper.saveCity(NetConfig.application, null, areasList.get(0));
					return true;
				}
			}
		}
		return false;
	}
}
