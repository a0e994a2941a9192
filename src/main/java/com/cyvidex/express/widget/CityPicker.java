/*
 * Builds a three-wheel area picker in code and runs it as one focusable, full-screen popup. The
 * parsed JSON array is the only data. cities() and districts() look up their entries again on each
 * call from the selected indices of the wheels to their left, so the wheel positions are the only
 * selection state. The confirmed flag links the two outcomes: show() clears it, 确定 sets it before
 * dismissing, and the dismiss listener reads it to decide whether to report a cancel. Set the
 * listener first, then call show().
 */
package com.cyvidex.express.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvidex.express.LooperView.LoopView;
import com.cyvidex.express.LooperView.OnItemSelectedListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省市区选择器: province, city and district wheels over the areas in assets/city_picker_areas.json
 * (provinces with "name", "code" and "city"; cities with "name", "code" and "district"), in a box
 * at the bottom of a popup that dims the screen with the backgroundPop colour. It opens on the
 * Builder's province/city/district (first entries when not found); turning a wheel restarts the
 * ones to its right. 确定 answers onSelected(province, city, district, city code, district code),
 * a missing level as "null"; 取消, a tap on the dimmed part or Back answer onCancel().
 */
public class CityPicker {

    /**
     * The file is read once per picker, in the constructor; a missing or malformed file leaves an
     * empty array and three empty wheels.
     */
    private static final String AREAS_FILE = "city_picker_areas.json";

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    private final Context context;
    private final JSONArray provinces;
    private final PopupWindow popupWindow;
    private final LoopView provinceView, cityView, districtView;
    private OnCityItemClickListener onCityItemClickListener;
    /**
     * Stays false from show() until 确定 is tapped; a dismiss counts as a cancel only while it is
     * false.
     */
    private boolean confirmed;

