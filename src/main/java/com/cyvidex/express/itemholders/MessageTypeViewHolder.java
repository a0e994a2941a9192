/*
 * Shows a message category row with the category name, the message title and the creation time,
 * and forwards taps to the item listener with this holder's position.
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

public class MessageTypeViewHolder extends ViewHolderBase {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_date)
    TextView tvDate;

    public MessageTypeViewHolder(View root) {
        super(root);
        ButterKnife.bind(this, root);
    }

    public MessageTypeViewHolder(View root, RecyclerItemClickListener listener) {
        super(root, listener);
        ButterKnife.bind(this, root);
    }

    @Override
    public void setViews(JSONObject item) throws JSONException {
        // A null item leaves the row unchanged; a missing title, create_time or class_name key
        // makes getString throw JSONException.
        if(item != null){
            String title = item.getString("title");
            String date = item.getString("create_time");
            String content = item.getString("class_name");//信息分类就在这个字段
            // The title view receives the category name and the content view receives the message
            // title.
            tvTitle.setText(content);
            tvContent.setText(title);
            tvDate.setText(date);
        }
    }


    /**
     * With no id given, ButterKnife attaches this handler to the bound root view, so a tap
     * anywhere on the row reaches the listener.
     */
    @OnClick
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
