/*
 * Holds one HTTP reply: a status code, a lowercased header map and a body of type T, filled in by
 * Request through the chained setters. Accessors read paging counts and a message out of the
 * headers. Subclasses supply success() and failure() to act on the data once it is set.
 */
package cc.eltanix.utils;

import android.util.Base64;

import cz.msebera.android.httpclient.Header;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求响应数据
 */
public abstract class Response<T> {
    protected String callback;
    public int statusCode = 0;
    /**
     * Header names are stored lowercased, and a repeated name keeps the last value.
     */
    public Map<String, String> headers = null;
    public T response = null;
    public boolean debug = false;

    public Response() {
        headers = new HashMap<>();
    }

    public String getCallback() {
        return callback;
    }

    public Response setCallback(String callback) {
        this.callback = callback;
        return this;
    }

    public Response setResponse(T response) {
        this.response = response;
        return this;
    }

    public Response setStatusCode(int code) {
        this.statusCode = code;
        return this;
    }

    /**
     * A null array leaves the map unchanged; otherwise entries are merged into any headers already
     * stored rather than replacing them.
     */
    public Response setHeaders(Header[] headers) {
        if (headers == null) return this;
        if (this.headers == null) this.headers = new HashMap<>();
        for (Header header : headers) {
            this.headers.put(header.getName().toLowerCase(), header.getValue());
            if (debug)
                LogUtils.e(header.getName().toLowerCase() + " : " + header.getValue());
        }
        return this;
    }

    /**
     * 响应状态码
     * @return int
     */
    public int status() {
        return this.statusCode;
    }

    /**
     * 获取响应头信息
     * @param key String
     * @return String
     */
    public String getHeader(String key) {
        // The key is lowercased to match how setHeaders stored names, so "Total" and "total" find
        // the same entry; a null key throws.
        return headers.containsKey(key.toLowerCase()) ? headers.get(key.toLowerCase()) : null;
    }

    /**
     * 返回响应实体
     * @return T
     */
    public T getResponse() { return response; }

    /**
     * 返回响应实体
     */
    public JSONArray getListResult() {
        // Throws ClassCastException when the body is not a JSONArray; getJsonResult behaves the
        // same way for JSONObject.
        return (JSONArray) getResponse();
    }

    /**
     * 返回响应实体
     */
    public JSONObject getJsonResult() {
        return (JSONObject) getResponse();
    }

    /**
     * 简易分页
     * @return int
     */
    public int page() {
        // A missing header gives 0, a header "page: 3" gives 3, and a non-numeric value throws
        // NumberFormatException; size and total work the same way.
        return headers.containsKey("page") ? Integer.valueOf(headers.get("page")) : 0;
    }

    /**
     * 每页数量
     * @return int
     */
    public int size() {
        return headers.containsKey("size") ? Integer.valueOf(headers.get("size")) : 0;
    }

    /**
     * 实体总数
     * @return int
     */
    public int total() {
        return headers.containsKey("total") ? Integer.valueOf(headers.get("total")) : 0;
    }

    /***
     * 响应消息
     * @return String
     */
    public String message() {
        // The header value is Base64-decoded, turned into a String with the platform charset, then
        // URL-decoded; without the header the result is "success".
        return headers.containsKey("x-api-message") ? URLDecoder.decode(new String(Base64.decode(headers.get("x-api-message"), 0))) : "success";
    }

    /**
     * Request calls this after status, headers and body are set; a JSONException it throws is
     * caught and printed there.
     */
    public abstract Response success() throws JSONException;
    public abstract Response failure();
}
