/*
 * Lists the user's saved contacts, which loadData fetches from Address.getAllPickAddress using the
 * stored "id", and lets them be deleted or, in CHOOSE mode, picked. The "type" extra read in
 * initView sets the mode and is also written into each row's JSON as "delete". Row taps reach
 * getRecyclerItemClickListener: tv_delete calls deleteAddress, which removes the row once the
 * server confirms, and any other tap in CHOOSE mode returns the contact with result code 202.
 * Adding a contact opens AddPickAddressActivity, and returning from it reloads the whole list. One
 * ProgressDialog covers both loading and deleting.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.MyPickAddressAdapter;
import com.cyvidex.express.model.Address;
import com.cyvidex.express.tongchenghui.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPickAddressActivity extends BaseActivity {
    /**
     * Values of the "type" extra; EDIT is also the default when the extra is absent.
     */
    public  static final int EDIT = 0;
    public static final int CHOOSE = 1;

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ProgressDialog dialog;
    private MyPickAddressAdapter adapter;
    /**
     * EDIT or CHOOSE, read from the "type" extra; it is used when rows are built and when a row is
     * tapped.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView must run first, because loadData uses the dialog and the adapter it creates.
        initView();
        loadData();
    }

    /**
     * Hides the list while loading. On success a non-empty "linkuser" array fills the adapter; an
     * empty array or a missing key (getJSONArray throws) shows tvEmpty instead. An empty result
     * only hides the list and leaves the adapter's old items in place, and on failure the list and
     * the empty text are both hidden.
     */
    private void loadData() {
        dialog.setMessage("正在读取联系人...");
        dialog.show();
        rv.setVisibility(View.GONE);
        Address address = new Address();
        address.getAllPickAddress(storage.get("id"), new Response() {
            @Override
            public cc.eltanix.utils.Response success() throws JSONException {
                dialog.dismiss();
                JSONObject result = this.getJsonResult();
                LogUtils.e("getAllPickAddress", result);
                List<JSONObject> items = new ArrayList<>();
                try {
                    JSONArray jsonArray = result.getJSONArray("linkuser");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each row carries the current mode under "delete", so the adapter
                        // receives it along with the row data.
                        jsonObject.put("delete",type);
                        items.add(jsonObject);
                    }
                    if (items.size() > 0) {
                        rv.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        adapter.setItems(items);
                    } else {
                        rv.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    rv.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public cc.eltanix.utils.Response failure() {
                tvEmpty.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
                dialog.dismiss();
                return null;
            }
        });

    }

    private void initView() {
        dialog = new ProgressDialog(this);
        tvTitle.setText("");
        tvRight.setText("新增常用联系人");
        type = getIntent().getIntExtra("type",0);
        linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new MyPickAddressAdapter(this,getRecyclerItemClickListener());
        rv.setAdapter(adapter);
    }

    public RecyclerItemClickListener getRecyclerItemClickListener() {
        return new RecyclerItemClickListener(this, rv, new RecyclerItemClickListener.OnItemClickListener() {
            private String nickName;

            @Override
            public void onItemClick(View view, int position) throws JSONException {
                // All fields are read before the tapped view is checked, so a row missing id, sex,
                // nick_name or tel throws JSONException even on a delete tap.
                JSONObject item = adapter.getItem(position);
                String id = item.getString("id");
                String sex = item.getString("sex");
                // Only "0" and "1" add a title to nickName. Any other sex value returns the plain
                // nick_name of the clicked contact.
                nickName = item.getString("nick_name");
                if(sex.equals("0")){
                    nickName = item.getString("nick_name") + "先生";
                }else if(sex.equals("1")){
                    nickName = item.getString("nick_name")+ "女士";
                }
                String tel = item.getString("tel");
                // Only tv_delete deletes; in EDIT mode a tap anywhere else does nothing.
                switch (view.getId()) {
                    case R.id.tv_delete:
                        deleteAddress(id,position);
                        break;
                    default:
                        if(type == CHOOSE){
                            Intent intent = new Intent();
                            intent.putExtra("id",id);
                            intent.putExtra("nick_name",nickName);
                            intent.putExtra("sex",sex);
                            intent.putExtra("tel",tel);
                            // The caller receives result code 202 with id, the titled nick_name,
                            // sex and tel, and this screen closes right after.
                            setResult(202,intent);
                            finish();
                        }

                        break;
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }

    /**
     * position is final because the callback uses it to remove the row. The row goes only when the
     * reply is HTTP 200 and del_status is "1"; any other HTTP status just closes the dialog
     * without a toast.
     */
    private void deleteAddress(String id,final int position) {
        Address address = new Address();
        dialog.setMessage("正在删除联系人...");
        dialog.show();
        address.deleteOftenUseContact(id, new Response() {
                    @Override
                    public cc.eltanix.utils.Response success() throws JSONException {
                        dialog.dismiss();
                        if(this.statusCode == HttpURLConnection.HTTP_OK){
                            JSONObject jsonObject = this.getJsonResult();
                            if(jsonObject.getString("del_status").equals("1")){
                                ToastUI.show("删除成功",MyPickAddressActivity.this);
                                adapter.remove(position);
                            }else{
                                ToastUI.show("删除失败",MyPickAddressActivity.this);
                            }
                        }
                        return null;
                    }

                    @Override
                    public cc.eltanix.utils.Response failure() {
                        dialog.dismiss();
                        return null;
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_pick_address;
    }

    /**
     * Request code 200 matches onActivityResult, which reloads the list.
     */
    @OnClick(R.id.tv_right)
    void goToAddPickAddressActivity() {
        Intent intent = new Intent(this, AddPickAddressActivity.class);
        startActivityForResult(intent, 200);

    }

    @OnClick(R.id.iv_close)
    void close(){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads whatever resultCode the add screen returns, including a cancel.
        switch (requestCode) {
            case 200:
                loadData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A back press while the dialog is showing only closes the dialog and leaves the activity
        // open.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }else{
            super.onBackPressed();
        }

    }
}
