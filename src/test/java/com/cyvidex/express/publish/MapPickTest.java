package com.cyvidex.express.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.IssueNewOrderActivity;
import com.cyvidex.express.controllers.activitys.LocationAndPoiSearchActivity;
import com.cyvidex.express.controllers.fragments.AllPoiFragment;
import com.cyvidex.express.controllers.fragments.ShouCangFragment;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Job 21: pick an address on the map (search, nearby places, favourites) and star/unstar favourites. */
@RunWith(RobolectricTestRunner.class)
public class MapPickTest {

    static LocationAndPoiSearchActivity picker(Intent asked) throws Exception {
        final LocationAndPoiSearchActivity p = Robolectric.buildActivity(LocationAndPoiSearchActivity.class, asked).setup().get();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((TextView) p.findViewById(R.id.tv_place)).length() > 0; }
        });
        return p;
    }

    static ListView page(LocationAndPoiSearchActivity p, Class<?> type, int id) {
        for (Fragment f : p.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return id == 0 ? (ListView) ((ViewGroup) f.getView()).getChildAt(0) : (ListView) f.getView().findViewById(id);
        }
        return null;
    }

    @Test
    public void searchedPlaceIsStarredThenPickedAndUnstarredFromFavourites() throws Exception {
        String user = Api.newUser("13900002101");
        IssueNewOrderActivity form = Robolectric.buildActivity(IssueNewOrderActivity.class).setup().get();
        Intent asked = Api.tap(form, R.id.tv_delivery_address);
        LocationAndPoiSearchActivity p = picker(asked);
        TestHost.click(p.findViewById(R.id.btn_search_area));
        ((EditText) p.findViewById(R.id.et_serch)).setText("驿站");
        final RecyclerView found = (RecyclerView) p.findViewById(R.id.edit_search_poi_list);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { found.measure(0, 0); found.layout(0, 0, 480, 800); return found.getChildCount() > 0; }
        });
        TestHost.click(found.getChildAt(0));
        TestHost.click(p.findViewById(R.id.btn_location_sure));
        assertEquals("江苏省泰州市海陵区学府路52号(学府路快递驿站) 119.9365 32.4642", shadowOf(p).getResultIntent().getStringExtra("name") + " "
                + shadowOf(p).getResultIntent().getStringExtra("mLongitude") + " " + shadowOf(p).getResultIntent().getStringExtra("mLatitude"));
        shadowOf(form).receiveResult(asked, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        TestHost.click(form.findViewById(R.id.shoucang));
        Api.toast("收藏成功");

        // the favourite, picked as drop-off from the picker's second tab
        asked = Api.tap(form, R.id.tv_attend_address);
        p = picker(asked);
        final ListView favourites = page(p, ShouCangFragment.class, R.id.building_list);
        final ViewPager tabs = (ViewPager) p.findViewById(R.id.address_viewpager);
        TestHost.await(new Callable<Boolean>() { // the tab shows the list once it has loaded
            public Boolean call() { tabs.setCurrentItem(0); tabs.setCurrentItem(1); return favourites.getVisibility() == View.VISIBLE; }
        });
        assertEquals(1, favourites.getAdapter().getCount());
        favourites.performItemClick(favourites.getAdapter().getView(0, null, favourites), 0, 0);
        assertEquals(333, shadowOf(p).getResultCode());
        shadowOf(form).receiveResult(asked, 333, shadowOf(p).getResultIntent());
        assertEquals("江苏省泰州市海陵区学府路52号(学府路快递驿站)", ((TextView) form.findViewById(R.id.tv_attend_address)).getText().toString());

        TestHost.click(form.findViewById(R.id.daohuoshoucang));
        Api.toast("取消收藏");
        assertEquals(0, Api.call("distribute/get_addresslist", "user_id", user).getJSONArray("address").length());
    }

    @Test
    public void tappedNearbyPlaceComesBackWithItsOwnCoordinates() throws Exception {
        Api.newUser("13900002102");
        LocationAndPoiSearchActivity p = picker(new Intent().putExtra("side", "jianzhi"));
        final ListView nearby = page(p, AllPoiFragment.class, 0);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return nearby.getAdapter().getCount() > 1; }
        });
        nearby.performItemClick(nearby, 1, 1);
        TestHost.click(p.findViewById(R.id.btn_location_sure));
        assertEquals("江苏省泰州市海陵区迎春东路45号(迎春里公寓)", shadowOf(p).getResultIntent().getStringExtra("name"));
        assertEquals("119.93 32.468", shadowOf(p).getResultIntent().getStringExtra("mLongitude") + " " + shadowOf(p).getResultIntent().getStringExtra("mLatitude"));
    }
}
