package com.ixvetor.libs.net.basehttp;

import com.alibaba.fastjson.JSON;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request of the news server. Its parameters are its getters (object2Map) or a map the
 * subclass builds (filterMap); both drop null values and add the caller's sessionCode, languageId
 * and areaId where the request does not carry them.
 */
public abstract class IxvetorApi extends BaseApi {
    private String areaId;

    public IxvetorApi(HttpCallback listener, Object rxObject) {
        super(listener, rxObject);
        if (NetConfig.application != null) {
            areaId = PublicPrefs.getAreaId(NetConfig.application);
        }
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * The bean's properties (by their getters) as request parameters.
     */
    protected Map object2Map(Object object) {
        return filterMap((Map) JSON.toJSON(object));
    }

    /**
     * Drops null values and adds sessionCode, languageId and areaId when absent.
     */
    protected Map filterMap(Map map) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (map != null) {
            for (Object entry : map.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                if (e.getKey() != null && e.getValue() != null) {
                    result.put(e.getKey().toString(), e.getValue());
                }
            }
        }
        if (NetConfig.application != null) {
            putIfAbsent(result, "sessionCode", UserPrefs.getSessionCode(NetConfig.application));
            putIfAbsent(result, "languageId", PublicPrefs.getLanguageId(NetConfig.application));
            putIfAbsent(result, "areaId", PublicPrefs.getAreaId(NetConfig.application));
        }
        return result;
    }

    private static void putIfAbsent(Map<String, Object> map, String key, Object value) {
        if (value != null && !map.containsKey(key)) {
            map.put(key, value);
        }
    }
}
