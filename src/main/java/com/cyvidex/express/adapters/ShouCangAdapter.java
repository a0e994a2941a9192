/*
 * Lists saved addresses. The row count comes from poiData, while the row texts come from the id,
 * address and tag lists that a server request started in the constructor fills. Tapping a row's
 * icon deletes that favourite. After the server confirms, the same index is removed from all four
 * lists and the list is redrawn. Broadcasts then announce the removal and, when nothing remains,
 * an empty list. Because getView indexes every list by row position, poiData must match the
 * server's address array in order and length.
 */
package com.cyvidex.express.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.Response;
import cc.eltanix.utils.Storage;

import com.baidu.mapapi.search.core.PoiInfo;
import com.cyvidex.express.model.Address;
import com.cyvidex.express.tongchenghui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *收藏地址的适配器
 */

public class ShouCangAdapter extends BaseAdapter {

    private Context context;
    private List<PoiInfo> poiData;
    /**
     * Created only when the saved-address response arrives, so it is null until then. getView
     * checks for null before reading it.
     */
    private List addressList;
    /**
     * Server ids of the saved addresses, in response order. A delete uses the id at the tapped
     * row's index.
     */
    private List idList;
    private List placeList;
    private final Address addressModel;
    private final ProgressDialog dialog;
    private final Storage storage;
    private final List tagAddressList;
    private int posi;

    /**
     * Starts an asynchronous fetch of saved addresses for the stored user id. Rows show
     * placeholder text until the lists are filled. The success callback redraws the list once the
     * lists are filled.
     */
    public ShouCangAdapter(Context context, List<PoiInfo> poiData) {
        dialog = new ProgressDialog(context);
        this.context = context;
        this.poiData = poiData;
        addressModel = new Address();
        storage = new Storage(context);
        idList = new ArrayList();
        placeList = new ArrayList();
        tagAddressList = new ArrayList();
        notifyDataSetChanged();
        addressModel.getShouCang(storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                // Each element of the "address" array must carry address, tag_address and an
                // integer id. A missing key throws and stops the loop, keeping entries already
                // added. idList and tagAddressList are appended to, while addressList is replaced.
                JSONArray jsonArray = getJsonResult().getJSONArray("address");

                addressList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject add = (JSONObject) jsonArray.get(i);
                    String address = (String) add.get("address");
                    String tagAddress = (String) add.get("tag_address");
                    int id = add.getInt("id");
                    idList.add(id);
                    addressList.add(address);
                    tagAddressList.add(tagAddress);

                }
                notifyDataSetChanged();
                return null;
            }

            @Override
            public Response failure() {
                // On failure the lists stay empty, so rows keep their placeholder text.
                ToastUI.show("获取收藏地址失败", context);
                return null;
            }
        });
    }

    //获取item数量
    @Override
    public int getCount() {
        // The row count follows poiData, not the fetched lists, although getView reads those lists
        // at the same position.
        return poiData.size();
    }

    //获取item对象
    @Override
    public Object getItem(int position) {
        return poiData.get(position);
    }

    //获取itemId
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取每行item的view视图
     *
     * @param position
     * @param convertView
     * @param parent
     * @return item的view视图
     */

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        posi = position;

        PoiInfo poiInfo = poiData.get(posi);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.shoucangitem_layout, null);
            holder = new ViewHolder();
            holder.poiName = (TextView) convertView.findViewById(R.id.poiName);
            holder.poiAddress = (TextView) convertView.findViewById(R.id.poiAddress);
            holder.ivShouCang = (ImageView) convertView.findViewById(R.id.iv_shoucang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Placeholders appear only while a list is empty. Once the lists are filled, row 1 shows
        // tagAddressList.get(1), for example.
        if (tagAddressList != null && tagAddressList.size() > 0) {

            holder.poiName.setText("" + tagAddressList.get(position));
        } else {
            holder.poiName.setText("正在获取标志建筑...");
        }
        if (addressList != null && addressList.size() > 0) {

            holder.poiAddress.setText("" + addressList.get(position));
        } else {
            holder.poiAddress.setText("正在获取具体地址...");
        }
        holder.ivShouCang.setImageResource(R.mipmap.shoucang);
        // The click handler captures this holder and this position so it can read the row's
        // displayed text for the broadcast.
        final ViewHolder finalHolder = holder;
        holder.ivShouCang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps before the ids load, or on a row past the last id, do nothing.
                if (position >= idList.size()) {
                    return;
                }
                //点击了取消收藏后的对话框
                dialog.setMessage("正在取消收藏...");
                dialog.show();
                // The progress dialog stays up until the delete request finishes, and every branch
                // below dismisses it.
                addressModel.deleteShouCang((Integer) idList.get(position), new Response() {
                    @Override
                    public Response success() throws JSONException {
                        // Only a del_status of "1" counts as removed. Any other value is reported
                        // as a failure, and nothing is removed locally.
                        if (getJsonResult().getString("del_status").equals("1")) {
                            //取消收藏成功后的提示
                            ToastUI.show("取消收藏", context);

                            //取消收藏成功后
                            idList.remove(position);
                            addressList.remove(position);
                            poiData.remove(position);
                            tagAddressList.remove(position);

                            // Removing the same index from all four lists keeps them aligned.
                            // Deleting row 1 of three turns the old rows 0 and 2 into rows 0 and
                            // 1.
                            notifyDataSetChanged();

                            //取消收藏后发送广播，告知已取消收藏
                            Intent intent = new Intent("com.tongchenghui.shoucang");
                            intent.putExtra("key", "shoucangquxiao");
                            // The extra holds the row's address text followed by its tag text in
                            // parentheses.
                            intent.putExtra("address", finalHolder.poiAddress.getText().toString() + "(" + finalHolder.poiName.getText().toString() + ")");
                            context.sendBroadcast(intent);

                            if (idList.isEmpty()) {
                                //收藏为空的广播
                                Intent intent1 = new Intent("com.tongchenghui.shoucangempty");
                                context.sendBroadcast(intent1);
                            }
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            //取消失败后的提示
                            ToastUI.show("取消收藏失败", context);
                        }
                        return null;
                    }

                    @Override
                    public Response failure() {
                        dialog.dismiss();
                        ToastUI.show("取消收藏失败", context);
                        return null;
                    }
                });
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView poiName;
        TextView poiAddress;
        ImageView ivShouCang;

    }
}
