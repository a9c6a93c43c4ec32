/*
 * Holds the shared client settings and the backend endpoint paths for the staff app, as static
 * members of Api. The final strings name server paths grouped by area: passport, account, order,
 * data and the magic services. The non-final statics are process-wide state that starts empty,
 * null or zero and is meant to be assigned at runtime. Examples are the session token, the last
 * coordinates, the privacy texts, the registration id and the page URLs. None of this state is
 * synchronized.
 */
package com.dorronor.houseStaff.api;

public class Api {

    //通用
    public static final String CLIENT_OS = "ANDROID";
    public static final String CLIENT_API = "STAFF";
    public static final String CLIENT_VER = "1.0.0";
    public static final String CITY_ID = "0551";

    /**
     * Not final, so it can be replaced at runtime. Any code that reads it afterwards sees the new
     * host.
     */
    public static String BASE_URL = "https://staff-api.example/api.php";

	/**
	 * Empty until a login stores a token. Since it is a single static, every caller shares the
	 * same session value.
	 */
	public static String  TOKEN = "";
    /**
     * Not a token itself but the name of the key a token is kept under. It is not final, so it can
     * be reassigned.
     */
    public static  String TokenKey = "TOKEN";
	//登陆
	public static final String LOGIN = "staff/house/passport/login";

    public static final String SIGNUP = "staff/house/passport/signup";

    public static final String SMSCODE = "magic/sendsms";

    //忘记密码
    public static final String  forgetPassWord = "staff/house/passport/forget";

    /**
     * LAT and LON default to 0.0 until coordinates are assigned. A reader cannot tell "no fix yet"
     * from a real 0,0 position.
     */
    public static double LAT;
	public static double LON;

    //获取城市列表
    public static final String  CityList = "staff/house/data/city";


    //个人信息
    public static final String  USERINFO = "staff/house/account/index";

    //修改用户名
    public static final String UPDATEUSERNAME = "staff/house/account/update_name";
    //更换手机号
    public static final String  UpdatePhone = "staff/house/account/update_mobile";

    //修改密码
    public static final String UPDATEPASSWD = "staff/house/account/update_passwd";

    //更新个人介绍
    public static final String UPDATEINFO = "staff/house/account/update_intro";
    //修改头像
    public static final String UpLoadFace = "staff/house/account/update_face";

    /**
     * Java names are case-sensitive, so appinfo and AppInfo below are two separate constants with
     * different paths. Pick the right one.
     */
    public static final String  appinfo  = "client/app/info";

    public static final String AppInfo = "magic/appver";


    //退出登陆logout
    public static final String LoginOut = "staff/house/passport/loginout";

	//接单order/index
    public static final String ORDERINDEX = "staff/house/order/index";

	//订单详情order/detail
    public static final String ORDERDETAIL = "staff/house/order/detail";

	//上班下班更新状态account/set_status
    public static final String IsWork = "staff/house/account/set_status";

    //查看自己评价
	public static final String LookEvaluate = "staff/house/order/seecomment";

    //取消订单
	public static final String CancelOrder = "staff/house/order/cancel";

	//开始服务
	public static final String StartWork = "staff/house/order/startwork";

	//完成服务
    public static final String finishWork = "staff/house/order/finished";


	//上传定位
	public static final String UpLoadAddress = "staff/house/passport/position";

	//抢单
	public static  final String Qiangdan = "staff/house/order/qiang";


    //设置语音
    public static final String SETREMIND = "staff/house/account/set_remind";

	//扫码付款
	public static  final String SET_Codepay = "staff/house/order/codepay";


	//工友宣传
	public static final  String SET_SPREAD = "staff/house/order/set_spread";


    //服务协议
    public static final  String api_get_protocol = "magic/privacy";

    /**
     * These three texts default to null, unlike the *_url fields below, which default to an empty
     * string. Check for null before use.
     */
    public static String privacy_protocol;
    public static String privacy_policy;
    public static String protocol;

    //断开通知
    public static final String check_verify = "staff/staff/check_verify";
    /**
     * Null until assigned. It is not final and is shared by the whole process.
     */
    public static  String REGISTRATION_ID;

    //声音开启
    public static  String IsShockKey = "shock";

    //工单
    public static String suggest_url = "";

    //身份信息
    public static String identity_url = "";

    //服务说明
    public static String service_url = "";

    /**
     * Starts empty like the other page URLs here. Code that opens it should treat "" as not yet
     * configured.
     */
    public static String verify_url = "";

    //我的建议
    public static String msg_url = "";

    //评论
    public static String comment_url = "";

    //账单
    public static String bills_url = "";

    //系统通知
    public static String tongji_url = "";

    //验证码
    public static final String WAIMAI_VERIFY = "magic/verify";
}
