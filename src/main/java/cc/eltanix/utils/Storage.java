package cc.eltanix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据缓存构造
 */
public class Storage {
    private SharedPreferences storage = null;
    private SharedPreferences.Editor editor = null;

    public Storage(Context context) {
        // Every Storage instance reads and writes the same private preferences file, so all
        // callers share one key space.
        storage = context.getSharedPreferences("exploer", Context.MODE_PRIVATE);
        // One editor is kept and reused for every write.
        editor = storage.edit();
    }

    /**
     * 获取文本缓存
     * @param key String
     * @return String
     */
    public String get(String key) {
        return storage.getString(key, "");
    }

    public String get(String key, String defaultString) {
        return storage.getString(key, defaultString);
    }

    /**
     * 设置文本缓存
     * @param key String
     * @param value String
     * @return Storage
     */
    public Storage set(String key, String value) {
        editor.putString(key, value);
        // apply persists in the background, but get sees the new value at once.
        editor.apply();
        return this;
    }

    /**
     * 获取 JSON 缓存
     * @param key String
     * @return JSONObject
     * @throws JSONException
     */
    public JSONObject getJson(String key) throws JSONException {
        // A missing key yields an empty JSONObject; a stored value that is not JSON throws
        // JSONException.
        String value = storage.getString(key, "{}");
        return new JSONObject(value);
    }

    /**
     * 设置 JSON 缓存
     * @param key String
     * @param value JSONObject
     * @return Storage
     */
    public Storage setJson(String key, JSONObject value) {
        editor.putString(key, JSON.json2string(value));
        editor.apply();
        return this;
    }

    /**
     * 删除配置信息
     * @param key 配置名称
     */
    public void remove(String key) {
        editor.remove(key);
        editor.apply();
    }

    /**
     * 检查是否存在配置
     * @param name 配置名
     * @return boolean
     */
    public boolean has(String name) {
        // The default is null, so a key stored as an empty string still counts as present.
        return get(name, null) != null;
    }

    /**
     * 清除所有配置
     * @return boolean
     */
    public boolean clear() {
        editor.clear();
        editor.apply();
        return true;
    }

}
