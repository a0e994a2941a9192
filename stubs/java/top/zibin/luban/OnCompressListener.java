// Stand-in for the Luban library's OnCompressListener: told, on the main thread, when compression
// starts, the compressed file, or the error.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
