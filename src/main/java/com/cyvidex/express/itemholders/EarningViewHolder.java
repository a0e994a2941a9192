/*
 * Fills an earnings row with the two locations, the arrival time and a formatted money value taken
 * from a JSON object.
 */
package com.cyvidex.express.itemholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EarningViewHolder extends ViewHolderBase {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_qu)
    TextView tvQu;
    @BindView(R.id.tv_song)
    TextView tvSong;

    public EarningViewHolder(View view) {
        super(view);
        // Only this constructor binds the annotated views; the listener constructor leaves them as
        // they are.
        ButterKnife.bind(this, view);
    }

    public EarningViewHolder(View view, RecyclerItemClickListener listener) {
        super(view, listener);
    }

    @Override
    public void setViews(JSONObject model) throws JSONException {
        // A null model leaves the row unchanged; getString throws JSONException if any of the four
        // keys is missing.
        if(model != null){
            tvQu.setText(model.getString("get_location"));
            tvSong.setText(model.getString("send_location"));
            tvTime.setText(model.getString("arrival_time"));
            String money = model.getString("money");
            money = StringUtils.formatMoney(money);
            tvMoney.setText(money);
        }
    }
}
