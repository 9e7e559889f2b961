/*
 * Thin wrappers over fastjson: one serializes any object to a JSON string, the other parses a JSON
 * array into items of the given class.
 */
package com.ixvetor.news.navigation;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JsonUtils {

    public static String toJson(Object data){
        return JSONObject.toJSONString(data);
    }

    public static List<Object> parseList(String json,Class item){
        return JSONObject.parseArray(json,item);
    }
}
