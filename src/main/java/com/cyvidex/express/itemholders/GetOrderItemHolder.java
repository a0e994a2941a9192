/*
 * Fills one grab-order row from a JSON object, with the title and the two location lines chosen by
 * modelType, and passes clicks on the row or its grab button to the list's listener. The
 * constructor replaces both ids with ones given by the list. The listener can then use v.getId()
 * to tell rows of different lists apart, and the row from its button.
 */
package com.cyvidex.express.itemholders;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢单列表的一行 (item_get_order). modelType 为 "8" 同城配送, "9" 校园兼职, "10" 商户配送;
 * 整行和抢单按钮换成各列表自己的 id, 列表的点击监听按 id 区分是哪个列表、点的是哪里.
 */
public class GetOrderItemHolder extends ViewHolderBase {
    @BindView(R.id.sdv_head)
    SimpleDraweeView sdvHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_first_loca)
    TextView tvFirstLoca;
    @BindView(R.id.tv_second_loca)
    TextView tvSecondLoca;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.btn_grab)
    View btnGrab;
    private String modelType;

    public GetOrderItemHolder(View root, RecyclerItemClickListener listener, String modelType, int itemId, int grabId) {
        super(root, listener);
        // Must run before the ids are replaced, because ButterKnife finds the views and wires the
        // clicks by their layout ids.
        ButterKnife.bind(this, root);
        this.modelType = modelType;
        root.setId(itemId);
        btnGrab.setId(grabId);
    }

    @Override
    public void setViews(JSONObject item) throws JSONException {
        if (item == null) {
            return;
        }
        sdvHead.setImageURI(Uri.parse(item.optString("avatar_url")));
        // "9" shows the name with the description and the pickup place; "8" shows the title and
        // any other value the name, both with 取 and 送 places.
        if ("9".equals(modelType)) {
            tvTitle.setText(item.optString("user_name"));
            tvFirstLoca.setText(item.optString("description"));
            tvSecondLoca.setText(item.optString("get_location"));
        } else {
            tvTitle.setText("8".equals(modelType) ? item.optString("title") : item.optString("user_name"));
            tvFirstLoca.setText("取 " + item.optString("get_location"));
            tvSecondLoca.setText("送 " + item.optString("send_location"));
        }
        tvMoney.setText("￥" + StringUtils.formatMoney(item.optString("money")));
        tvTime.setText(item.optString("be_time"));
        // Without a "distance" key the field is blanked, so a recycled row does not keep the last
        // row's distance.
        tvDistance.setText(item.has("distance") ? StringUtils.getDistance(item.getString("distance")) : "");
    }

    @OnClick({R.id.linear_order_item, R.id.btn_grab})
    public void onClick(View v) {
        if (listener != null) {
            try {
                listener.mListener.onItemClick(v, position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
