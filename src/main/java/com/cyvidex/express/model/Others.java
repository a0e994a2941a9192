/*
 * Sends each server action the app uses for banners, messages and notices, Alipay authorisation,
 * courier cash-out, ratings, refunds and appeals, courier verification and profile, job and area
 * lists, version checks, the 24-hour order activity and phone-number tasks, one method apiece.
 * Every method fills a fresh RequestParams with a ctl/act pair that picks the server action, plus
 * the caller's arguments under the keys that action reads. It then drives the inherited ModelBase
 * chain with the mapi/index.php path, method code 1, those parameters and the caller's Response,
 * and calls send. The methods return void, so any reply has to reach the caller through that
 * Response. A JSONException from the chain is printed and not rethrown.
 */
package com.cyvidex.express.model;

import android.content.Context;

import cc.eltanix.models.ModelBase;
import cc.eltanix.utils.Response;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;

/**
 * Declares no fields of its own; all request state is set through the inherited setters just
 * before each send.
 */
public class Others extends ModelBase {
    /**
     * Leaves ModelBase to its own no-argument constructor; the Context constructor below is the
     * one that hands an Android Context to the base class.
     */
    public Others() {
    }

    public Others(Context context) {
        super(context);
    }
    /**
     * 获取广告轮播接口
     *
     * @param response
     */
    public void getBanner(Response response) {
        // Only the ctl/act pair is sent, with no user id or page, so nothing in this request
        // varies from one caller to another.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "get_adv");
        try {
            // The same chain closes every method in this class and in Pay: the shared path, method
            // code 1, the parameters just built, then the caller's Response, with send last
            // because it is the step whose JSONException is caught below.
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            // The exception is only printed; the method then returns normally and nothing is
            // passed to response on this path, so a caller waiting on it gets no call from here.
            e.printStackTrace();
        }
    }

