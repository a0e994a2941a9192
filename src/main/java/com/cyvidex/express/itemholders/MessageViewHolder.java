/*
 * Shows a message row with its title, content and creation time from JSON, and forwards taps on
 * the row container to the item listener with this holder's position.
 */
package com.cyvidex.express.itemholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageViewHolder extends ViewHolderBase {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_date)
    TextView tvDate;

    public MessageViewHolder(View root) {
        super(root);
        ButterKnife.bind(this, root);
    }

    public MessageViewHolder(View root, RecyclerItemClickListener listener) {
        super(root, listener);
        ButterKnife.bind(this, root);
    }

    @Override
    public void setViews(JSONObject item) throws JSONException {
        // A null item leaves the views as they were; if any of the three keys is missing,
        // getString throws JSONException.
        if(item != null){
            String title = item.getString("title");
            String content = item.getString("content");
            String date = item.getString("create_time");
            tvTitle.setText(title);
            tvContent.setText(content);
            tvDate.setText(date);
        }
    }


    @OnClick(R.id.rl_message)
    public void onClick(View view) {
        if(listener != null){
            try {
                listener.mListener.onItemClick(view, position);
            }catch (JSONException je){
                je.printStackTrace();
            }
        }
    }
}
