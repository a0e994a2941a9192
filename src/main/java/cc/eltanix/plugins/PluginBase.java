package cc.eltanix.plugins;

import android.content.Context;

import cc.eltanix.utils.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base of the javascript plugins. EltanixPlugin creates a plugin by its class name in this
 * package, hands it the context and the response that calls back into the page, then runs
 * execute.
 */
public abstract class PluginBase {
    private Context context;
    protected Response response;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * @param action   the plugin action named by the page
     * @param data     the arguments, a JSON array
     * @param callback the page's callback name, passed back through the response
     */
    public abstract void execute(String action, JSONArray data, String callback) throws JSONException;
}
