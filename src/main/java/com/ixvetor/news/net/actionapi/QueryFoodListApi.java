/*
 * Builds one query for a merchant service list, picking the NewsApi method from moduleId and
 * filling the parameter map by hand rather than from object2Map. The map gets memberId first, then
 * any key=value pairs from spinnerinfo, then the keys for the chosen module, and filterMap of that
 * map goes to the call. Only the id field matching the module is sent, together with title; the
 * other id fields are ignored for that request. moduleId has to hold a number before getFlowable
 * runs.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 按模块查询商家服务列表
 */

public class QueryFoodListApi extends IxvetorApi {
    private String foodId;
    private String title;
    private String longitude;
    private String latitude;
    /**
     * 餐饮美食（1）|教育健身(2)|法律咨询(3)|招聘兼职(4)|
     * 求职简历(5)|住房租房(6)|医疗保险(7)|同城(8)|自定义服务(9)
     */
    private String moduleId;
    private String educationId;
    private String lawId;
    private String recruitId;
    private String jobId;
    private String housingId;
    private String medicalInsuranceId;
    private String tongcityId;
    private String selfdefiningId;
    private String serviceTypeId;

    private String memberId;
    /**
     * Each entry is a map whose "serviceDataKey" value is read as one key=value filter; no other
     * key of the entry is read. It starts as an empty list, so with nothing set the loop adds
     * nothing.
     */
    private List<HashMap<String, String>> spinnerinfo = new ArrayList<>();

    public QueryFoodListApi(HttpCallback cb, Object po) {
        super(cb, po);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // A raw HashMap, so a later put with the same key replaces the earlier value.
        Map map = new HashMap();
        map.put("memberId", memberId);
        // Spinner pairs go in after memberId and before the module keys, so a pair named
        // "memberId" replaces the member id, while a pair such as "food.title=x" is replaced by
        // the title put below, even when that title is null.
        for (int i = 0; i < spinnerinfo.size(); i++) {
            String serviceData = spinnerinfo.get(i).get("serviceDataKey");
            // Null, "" and a lone "=" are skipped. "k=" splits to "k" and an empty value, so
            // key "k" is sent with "". "k=v=w" keeps only "v".
            if (serviceData != null && !serviceData.equals("=") && !serviceData.equals("")) {
                // The limit of -1 keeps a trailing empty element, so "k=" yields two elements
                // rather than one and index 1 exists.
                String[] servicekey = serviceData.split("=", -1);
                map.put(servicekey[0] + "", servicekey[1] + "");
            }
        }
        // Integer.parseInt throws NumberFormatException when moduleId is null or not a plain
        // integer, so no request is built then; the single digit and its 100-plus form share a
        // branch, e.g. "3" and "103" both send lawId and title to queryLawList.
        switch (Integer.parseInt(moduleId)) {

            case 1:
            case 101://餐饮美食

                map.put("food.title", title);
                map.put("food.foodId", foodId);
                map.put("longitude", longitude);
                map.put("latitude", latitude);
                // Only the food branch adds longitude and latitude; every other branch leaves them
                // out.
                return retrofit.create(NewsApi.class).queryFoodList(filterMap(map));
            case 2:
            case 102://教育健身
                map.put("education.title", title);
                map.put("education.educationId", educationId);
                return retrofit.create(NewsApi.class).queryEducationList(filterMap(map));
            case 3:
            case 103://法律咨询
                map.put("law.lawId", lawId);
                map.put("law.title", title);
                return retrofit.create(NewsApi.class).queryLawList(filterMap(map));
            case 4:
            case 104://招聘兼职
                map.put("recruit.recruitId", recruitId);
                map.put("recruit.title", title);
                return retrofit.create(NewsApi.class).queryRecruitList(filterMap(map));
            case 5:
            case 105://求职简历
                map.put("job.jobId", jobId);
                map.put("job.title", title);
                return retrofit.create(NewsApi.class).queryJobList(filterMap(map));
            case 6:
            case 106://住房租房
                map.put("housing.housingId", housingId);
                map.put("housing.title", title);
                return retrofit.create(NewsApi.class).queryHousingList(filterMap(map));
            case 7:
            case 107://医疗保险
                map.put("medicalInsurance.medicalInsuranceId", medicalInsuranceId);
                map.put("medicalInsurance.title", title);
                return retrofit.create(NewsApi.class).queryMedicalInsuranceList(filterMap(map));
            case 8:
            case 108://同城
                map.put("tongcity.tongcityId", tongcityId);
                map.put("tongcity.title", title);
                return retrofit.create(NewsApi.class).queryTongCityList(filterMap(map));

            case 9:
            case 109://自定义服务
                map.put("selfdefining.selfdefiningId", selfdefiningId);
                map.put("selfdefining.title", title);
                // The custom service branch is the only one that also sends serviceTypeId, under
                // an unprefixed key like memberId.
                map.put("serviceTypeId",serviceTypeId);
                return retrofit.create(NewsApi.class).querySelfDefiningList(filterMap(map));
            // Any other number, such as 10 or 110, returns null instead of a Flowable.
            default:
                return null;
        }


    }


    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEducationId() {
        return educationId;
    }

    public void setEducationId(String educationId) {
        this.educationId = educationId;
    }

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }

    public String getRecruitId() {
        return recruitId;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getHousingId() {
        return housingId;
    }

    public void setHousingId(String housingId) {
        this.housingId = housingId;
    }

    public String getMedicalInsuranceId() {
        return medicalInsuranceId;
    }

    public void setMedicalInsuranceId(String medicalInsuranceId) {
        this.medicalInsuranceId = medicalInsuranceId;
    }

    public String getTongcityId() {
        return tongcityId;
    }

    public void setTongcityId(String tongcityId) {
        this.tongcityId = tongcityId;
    }

    public String getSelfdefiningId() {
        return selfdefiningId;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {

        this.serviceTypeId = serviceTypeId;
    }

    public void setSelfdefiningId(String selfdefiningId) {

        this.selfdefiningId = selfdefiningId;
    }

    public String getMemberId() {

        return memberId;
    }

    public void setMemberId(String memberId) {

        this.memberId = memberId;
    }

    /**
     * The list must not be null, since getFlowable calls size() on it; the reference is kept as
     * given.
     */
    public void setSpinnerinfo(List<HashMap<String, String>> spinnerinfo) {

        this.spinnerinfo = spinnerinfo;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getFoodId() {
        return foodId;
    }

    public String getLongitude() {

        return longitude;
    }

    public void setLongitude(String longitude) {

        this.longitude = longitude;
    }

    public List<HashMap<String, String>> getSpinnerinfo() {

        return spinnerinfo;
    }

    public String getLatitude() {

        return latitude;
    }

    public void setLatitude(String latitude) {

        this.latitude = latitude;
    }


}
