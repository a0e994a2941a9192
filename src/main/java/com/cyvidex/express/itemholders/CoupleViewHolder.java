/*
 * Holds the views of a picture card row, which ButterKnife binds in the three-argument
 * constructor, along with the shared image loader.
 */
package com.cyvidex.express.itemholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.DynamicHeightImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class CoupleViewHolder extends ViewHolderBase {

    /**
     * Each annotated field is filled by ButterKnife.bind from the view with that id in the row
     * layout.
     */
    @BindView(R.id.dhiv)
    public DynamicHeightImageView dhiv;

    @BindView(R.id.tv_love_talk)
    public TextView tvLoveTalk;

    @BindView(R.id.iv_rank_level)
    public ImageView ivRankLevel;

    @BindView(R.id.tv_level)
    public TextView tvLevel;

    @BindView(R.id.iv_praise)
    public ImageView ivPraise;

    @BindView(R.id.tv_praise_num)
    public TextView tvPraiseNum;

    @BindView(R.id.tv_num)
    public TextView tvNum;

    public ImageLoader imageLoader;

    /**
     * Skips ButterKnife binding, so the annotated fields stay null and imageLoader is not set.
     */
    public CoupleViewHolder(View root) {
        super(root);

    }

    public CoupleViewHolder(Context context, View root, RecyclerItemClickListener listener) {
        super(root, listener);
        ButterKnife.bind(this, root);
        // ImageLoader is a process-wide singleton, so every holder built here calls init on the
        // same instance with a default configuration from the given context.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public void setViews(JSONObject model) throws JSONException {

    }
}
