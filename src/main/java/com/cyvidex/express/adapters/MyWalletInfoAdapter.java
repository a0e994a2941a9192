/*
 * Fills wallet history rows from JSON objects: a time text, a signed amount, a description and an
 * avatar loaded through Fresco. Unlike the holder-driven adapters, onBindViewHolder reads the JSON
 * keys itself and writes straight into the holder's views. Each constructor sets the static
 * context field, and displayImage reads that field to size its requests. So displayImage needs an
 * adapter to have been constructed first.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.cyvidex.express.itemholders.MyWalletInfoViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.DensityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletInfoAdapter extends Base<MyWalletInfoViewHolder> {
    /**
     * Static, so it holds the Context of the most recently constructed adapter. It hides the
     * inherited field, so onCreateViewHolder reads this one too.
     */
    public static Context context;
    RecyclerItemClickListener listener;

    /**
     * With this constructor the listener field stays null, so holders are created without a click
     * listener.
     */
    public MyWalletInfoAdapter(Context context) {
        super(context);
        MyWalletInfoAdapter.context = context;
    }

    public MyWalletInfoAdapter(Context context, RecyclerItemClickListener listener) {
        super(context);
        MyWalletInfoAdapter.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyWalletInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_wallet, parent, false), listener);
    }

    /**
     * Asks Fresco to decode the image at 120 dp square, converted to pixels with the static
     * context. It passes the view's current controller as the old one so that Fresco can reuse it.
     */
    public static void displayImage(Uri uri, SimpleDraweeView draweeView) {

        ResizeOptions mResize = new ResizeOptions(DensityUtils.dp2px(context,120f),DensityUtils.dp2px(context,120f));

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(mResize)
                .build();
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(draweeController);

    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        MyWalletInfoViewHolder viewHolder = (MyWalletInfoViewHolder) holder;
        viewHolder.setPosition(position);
        JSONObject jsonObject = items.get(position);
        try {
            if (jsonObject.has("past_time")) {
                viewHolder.tvTime.setText(jsonObject.getString("past_time"));
            }
            // Both keys must be present. A count_flag of "1" prefixes a plus and "-1" prefixes a
            // minus, e.g. money "12.50" with flag "-1" shows "-12.50". Any other flag leaves the
            // amount text as it was.
            if (jsonObject.has("count_flag") && jsonObject.has("money")) {
                String countFlag = jsonObject.getString("count_flag");
                String money = jsonObject.getString("money");
                if (countFlag.equals("1")) {
                    viewHolder.tvMoney.setText("+" + money);
                }
                if (countFlag.equals("-1")) {
                    viewHolder.tvMoney.setText("-" + money);
                }
            }
            if (jsonObject.has("img_url")) {
                String headImg = jsonObject.getString("img_url");
                Uri uri = Uri.parse(headImg);
                MyWalletInfoAdapter.displayImage(uri,viewHolder.civHead);
            }else{
                viewHolder.civHead.setImageResource(R.mipmap.icon3);
            }
            if (jsonObject.has("msg")) {
                viewHolder.tvDesc.setText(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
