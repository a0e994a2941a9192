/*
 * Supplies the request token, stored under "token" as a JSON object holding the value and an
 * expiry. get returns the stored value while checkToken accepts it. Otherwise it stores the
 * device's UDID with a fresh expiry and returns that.
 */
package cc.eltanix.models;

import android.content.Context;

import cc.eltanix.services.DateFactory;
import cc.eltanix.services.Phone;
import cc.eltanix.utils.Storage;

import org.json.JSONException;
import org.json.JSONObject;

public class Token extends ModelBase{

    public static String get(Context context) throws JSONException {
        Storage storage = new Storage(context);
        JSONObject data = storage.getJson("token");
        String token;

        if (checkToken(context)) {
            token = data.getString("token");
        } else {
            token = Phone.getUDID(context);
            data = new JSONObject();
            data.put("token", token);
            data.put("expires", DateFactory.getTime() / 1000L + 864000L);
            storage.setJson("token", data);
        }
        return token;
    }

    public static boolean checkToken(Context context) throws JSONException {
        Storage storage = new Storage(context);
        JSONObject data = storage.getJson("token");
        if (data.has("token") && data.has("expires")) {
            // The token is valid only while more than 43200 units remain before expiry. With the
            // 864000 that get sets, a token stored at T is renewed from T + 820800.
            if (data.getLong("expires") - 43200L > DateFactory.getTime() / 1000L) {
                return true;
            }
        }

        return false;
    }

}
