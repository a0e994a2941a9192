/*
 * Groups account, delivery, merchant and refund requests behind one void method each. Every method
 * builds a fresh RequestParams with a ctl and act pair plus its own fields, then chains setUri
 * with the mapi/index.php path, setMethod(1), setParams and setResponse on the inherited ModelBase
 * and calls send; a JSONException is printed and dropped. Results are not returned, so callers act
 * on the reply inside the Response they pass. The class holds no fields of its own, and the ctl
 * values sort the calls into user, distribute, distribute_sender, sms, merchant_going, login_rec
 * and distribute_refund groups.
 */
package com.cyvidex.express.model;

import android.content.Context;

import cc.eltanix.models.ModelBase;
import cc.eltanix.utils.Response;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;

public class Member extends ModelBase {
    public Member() {
    }

    /**
     * Hands the Context to ModelBase; the no-arg constructor relies on ModelBase's default setup
     * instead.
     */
    public Member(Context context) {
        super(context);
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(String id, String image, Response res) {
        // The image argument is sent as a plain String field named avatar, not as a file part, so
        // the caller must already hold it in the text form the server expects.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "upload_avatar");
        params.add("user_id", id);
        params.add("avatar", image);
        try {
            // send runs last, after params and res are attached; a JSONException is only printed,
            // so nothing in this method tells res about it.
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新配送员位置信息
     *
     * @param id       userId
     * @param m_latitude  latitude
     * @param m_longitude longitude
     */
    public void refreshLocation(String id, String m_longitude, String m_latitude, Response res) {
        // Argument order is longitude then latitude, matching m_longitude and m_latitude; swapping
        // them at a call site sends the values under the wrong keys with no error.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "updateposition");
        params.add("user_id", id);
        params.add("m_longitude", m_longitude);
        params.add("m_latitude", m_latitude);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换接单状态
     *
     * @param id userId
     */
    public void changeReceive(String id, Response res) {
        // Sends only user_id and no target state, so two calls send two identical requests.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "changereceive");
        params.add("user_id", id);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 配送员-赚钱中心
     */
    public void earningInfo(String id, String page, Response res) {
        // page is passed through as text; no paging happens here, so callers track the page number
        // between calls.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "getsenderinfo");
        params.add("user_id", id);
        params.add("page", page);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 申请成为配送员
     *
     * @param nickname 昵称
     */
    public void findDelivery(String nickname, String sex, String phone, String name, String idcard, String frontPhoto,
                             String bianPhoto, String personPhoto, String isAuth, String userId, Response res) {
        // Maps name to real_name, idcard to card_no, and frontPhoto, bianPhoto and personPhoto to
        // card_pho_f, card_pho_b and card_pho_sc in that order.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "reg_sender");
        params.add("nick_name", nickname);
        params.add("sex", sex);
        params.add("tel", phone);
        params.add("real_name", name);
        params.add("card_no", idcard);
        params.add("card_pho_f", frontPhoto);
        params.add("card_pho_b", bianPhoto);
        params.add("card_pho_sc", personPhoto);
        params.add("is_auth", isAuth);
        params.add("user_id", userId);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 个人招聘资料提交
     *
     * @param id userId
     */
    public void recruitRespond(String id, String sex, String tel, String name, String idcard, String frontPhoto,
                               String bianPhoto, String personPhoto, String stature, String age, String isPernt, String studentPhoto, String schoolPhoto,
                               String isAuth, String isAudit, String recomendTel, String salesmanStatus, Response res) {
        // Shares findDelivery's identity keys but adds height, age, is_student, card_student,
        // card_life, is_audit, sendtel and salesmanstatus; isPernt goes out as is_student and
        // recomendTel as sendtel. With seventeen String parameters in a row, the compiler cannot
        // catch swapped arguments, so call sites must follow this order exactly.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "recruit");
        params.add("user_id", id);
        params.add("sex", sex);
        params.add("tel", tel);
        params.add("real_name", name);
        params.add("card_no", idcard);
        params.add("card_pho_f", frontPhoto);
        params.add("card_pho_b", bianPhoto);
        params.add("card_pho_sc", personPhoto);
        params.add("height", stature);
        params.add("age", age);
        params.add("is_student", isPernt);
        params.add("card_student", studentPhoto);
        params.add("card_life", schoolPhoto);
        params.add("is_auth", isAuth);
        params.add("is_audit", isAudit);
        params.add("sendtel", recomendTel);
        params.add("salesmanstatus", salesmanStatus);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     *
     * @param id userId
     */
    public void userInfo(String id, Response res) {
        // Sends the id under key id rather than user_id; getUserInfo builds the identical request.
        RequestParams params = new RequestParams();
        params.add("ctl", "user");
        params.add("act", "getUserById");
        params.add("id", id);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新用户信息
     *
     * @param id userId
     */
    public void setName(String id, String name, String pwd, Response res) {
        // user_name and user_pwd always travel together in one updateUserInfo request, so changing
        // the name also sends a password value.
        RequestParams params = new RequestParams();
        params.add("ctl", "user");
        params.add("act", "updateUserInfo");
        params.add("user_id", id);
        params.add("user_name", name);
        params.add("user_pwd", pwd);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取配送员信息接口
     */
    public void deliveryInfo(String userId, Response res) {
        // Uses act getSenderByUserid keyed by user_id; getDeliveryInfo instead uses ctl user with
        // act peopleinfo.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "getSenderByUserid");
        params.add("user_id", userId);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册接口
     *
     * @param name  姓名
     * @param email 手机号
     * @param pwd   密码
     */
    public void regist(String name, String email, String pwd, Response res) {
        // The email parameter is sent under the key user_email.
        RequestParams params = new RequestParams();
        params.add("ctl", "user");
        params.add("act", "doregister");
        params.add("user_name", name);
        params.add("user_email", email);
        params.add("user_pwd", pwd);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录接口
     *
     * @param name 用户名
     * @param pwd  密码
     */
    public void login(String name, String pwd, String device_token, String dev_type, String equip_id, Response res) {
        // The name argument is sent as user_key, and type is fixed at "1" here, the same value
        // loginByMobile and testOtherLogin send.
        RequestParams params = new RequestParams();
        params.add("ctl", "user");
        params.add("act", "dologin");
        params.add("user_key", name);
        params.add("user_pwd", pwd);
        params.add("device_token", device_token);
        params.add("dev_type", dev_type);
        params.add("equip_id", equip_id);
        params.add("type", "1");
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * getUserInfo接口
     *
     * @param user_id 用户ID
     */
    public void getUserInfo(String user_id, Response res) {
        // Same ctl, act and id key as userInfo, so either method yields the same request.
        RequestParams params = new RequestParams();
        params.add("ctl", "user");
        params.add("act", "getUserById");
        params.add("id", user_id);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 验证码登录接口
     *
     * @param mobile  手机号
     * @param code    验证码
     * @param deviceToken 设备随机数
     * @param deviceType  设备类型
     * @param deviceId    设备ID
     */
    public void loginByMobile(String mobile, String code, String deviceToken, String deviceType, String deviceId, Response res) {
        // The code goes out as sms_verify, the key reset also uses; code(phone, res) is the method
        // here that asks the sms ctl to send one.
        RequestParams params = new RequestParams();
        params.add("ctl", "user");
        params.add("act", "dophlogin");
        params.add("mobile", mobile);
        params.add("sms_verify", code);
        params.add("device_token", deviceToken);
        params.add("equip_id", deviceId);
        params.add("dev_type", deviceType);
        params.add("type", "1");
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置cid
     */
    public void insertUserDeviceToken(String userID, String devideToken, Response res) {
        // Sends the token under key devicetoken with ctl distribute, whereas login and logout send
        // it as device_token under ctl user.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "user_account");
        params.add("user_id", userID);
        params.add("devicetoken", devideToken);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录
     *
     * @param deviceToken 设备随机数
     * @param user_id     用户ID
     */
    public void logout(String deviceToken, String user_id, Response res) {
        // Takes the device token first and the user id second, the reverse of testOtherLogin's
        // argument order, so call sites must not swap them.
        RequestParams params = new RequestParams();
        params.add("ctl", "user");
        params.add("act", "loginout");
        params.add("device_token", deviceToken);
        params.add("user_id", user_id);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码接口
     *
     * @param phone 手机号
     */
    public void code(String phone, Response res) {
        // Needs only the mobile number and no user id.
        RequestParams params = new RequestParams();
        params.add("ctl", "sms");
        params.add("act", "send_sms_code");
        params.add("mobile", phone);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改密码接口
     *
     * @param phone 手机号
     * @param code  验证码
     * @param pwd   新密码
     */
    public void reset(String phone, String code, String pwd, Response res) {
        // Works from a mobile number and SMS code, with no user id or old password; changePwd is
        // the variant that sends user_id and old_pwd.
        RequestParams params = new RequestParams();
        params.add("ctl", "user");
        params.add("act", "phmodifypassword");
        params.add("mobile", phone);
        params.add("sms_verify", code);
        params.add("new_pwd", pwd);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信和支付宝的绑定
     *
     * @param id         userId
     * @param type       类型
     * @param operation  操作
     * @param openID     openID
     * @param nickName   nickName
     * @param headImg    headImg
     * @param payName    payName
     * @param payAccount payAccount
     * @param payImg     payImg
     * @param userName   真实姓名
     */
    public void boundWOrAli(String id, String type, String operation, String openID, String nickName, String headImg, String payName, String payAccount, String payImg, String userName, Response res) {
        // One request carries both the d_ fields from openID, nickName and headImg and the z_
        // fields from payName, payAccount and payImg; all ten values are sent on every call, and
        // type and operation are passed as given with no branching on them here.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "bang_account");
        params.add("user_id", id);
        params.add("d_openid", openID);
        params.add("d_name", nickName);
        params.add("type", type);
        params.add("operation", operation);
        params.add("d_headimg", headImg);
        params.add("z_name", payName);
        params.add("z_account", payAccount);
        params.add("z_headimg", payImg);
        params.add("real_name", userName);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定支付宝、微信标识
     *
     * @param id userId
     */
    public void ifBound(String id, Response res) {
        // Sends only user_id under act binding.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "binding");
        params.add("user_id", id);

        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否打开送餐模块
     *
     * @param id userId
     */
    public void canInSendOut(String id, Response res) {
        // Sends just user_id under act if_merchant; any answer arrives only through res.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute");
        params.add("act", "if_merchant");
        params.add("user_id", id);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Although the act is updatemeans, only user_id is sent, with no changed fields.
     */
    public void getRecruitInfo(String userId, Response res) {
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "updatemeans");
        params.add("user_id", userId);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页个人商家信息
     */
    public void getMyInfo(String userId, Response res) {
        // Uses act mybusiness keyed by user_id.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "mybusiness");
        params.add("user_id", userId);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 首页---商家入驻信息提交
     *
     * @param userId 用户ID
     * @param companyName 公司名称
     * @param industry 行业
     * @param longtitude 经度
     * @param latitude 纬度
     * @param address 地址
     * @param kefu 客服电话
     * @param businessTime 营业时间
     * @param hTel 负责人电话
     * @param hFaren 负责人姓名
     * @param accreditPhotoUrl 营业执照
     * @param avatar 企业头像
     * @param commodityPhmoto 商品照片
     * @param dealcateIds 首页-》商圈分类
     * @param dealcateTypeIds 三级分类
     * @param city 城市
     * @param area 区域
     * @param senderId 我的推荐码id
     * @param h_name 银行开户姓名
     * @param r_bank 银行开户支行名称
     * @param bankName 银行名称
     * @param accountPhone 银行预留手机号
     * @param accountName 银行账户名称
     */
    public void businessIn(String userId, String companyName, String industry, String longtitude, String latitude,
                           String address, String kefu, String businessTime, String hTel, String hFaren, String accreditPhotoUrl,
                           String avatar, String commodityPhmoto, String dealcateIds, String dealcateTypeIds, String city, String area,
                           String senderId, String h_name, String r_bank, String bankName, String accountPhone, String accountName, Response res) {
        // Sends 23 fields in one request. Longitude goes to xpoint and latitude to ypoint, not the
        // m_longitude and m_latitude keys used elsewhere; kefu goes to tel, accreditPhotoUrl to
        // h_license, avatar to h_supplier_logo, commodityPhmoto to h_supplier_image, r_bank to
        // h_bank_info, bankName to h_bank_name, accountPhone to account_mobile and accountName to
        // h_bank_user. dealcateIds and dealcateTypeIds are single strings, so joining several ids
        // is left to the caller.
        RequestParams params = new RequestParams();
        params.add("ctl", "merchant_going");
        params.add("act", "merchant");
        params.add("user_id", userId);
        params.add("name", companyName);
        params.add("industry", industry);
        params.add("xpoint", longtitude);
        params.add("ypoint", latitude);
        params.add("address", address);
        params.add("tel", kefu);
        params.add("open_time", businessTime);
        params.add("h_tel", hTel);
        params.add("h_faren", hFaren);
        params.add("h_license", accreditPhotoUrl);
        params.add("h_supplier_logo", avatar);
        params.add("h_supplier_image", commodityPhmoto);
        params.add("deal_cate_id", dealcateIds);
        params.add("deal_cate_type_id", dealcateTypeIds);
        params.add("city_id", city);
        params.add("area_id", area);
        params.add("sender_id", senderId);
        params.add("h_name", h_name);
        params.add("h_bank_info", r_bank);
        params.add("h_bank_name", bankName);
        params.add("account_mobile", accountPhone);
        params.add("h_bank_user", accountName);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的评价
     */
    public void getMyComments(String userId, Response res) {
        // Uses act myevaluate with just user_id.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_sender");
        params.add("act", "myevaluate");
        params.add("user_id", userId);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改密码接口
     */
    public void changePwd(String userId, String oldPwd, String newPwd, Response res) {
        // old_pwd and new_pwd are sent as given; no comparison or check happens here, so an equal
        // or empty pair still goes to the server.
        RequestParams params = new RequestParams();
        params.add("ctl", "user");
        params.add("act", "revise_code");
        params.add("user_id", userId);
        params.add("old_pwd", oldPwd);
        params.add("new_pwd", newPwd);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 配送员信息接口
     *
     * @param deliveryId 配送員id
     */
    public void getDeliveryInfo(String deliveryId, Response res) {
        // The delivery person's id is sent under user_id, so callers pass that person's id, not
        // their own.
        RequestParams params = new RequestParams();
        params.add("ctl", "user");
        params.add("act", "peopleinfo");
        params.add("user_id", deliveryId);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 商家入驻状态
     */
    public void businessEnterState(String userID, Response res) {
        // Uses the same merchant_going ctl that businessIn submits to, with act selmerchant and
        // user_id.
        RequestParams params = new RequestParams();
        params.add("ctl", "merchant_going");
        params.add("act", "selmerchant");
        params.add("user_id", userID);

        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 测试登录
     */
    public void testOtherLogin(String userID, String deviceToken, Response res) {
        // Sends device_token and user_id with the same fixed type "1" as login and loginByMobile.
        RequestParams params = new RequestParams();
        params.add("ctl", "user");
        params.add("act", "api_testing");
        params.add("device_token", deviceToken);
        params.add("user_id", userID);
        params.add("type", "1");
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否身份验证 0-未身份验证 1-已身份验证
     */
    public void checkTag(String userID, Response res){
        // Uses act salesman keyed by user_id; the status comes back only through res.
        RequestParams params = new RequestParams();
        params.add("ctl", "user");
        params.add("act", "salesman");
        params.add("user_id", userID);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 填写推荐码
     *
     * @param number 推荐码
     */
    public void addRecommender(String number, String member,Response res) {
        // The only method here under ctl login_rec; member is sent as given under key member, and
        // no user_id key is added.
        RequestParams params = new RequestParams();
        params.add("ctl", "login_rec");
        params.add("act", "rec_login");
        params.add("number", number);
        params.add("member", member);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 配送员退款显示按钮
     */
    public void showReturnBtn(String userId, Response res) {
        // Sends just user_id under act refund; the request that carries a refuse value is
        // refundMoney's do_refund.
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_refund");
        params.add("act", "refund");
        params.add("user_id", userId);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends refuse alongside user_id under the same distribute_refund ctl as showReturnBtn, with
     * act do_refund.
     */
    public void refundMoney(String userID, String refuse,Response res){
        RequestParams params = new RequestParams();
        params.add("ctl", "distribute_refund");
        params.add("act", "do_refund");
        params.add("user_id", userID);
        params.add("refuse", refuse);
        try {
            setUri("mapi/index.php").setMethod(1).setParams(params).setResponse(res).send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
