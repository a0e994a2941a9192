package cc.eltanix.utils;

import org.json.JSONObject;

/**
 * JSON 工具集
 */
public class JSON {

    /**
     * 将 JSON 对象转为字符串, 去除 JSON 中的转义字符
     * @param object JSONObject
     * @return String
     */
    public static String json2string(JSONObject object) {
        // Drops every backslash, including any that escape quotes inside values.
        return object.toString().replace("\\", "");
    }

}
