/*
 * Turns a JSON string into an object of the given class with Gson, after rewriting each "data"
 * field set to an empty string as null; syntax errors are logged and give null.
 */
package com.syrilix.mba.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonUtil {
    public static <T> T json2Bean(String json,Class<T> classOfT){
        T t = null;
        if (json != null){
            json = checkJson4Native(json);
            try {
                Gson gson = new Gson();
                t = gson.fromJson(json,classOfT);
            } catch (JsonSyntaxException error) {
                LogUtil.e("GsonUtil --------------- 解析json异常: " + error);
            }
        }
        return t;
    }
    /**
     * 将json中为空字符串的data替换为null
     * @param json json数据
     * @return 处理过的json
     */
    public static String checkJson4Native(String json) {
        // Only the exact compact text matches, so spacing around the colon leaves it unchanged.
        return json.replace("\"data\":\"\"", "\"data\":null");
    }
}
