/*
 * Plugin whose only action, "show", toasts the first data element and replies success with status
 * 0, {"result":true} and the caller's callback. Any other action sends no reply.
 */
package cc.eltanix.plugins;

import cc.eltanix.UIPlugins.ToastUI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Toast extends PluginBase{

    public Toast() {}

    public void execute(String action, JSONArray data, String callback) throws JSONException {
        if (action.equals("show")) {
            ToastUI.show(data.getString(0), getContext());
            JSONObject result = new JSONObject();
            result.put("result", true);
            this.response.setStatusCode(0).setResponse(result).setCallback(callback).success();
        }
    }
}
