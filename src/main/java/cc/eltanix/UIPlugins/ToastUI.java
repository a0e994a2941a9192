/*
 * Shows short toasts. The text form skips null or empty strings, while the int form always shows
 * the number as decimal text.
 */
package cc.eltanix.UIPlugins;

import android.content.Context;
import android.widget.Toast;

public class ToastUI {

    public static void show(String data, Context context) {
        if (data != null && !data.isEmpty()) {
            Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(int data, Context context) {
        Toast.makeText(context, "" + data, Toast.LENGTH_SHORT).show();
    }
}
