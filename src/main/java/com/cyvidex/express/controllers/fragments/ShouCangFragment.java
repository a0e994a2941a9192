/*
 * Shows the addresses returned by Address.getShouCang as a list and returns the tapped one to the
 * host activity. initView requests them, turning each entry into a PoiInfo for the adapter and
 * keeping its id and coordinates in parallel lists at the same index. setUserVisibleHint attaches
 * the adapter and switches between the list and the empty text whenever the page becomes visible,
 * and the load callback calls it again once data arrives. A broadcast with the shoucangempty
 * action forces the empty view. A row tap sends the address, id and coordinates back with result
 * code 333 and finishes the activity.
 */
package com.cyvidex.express.controllers.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cc.eltanix.utils.Response;
import cc.eltanix.utils.Storage;

import com.baidu.mapapi.search.core.PoiInfo;
import com.cyvidex.express.adapters.ShouCangAdapter;
import com.cyvidex.express.model.Address;
import com.cyvidex.express.tongchenghui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**选择地址的
 */
public class ShouCangFragment extends Fragment {
    private ListView buildListView;
    private ShouCangAdapter adapter;
    /**
     * The same list object is given to ShouCangAdapter, so rows added by the load callback appear
     * without a new adapter.
     */
    private List<PoiInfo> buildingData = new ArrayList<>();
    // Every row as loaded, in the order of idList and the point lists. The adapter removes
    // un-starred rows from buildingData only.
    private List<PoiInfo> loadedData = new ArrayList<>();
    private TextView scLoading;
    private TextView tvEmpty;
    private BroadcastReceiver receiver;
    //是否加载完毕
    private boolean isLoadingComplete=false;
    private Storage storage;
    //ID
    private List idList;
    /**
     * Parallel to idList: index i of tagAddressList, xPointList and yPointList describes the same
     * address as index i of loadedData.
     */
    private List tagAddressList;
    private List xPointList;
    private List yPointList;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The pager may call this before onCreateView, so nothing happens until the list exists. The
     * empty check reads buildingData, so a page whose rows were all removed by the adapter shows
     * the empty text.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && buildListView != null){
            buildListView.setAdapter(adapter);
            if(buildingData.size()==0){
                tvEmpty.setVisibility(View.VISIBLE);
                buildListView.setVisibility(View.GONE);
                scLoading.setVisibility(View.GONE);
            }else {
                tvEmpty.setVisibility(View.GONE);
                buildListView.setVisibility(View.VISIBLE);
                scLoading.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_shoucang,null);
        scLoading= (TextView) view.findViewById(R.id.sc_loading);
        tvEmpty= (TextView) view.findViewById(R.id.tv_empty);
        initView(view);
        // Any earlier receiver is unregistered so a recreated view does not register a second one.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        // The receiver only changes visibility; it leaves buildingData and the parallel lists as
        // they are.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tvEmpty.setVisibility(View.VISIBLE);
                buildListView.setVisibility(View.GONE);
                scLoading.setVisibility(View.GONE);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tongchenghui.shoucangempty");
        getActivity().registerReceiver(receiver, intentFilter);
        return view;
    }

    /**
     * All lists are cleared or recreated before the request, so a recreated view does not repeat
     * earlier rows.
     */
    private void initView(View view) {
        buildListView = (ListView) view.findViewById(R.id.building_list);
        storage = new Storage(getActivity());
        Address address=new Address();
        adapter = new ShouCangAdapter(getActivity(), buildingData);
        buildingData.clear();
        loadedData.clear();
        idList = new ArrayList<>();
        tagAddressList = new ArrayList<>();
        xPointList = new ArrayList<>();
        yPointList = new ArrayList<>();
        address.getShouCang(storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONArray jsonArray= getJsonResult().getJSONArray("address");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    String add = jsonObject.getString("address");
                    String tagAddress = jsonObject.getString("tag_address");
                    tagAddressList.add(tagAddress);
                    int id = jsonObject.getInt("id");
                    idList.add(id);
                    String xPoint= jsonObject.getString("xpoint");
                    String yPoint = jsonObject.getString("ypoint");
                    xPointList.add(xPoint);
                    yPointList.add(yPoint);
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.address=add;
                    // The tag becomes the name, which is shown in parentheses after the address
                    // when a row is returned.
                    poiInfo.name = tagAddress;
                    buildingData.add(poiInfo);
                    loadedData.add(poiInfo);
                }
                isLoadingComplete=true;
                // The visibility rules are applied again only when the page is already visible;
                // otherwise the pager's later setUserVisibleHint(true) applies them.
                if (getUserVisibleHint()) {
                    setUserVisibleHint(true);
                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
        buildListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter positions shift once rows are removed, so the tapped PoiInfo is looked
                // up in loadedData to find its index in the parallel lists. Example: after row 0
                // of 3 is removed, position 0 holds the item loaded at index 1.
                PoiInfo poiInfo = (PoiInfo) adapter.getItem(position);
                if (poiInfo != null) {
                    int loaded = loadedData.indexOf(poiInfo);
                    Intent intent = new Intent();
                    intent.putExtra("address", poiInfo.address + "(" +
                            poiInfo.name + ")");
                    intent.putExtra("cityId", idList.get(loaded).toString());
                    intent.putExtra("xpoint", xPointList.get(loaded).toString());
                    intent.putExtra("ypoint", yPointList.get(loaded).toString());
                    // The caller reads the address, cityId, xpoint and ypoint extras under result
                    // code 333.
                    getActivity().setResult(333, intent);
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }
}
