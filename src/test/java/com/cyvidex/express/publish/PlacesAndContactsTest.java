/*
 * Exercises the map place picker (search results, the nearby list, the favourites tab) and the
 * frequent-contacts list as the order form opens them, then checks the address and contact lists
 * the server keeps. picker waits for the location fix, page finds a tab's ListView among the
 * picker's fragments, rows lays a RecyclerView out until it shows n children, and result joins the
 * picker's result into one string. Each test registers its own user with Api.newUser, and the
 * lists it queries at the end are that user's. Results travel back to the form through
 * receiveResult, so each screen can be checked by itself.
 */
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
import com.cyvidex.express.controllers.activitys.AddPickAddressActivity;
import com.cyvidex.express.controllers.activitys.IssueNewOrderActivity;
import com.cyvidex.express.controllers.activitys.LocationAndPoiSearchActivity;
import com.cyvidex.express.controllers.activitys.MyPickAddressActivity;
import com.cyvidex.express.controllers.fragments.AllPoiFragment;
import com.cyvidex.express.controllers.fragments.ShouCangFragment;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pick a place on the map, star favourite places, and keep frequent contacts. */
@RunWith(RobolectricTestRunner.class)
public class PlacesAndContactsTest {

    /**
     * Builds the picker with whatever Intent the caller gives and returns once tv_place shows
     * text.
     */
    static LocationAndPoiSearchActivity picker(Intent asked) throws Exception {
        final LocationAndPoiSearchActivity p = Robolectric.buildActivity(LocationAndPoiSearchActivity.class, asked).setup().get();
        TestHost.await(new Callable<Boolean>() { // the location fix has arrived
            public Boolean call() { return Api.text(p, R.id.tv_place).length() > 0; }
        });
        return p;
    }

    /**
     * Finds the first fragment of the given type. AllPoiFragment's list is the first child of its
     * root view; any other type's list is looked up as building_list. Returns null when no
     * fragment matches.
     */
    static ListView page(LocationAndPoiSearchActivity p, Class<?> type) {
        for (Fragment f : p.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type == AllPoiFragment.class ? (ListView) ((ViewGroup) f.getView()).getChildAt(0) : (ListView) f.getView().findViewById(R.id.building_list);
        }
        return null;
    }

