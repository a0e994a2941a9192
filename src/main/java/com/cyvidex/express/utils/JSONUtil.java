/*
 * Classifies JSON text by its first non-blank character only; the rest is not parsed, so "{abc"
 * still counts as an object, and null or blank text counts as an error.
 */
package com.cyvidex.express.utils;

/**
 * 判断一段 JSON 文本是对象、数组还是其他
 */
public class JSONUtil {

    public enum JSON_TYPE {
        JSON_TYPE_OBJECT,
        JSON_TYPE_ARRAY,
        JSON_TYPE_ERROR
    }

    public static JSON_TYPE getJSONType(String str) {
        if (str == null) {
            return JSON_TYPE.JSON_TYPE_ERROR;
        }
        String s = str.trim();
        if (s.startsWith("{")) {
            return JSON_TYPE.JSON_TYPE_OBJECT;
        } else if (s.startsWith("[")) {
            return JSON_TYPE.JSON_TYPE_ARRAY;
        }
        return JSON_TYPE.JSON_TYPE_ERROR;
    }
}
