/*
 * Holds a title bar and four LinearLayout rows of one layout; ButterKnife binds them through the
 * base constructor, and the class adds no behaviour.
 */
package com.cyvidex.express.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvidex.express.tongchenghui.R;

public class FoundHolder extends BaseHolder {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.linear_invite)
    public LinearLayout linearInvite;
    @BindView(R.id.linear_vote)
    public LinearLayout linearVote;
    @BindView(R.id.linear_couple_act)
    public LinearLayout linearCoupleAct;
    @BindView(R.id.linear_photo)
    public LinearLayout linearPhoto;

    /**
     * The root view must contain every bound id, because ButterKnife fills these fields inside
     * super() before this constructor returns.
     */
    public FoundHolder(Context context, View rootview) {
        super(context, rootview);
    }
}
