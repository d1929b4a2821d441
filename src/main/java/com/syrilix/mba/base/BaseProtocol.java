/*
 * Fetches data for one request type in the background and delivers it on the UI thread. execute
 * runs load on a pool thread, posting onStart and then the outcome to the main handler. load tries
 * the network, caches a non-empty reply under the subclass's simple name, otherwise falls back to
 * that cache, and always parses the result. Subclasses supply the URL, the POST parameters and the
 * parsing. A null parameter map means a GET request.
 */
package com.syrilix.mba.base;

import com.syrilix.mba.utils.ACache;
import com.syrilix.mba.utils.LogUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.PackageUtil;
import com.syrilix.mba.utils.SharedUtil;
import com.syrilix.mba.utils.ThreadManager;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.text.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseProtocol<Data> {
    ///////////////////////////////////////// 网络框架开始 ////////////////////////////////////

    public static final String cachePath = "";

    public void execute(final Callback callback) {
        // The work runs on a pool thread and only the callbacks are posted to the UI handler.
        // onStart is queued before load begins but may run after it.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                // 开始加载
                UIUtil.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                });
                // 获取数据

                Data data = load();

                // 更新数据
                UIUtil.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (data instanceof BaseInfo) { // 有时候load获取的数据不能直接转换成IBaseInfo,则通过是否实现BaseInfo来判断
                            BaseInfo gson = (BaseInfo) data;
                            if (NetUtil.isJsonFailed(gson)) { // 之所以没有以data作为判断依据是因为有时候得到的是个空的数据，但并没有解析出错
                                // The parsed object is passed to onFailed, so the callback can
                                // read its msg.
                                callback.onFailed(gson);
                                return;
                            }
                        }
                        // 解决的是服务器请求成功，但是并没有数据，这样与请求失败时一样的
                        if (data == null) {
                            callback.onFailed(null);
                        } else {
                            callback.onSuccess(data);
                        }
                    }
                });
            }
        });
    }

    // 默认参数：机器码、版本名、uid
    public static Map<String, String> getDefaultParams() {
        // LinkedHashMap keeps insertion order: machinecode, versioncode, then uid.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("machinecode", PackageUtil.getIMEI()); // 手机机器码
        params.put("versioncode", PackageUtil.getVersionName()); // 版本名
        // Defaults to 0 when no uid is stored, so "0" is sent.
        int userId = SharedUtil.getInt("uid", 0);
        params.put("uid", userId+"");

        return params;
    }

    // 请求参数的客户端 key
    protected Map<String, String> params = getDefaultParams();
    /**
     * post的参数
     *
     * @return
     */
    protected abstract Map<String, String> getPostParams();

    public Data load() {
        // 尝试从网络请求数据
        String json = loadFromNet(); // 读取数据是否缓存

        // A null or empty network reply loads the cached copy instead, and the existing cache
        // entry is left untouched.
        if (!StringUtil.isEmpty(json)) {
            saveToLocal(json);
        } else {
            json = loadFromLocal();
        }
        // 无论结果是什么,都要解析,
        return parseFromJson(json);
    }

    /**
     * 是否缓存json 写死的
     *
     * @return
     */
    protected boolean canCache() {
        return true;
    }

    protected abstract String getURL();

    protected String loadFromNet() {
        String url = getURL();

        Map<String, String> params = getPostParams();

        byte[] bytesData;
        // 没有post参数时使用get请求
        if (params == null) {
            bytesData = NetUtil.get(url);
        } else {
            // 混淆数据
            boolean confuse = confuseAllParams();
            // The confuse flag comes from confuseAllParams, which is true unless a subclass
            // overrides it.
            bytesData = NetUtil.post(url, params, confuse);
        }

        // 打印url和params
        getTestUrlAndParams();

        // new String decodes with the platform default charset.
        return (bytesData == null) ? null : new String(bytesData);
    }

    /**
     * url拼接参数，测试 便于粘贴到浏览器中调试
     * @return
     */
    protected String getTestUrlAndParams() {
        StringBuilder sb = new StringBuilder();
        // 1、混淆后的url
        String confuseParams = NetUtil.confuseParam(params, getURL());
        sb.append(confuseParams);
        // 2、原来的参数
        if (params != null && params.size() != 0) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                // Each raw pair is appended after the confused form; for example, uid 7 adds
                // "&uid=7".
                sb.append("&").append(key).append("=").append(value);
            }
        }
        LogUtil.d(getClass().getSimpleName(), sb.toString());
        return sb.toString();
    }

    /**
     * 加载本地的数据
     *
     * @return
     */
    protected String loadFromLocal() {
        ACache acache = ACache.get(UIUtil.getContext());
        // The key is the subclass's simple name, matching saveToLocal. Each protocol class
        // therefore has one cache slot, which instances with different parameters share.
        return acache.getAsString(getClass().getSimpleName());
    }

    /**
     * 通过ACache保存缓存到本地，不同的异步对象子类一个key，通过类名来区分
     *
     * @param json
     */
    protected void saveToLocal(String json) {
        // With canCache false nothing is written, but loadFromLocal still reads any existing
        // entry.
        if (canCache()) {
            ACache acache = ACache.get(UIUtil.getContext());
            // 类名作为key
            acache.put(getClass().getSimpleName(), json);
        }
    }

    protected abstract Data parseFromJson(String json);


    /**
     * 是否混淆所有参数
     *
     * @return
     */
    protected boolean confuseAllParams() {
        return true;
    }

    /**
     * 添加请求参数，空值不添加
     *
     * @param key
     * @param value
     */
    protected void put(String key, String value) {
        // An empty value is not added, so any earlier value for that key stays in place.
        if (!StringUtil.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * 请求数据回调
     *
     * @param <Data>
     */
    public static abstract class Callback<Data> {
        /**
         * 开始请求，在网络请求前回调
         */
        protected void onStart() {

        }

        /**
         * 请求成功，子类必须实现
         *
         * @param data
         */
        protected abstract void onSuccess(Data data);

        /**
         * 请求失败
         *
         * @param data
         */
        protected void onFailed(Data data) {

        }
    }
}
