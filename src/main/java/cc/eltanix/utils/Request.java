/*
 * Wraps an AsyncHttpClient so that each HTTP verb sends its params through one JSON response
 * handler, which forwards the reply to a Response. The default handler built in the constructor
 * casts a JSONObject or JSONArray body to T and passes it to success() or fail(). Those methods
 * fill the Response's status, headers and body, then call its success() or failure(). A Response
 * must be attached with setResponse before any reply arrives, because success and fail use
 * getResponse() directly.
 */
package cc.eltanix.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础请求封装
 */
public class Request<T> {

    private AsyncHttpClient client = new AsyncHttpClient();
    protected JsonHttpResponseHandler handler = null;
    protected Response response = null;

    /**
     * 构造方法
     */
    public Request() {
        // Both object and array overloads are overridden so either JSON shape reaches the same
        // success/fail path; the cast to T is unchecked at runtime, so T must match the body shape
        // callers later read.
        handler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                try {
                    // A JSONException thrown by the Response's success() is caught here and only
                    // printed, so it never propagates out of the callback.
                    success(statusCode, headers, (T) res);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray res) {
                try {
                    success(statusCode, headers, (T) res);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject res) {
                try {
                    fail(statusCode, headers, (T) res);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray res) {
                try {
                    fail(statusCode, headers, (T) res);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The timeout is in milliseconds, so 8000 means eight seconds.
        client.setResponseTimeout(8000);
    }

    public Request setResponse(Response response) {
        this.response = response;
        return this;
    }

    /**
     * Replacing the handler drops the built-in forwarding to success and fail, so a custom handler
     * must deliver results to the Response itself if that is needed.
     */
    public Request setHandler(JsonHttpResponseHandler handler) {
        this.handler = handler;
        return this;
    }

    /**
     * Headers are added to the client this instance owns, so they apply to every later request
     * made through it.
     */
    public Request setHeader(String key, String value) {
        client.addHeader(key, value);
        return this;
    }

    public JsonHttpResponseHandler getHandler() {
        return handler;
    }

    public Response getResponse() {
        return response;
    }

    public Request success(int statusCode, Header[] headers, T res) throws JSONException {
        this.getResponse().setStatusCode(statusCode).setHeaders(headers).setResponse(res).success();
        return this;
    }

    public Request fail(int statusCode, Header[] headers, T res) throws JSONException {
        this.getResponse().setStatusCode(statusCode).setHeaders(headers).setResponse(res).failure();
        return this;
    }

    /**
     * Each verb returns at once; the reply arrives later through whichever handler getHandler()
     * returns at call time.
     */
    public Request post(String url, RequestParams params) {
        client.post(url, params, this.getHandler());
        return this;
    }

    public Request get(String url, RequestParams params) {
        client.get(url, params, this.getHandler());
        return this;
    }

    public Request put(String url, RequestParams params) {
        client.put(url, params, this.getHandler());
        return this;
    }

    public Request delete(String url, RequestParams params) {
        client.delete(url, params, this.getHandler());
        return this;
    }

}
