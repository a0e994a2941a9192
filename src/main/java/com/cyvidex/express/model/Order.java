/*
 * Wraps the distribute and user_center actions of one server script, with one method per action.
 * Every method builds a new RequestParams and adds ctl and act pairs that pick the server handler,
 * plus its own fields. It then runs the inherited chain: point at mapi/index.php with method code
 * 1, attach the params and a Response callback, and call send. Results reach the caller only
 * through that Response; the methods return nothing, and a JSONException from send is printed and
 * swallowed. Order declares no fields of its own, and only qxPTJob depends on a callback assigned
 * before the call.
 */
package com.cyvidex.express.model;

import android.content.Context;

import cc.eltanix.models.ModelBase;
import cc.eltanix.utils.Response;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;

/**
 * Declares no state; setUri, setMethod, setParams, setResponse and send are not defined here and
 * come from ModelBase.
 */
public class Order extends ModelBase{
	
	public Order() {
		super();
	}

	/**
	 * The Context goes straight to the ModelBase constructor; the no-argument form leaves setup to
	 * ModelBase's default constructor.
	 */
	public Order(Context context) {
		super(context);
	}
	/*
	 * 通过距离和类型获取附近的单子
	 */
	public void getOrder(String type, String m_longitude, String m_latitude,String page,
			Response response) {
		// The category goes under dis_type, and the coordinates are always sent, even when empty,
		// unlike getOrders, which may leave them out.
		RequestParams params = new RequestParams();
		params.add("ctl", "distribute");
		params.add("act", "get_distributeList");
		params.add("dis_type", type);
		params.add("m_longitude", m_longitude);
		params.add("m_latitude", m_latitude);
		params.add("page", page);

		// send may raise JSONException; here it is only printed, so the caller sees no exception.
		// Every method below handles it the same way.
		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 获取所有的单子、按条件筛选的单子
	 */
	public void getOrders(String type, String page, String m_longitude, String m_latitude,
			String userId,Response response) {
		// Uses the same act as getOrder but sends the category as sys_class and adds user_id, so
		// the two methods filter on different request fields.
		RequestParams params = new RequestParams();
		params.add("ctl", "distribute");
		params.add("act", "get_distributeList");
		params.add("sys_class", type);
		params.add("page", page);
		params.add("user_id", userId);
		// Coordinates go out only when both are non-empty; for latitude "30.5" and longitude "",
		// neither is sent. m_latitude must not be null because equals is called on it, while a
		// null m_longitude passes the check.
		if (!m_latitude.equals("") && !"".equals(m_longitude)) {
			params.add("m_longitude", m_longitude);
			params.add("m_latitude", m_latitude);	
		}
		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 通过订单号查看订单
	 */
	public void getOrderById(String id, String m_longitude, String m_latitude,
			String userId,Response response) {
		// Fetches one entry by id through get_distributeDetails, with the same optional-coordinate
		// rule as getOrders.
		RequestParams params = new RequestParams();
		params.add("ctl", "distribute");
		params.add("act", "get_distributeDetails");
		params.add("id", id);
		params.add("user_id", userId);
		if (!m_latitude.equals("") && !"".equals(m_longitude)) {
			params.add("m_longitude", m_longitude);
			params.add("m_latitude", m_latitude);
		}
		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 *任务的基本信息
	 */
	public void getOrderInfoById(String id, String pdUser, Response response) {
		// Sends pd_user alongside the id to get_myfb_dis; unlike getOrderById, it carries no
		// user_id and no coordinates.
		RequestParams params = new RequestParams();
		params.add("ctl", "distribute");
		params.add("act", "get_myfb_dis");
		params.add("id", id);
		params.add("pd_user", pdUser);
		
		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 订单大类型（我抓取的，我发布的），返回指定的二级分类类型
	 */
	public void getdeliveryType(String user_id,String flag, Response response) {
		// user_id and flag are sent exactly as given; nothing is checked or converted before the
		// request.
		RequestParams params = new RequestParams();
		params.add("ctl", "distribute");
		params.add("act", "get_disclass");
		params.add("user_id", user_id);
		params.add("flag", flag);
		
		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 获取发单和抓单的一级分类类型
	 */
	public void getdeliveryTypeMain(Response response) {
		// Only ctl and act are sent, so the result depends on nothing the caller supplies.
		RequestParams params = new RequestParams();
		params.add("ctl", "distribute");
		params.add("act", "get_sysclass");

		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 根据起始点坐标获取基础配送费
	 */
	public void getBaseMoney(Response response, String fhX, String fhY,
			String shX, String shY, String is_car) {
		// The parameter names differ from the request keys: fhX and fhY go to get_x and get_y, shX
		// and shY go to send_x and send_y, and the callback comes first in this signature, unlike
		// the other methods.
		RequestParams params = new RequestParams();
		params.add("ctl", "distribute");
		params.add("act", "get_basemoney");
		params.add("get_x", fhX);
		params.add("get_y", fhY);
		params.add("send_x", shX);
		params.add("send_y", shY);
		params.add("is_car", is_car);
		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 获取我的发布、抓取的订单
	 */
	public void getMyOrder(String model_type, String dis_status, String user_id,
			String page, Response response) {
		// Pages through the caller's own entries by model_type and dis_status via
		// get_mydistributeList; page is a string, so the caller formats the number, for example
		// "1" for the first page.
		RequestParams params = new RequestParams();
		params.add("ctl", "distribute");
		params.add("act", "get_mydistributeList");
		params.add("model_type", model_type);
		params.add("dis_status", dis_status);
		params.add("user_id", user_id);
		params.add("page", page);

		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 获取我的发布订单
	 */
	public void getReleaseOeder(String dis_status, String user_id, String page,
			Response response) {

		// Shares get_myfbdistributeList with getAllOrdersOrSome; this variant leaves out
		// model_status.
		RequestParams params = new RequestParams();
		params.add("ctl", "distribute");
		params.add("act", "get_myfbdistributeList");
		params.add("dis_status", dis_status);
		params.add("user_id", user_id);
		params.add("page", page);

		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 抓取单子
	 */
	public void grab(String id, String user_id, Response response) {
		// grab, cancelOrder, cancelOrderById, appeal, refund, confirmFinish and stopHire all send
		// only id and user_id and differ only in act.
		RequestParams params = new RequestParams();
		params.add("ctl", "distribute");
		params.add("act", "qd_dis");
		params.add("id", id);
		params.add("user_id", user_id);

		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 确认取货
	 */
	public void confirPick(String id, String user_id, String m_longitude,
			String m_latitude, Response response) {
		// confirPick and confirDelivery send identical fields and differ only in act, qh_dis
		// versus sd_dis; the coordinates are sent unconditionally, with no empty check as in
		// getOrders.
		RequestParams params = new RequestParams();
		params.add("ctl", "distribute");
		params.add("act", "qh_dis");
		params.add("id", id);
		params.add("user_id", user_id);
		params.add("m_longitude", m_longitude);
		params.add("m_latitude", m_latitude);

		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 成功配送
	 */
	public void confirDelivery(String id, String user_id, String m_longitude,
			String m_latitude, Response response) {
		RequestParams params = new RequestParams();
		params.add("ctl", "distribute");
		params.add("act", "sd_dis");
		params.add("id", id);
		params.add("user_id", user_id);
		params.add("m_longitude", m_longitude);
		params.add("m_latitude", m_latitude);

		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 取消接单
	 */
	public void cancelOrder(String id, String user_id, Response response) {
		// Uses qx_dis, which differs from qx_my_dis in cancelOrderById, so the two cancel methods
		// reach different server actions.
		RequestParams params = new RequestParams();
		params.add("ctl", "distribute");
		params.add("act", "qx_dis");
		params.add("id", id);
		params.add("user_id", user_id);

		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 获取用户余额
	 */
	public void getUserInfoInWallet(String user_id, Response response) {
		// Switches ctl to user_center; this, getMybills and getBillDetails are the only methods in
		// the class that do not use distribute.
		RequestParams params = new RequestParams();
		params.add("ctl", "user_center");
		params.add("act", "wallet");
		params.add("user_id", user_id);

		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 发布 任务
	 */
	public void createOrder(String model_type, String dis_type,
			String get_location, String send_location, String get_x,
			String get_y, String send_x, String send_y, int fh_id,
			String fh_user, String fh_tel, int sh_id, String sh_user,
			String sh_tel, String fh_time, String description, String is_box,
			String is_car, String is_collection, Double collection,
			Double fee, Double money,String pd_user,String from_url,String job_num,String job_fee,String uni_id,String wm_price ,String wm_count,String upstairs, Response response) {

		// The server reads fields by key, so the long positional signature is where order matters:
		// swapping two String arguments compiles but sends each value under the other's key.
		RequestParams params = new RequestParams();
		params.add("ctl", "distribute");
		params.add("act", "fb_distribute");
		params.add("model_type", model_type);
		params.add("dis_type", dis_type);
		params.add("get_location", get_location);
		params.add("send_location", send_location);
		params.add("get_x", get_x);
		params.add("get_y", get_y);
		params.add("send_x", send_x);
		params.add("send_y", send_y);
		// The int ids become decimal strings by concatenation, for example 42 becomes "42".
		params.add("fh_id", fh_id + "");
		params.add("fh_user", fh_user);
		params.add("fh_tel", fh_tel);
		params.add("sh_id", sh_id + "");
		params.add("sh_user", sh_user);
		params.add("sh_tel", sh_tel);
		params.add("fh_time", fh_time);
		params.add("description", description);
		params.add("is_box", is_box);
		params.add("is_car", is_car);
		params.add("is_collection", is_collection);
		// The Double values are boxed, so concatenation uses their toString form: 12.5 becomes
		// "12.5", a whole 3.0 becomes "3.0", and a null value becomes the text "null" instead of
		// throwing.
		params.add("collection", collection + "");
		params.add("fee", fee + "");
		params.add("money", money + "");
		
		// The remaining fields are sent as the given strings, with no conversion or checks here.
		params.add("pd_user", pd_user);
		params.add("from_url", from_url);
		params.add("job_num", job_num);
		params.add("job_fee", job_fee);
		params.add("uni_id", uni_id);
		params.add("wm_price",wm_price);
		params.add("wm_count", wm_count);
		params.add("upstairs",upstairs);

		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 获取用工圈职位 
	 */
	public void getAllHires(String user_id,String id,Response response){
		// Lists job positions for entry id through liststaff, sending the requesting user_id with
		// it.
		RequestParams params= new RequestParams();
		params.add("ctl", "distribute");
		params.add("act", "liststaff");
		params.add("user_id", user_id);
		params.add("id", id);
		
		try{
			setUri("mapi/index.php").setMethod(1)
			.setParams(params).setResponse(response).send();	
		}catch (JSONException e) {
			e.printStackTrace();
		}	
	}
	/*
	 * 取消、拒绝兼职者（使用已设置的 response）
	 */
	public void qxPTJob(String id,String user_id,String pd_user){
		// Takes no callback. response here is not a parameter but the inherited member, so
		// whatever that member holds when this runs receives the result; assign it on this
		// instance before calling.
		RequestParams params= new RequestParams();
		params.add("ctl", "distribute");	
		params.add("act", "qxqy_job");	
		params.add("id", id);
		params.add("user_id", user_id);
		params.add("pd_user", pd_user);
		
		try{
			setUri("mapi/index.php").setMethod(1)
			.setParams(params).setResponse(response).send();	
		}catch (JSONException e) {
			e.printStackTrace();
		}	
		
	}
	/*
	 * 签到
	 */
	public void qianDao(String id,String user_id,String m_longitude,String m_latitude,Response response){
		// Like confirPick, it always sends the coordinates, here to work_sign, with no empty
		// check.
		RequestParams params= new RequestParams();
		params.add("ctl", "distribute");	
		params.add("act", "work_sign");
		params.add("id", id);
		params.add("user_id", user_id);
		params.add("m_longitude", m_longitude);
		params.add("m_latitude", m_latitude);
		try{
			setUri("mapi/index.php").setMethod(1)
			.setParams(params).setResponse(response).send();	
		}catch (JSONException e) {
			e.printStackTrace();
		}			
	}
	
	/*
	 * 获取指定状态的所有订单
	 */
	public void getAllOrdersOrSome(String model_status,String dis_status,String user_id,String page,Response response){
		// Same act as getReleaseOeder, plus model_status; both send dis_status, user_id and page
		// the same way.
		RequestParams params= new RequestParams();
		params.add("ctl", "distribute");	
		params.add("act", "get_myfbdistributeList");
		params.add("model_status", model_status);
		params.add("dis_status", dis_status);
		params.add("user_id", user_id);
		params.add("page", page);
		
		try{
			setUri("mapi/index.php").setMethod(1)
			.setParams(params).setResponse(response).send();	
		}catch (JSONException e){
			e.printStackTrace();
		}
	}
	
	
	/*
	 * 我的钱包账单
	 */
	public void getMybills(String bill_status,String user_id,String page,Response response){
		// bill_status and page select which bills come back; ctl is user_center, as in
		// getUserInfoInWallet.
		RequestParams params= new RequestParams();
		params.add("ctl", "user_center");	
		params.add("act", "getBill");
		params.add("bill_status", bill_status);
		params.add("user_id", user_id);
		params.add("page", page);
		
		
		try {
			setUri("mapi/index.php").setMethod(1)
			.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	/*
	 * 取消任务
	 */
	public void cancelOrderById(String id,String user_id,Response response){
		RequestParams params= new RequestParams();
		params.add("ctl", "distribute");	
		params.add("act", "qx_my_dis");
		params.add("id", id);
		params.add("user_id", user_id);
		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	/*
	 * 申诉
	 */
	public void appeal(String id, String user_id,Response response){
		RequestParams params= new RequestParams();
		params.add("ctl", "distribute");	
		params.add("act", "user_appeal");
		params.add("id", id);
		params.add("user_id", user_id);
		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 申请退款
	 */
	public void refund(String id,String user_id,Response response){
		RequestParams params= new RequestParams();
		params.add("ctl", "distribute");	
		params.add("act", "user_refund");
		params.add("id", id);
		params.add("user_id", user_id);
		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 确定完成工作
	 */
	public void confirmFinish(String id,String user_id,Response response){
		RequestParams params= new RequestParams();
		params.add("ctl", "distribute");	
		params.add("act", "complete_job");
		params.add("id", id);
		params.add("user_id", user_id);
		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 未完工
	 */
	public void notComplete(String id,String user_id,String pd_user,Response response){
		// notComplete, qxPTJob and cancelHire each add pd_user to the id and user pair, each under
		// a different act.
		RequestParams params= new RequestParams();
		params.add("ctl", "distribute");	
		params.add("act", "halfway_work");
		params.add("id", id);
		params.add("user_id", user_id);
		params.add("pd_user", pd_user);
		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * 停止招工
	 */
	public void stopHire(String id,String user_id,Response response){
		RequestParams params= new RequestParams();
		params.add("ctl", "distribute");	
		params.add("act", "stop_recruiting");
		params.add("id", id);
		params.add("user_id", user_id);
		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 取消工作
	 */
	public void cancelHire(String id,String jzId,String pd_user,Response response){
		// jzId is sent under the user_id key; the request carries no separate field for it.
		RequestParams params= new RequestParams();
		params.add("ctl", "distribute");	
		params.add("act", "qxgy_job");
		params.add("id", id);
		params.add("user_id", jzId);
		params.add("pd_user", pd_user);
		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * 开始工作
	 */
	public void allStartWork(String id,String user_id,String qr_status,Response response){
		// qr_status is passed through unchanged, alongside id and user_id, to start_work.
		RequestParams params= new RequestParams();
		params.add("ctl", "distribute");	
		params.add("act", "start_work");
		params.add("id", id);
		params.add("user_id", user_id);
		params.add("qr_status", qr_status);
		try {
			setUri("mapi/index.php").setMethod(1)
					.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * 账单详情
	 */
	public void getBillDetails(String id,Response response){
		// Needs only the bill id; no user_id is sent, unlike getMybills.
		RequestParams params= new RequestParams();
		params.add("ctl", "user_center");	
		params.add("act", "billDetail");
		params.add("id", id);
		try {
			setUri("mapi/index.php").setMethod(1)
			.setParams(params).setResponse(response).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
}
