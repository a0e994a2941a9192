/*
 * Adapter for the ranked couple list. Each row shows the praise count, the rank with a medal icon
 * for places 1 to 3, the group photo, the declaration and the entry number, all read from its JSON
 * item. Tapping either the praise icon or the count sends Others.praise24Act with that row's
 * dis_id, the stored user id and the device token. When the reply's list has dis_status 1, the
 * shown count goes up by one and the icon switches to the praised image; any "msg" in the reply is
 * shown as a toast.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.itemholders.CoupleViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

// 求偶列表适配器
public class CoupleAdapter extends Base<CoupleViewHolder> {
    RecyclerItemClickListener listener;
    String userId;
    private String deviceToken;
    public CoupleAdapter(Context context) {
        super(context);
    }
    /**
     * userId and device_token are sent with every praise request. The single-argument constructor
     * leaves them and the listener null.
     */
    public CoupleAdapter(Context context,String userId,String device_token,RecyclerItemClickListener listener) {
        super(context);
        this.userId = userId;
        this.deviceToken = device_token;
        this.listener = listener;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoupleViewHolder(context,LayoutInflater.from(context).inflate(R.layout.couple_item, parent, false),listener);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        LogUtils.e("onBindViewHolder","onBindViewHolder"+position);
        final CoupleViewHolder viewHolder = (CoupleViewHolder) holder;
        viewHolder.setPosition(position);

        // There is no range check here, so a position outside items throws from the list instead
        // of being skipped.
        JSONObject item = items.get(position);
        try {
            // disId is an adapter field shared by all rows; when an item has no "dis_id", it is
            // null.
            disId = item.has("dis_id") ? item.getString("dis_id") : null;
            // 每一项点赞时使用本项的id
            final String itemDisId = disId;
            if (item.has("laud"))
            {
                String pra =  item.getString("laud");
                viewHolder.tvPraiseNum.setText(pra);
            }
            if (item.has("rownum"))
            {
                String rownum = item.getString("rownum");
                viewHolder.tvLevel.setText(rownum);
                //展示图片
                if (rownum.equals("1")){
                    viewHolder.ivRankLevel.setImageResource(R.mipmap.rank_first);
                }
                else if (rownum.equals("2")){
                    viewHolder.ivRankLevel.setImageResource(R.mipmap.rank_sec);
                }
                else if (rownum.equals("3")){
                    viewHolder.ivRankLevel.setImageResource(R.mipmap.rank_third);
                }
                else {
                    viewHolder.ivRankLevel.setImageResource(R.mipmap.rank_nor);
                }
            }
            if (item.has("group_photo")) {
                String groupPic = item.getString("group_photo");
                viewHolder.imageLoader.displayImage(groupPic, viewHolder.dhiv);
            }
            if (item.has("our_declaration"))
            {
                String ourDec = item.getString("our_declaration");
                viewHolder.tvLoveTalk.setText(ourDec);
            }
            if (item.has("competition_number"))
            {
                String num = item.getString("competition_number");
                viewHolder.tvNum.setText("#"+num);
            }
            // A value of 0 means the row can still be praised, so it shows the unup icon and is
            // clickable; any other value shows uped and blocks taps. With no is_taking key, both
            // views keep the state left by the row this holder showed before.
            if (item.has("is_taking")){
                int taking =item.getInt("is_taking");
                if (taking==0){
                    viewHolder.ivPraise.setClickable(true);
                    viewHolder.tvPraiseNum.setClickable(true);
                    viewHolder.ivPraise.setImageResource(R.mipmap.unup);
                }else {
                    viewHolder.ivPraise.setClickable(false);
                    viewHolder.tvPraiseNum.setClickable(false);
                    viewHolder.ivPraise.setImageResource(R.mipmap.uped);
                }
            }

            // setOnClickListener makes a view clickable, so the state decided above is saved here
            // and restored after the listeners are set.
            final boolean ivPraiseClickable = viewHolder.ivPraise.isClickable();
            final boolean tvPraiseNumClickable = viewHolder.tvPraiseNum.isClickable();
            viewHolder.ivPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //执行点赞接口
                    Others others = new Others();
                    // getJSONObject throws JSONException when the reply has no "list" object.
                    others.praise24Act(itemDisId, userId, deviceToken, new Response() {
                        @Override
                        public Response success() throws JSONException {
                            JSONObject res = getJsonResult();
                            LogUtils.e("praise24Act",res);
                            JSONObject list = res.getJSONObject("list");
                            //取出点赞的状态
                            if(list.has("dis_status")){
                                int status = list.getInt("dis_status");
                                //变成点赞成功的标志
                                if (status==1){
                                    // Increments the text shown on screen, which must parse as an
                                    // integer. Example: "12" becomes "13".
                                    int praiseNum = Integer.parseInt(viewHolder.tvPraiseNum.getText().toString());
                                    viewHolder.tvPraiseNum.setText(praiseNum+1+"");
                                    viewHolder.ivPraise.setImageResource(R.mipmap.uped);
                                }
                            }
                            if (list.has("msg")){
                                String msg =list.getString("msg");
                                ToastUI.show(msg,context);
                            }

                            return null;
                        }

                        // A failed request changes nothing on screen.
                        @Override
                        public Response failure() {
                            return null;
                        }
                    });
                }
            });
            // Sends the same request and handles the reply the same way as the icon listener, so
            // tapping the number also praises.
            viewHolder.tvPraiseNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //执行点赞接口
                    Others others = new Others();
                    others.praise24Act(itemDisId, userId, deviceToken, new Response() {
                        @Override
                        public Response success() throws JSONException {
                            JSONObject res = getJsonResult();
                            LogUtils.e("praise24Act",res);
                            JSONObject list = res.getJSONObject("list");
                            if(list.has("dis_status")){
                                int status = list.getInt("dis_status");
                                if (status==1){
                                    int praiseNum = Integer.parseInt(viewHolder.tvPraiseNum.getText().toString());
                                    viewHolder.ivPraise.setImageResource(R.mipmap.uped);
                                    viewHolder.tvPraiseNum.setText(praiseNum+1+"");
                                }
                            }
                            if (list.has("msg")){
                                String msg =list.getString("msg");
                                ToastUI.show(msg,context);
                            }
                            return null;
                        }

                        @Override
                        public Response failure() {
                            return null;
                        }
                    });
                }
            });
            // Restores the saved clickability, so a row whose is_taking is nonzero stays
            // untappable even after its listeners are set.
            viewHolder.ivPraise.setClickable(ivPraiseClickable);
            viewHolder.tvPraiseNum.setClickable(tvPraiseNumClickable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private String disId ;
}
