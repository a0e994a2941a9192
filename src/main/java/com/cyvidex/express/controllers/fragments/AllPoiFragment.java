/*
 * Keeps a nearby-place list in step with the host's map. The ListView and the status TextView
 * share one FrameLayout, and exactly one of them is visible after each update. poiData is the
 * single list the adapter reads: showPois refills it from the starting arguments or from each
 * PoiSearch result, and searchNearby starts a new search whenever the map broadcast carries a
 * stopped position. The receiver lives from onCreateView to onDestroyView, so broadcasts only
 * reach views that exist.
 */
package com.cyvidex.express.controllers.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近地址: the "nearby" tab of LocationAndPoiSearchActivity. It starts with the places in the
 * "allPoiData" argument, then follows the map: the activity's "com.map.status.changed" broadcast
 * shows "searching" while the map moves ("loading") and, once it stops ("loadingComplete" with
 * the centre in "Position"), the places around that centre are searched and listed. Tapping a
 * place hands it to the host through GetPoiInfo.
 */
public class AllPoiFragment extends Fragment {

    /**
     * Implemented by the host activity; taps are dropped when it is not.
     */
    public interface GetPoiInfo {
        void getPoiInfo(PoiInfo item);
    }

    /**
     * Final and handed to the adapter as its backing list, so it is only cleared and refilled,
     * never replaced.
     */
    private final List<PoiInfo> poiData = new ArrayList<>();
    private ListView listView;
    private TextView tvState;
    private ArrayAdapter<PoiInfo> adapter;
    private PoiSearch poiSearch;
    private BroadcastReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout layout = new FrameLayout(context);
        listView = new ListView(context);
        tvState = new TextView(context);
        tvState.setGravity(Gravity.CENTER);
        layout.addView(listView);
        layout.addView(tvState);

        // text1 is passed as the field id, so super.getView fills it with toString(); the override
        // then writes name and address over it.
        adapter = new ArrayAdapter<PoiInfo>(context, android.R.layout.simple_list_item_2, android.R.id.text1, poiData) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                PoiInfo item = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(item.name);
                ((TextView) view.findViewById(android.R.id.text2)).setText(item.address);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getActivity() instanceof GetPoiInfo) {
                    ((GetPoiInfo) getActivity()).getPoiInfo(poiData.get(position));
                }
            }
        });

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // The results go straight to showPois, which treats a null list as empty.
                showPois(poiResult.getAllPoi());
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Extras may be absent; "Position" is expected to be a LatLng, and the cast below
                // fails on anything else.
                Object position = intent.getExtras() == null ? null : intent.getExtras().get("Position");
                // Every other broadcast, including "loadingComplete" without a position, only puts
                // up the searching text.
                if ("loadingComplete".equals(intent.getStringExtra("state")) && position != null) {
                    searchNearby((LatLng) position);
                } else {
                    showSearching();
                }
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("com.map.status.changed"));

        // Read only when the view is created; an empty or absent list shows the searching text
        // until the first map broadcast.
        List<PoiInfo> allPoiData = getArguments() == null ? null : (List) getArguments().getParcelableArrayList("allPoiData");
        if (allPoiData == null || allPoiData.isEmpty()) {
            showSearching();
        } else {
            showPois(allPoiData);
        }
        return layout;
    }

    // Same search as the activity's own: up to 15 places within 2000 m.
    private void searchNearby(LatLng point) {
        showSearching();
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        // A new LatLng with the same coordinates is passed, not the broadcast's own object.
        nearbySearchOption.location(new LatLng(point.latitude, point.longitude));
        // Fixed keyword, 2000 m radius and 15 results per page; one page is asked for, so at most
        // 15 places are listed.
        nearbySearchOption.keyword("房子");
        nearbySearchOption.radius(2000);
        nearbySearchOption.pageCapacity(15);
        poiSearch.searchNearby(nearbySearchOption);
    }

    private void showSearching() {
        listView.setVisibility(View.GONE);
        tvState.setVisibility(View.VISIBLE);
        tvState.setText("正在搜索附近地址...");
    }

    // A copy is listed, so later changes to the given list cannot reach the adapter unnoticed.
    private void showPois(List<PoiInfo> pois) {
        poiData.clear();
        if (pois != null) {
            poiData.addAll(pois);
        }
        adapter.notifyDataSetChanged();
        // An empty result hides the list and shows "附近暂无地址"; the text is set each time, replacing
        // the searching text.
        listView.setVisibility(poiData.isEmpty() ? View.GONE : View.VISIBLE);
        tvState.setVisibility(poiData.isEmpty() ? View.VISIBLE : View.GONE);
        tvState.setText("附近暂无地址");
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so a recreated view does not leave a second
        // receiver behind.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroyView();
    }
}
