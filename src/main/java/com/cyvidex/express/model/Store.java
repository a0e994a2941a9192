/*
 * Builds and sends form requests to the server script mapi/index.php for category lookups, store
 * listing, creating and editing stores, visit records, claiming stores and sign-up details. Each
 * public method packs its arguments into a fresh RequestParams that holds a ctl controller name
 * and an act action name. It then configures the request inherited from ModelBase through chained
 * setUri, setMethod(1), setParams and setResponse calls, and ends with send(). Results reach the
 * caller only through the Response it passes in. No method returns data or keeps fields of its
 * own, but every call overwrites the same inherited request settings on this instance.
 */
package com.cyvidex.express.model;

import android.content.Context;

import cc.eltanix.models.ModelBase;
import cc.eltanix.utils.Response;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;

/**
 * Holds no fields, so all request state lives in ModelBase and each method only chooses the
 * parameters to send.
 */
public class Store extends ModelBase {

    public Store() {

    }

    /**
     * Passes the Android Context up to ModelBase; Store keeps no reference to it.
     */
    public Store(Context context) {
        super(context);
    }

    /**
     * Requests the top-level category list; only ctl and act are sent, with no user or filter.
     */
    public void getAllBusiness(Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "supplier_pubsea");
        params.add("act", "cate");
        try {
            // Every method ends with this chain. A JSONException thrown while it configures or
            // sends the request is printed and swallowed, so the call returns normally and the
            // caller gets no exception to react to.
            this.setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(response).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, bigName is sent as cate_id, so the caller must pass whatever value the
     * server expects under that key.
     */
    public void getSubBusiness(String bigName, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "supplier_pubsea");
        params.add("act", "cate_type");
        params.add("cate_id", bigName);
        try {
            this.setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(response).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a store with act shop_info_insert. Fourteen positional String arguments map one to
     * one onto form keys, so swapping two of them, for example xpoint and ypoint, still compiles
     * but sends wrong data. Coordinates and image references travel as plain strings, so their
     * format is set by the caller. userId comes last in the signature but is added first; the
     * order of keys in the form does not follow the argument order.
     */
    public void addStore(String supplierName, String address, String xpoint,
                         String ypoint, String cityId, String regionId,
                         String tradeId, String cateId, String dealCateTypeId,
                         String linkMan, String linkMobile, String transactionFlow,
                         String topImg, String userId, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "supplier_pubsea");
        params.add("act", "shop_info_insert");
        params.add("user_id", userId);
        params.add("supplier_name", supplierName);
        params.add("address", address);
        params.add("xpoint", xpoint);
        params.add("ypoint", ypoint);
        params.add("city_id", cityId);
        params.add("region_id", regionId);
        params.add("trade_id", tradeId);

        params.add("cate_id", cateId);
        params.add("deal_cate_type_id", dealCateTypeId);
        params.add("link_man", linkMan);
        params.add("link_mobile", linkMobile);

        params.add("transaction_flow", transactionFlow);
        params.add("top_img", topImg);
        try {
            this.setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(response).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same keys as addStore plus id, with act shop_info_update. When a field is added to
     * one of the two methods, the other needs the same change to keep insert and update in step.
     */
    public void modifyStore(String id, String supplierName, String address, String xpoint,
                            String ypoint, String cityId, String regionId,
                            String tradeId, String cateId, String dealCateTypeId,
                            String linkMan, String linkMobile, String transactionFlow,
                            String topImg, String userId, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "supplier_pubsea");
        params.add("act", "shop_info_update");
        params.add("id", id);
        params.add("user_id", userId);
        params.add("supplier_name", supplierName);
        params.add("address", address);
        params.add("xpoint", xpoint);
        params.add("ypoint", ypoint);
        params.add("city_id", cityId);
        params.add("region_id", regionId);
        params.add("trade_id", tradeId);

        params.add("cate_id", cateId);
        params.add("deal_cate_type_id", dealCateTypeId);
        params.add("link_man", linkMan);
        params.add("link_mobile", linkMobile);

        params.add("transaction_flow", transactionFlow);
        params.add("top_img", topImg);
        try {
            this.setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(response).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the user's own stores. key goes out under supplier_name and status under
     * list_status, both exactly as given.
     */
    public void getMyStore(String userId, String page, String key, String status , Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "supplier_pubsea");
        params.add("act", "shop_info");
        params.add("user_id", userId);
        params.add("page", page);
        params.add("supplier_name", key);
        params.add("list_status",status);
        try {
            this.setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(response).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs ctl supplier_prisea with act pubsea_list. page and key are sent as in getMyStore, but
     * no status value is sent.
     */
    public void getPublicSeaStore(String userId, String page, String key, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "supplier_prisea");
        params.add("act", "pubsea_list");
        params.add("user_id", userId);
        params.add("page", page);
        params.add("supplier_name", key);
        try {
            this.setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(response).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as getPublicSeaStore but with act priv_ddd and an extra menu_status value sent
     * unchanged.
     */
    public void getPrivateSeaStore(String userId, String page,String key,String  menu_status,Response response){
        RequestParams params = new RequestParams();
        params.add("ctl","supplier_prisea");
        params.add("act","priv_ddd");
        params.add("user_id", userId);
        params.add("page", page);
        params.add("supplier_name",key);
        params.add("menu_status",menu_status);

        try {
            this.setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(response).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches one store by id, together with the requesting user_id.
     */
    public void getStoreInfo(String userId, String id, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "supplier_pubsea");
        params.add("act", "shop_info_detail");
        params.add("user_id", userId);
        params.add("id", id);
        try {
            this.setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(response).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a visit record. The store id is sent under pubsea_id rather than id. create_time and
     * plan_time are passed through as strings, so the caller decides their format.
     */
    public void insertVisitRecord(String userId, String id, String create_time, String level, String progress, String plan_time, String text, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "supplier_pubsea");
        params.add("act", "visit_info_insert");
        params.add("user_id", userId);
        params.add("pubsea_id", id);
        params.add("create_time", create_time);
        params.add("level", level);
        params.add("progress", progress);
        params.add("plan_time", plan_time);
        params.add("text", text);
        try {
            this.setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(response).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Claims a store by sending act sttatus under supplier_prisea with only user_id and id.
     */
    public void grabStore(String userId,String id,Response response){

        RequestParams params = new RequestParams();
        params.add("ctl", "supplier_prisea");
        params.add("act","sttatus");
        params.add("user_id",userId);
        params.add("id",id);
        try {
            this.setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(response).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends act trade with id and region_id as plain strings; no user is included.
     */
    public void getTradeIdByCity(String id, String region_id, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "supplier_pubsea");
        params.add("act", "trade");
        params.add("id", id);
        params.add("region_id", region_id);
        try {
            this.setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(response).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits the sign-up details with act sign_status. The user goes out as sender_id, while
     * every other method here that sends a user uses user_id. The area goes under area_id, whereas
     * addStore uses region_id. All 24 String arguments are positional, so their order must match
     * the parameters exactly.
     */
    public void completeInfo(String userId, String id, String name, String industry,
                             String xpoint, String ypoint, String address,
                             String tel, String openTime, String hTel,
                             String hFaren, String hLicense, String hSupplierLogo,
                             String hSupplierImage, String dealCateId, String dealCateTypeId,
                             String cityId, String areaId, String hName,
                             String hBankInfo, String hBankName, String accountMobile,
                             String hBankUser, String signPic, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "supplier_prisea");
        params.add("act", "sign_status");
        params.add("sender_id", userId);
        params.add("id", id);
        params.add("name", name);
        params.add("industry", industry);
        params.add("xpoint", xpoint);
        params.add("ypoint", ypoint);

        params.add("address", address);
        params.add("tel", tel);
        params.add("open_time", openTime);
        params.add("h_tel", hTel);
        params.add("h_faren", hFaren);

        params.add("h_license", hLicense);
        params.add("h_supplier_logo", hSupplierLogo);
        params.add("h_supplier_image", hSupplierImage);
        params.add("deal_cate_id", dealCateId);
        params.add("deal_cate_type_id", dealCateTypeId);

        params.add("city_id", cityId);
        params.add("area_id", areaId);
        params.add("h_name", hName);
        params.add("h_bank_info", hBankInfo);
        params.add("h_bank_name", hBankName);

        params.add("account_mobile", accountMobile);
        params.add("h_bank_user", hBankUser);
        params.add("sign_pic", signPic);

        try {
            this.setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(response).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the sign-up detail for a store identified by supplier_id, not by id.
     */
    public void loadStoreInfo(String user_id, String supplier_id,Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "supplier_prisea");
        params.add("act", "sign_detail");
        params.add("user_id", user_id);
        params.add("supplier_id", supplier_id);
        try {
            this.setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(response).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the user's visit records, with key sent under supplier_name.
     */
    public void  getMyVisit(String user_id, String page, String key, Response response){
        RequestParams params = new RequestParams();
        params.add("ctl","supplier_prisea");
        params.add("act","visit");
        params.add("user_id",user_id);
        params.add("page",page);
        params.add("supplier_name",key);
        try {
            this.setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(response).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
