/*
 * Builds one-key JSON condition strings whose key is a comparison operator or a field name. Each
 * generate overload puts the value under the key, serializes the object and strips backslashes.
 * For example gt(5) gives {">":5}, gte("5") gives {">=":"5"} and like("ab") gives {"like":"{ab}"}.
 * The generateJSON overloads return the object itself, so it can be nested through generate or eq
 * with a JSONObject.
 */
package cc.eltanix.models;

import org.json.JSONException;
import org.json.JSONObject;

public class MySQL {

    /**
     * 大于
     */
    public static String gt(String data) {
        return generate(">", data);
    }

    /**
     * 小于
     */
    public static String lt(String types, String data) {
        // Nests the condition under a field name, so lt("age", "30") gives {"age":{"<":"30"}}.
        JSONObject object = generateJSON("<", data);
        return generate(types, object);
    }

    /**
     * 小于
     */
    public static String lt(String data) {
        return generate("<", data);
    }

    /**
     * 小于
     */
    public static String lt(int data) {
        return generate("<", data);
    }

    /**
     * 大于
     */
    public static String gt(int data) {
        return generate(">", data);
    }

    /**
     * 大于
     */
    public static JSONObject gtObject(int data) {
        return generateJSON(">", data);
    }
    /**
     * 小于等于
     */
    public static String lte(String data) {
        return generate("<=", data);
    }

    /**
     * 大于等于
     */
    public static String gte(String data) {
        return generate(">=", data);
    }

    /**
     * 不等于
     */
    public static String neq(String data) {
        return generate("<>", data);
    }

    /**
     * 等于
     */
    public static String eq(String type, String string) {
        // The first argument is used as the key as given, so eq("id", "7") gives {"id":"7"} and no
        // operator is added.
        return generate(type, string);
    }

    /**
     * 等于
     */
    public static String eq(String type, int integer) {
        return generate(type, integer);
    }

    /**
     * 等于
     */
    public static String eq(String type, JSONObject object) {
        return generate(type, object);
    }

    /**
     * like
     */
    public static String like(String data) {
        return generate("like", "{"+data+"}");
    }


    public static JSONObject generateJSON (String opera, int info) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null operator makes put throw. The error is printed and an empty object {} is
            // returned.
            jsonObject.put(opera, info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject generateJSON (String opera, String info) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(opera, info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 生成
     */
    public static String generate(String opera, String info) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(opera, info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Drops every backslash from the serialized text, whether it came from info or from the
        // serializer's escaping.
        String data = jsonObject.toString().replace("\\", "");
        return data;
    }

    public static String generate(String opera, int info) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(opera, info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String returnData = jsonObject.toString().replace("\\", "");
        return returnData;
    }

    public static String generate(String opera, JSONObject info) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(opera, info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString().replace("\\", "");
    }
}
