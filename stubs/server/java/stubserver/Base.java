// Stand-in for the app's back-end (ModelBase.HOST + "mapi/index.php"): shared helpers of the
// action groups (request values, replies, paging, times, money, distances).
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One group of actions. handle() answers a "ctl/act" route from the shared State, or returns null
 * when the group has no such action.
 */
abstract class Base {

    /** Rows per page of every paged list; page numbers start at 0, as the app's Pagination does. */
    static final int SIZE = 10;

    final State st;

    Base(State st) {
        this.st = st;
    }

    abstract Object handle(String route, Req q) throws Exception;

    /** One API request: its form values, uploaded files, and what the reply carries besides the body. */
    static final class Req {
        final Map<String, String> p;
        final Map<String, byte[]> files;
        final String token;
        String message;
        int[] paging;

        Req(Map<String, String> p, Map<String, byte[]> files, String token) {
            this.p = p;
            this.files = files;
            this.token = token == null ? "" : token.trim();
        }

        String s(String k) {
            String v = p.get(k);
            return v == null || v.trim().equals("null") ? "" : v.trim();
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String k) {
            return (int) d(k);
        }
    }

    /** A JSON object from name/value pairs; a null value becomes JSON null. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                o.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    static JSONObject put(JSONObject o, String k, Object v) {
        try {
            o.put(k, v == null ? JSONObject.NULL : v);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    static JSONArray arr(List<?> items) {
        return new JSONArray(items);
    }

    /** Copies the named fields of a record. */
    static JSONObject pick(JSONObject from, String... names) {
        JSONObject o = new JSONObject();
        for (String n : names) {
            if (from.has(n)) put(o, n, from.opt(n));
        }
        return o;
    }

    /** The reply message goes to the x-api-message header and into the body's info and msg. */
    static JSONObject say(Req q, int status, String msg, Object... kv) {
        q.message = msg;
        JSONObject o = obj(kv);
        put(o, "status", status);
        put(o, "info", msg);
        put(o, "msg", msg);
        return o;
    }

    static JSONObject done(Req q, String msg, Object... kv) {
        return say(q, 1, msg, kv);
    }

    static JSONObject fail(Req q, String msg, Object... kv) {
        return say(q, 0, msg, kv);
    }

    /** {"status":s,"msg":m} under one key, as the callers that read "detail", "details" or "list" expect. */
    static JSONObject wrap(Req q, String key, int status, String msg, Object... kv) {
        q.message = msg;
        JSONObject in = obj(kv);
        put(in, "status", status);
        put(in, "msg", msg);
        return obj("status", status, key, in);
    }

    /** Puts one page of rows under key with total_page, and sets the page/size/total headers. */
    static JSONObject page(Req q, List<JSONObject> all, JSONObject out, String key) {
        int page = Math.max(0, q.i("page"));
        int pages = (all.size() + SIZE - 1) / SIZE;
        List<JSONObject> rows = new ArrayList<>();
        for (int i = page * SIZE; i < Math.min(all.size(), (page + 1) * SIZE); i++) rows.add(all.get(i));
        put(out, key, arr(rows));
        put(out, "total_page", pages);
        if (!out.has("status")) put(out, "status", 1);
        q.paging = new int[]{page, SIZE, all.size()};
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static double num(JSONObject o, String k) {
        try {
            return Double.parseDouble(o.optString(k, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Straight-line distance in metres between two longitude/latitude points. */
    static double meters(double lng1, double lat1, double lng2, double lat2) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static boolean in(String v, String... set) {
        for (String s : set) if (s.equals(v)) return true;
        return false;
    }

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.length(); i++) l.add(a.optJSONObject(i));
        return l;
    }
}