    /**
     * 获取消息列表接口
     *
     * @param uid
     * @param pageIndex
     * @param response
     */
    public void getMessage(String uid, String pageIndex, Response response) {
        // pageIndex is forwarded as the text the caller gives, with no parsing or range check on
        // this side, so paging rules are whatever the server applies.
        RequestParams params = new RequestParams();
        params.add("page", pageIndex);
        params.add("ctl", "distribute");
        params.add("act", "get_infolist");
        params.add("user_id", uid);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息中心
     * @param uid
     * @param pageIndex
     * @param type
     * @param response
     */
    public void getMessageForType(String uid, String pageIndex, String type, Response response) {
        // Same request shape as getMessage, but the act is get_type_infolist and an extra type
        // value is sent with the page and user id.
        RequestParams params = new RequestParams();
        params.add("page", pageIndex);
        params.add("ctl", "distribute");
        params.add("act", "get_type_infolist");
        params.add("type", type);
        params.add("user_id", uid);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息详情列表
     *
     * @param uid
     * @param msgId
     * @param type
     * @param response
     */
    public void getMessageDetails(String uid, String msgId, String type, Response response) {
        RequestParams params = new RequestParams();
        params.add("user_id", uid);
        // msgId goes out under the key id, not msgId, so a maintainer searching the server side
        // for the Java name will not find it.
        params.add("id", msgId);
        params.add("ctl", "distribute");
        params.add("act", "get_infoDetails");
        // type is sent with the id and user; it is forwarded unchanged, just as getMessageForType
        // forwards its type.
        params.add("type",type);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取公告列表
     *
     * @param response
     */
    public void getNews(Response response) {
        // Like getBanner, this request carries only the ctl/act pair, so the notice list asked for
        // is the same for every user.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "get_infolistforlb");
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取支付宝授权字符串
     *
     * @param response
     */
    public void getSign(Response response) {
        RequestParams params = new RequestParams();
        // Uses controller mch_pay rather than distribute, and sends no user id, so the string
        // requested is not tied to any user by this call.
        params.add("ctl", "mch_pay");
        params.add("act", "author_str_alipay");
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝授权回调
     *
     * @param authCode
     * @param response
     */
    public void getAliPayInfo(String authCode, Response response) {
        RequestParams params = new RequestParams();
        params.add("act", "author_alipay_callback");
        params.add("ctl", "mch_pay");
        // authCode is forwarded unchanged under the key app_auth_code, alongside the mch_pay
        // controller that getSign also uses.
        params.add("app_auth_code", authCode);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 配送员提现
     *
     * @param uid
     * @param response
     */
    public void withDrawGetCash(String uid, String money, Response response) {
        // money is sent as text with no parsing or check here, so a value such as 12.50 reaches
        // the server exactly as typed; Pay.withDraw is a separate cash-out request that goes
        // through mch_pay and uses the key amount instead.
        RequestParams params = new RequestParams();
        params.add("act", "getCash");
        params.add("ctl", "distribute_sender");
        params.add("user_id", uid);
        params.add("money", money);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最新的距离计费标准
     *
     * @param response
     */
    public void getUnitPrice(Response response) {
        // Takes no arguments besides the Response; the distance pricing comes back only through
        // that callback.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "get_wm_class");
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 评价配送员
     *
     * @param response
     */
    public void starsEvaluate(String score, String label, String sender_id, String user_id, String dis_id, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "stars_evaluate");
        // score is sent under stars and label under dp_content, so the wire keys differ from the
        // Java names; sender_id, user_id and dis_id keep their own names.
        params.add("stars", score);
        params.add("dp_content", label);
        params.add("sender_id", sender_id);
        params.add("user_id", user_id);
        params.add("dis_id", dis_id);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取评价提示
     *
     * @param flag
     * @param response
     */
    public void getCommentTip(String flag, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "getlabel");
        // flag is forwarded unchanged; getRefundReason sends the same key but to
        // distribute/refundcause instead of distribute_sender/getlabel.
        params.add("flag", flag);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取退款理由
     *
     * @param response
     */
    public void getRefundReason(String flag, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "refundcause");
        // Uses the flag key just as getCommentTip does; only the controller and act tell the two
        // requests apart.
        params.add("flag", flag);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认退款
     *
     * @param user_id
     * @param dis_id
     * @param refundwap
     * @param refundtype
     * @param refundcause
     * @param refunddescribe
     * @param response
     */
    public void confirmRefundReason(String user_id, String dis_id, String refundwap,
                                    String refundtype, String refundcause, String refunddescribe,
                                    Response response) {
        // All six strings go out unchanged under keys spelled exactly like the Java parameters, so
        // renaming a parameter here does not change the request.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "people_refund");
        params.add("user_id", user_id);
        params.add("dis_id", dis_id);
        params.add("refundwap", refundwap);
        params.add("refundtype", refundtype);
        params.add("refundcause", refundcause);
        params.add("refunddescribe", refunddescribe);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 申诉理由
     *
     * @param response
     * @param dis_id
     */
    public void appeal(String user_id, String dis_id, String reason,
                       String people_refund, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "sendercomplain");
        params.add("user_id", user_id);
        params.add("dis_id", dis_id);
        // reason is the only renamed value: it is sent as senderdescribe, while people_refund and
        // dis_id keep their names.
        params.add("people_refund", people_refund);
        params.add("senderdescribe", reason);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否认证过
     *
     * @param userId
     * @param response
     */
    public void isIdent(String userId, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        // Sends only the user id with distribute_sender/sender_plan; whether the user counts as
        // verified is read from the reply.
        params.add("act", "sender_plan");
        params.add("user_id", userId);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 配送员状态上传接口
     *
     * @param response
     * @param user_id
     */
    public void deliverState(String user_id, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        // No state value is included in the request; only the user id accompanies act clickupdate.
        params.add("act", "clickupdate");
        params.add("user_id", user_id);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取全部职位名称
     *
     * @param response
     */
    public void getAllJob(Response response) {
        RequestParams params = new RequestParams();
        // getAllJob and getAllLocations share the merchant_going controller and differ only in
        // act, cate_list here and cate_city there.
        params.add("ctl", "merchant_going");
        params.add("act", "cate_list");
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取全部区域
     *
     * @param response
     */
    public void getAllLocations(Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "merchant_going");
        params.add("act", "cate_city");
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改配送员信息
     *
     * @param user_id
     * @param height
     * @param age
     * @param is_student
     * @param card_student
     * @param card_life
     * @param salesmanstatus
     * @param sex
     * @param tel
     * @param real_name
     * @param card_no
     * @param card_pho_f
     * @param card_pho_b
     * @param card_pho_sc
     * @param is_auth
     * @param is_audit
     * @param tel_recommend
     * @param response
     */
    public void updateDeliverInfo(String user_id, String height, String age, String is_student,
                                  String card_student, String card_life, String salesmanstatus,
                                  String sex, String tel, String real_name, String card_no,
                                  String card_pho_f, String card_pho_b, String card_pho_sc,
                                  String is_auth, String is_audit, String tel_recommend,
                                  Response response) {
        // The seventeen arguments are added in a different order from the parameter list, so match
        // each argument to its key by name, not by position, when editing.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "updaterecruit");
        params.add("user_id", user_id);
        params.add("sex", sex);
        params.add("tel", tel);
        params.add("real_name", real_name);
        params.add("card_no", card_no);
        params.add("card_pho_f", card_pho_f);
        params.add("card_pho_b", card_pho_b);
        params.add("card_pho_sc", card_pho_sc);
        params.add("is_auth", is_auth);
        params.add("is_audit", is_audit);
        // tel_recommend is the one argument renamed on the wire: it goes out as sendtel, while
        // every other key matches its Java name.
        params.add("sendtel", tel_recommend);
        params.add("height", height);
        params.add("age", age);
        params.add("is_student", is_student);
        params.add("card_student", card_student);
        params.add("card_life", card_life);
        params.add("salesmanstatus", salesmanstatus);

        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 应用升级
     * @param response
     */
    public void updateApp(Response response){
        RequestParams params = new RequestParams();
        params.add("ctl","user");
        params.add("act","version_update");
        // genre is fixed to ANDROID, so every call asks for the Android entry; no installed
        // version number is added to this request.
        params.add("genre","ANDROID");
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否符合条件参加24小时接单
     */
    public void canJoin24Act(String uid, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        // Only the user id is sent; eligibility for the 24-hour activity comes back in the reply.
        params.add("act", "decide_seniority");
        params.add("user_id", uid);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 24小时接单活动详情页接口
     *
     * @param dis_id
     * @param user_id
     * @param response
     */
    public void get24ActDetail(String dis_id, String user_id, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "activity_details");
        // dis_id is sent under id, as in join24Act and get24Ticket, whereas praise24Act sends its
        // activity id under dis_id.
        params.add("id", dis_id);
        params.add("user_id", user_id);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 参加24小时接单活动
     *
     * @param dis_id
     * @param user_id
     * @param group_photo
     * @param our_declaration
     * @param response
     */
    public void join24Act(String dis_id, String user_id, String group_photo,
                          String our_declaration, Response response) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "get_competition");
        params.add("id", dis_id);
        params.add("user_id", user_id);
        // group_photo and our_declaration are added as plain strings, so no file is uploaded by
        // this call; any photo must already be in string form.
        params.add("group_photo", group_photo);
        params.add("our_declaration", our_declaration);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取24小时接单活动页面列表接口
     * @param uid
     * @param type
     * @param activityType
     * @param page 当前页码
     * @param response
     */
    public void matchListOf24(String uid,String type,String activityType,String page,Response response){
        RequestParams params = new RequestParams();
        params.add("ctl","distribute");
        params.add("act","contest_list");
        // page is the current page number as text; type goes out as substance and activityType as
        // search, so the wire names do not follow the Java ones.
        params.add("page",page);
        params.add("substance",type);
        params.add("search",activityType);
        params.add("user_id",uid);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞接口
     * @param dis_id 点赞活动的id
     * @param user_id 点赞的用户id
     * @param devicetoken 设备token
     * @param response
     */
    public void praise24Act(String dis_id,String user_id,String devicetoken,Response response){
        RequestParams params = new RequestParams();
        params.add("ctl","distribute");
        params.add("act","give_thumbs");
        params.add("dis_id",dis_id);
        params.add("user_id",user_id);
        // devicetoken is sent with the activity and user ids under its own name; unlike
        // get24ActDetail, the activity id here uses the key dis_id.
        params.add("devicetoken",devicetoken);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 领取24小时活动优惠券接口
     * @param dis_id
     * @param user_id
     * @param shop_id
     * @param response
     */
    public void get24Ticket(String dis_id,String user_id,String shop_id,Response response){
        RequestParams params = new RequestParams();
        params.add("ctl","distribute");
        params.add("act","get_exchange");
        params.add("id",dis_id);
        params.add("user_id",user_id);
        // Sends the activity id under id together with the user and shop ids to
        // distribute/get_exchange.
        params.add("shop_id",shop_id);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取加包任务列表接口
     * @param response
     */
    public void getMyTaskList(String user,String status,String page,Response response){
        RequestParams params = new RequestParams();
        params.add("ctl","phone");
        params.add("act","Mysearch");
        // The phone controller identifies the user as owner_user here, and status is sent as
        // list_status.
        params.add("owner_user",user);
        params.add("page",page);
        params.add("list_status",status);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取全部号码列表接口
     * @param response
     */
    public void getAllNumList(String num_type,String local,String page,String user,Response response){
        RequestParams params = new RequestParams();
        params.add("ctl","phone");
        params.add("act","Allsearch");
        // Unlike the other phone actions, this one sends the user as user_id rather than
        // owner_user; num_type becomes num_type_sea and local becomes num.
        params.add("num_type_sea",num_type);
        params.add("user_id",user);
        params.add("page",page);
        params.add("num",local);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加包进度获取接口
     * @param user 用户id
     * @param response
     */
    public void countNum(String user,Response response){
        RequestParams params = new RequestParams();
        params.add("ctl","phone");
        params.add("act","count");
        // Sends only owner_user; the progress figures come back through the Response.
        params.add("owner_user",user);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 任务领取接口
     * @param user 用户id
     * @param num
     * @param id
     * @param response
     */
    public void takeNumber(String user,String num,String id,Response response){
        RequestParams params = new RequestParams();
        params.add("ctl","phone");
        params.add("act","get");
        // The user, number and task id are sent as owner_user, num and id, the same three keys
        // activeNumber sends before adding equip_id.
        params.add("owner_user",user);
        params.add("num",num);
        params.add("id", id);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 成功激活接口
     * @param user 用户id
     * @param num 电话号码
     * @param id 任务id
     * @param szImei 设备码
     * @param response
     */
    public void activeNumber(String user,String num,String id,String szImei,Response response){
        RequestParams params = new RequestParams();
        params.add("ctl","phone");
        params.add("act","activa");
        params.add("owner_user",user);
        params.add("num",num);
        params.add("id", id);
        // szImei is sent under equip_id, the only key that takeNumber does not also send.
        params.add("equip_id",szImei);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫码获取任务信息接口
     * @param number 电话号码
     * @param response
     */
    public void getNumberInfo(String number,Response response){
        RequestParams params = new RequestParams();
        params.add("ctl","phone");
        params.add("act","xqde");
        // Only the scanned number is sent, with no user id, so the lookup does not depend on who
        // scans.
        params.add("number", number);
        try {
            setUri("mapi/index.php")
                    .setMethod(1)
                    .setParams(params)
                    .setResponse(response)
                    .send();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
