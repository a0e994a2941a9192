// Stand-in helper with no counterpart in the Baidu SDK: the small place list that the stand-in
// location client, geocoder, POI, suggestion and route searches answer from. The places are read
// once from baidu-places.json on the class path; the stand-in GPS position comes from the Java
// system property stub.location ("lat,lng"), by default the first place of the list.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceList {

    /** One entry of baidu-places.json. tag holds category words a keyword search also matches. */
    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final String tag;
        public final LatLng location;

        Place(JSONObject o) throws JSONException {
            name = o.getString("name");
            address = o.getString("address");
            city = o.getString("city");
            tag = o.optString("tag");
            location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
        }

        public boolean matches(String keyword) {
            return keyword == null || keyword.isEmpty() || name.contains(keyword)
                    || address.contains(keyword) || tag.contains(keyword);
        }

        public PoiInfo toPoi() {
            PoiInfo poi = new PoiInfo();
            poi.name = name;
            poi.address = address;
            poi.location = location;
            return poi;
        }
    }

    private static List<Place> places;

    private PlaceList() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            InputStream in = PlaceList.class.getResourceAsStream("/baidu-places.json");
            if (in == null) {
                throw new IllegalStateException("baidu-places.json is not on the class path");
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                JSONArray array = new JSONArray(new String(out.toByteArray(), "UTF-8"));
                List<Place> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(new Place(array.getJSONObject(i)));
                }
                places = Collections.unmodifiableList(list);
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("baidu-places.json cannot be read", e);
            }
        }
        return places;
    }

    /** This machine's stand-in GPS fix: stub.location = "lat,lng", else the first place. */
    public static LatLng here() {
        String setting = System.getProperty("stub.location");
        if (setting != null && setting.contains(",")) {
            String[] parts = setting.split(",");
            return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        }
        return all().get(0).location;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** All places, nearest to the given point first. */
    public static List<Place> byDistance(final LatLng from) {
        List<Place> list = new ArrayList<>(all());
        Collections.sort(list, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(from, a.location), distance(from, b.location));
            }
        });
        return list;
    }
}