    /** A recycler list laid out once it holds n rows. */
    static RecyclerView rows(final RecyclerView rv, final int n) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { rv.measure(0, 0); rv.layout(0, 0, 480, 800); return rv.getAdapter().getItemCount() == n && rv.getChildCount() == n; }
        });
        return rv;
    }

    /**
     * Gives "code name longitude latitude", for example "200 ... 119.9365 32.4642".
     */
    static String result(LocationAndPoiSearchActivity p) {
        Intent r = shadowOf(p).getResultIntent();
        return shadowOf(p).getResultCode() + " " + r.getStringExtra("name") + " " + r.getStringExtra("mLongitude") + " " + r.getStringExtra("mLatitude");
    }

    @Test
    public void searchedPlaceIsStarredThenPickedAndUnstarredFromFavourites() throws Exception {
        String user = Api.newUser("13918182101");
        IssueNewOrderActivity form = Robolectric.buildActivity(IssueNewOrderActivity.class).setup().get();
        Intent asked = Api.tap(form, R.id.tv_delivery_address);
        LocationAndPoiSearchActivity p = picker(asked);
        // btn_search_area switches to the search box; the text typed next is searched.
        TestHost.click(p.findViewById(R.id.btn_search_area));
        ((EditText) p.findViewById(R.id.et_serch)).setText("驿站");
        // The search for 驿站 must give exactly one row, and that row is tapped.
        TestHost.click(rows((RecyclerView) p.findViewById(R.id.edit_search_poi_list), 1).getChildAt(0));
        TestHost.click(p.findViewById(R.id.btn_location_sure));
        assertEquals("200 江苏省泰州市海陵区学府路52号(学府路快递驿站) 119.9365 32.4642", result(p));
        shadowOf(form).receiveResult(asked, 200, shadowOf(p).getResultIntent());
        // The chosen delivery address is starred, making it the user's first favourite.
        TestHost.click(form.findViewById(R.id.shoucang));
        Api.toast("收藏成功");
        // A second favourite is added straight on the server; its getdisinfo_id is kept to
        // identify it when picked.
        String second = Api.call("distribute/add_address", "user_id", user, "address", "江苏省泰州市海陵区梅园新村", "tag_address", "梅园新村",
                "m_longitude", "119.95", "m_latitude", "32.47").getString("getdisinfo_id");

        asked = Api.tap(form, R.id.tv_attend_address);
        p = picker(asked);
        final ListView favourites = page(p, ShouCangFragment.class);
        final ViewPager tabs = (ViewPager) p.findViewById(R.id.address_viewpager);
        TestHost.await(new Callable<Boolean>() { // the favourites tab lists them once they have loaded
            public Boolean call() {
                tabs.setCurrentItem(0);
                tabs.setCurrentItem(1);
                // Row 1 must be 梅园新村, which places the starred search result at row 0.
                return favourites.getVisibility() == View.VISIBLE && ((TextView) favourites.getAdapter().getView(1, null, favourites).findViewById(R.id.poiName)).getText().toString().equals("梅园新村");
            }
        });
        TestHost.click(favourites.getAdapter().getView(0, null, favourites).findViewById(R.id.iv_shoucang));  // the first is un-starred there
        Api.toast("取消收藏");
        // Clearing toasts here means the later check for 取消收藏 can only pass on a new toast.
        ShadowToast.reset();
        // After the first favourite is unstarred, row 0 is 梅园新村, as the cityId check below shows.
        favourites.performItemClick(favourites.getAdapter().getView(0, null, favourites), 0, 0);
        Intent picked = shadowOf(p).getResultIntent();
        // A favourite comes back with cityId, xpoint and ypoint rather than the name and
        // coordinate extras of a search result.
        assertEquals(second + " 119.95 32.47", picked.getStringExtra("cityId") + " " + picked.getStringExtra("xpoint") + " " + picked.getStringExtra("ypoint"));
        shadowOf(form).receiveResult(asked, shadowOf(p).getResultCode(), picked);
        // The field shows address(tag) for a favourite.
        assertEquals("江苏省泰州市海陵区梅园新村(梅园新村)", Api.text(form, R.id.tv_attend_address));
        // Unstarring the arrival address removes the second favourite, so the server's address
        // list ends empty.
        TestHost.click(form.findViewById(R.id.daohuoshoucang));
        Api.toast("取消收藏");
        assertEquals(0, Api.call("distribute/get_addresslist", "user_id", user).getJSONArray("address").length());
    }

    @Test
    public void tappedNearbyPlaceComesBackWithItsOwnCoordinates() throws Exception {
        Api.newUser("13918182102");
        // Opened without the order form; the extra side "jianzhi" is all the Intent carries.
        LocationAndPoiSearchActivity p = picker(new Intent().putExtra("side", "jianzhi"));
        final ListView nearby = page(p, AllPoiFragment.class);
        // The nearby list needs at least two entries, because the second is picked.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return nearby.getAdapter().getCount() > 1; }
        });
        nearby.performItemClick(nearby, 1, 1);
        TestHost.click(p.findViewById(R.id.btn_location_sure));
        // The result carries the tapped place's own name and coordinates, not those of the
        // location fix.
        assertEquals("200 江苏省泰州市海陵区迎春东路45号(迎春里公寓) 119.93 32.468", result(p));
    }

    @Test
    public void addedContactIsPickedAsSenderThenDeleted() throws Exception {
        String user = Api.newUser("13918182301");
        IssueNewOrderActivity form = Robolectric.buildActivity(IssueNewOrderActivity.class).setup().get();
        Intent asked = Api.tap(form, R.id.tv_delivery_username);
        MyPickAddressActivity list = Robolectric.buildActivity(MyPickAddressActivity.class, asked).setup().get();
        Intent addAsked = Api.tap(list, R.id.tv_right);
        AddPickAddressActivity add = Robolectric.buildActivity(AddPickAddressActivity.class, addAsked).setup().get();
        // Submitting an empty contact is refused with the fill-in-the-name toast.
        TestHost.click(add.findViewById(R.id.submit));
        assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_pick_username)).setText("王芳");
        ((EditText) add.findViewById(R.id.et_pick_userphone)).setText("13918182311");
        // rl_female makes the contact show as 女士 in the form later.
        TestHost.click(add.findViewById(R.id.rl_female));
        TestHost.click(add.findViewById(R.id.submit));
        Api.toast("添加成功");
        // The add screen's result is returned with code 0 and no Intent; the list then has to show
        // the new row.
        shadowOf(list).receiveResult(addAsked, 0, null);
        // Opened from the form, tapping a row's rl_edit picks that contact and sets the list's
        // result.
        TestHost.click(rows((RecyclerView) list.findViewById(R.id.rv), 1).getChildAt(0).findViewById(R.id.rl_edit));
        shadowOf(form).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The sender field shows phone(name with the 女士 suffix).
        assertEquals("13918182311(王芳女士)", Api.text(form, R.id.tv_delivery_username));

        // the same list opened for editing (Setting → 常用联系人)
        MyPickAddressActivity edit = Robolectric.buildActivity(MyPickAddressActivity.class).setup().get();
        // Opened without extras, the list is in edit mode, where tv_delete removes the contact.
        TestHost.click(rows((RecyclerView) edit.findViewById(R.id.rv), 1).getChildAt(0).findViewById(R.id.tv_delete));
        Api.toast("删除成功");
        // The row is gone from the list and, checked on the server, from the user's contacts.
        assertEquals(0, ((RecyclerView) edit.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals(0, Api.call("distribute/get_linkuserlist", "user_id", user).getJSONArray("linkuser").length());
    }
}
