/*
 * Shows one message in full. initView sets the header text, reads the "id" and "type" extras
 * (MessageActivity supplies both) and requests the message details. When the response succeeds,
 * the title, content, creation time and class name are written into four text views. A failed
 * request leaves those views as the layout defines them, and the close button finishes the
 * activity.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.model.Others;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailsActivity extends BaseActivity {

    @BindView(R.id.partial_title)
    TextView partialTitle;
    @BindView(R.id.ll_top_left)
    LinearLayout llTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_type)
    TextView tvTyte;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView, which writes to partialTitle at once and to the
        // detail views from the callback.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        partialTitle.setText("消息详情");
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String type = intent.getStringExtra("type");
        Others others = new Others();
        others.getMessageDetails(storage.get("id"), id, type, new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("getMessageDetails", result);
                // All four keys are read with getString before any text is set, so a missing
                // details object or field throws JSONException and leaves every view unchanged.
                JSONObject details = result.getJSONObject("details");
                String title = details.getString("title");
                String content = details.getString("content");
                String createTime = details.getString("create_time");
                String className = details.getString("class_name");
                tvTitle.setText(title);
                tvContent.setText(content);
                tvDate.setText(createTime);
                tvTyte.setText(className);
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }

    @OnClick(R.id.iv_off)
    void quit() {
        finish();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details;
    }
}