    private CityPicker(Builder builder) {
        context = builder.context;
        // Reads and parses the whole assets file on the calling thread, so build() does file I/O.
        provinces = readAreas(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Color.parseColor throws IllegalArgumentException for a colour string it does not
        // recognise.
        int titleColor = Color.parseColor(builder.titleTextColor);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvCancel = titleText("取消", titleColor, density);
        TextView tvTitle = titleText("选择地区", titleColor, density);
        tvTitle.setGravity(Gravity.CENTER);
        TextView tvConfirm = titleText("确定", titleColor, density);
        titleBar.addView(tvCancel);
        // The title takes all the spare width (width 0, weight 1), which pushes 取消 to the left
        // edge and 确定 to the right edge.
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(tvConfirm);

        LinearLayout wheels = new LinearLayout(context);
        // Each wheel gets an equal third of the width from the weight that wheel() sets.
        provinceView = wheel(wheels, builder, builder.provinceCyclic);
        cityView = wheel(wheels, builder, builder.cityCyclic);
        districtView = wheel(wheels, builder, builder.districtCyclic);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Taps inside the box must not reach the dimmed part.
        content.setClickable(true);
        content.addView(titleBar);
        content.addView(wheels);
        FrameLayout root = new FrameLayout(context);
        // root fills the popup and carries the dim colour; the white box sits at its bottom.
        root.setBackgroundColor(builder.backgroundPop);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // The last argument makes the popup focusable, so it receives key events such as Back.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background lets Back close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs on every dismissal, including the one after 确定, which is why confirmed is checked
        // here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!confirmed && onCityItemClickListener != null) {
                    onCityItemClickListener.onCancel();
                }
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        // root's listener only receives taps outside the box, because the clickable box takes its
        // own taps.
        root.setOnClickListener(close);
        tvCancel.setOnClickListener(close);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss() so the dismiss listener skips onCancel for this close.
                confirmed = true;
                if (onCityItemClickListener != null) {
                    // Each list is looked up once, so names and codes come from the same city and
                    // district entries.
                    JSONArray cities = cities();
                    JSONArray districts = districts();
                    // A level with no entries gives the string "null", e.g. a province whose
                    // "city" array is empty yields "null" for the city, the district and both
                    // codes.
                    onCityItemClickListener.onSelected(value(provinces, provinceView.getSelectedItem(), "name"),
                            value(cities, cityView.getSelectedItem(), "name"),
                            value(districts, districtView.getSelectedItem(), "name"),
                            value(cities, cityView.getSelectedItem(), "code"),
                            value(districts, districtView.getSelectedItem(), "code"));
                }
                // Dismisses the popup even when no listener is set.
                popupWindow.dismiss();
            }
        });

        // The order matters: each wheel's position must be set before the next wheel's items are
        // built, because cities() and districts() read the selected index of the wheel to their
        // left; e.g. a builder province at index 3 makes cities() read the "city" array of
        // provinces[3].
        provinceView.setItems(names(provinces));
        // indexOf returns 0 when nothing matches, so an empty or unknown name opens on the first
        // entry.
        provinceView.setCurrentPosition(indexOf(provinces, builder.province));
        cityView.setItems(names(cities()));
        cityView.setCurrentPosition(indexOf(cities(), builder.city));
        districtView.setItems(names(districts()));
        districtView.setCurrentPosition(indexOf(districts(), builder.district));
        // A new province resets city and district to their first entries; the city wheel is
        // refilled before districts() reads its selection.
        provinceView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(LoopView sender) {
                cityView.setItems(names(cities()));
                cityView.setCurrentPosition(0);
                districtView.setItems(names(districts()));
                districtView.setCurrentPosition(0);
            }
        });
        cityView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(LoopView sender) {
                districtView.setItems(names(districts()));
                districtView.setCurrentPosition(0);
            }
        });
    }

    private TextView titleText(String text, int color, float density) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(15);
        textView.setTextColor(color);
        // The padding is given in dp and converted with the density, e.g. 16 dp at density 3 is 48
        // px.
        textView.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
        return textView;
    }

    private LoopView wheel(LinearLayout parent, Builder builder, boolean cyclic) {
        LoopView wheel = new LoopView(context);
        wheel.setLoop(cyclic);
        wheel.setTextSize(builder.textSize);
        wheel.setTextColor(builder.textColor);
        wheel.setVisibleCount(builder.visibleItemsCount);
        wheel.setItemPadding(builder.itemPadding);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Follows the province wheel's current selection on every call, not a stored value.
     */
    private JSONArray cities() {
        return children(provinces, provinceView.getSelectedItem(), "city");
    }

    /**
     * Depends on both wheels to its left; a city index past the end of the list gives an empty
     * array through children().
     */
    private JSONArray districts() {
        return children(cities(), cityView.getSelectedItem(), "district");
    }

    private static JSONArray readAreas(Context context) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = context.getAssets().open(AREAS_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            // The text is decoded only after all bytes are collected, so a multi-byte UTF-8
            // character split across two 4096-byte reads still decodes correctly.
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // On any read or parse failure the picker still builds, with empty wheels.
            return new JSONArray();
        }
    }

    /**
     * Never returns null: a missing index, an entry that is not an object, or a key that is absent
     * or not an array all give an empty array.
     */
    private static JSONArray children(JSONArray areas, int index, String key) {
        JSONObject area = areas.optJSONObject(index);
        JSONArray children = area == null ? null : area.optJSONArray(key);
        return children == null ? new JSONArray() : children;
    }

    private static List<String> names(JSONArray areas) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < areas.length(); i++) {
            names.add(value(areas, i, "name"));
        }
        return names;
    }

    private static int indexOf(JSONArray areas, String name) {
        for (int i = 0; i < areas.length(); i++) {
            // Returns the first exact match; a null name never matches, so position 0 is used.
            if (value(areas, i, "name").equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static String value(JSONArray areas, int index, String key) {
        JSONObject area = areas.optJSONObject(index);
        // Missing entries or keys give the string "null", not a null reference, and that string is
        // what onSelected receives.
        return area == null ? "null" : area.optString(key, "null");
    }

    public void setOnCityItemClickListener(OnCityItemClickListener onCityItemClickListener) {
        this.onCityItemClickListener = onCityItemClickListener;
    }

    public void show() {
        // A second show() while the popup is open is ignored, which also stops confirmed from
        // being reset in the middle of a session.
        if (popupWindow.isShowing()) {
            return;
        }
        confirmed = false;
        // context must be an Activity, or the cast throws ClassCastException; the popup is
        // anchored to the activity's decor view at the bottom.
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Context context;
        /**
         * With the defaults, the names are empty, so each wheel opens on its first entry, and the
         * screen is dimmed with 0xa0000000.
         */
        private int textSize = 18;
        private String titleTextColor = "#000000";
        private int backgroundPop = 0xa0000000;
        private String province = "";
        private String city = "";
        private String district = "";
        private int textColor = 0xFF333333;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Wheel text size in sp.
         */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * Colour of the title bar texts, as "#rrggbb".
         */
        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        /**
         * Colour that dims the screen around the box.
         */
        public Builder backgroundPop(int backgroundPop) {
            this.backgroundPop = backgroundPop;
            return this;
        }

        /**
         * Compared exactly with the "name" field; a name that is not found opens on the first
         * province.
         */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        /**
         * Looked up only among the cities of the chosen province.
         */
        public Builder city(String city) {
            this.city = city;
            return this;
        }

        /**
         * Looked up only among the districts of the chosen city.
         */
        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            this.provinceCyclic = provinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            this.cityCyclic = cityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            this.districtCyclic = districtCyclic;
            return this;
        }

        public Builder visibleItemsCount(int visibleItemsCount) {
            this.visibleItemsCount = visibleItemsCount;
            return this;
        }

        /**
         * Space above and below each wheel row, in dp.
         */
        public Builder itemPadding(int itemPadding) {
            this.itemPadding = itemPadding;
            return this;
        }

        /**
         * Builds the views and reads the assets file right away; nothing appears until show() is
         * called.
         */
        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
