/*
 * Helpers over Fresco's caches. clearCacheUri drops one URI from the pipeline's caches.
 * savePicture copies an image that Fresco already holds in its main disk cache to a file under
 * external storage. Nothing is downloaded here, so savePicture writes a file only for an image
 * that has already been fetched and stored on disk.
 */
package com.cyvidex.express.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fresco 缓存工具
 */
public class FrescoUtil {
    // 保存图片的目录, 文件名为 savePicture 给的名字加 ".jpg"
    public static final String IMAGE_PIC_CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + "/tced/pic/";

    // 清除该地址在内存和磁盘中的缓存, 同一地址的新图片才能显示出来
    public static void clearCacheUri(Uri uri) {
        Fresco.getImagePipeline().evictFromCache(uri);
    }

    // 把已显示过的网络图片从 Fresco 磁盘缓存复制到 IMAGE_PIC_CACHE_DIR + fileName + ".jpg"
    public static void savePicture(String url, Context context, String fileName) {
        // The key comes from Fresco's default key factory applied to the same URL, so the lookup
        // finds the entry that was stored when this URL was loaded through the pipeline.
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(
                DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url), context));
        // A null resource means the image is not in the disk cache; in that case no directory or
        // file is created.
        if (resource == null) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            File dir = new File(IMAGE_PIC_CACHE_DIR);
            // The result of mkdirs is not checked; if the directory is missing, the
            // FileOutputStream throws and the catch block logs it.
            dir.mkdirs();
            in = resource.openStream();
            out = new FileOutputStream(new File(dir, fileName + ".jpg"));
            byte[] buf = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
    }

    /**
     * Logs a failed close instead of throwing, so cleanup in finally cannot replace an earlier
     * exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
