/*
 * Wraps address and contact requests behind one void method per server action, most of them under
 * ctl distribute. Each method fills a fresh RequestParams with a ctl and act pair plus its own
 * fields, then chains setUri, setMethod, setParams and setResponse on the inherited ModelBase
 * before calling send. Because nothing is returned, results must come back through the Response
 * the caller hands in. A JSONException from the chain is printed and swallowed. Two pairs of
 * methods share an act value: one pair sends identical requests, the other differs only in the
 * fields attached.
 */
package com.cyvidex.express.model;

import android.content.Context;

import cc.eltanix.models.ModelBase;
import cc.eltanix.utils.Response;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;

public class Address extends ModelBase {
    public Address() {
    }

    /**
     * Passes the Context on to ModelBase, whose request chain every method here uses.
     */
    public Address(Context context) {
        super(context);
    }

    /**
     * 获取我的所有常用联系人
     */
    public void getAllPickAddress(String user_id, Response res) {
        // Lists records of the linkuser family of acts, the same family that addNewLocation adds
        // to with add_linkuser and deleteOftenUseContact removes from with del_linkuser.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "get_linkuserlist");
        params.add("user_id", user_id);
        try {
            // send runs last, after the params and res are attached; a JSONException is only
            // printed, and nothing in this method reports it to res.
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取我的收藏接口
     */
    public void getMyPickAddress(String user_id, Response res) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        // Sends exactly the same ctl, act and user_id as getShouCang, so the two methods make
        // identical requests.
        params.add("act", "get_addresslist");
        params.add("user_id", user_id);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增常用联系人
     *
     * @param user_id  用户id
     * @param nickname 昵称
     * @param sex      性别
     */
    public void addNewLocation(String user_id, String nickname, String sex, String tell, Response res) {
        // The server sees the key names, not the Java names: tell goes out as tel and nickname as
        // nick_name.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "add_linkuser");
        params.add("user_id", user_id);
        params.add("nick_name", nickname);
        params.add("sex", sex);
        params.add("tel", tell);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增常用地址
     *
     * @param id        用户ID
     * @param nickname  昵称
     * @param sex       性别
     * @param tel       电话
     * @param address   详细地址
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void addNewAddress(String id, String nickname, String sex, String tel, String address, String longitude,
                              String latitude, Response res) {
        // Uses act add_address like addShouCang, but sends contact fields (nick_name, sex, tel)
        // instead of tag_address; longitude and latitude pass through as text under m_longitude
        // and m_latitude with no parsing or range check.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "add_address");
        params.add("user_id", id);
        params.add("nick_name", nickname);
        params.add("sex", sex);
        params.add("tel", tel);
        params.add("address", address);
        params.add("m_longitude", longitude);
        params.add("m_latitude", latitude);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Identifies the record by its own id under key id, not by user_id.
     */
    public void deleteOftenUseContact(String id, Response res) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "del_linkuser");
        params.add("id", id);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses act del_addresslist with a String id; deleteShouCang instead uses remove_address and
     * takes an int.
     */
    public void deleteAddress(String id, Response res) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "del_addresslist");
        params.add("id", id);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加收藏
     */
    public void addShouCang(String user_id,String address, String tagAddress, String longitude, String latitude,Response res) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "add_address");
        params.add("user_id", user_id);
        params.add("address", address);
        params.add("tag_address", tagAddress);
        params.add("m_longitude", longitude);
        params.add("m_latitude", latitude);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消收藏
     *
     * @param addressID addressID
     */
    public void deleteShouCang(int addressID, Response res) {
        // addressID + "" turns the int into its decimal text, so 42 is sent as "42" and -1 as
        // "-1".
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "remove_address");
        params.add("id", addressID + "");
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏
     *
     * @param uid 用户ID
     */
    public void getShouCang(String uid, Response res) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "get_addresslist");
        params.add("user_id", uid);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

     /**
     * 服务城市
     *
     * @param longtitude 经度
     * @param latitude   纬度
     */
    public void getServiceLocations(String longtitude,String latitude, Response res) {
        // Unlike the other methods here it uses ctl distribute_sender and sends no user id, only
        // the coordinate pair.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "getpositions");
        params.add("m_longitude", longtitude);
        params.add("m_latitude", latitude);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取周围的学校
     *
     * @param userId 用户ID
     */
    public void getNearSchool(String userId, Response res) {
        // Sends only user_id; no coordinates go with this request.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "get_university");
        params.add("user_id", userId);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
