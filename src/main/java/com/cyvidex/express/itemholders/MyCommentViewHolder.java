/*
 * Fills a review row from JSON with the star rating, reviewer name, avatar, date and review text,
 * each only when its key is present.
 */
package com.cyvidex.express.itemholders;

import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentViewHolder extends ViewHolderBase {

    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ratingbar_item)
    RatingBar ratingbarItem;

    /**
     * This constructor does not run ButterKnife, so the annotated views stay unbound.
     */
    public MyCommentViewHolder(View root) {
        super(root);

    }

    public MyCommentViewHolder(View root, RecyclerItemClickListener listener) {
        super(root, listener);
        ButterKnife.bind(this, root);
    }



    @Override
    public void setViews(JSONObject model) throws JSONException {
        if(model != null){
            // Each key is optional; an absent one leaves the view showing what an earlier bind put
            // there.
            if(model.has("stars")){
                String stars = model.getString("stars");
                // Stars arrive as a string and are parsed, so "4.5" gives a rating of 4.5; text
                // that is not a number throws NumberFormatException, which setViews does not
                // catch.
                ratingbarItem.setRating(Float.parseFloat(stars));
            }
            if(model.has("pd_name")){
                String name = model.getString("pd_name");
                tvName.setText(name);
            }
            if(model.has("heading")){
                String head = model.getString("heading");
                // The head value is parsed as a URI and handed to the Fresco view, which loads the
                // image itself.
                Uri uri = Uri.parse(head);
                ivHead.setImageURI(uri);
            }
            if(model.has("create_date")){
                String createDate = model.getString("create_date");
                tvTime.setText(createDate);
            }
            if(model.has("dp_content")){
                String content = model.getString("dp_content");
                tvContent.setText(content);
            }

        }

    }
}
