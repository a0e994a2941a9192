/*
 * Base for HTTP models. A caller sets a path, parameters, method and Response, then calls send.
 * send adds a token header when a context is present and issues the request through Request
 * against HOST plus the path. setResponse forwards the Response to the Request, so it must be set
 * before send for results to arrive. The setters return this so calls can be chained.
 */
package cc.eltanix.models;

import android.content.Context;

import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Request;
import cc.eltanix.utils.Response;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;

/**
 * 模型基类，所有的模型都继承此基类
 */
public class ModelBase {

    // The back-end address; the system property tongchenghui.host points runs and tests elsewhere.
    public final static String HOST = System.getProperty("tongchenghui.host", "https://service.example/");

    protected Context context = null;

    protected RequestParams params = null;

    protected String uri = null;

    protected Request request = null;

    protected Response response = null;

    /**
     * Holds one of the four METHOD_ constants, and send treats any other value as GET.
     */
    protected int method = METHOD_GET;

    public final static int METHOD_GET = 0;

    public final static int METHOD_POST = 1;

    public final static int METHOD_PUT = 2;

    public final static int METHOD_DELETE = 3;

    
    public ModelBase() {
        this.request = new Request();
    }

    public ModelBase(Context context) {
        this.setContext(context);
        this.request = new Request();
    }

    public Request getRequest() {
        return request;
    }

    public Context getContext() {return context;}

    public RequestParams getParams() {
        return params;
    }

    public Response getResponse() {
        return response;
    }

    public ModelBase setResponse(Response response) {
        this.response = response;
        if (this.request != null) {
            this.request.setResponse(response);
        }
        return this;
    }

    public int getMethod() {
        return method;
    }

    public ModelBase setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public ModelBase setParams(RequestParams params) {
        this.params = params;
        // This modifies the params object that was passed in, and passing null throws here.
        params.add("i_type", "2");
        params.add("r_type", "1");
        params.add("from", "app");
        return this;
    }

    public ModelBase setContext(Context context) {
        this.context = context;
        return this;
    }

    public ModelBase setMethod(int method) {
        this.method = method;
        return this;
    }

    public String getUri() {
        // If setUri was never called, the text "null" is appended to HOST.
        return HOST+this.uri;
    }

    public ModelBase setRequestHeader(String name, String value) {
        this.getRequest().setHeader(name, value);
        return this;
    }

    public void send() throws JSONException {
        // Only models built with a context send the token header, and Token.get may create and
        // store a new token along the way.
        if (this.getContext() != null) {
            this.setRequestHeader("token", Token.get(getContext()));
        }

        LogUtils.e(getUri());
        switch (this.getMethod()) {
            case METHOD_POST:
                this.getRequest().post(this.getUri(), this.getParams());
                break;
            case METHOD_PUT:
                this.getRequest().put(this.getUri(), this.getParams());
                break;
            case METHOD_DELETE:
                this.getRequest().delete(this.getUri(), this.getParams());
                break;
            default:
                this.getRequest().get(this.getUri(), this.getParams());
                break;
        }
        LogUtils.e(this.getMethod());
    }
}
