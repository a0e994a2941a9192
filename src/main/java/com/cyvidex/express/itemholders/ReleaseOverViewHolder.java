/*
 * Binds one released-order row from JSON, filling get_location, send_location and be_time_sd into
 * three text views, and passes taps on the whole row to the shared item listener with the holder's
 * position.
 */
package com.cyvidex.express.itemholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseOverViewHolder extends ViewHolderBase {

    @BindView(R.id.tv_qu)
    TextView tvQu;
    @BindView(R.id.tv_song)
    TextView tvSong;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.release_item)
    LinearLayout releaseItem;

    public ReleaseOverViewHolder(View itemView, RecyclerItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setViews(JSONObject mJsonObject) throws JSONException {
        // A null object changes nothing. getString throws JSONException when a key is missing, and
        // views set before that read keep their new text.
        if (mJsonObject != null) {

            tvQu.setText(mJsonObject.getString("get_location"));
            tvSong.setText(mJsonObject.getString("send_location"));
            tvTime.setText(mJsonObject.getString("be_time_sd"));
        }

    }

    @OnClick(R.id.release_item)
    public void onClick(View view) {
        // A null listener ignores the tap. A JSONException from the listener is printed, not
        // rethrown.
        if (listener != null) {
            try {
                listener.mListener.onItemClick(view, position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
