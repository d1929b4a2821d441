/*
 * HTTP helpers on HttpURLConnection. get, the post variants and uploadImg all build a body and go
 * through request, which returns the response bytes or null on an exception or a status outside
 * 200–299. By default post form-encodes the map, Base64-encodes the whole form and sends it as the
 * single field params; confuseParam builds the same value as a query string. The other helpers
 * check parsed BaseInfo results, build image URLs and start the APK download service.
 */
package com.syrilix.mba.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.syrilix.mba.base.BaseInfo;
import com.syrilix.mba.service.ApkUpdateService;
import com.syrilix.mba.utils.costant.ConstantNetUtil;
import com.syrilix.mba.utils.costant.ConstantUtil;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求工具类：失败(异常或非2xx)时返回null
 * 混淆：整个表单按UTF-8编码后做Base64，放在唯一的参数params中
 */
public class NetUtil {

    public static byte[] get(String url) {
        return request(url, null, null);
    }

    public static byte[] post(String url, Map<String, String> params) {
        // The two-argument post always sends the Base64-wrapped form.
        return post(url, params, true);
    }

    public static byte[] post(String url, Map<String, String> params, boolean confuse) {
        try {
            String body = encodeParams(params);
            // {a=1} becomes "a=1", then its Base64 text, which is URL-encoded because Base64
            // output may contain +, / and =.
            if (confuse) {
                body = "params=" + URLEncoder.encode(confuse(body), "UTF-8");
            }
            // body is never null at this point, so request sends a POST even for an empty map.
            return request(url, "application/x-www-form-urlencoded; charset=UTF-8", body.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(e);
            return null;
        }
    }

    /**
     * 混淆后的url，便于粘贴到浏览器中调试
     */
    public static String confuseParam(Map<String, String> params, String url) {
        try {
            // Builds the same params value as post, placed in a GET URL.
            return url + "?params=" + URLEncoder.encode(confuse(encodeParams(params)), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    /**
     * multipart上传：文字参数加一个jpg文件
     */
    public static byte[] uploadImg(String url, Map<String, String> params, String fileKey, byte[] data) {
        // The boundary comes from the current time, and the same string goes into both the body
        // and the Content-Type header.
        String boundary = "----mba" + System.currentTimeMillis();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each text field becomes one part: a boundary line, a Content-Disposition header,
                // a blank line, then the value.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
            }
            // The file part always declares the name head.jpg and the type image/jpeg, whatever
            // data holds.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileKey
                    + "\"; filename=\"head.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
            out.write(data);
            // The closing boundary ends with "--", which marks the end of the multipart body.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        }
        return request(url, "multipart/form-data; boundary=" + boundary, out.toByteArray());
    }

    public static boolean isJsonFailed(BaseInfo<?> info) {
        // A null info, or any result other than ConstantUtil.SUCCESS, counts as failed.
        return info == null || !ConstantUtil.SUCCESS.equals(info.result);
    }

    public static <T> T getJsonResult(BaseInfo<T> info) {
        // Returns null both on failure and when data itself is null, so the return value alone
        // cannot tell the two apart.
        return isJsonFailed(info) ? null : info.data;
    }

    /**
     * 图片地址：完整的http(s)地址不变，否则拼在URL_IMG后
     */
    public static String getImgUrl(String path) {
        // null and absolute http(s) URLs pass through unchanged. "/a.png" becomes URL_IMG +
        // "a.png", with one leading slash dropped.
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return ConstantNetUtil.URL_IMG + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * 启动下载服务下载新版本
     */
    public static void loadAPK(Context ctx, String url) {
        Intent intent = new Intent(ctx, ApkUpdateService.class);
        intent.putExtra(ConstantUtil.UPDATE_INFO, url);
        ctx.startService(intent);
    }

    // body为null时是GET请求
    private static byte[] request(String url, String contentType, byte[] body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // The same TIME_OUT applies to connect and to read, and a timeout lands in the catch
            // and returns null.
            conn.setConnectTimeout(ConstantUtil.TIME_OUT);
            conn.setReadTimeout(ConstantUtil.TIME_OUT);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                // The body is written and its stream closed before getResponseCode reads the
                // status.
                IOUtil.close(out);
            }
            int code = conn.getResponseCode();
            // Non-2xx answers return null without reading the response body.
            if (code < 200 || code >= 300) {
                return null;
            }
            return IOUtil.readStream(conn.getInputStream());
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        } finally {
            if (conn != null) {
                // disconnect runs on every path, including the early returns.
                conn.disconnect();
            }
        }
    }

    // 按map的顺序拼成UTF-8的表单
    private static String encodeParams(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The & goes only between pairs: {a=1, b=x y} gives a=1&b=x+y.
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Null values are sent as empty strings, so a=null gives "a=".
            String value = entry.getValue() == null ? "" : entry.getValue();
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        return sb.toString();
    }

    private static String confuse(String body) throws UnsupportedEncodingException {
        // NO_WRAP keeps the Base64 text on one line, without newlines.
        return Base64.encodeToString(body.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
