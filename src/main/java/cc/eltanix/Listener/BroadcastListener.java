/*
 * Dispatches received broadcasts to callbacks registered by intent action. addListener stores a
 * Response under an action. onReceive looks up the incoming action, packs the context and intent
 * into a JSON object and reports it through that Response with status 0. Actions with no
 * registered Response are ignored.
 */
package cc.eltanix.Listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cc.eltanix.utils.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastListener extends BroadcastReceiver {
    /**
     * Holds one Response per action, so adding the same action again replaces the earlier one.
     */
    private Map<String, Response> listeners = new HashMap<String, Response>();

    public BroadcastListener() {
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (listeners.containsKey(action)) {
            try {
                JSONObject data = new JSONObject();
                data.put("context", context);
                data.put("intent", intent);
                Response response = this.listeners.get(action);
                response.statusCode = 0;
                response.setResponse(data);
                response.success();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加监听
     */
    public void addListener (String action, Response listener) {
        listeners.put(action, listener);
    }
}
