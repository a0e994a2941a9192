/*
 * Bridges JavaScript calls in a WebView to Java plugin classes and returns their results to the
 * page. exec loads a class by name from the plugins package, gives it the context and the shared
 * Response, and runs the action with the data parsed as a JSON array. The plugin replies through
 * success or failure, which build a javascript: URL calling window.eltanix.callback and post
 * loadUrl to the handler.
 */
package cc.eltanix.UIPlugins;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cc.eltanix.plugins.PluginBase;
import cc.eltanix.utils.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * javascript into java Interface
 */
public class EltanixPlugin {
    private static final String PACKAGE_NAME = "cc.eltanix.plugins";
    public Context context;
    /**
     * Every plugin call shares this one object, so a call that sets no callback or data sends
     * whatever the previous call left.
     */
    public Response response;

    public EltanixPlugin(final Context context, final Handler handler, final WebView webView) {
        this.context = context;
        response = new Response() {
            @Override
            public Response success() throws JSONException {
                final String uri = "javascript: window.eltanix.callback('success', " + this.statusCode + ", " + escapePercent(getJsonResult().toString()) + ", " + toJsString(getCallback()) + ")";
                Log.e("uri", uri);
                // JavascriptInterface methods run off the UI thread, so loading the URL is posted
                // to the handler, which must belong to the WebView's thread.
                handler.post(new Runnable() {
                    public void run() {
                        webView.loadUrl(uri);
                    }
                });
                return this;
            }

            @Override
            public Response failure() {

                final String uri = "javascript: window.eltanix.callback('failure', " + this.statusCode + ", " + escapePercent(getJsonResult().toString()) + ", " + toJsString(getCallback()) + ")";

                Log.e("uri", uri);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(uri);
                    }
                });
                return this;
            }
        };
    }

    private static String toJsString(String value) {
        // Quoting turns the name into a JavaScript string literal, and a null callback becomes the
        // string "null".
        return escapePercent(JSONObject.quote(String.valueOf(value)));
    }

    private static String escapePercent(String script) {
        return script.replace("%", "\\u0025");
    }

    @JavascriptInterface
    public void exec(String className, String action, String data, String callback) throws JSONException {
        try {
            PluginBase pluginBase = (PluginBase) Class.forName(PACKAGE_NAME + "." + className).newInstance();
            pluginBase.setContext(context);
            pluginBase.setResponse(response);
            // A failed class lookup or instantiation is only printed, and the page gets no
            // callback. Data that is not a JSON array throws out of exec.
            pluginBase.execute(action, new JSONArray(data), callback);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
