/*
 * Writes one store-visit record into its five text views, adding a label before level, progress
 * and next-visit time.
 */
package com.cyvidex.express.itemholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店拜访记录的一行: 拜访时间、意向等级、进度、下次拜访时间和说明 (StoreVisitActivity 提交的字段)
 */
public class StoreVisitHistoryViewHolder extends ViewHolderBase {
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.tv_visit_level)
    TextView tvVisitLevel;
    @BindView(R.id.tv_visit_progress)
    TextView tvVisitProgress;
    @BindView(R.id.tv_visit_next_time)
    TextView tvVisitNextTime;
    @BindView(R.id.tv_visit_desc)
    TextView tvVisitDesc;

    public StoreVisitHistoryViewHolder(View root) {
        super(root);
        ButterKnife.bind(this, root);
    }

    @Override
    public void setViews(JSONObject item) throws JSONException {
        // A null item returns early and leaves a recycled row's previous text in place.
        if (item == null) {
            return;
        }
        // optString gives "" for a missing key, so an absent level still shows "等级：" with nothing
        // after it.
        tvVisitTime.setText(item.optString("create_time"));
        tvVisitLevel.setText("等级：" + item.optString("level"));
        tvVisitProgress.setText("进度：" + item.optString("progress"));
        tvVisitNextTime.setText("下次拜访：" + item.optString("plan_time"));
        tvVisitDesc.setText(item.optString("text"));
    }
}
