/*
 * Turns an image file or a Bitmap into Base64 text of a quality-80 JPEG for upload.
 */
package com.cyvidex.express.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转 Base64 字符串, 用于上传
 */
public class ImageUtil {

    // 读取本地图片文件, 压缩为 JPEG 后转成 Base64; 文件读不出时返回 ""
    public static String bitmapToString(String filePath) {
        // Decodes at full size; decodeFile gives null for a missing path or for data it cannot
        // decode.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return "";
        }
        return bitmap2Base64(bitmap);
    }

    public static String bitmap2Base64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // With the DEFAULT flag, the output contains line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
