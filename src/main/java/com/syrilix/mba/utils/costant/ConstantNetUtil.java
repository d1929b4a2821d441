package com.syrilix.mba.utils.costant;

/**
 * 项目中接口常量
 *
 */
public class ConstantNetUtil {

    /**
     * Every endpoint below is this base plus a path. The base ends with a slash, so paths are
     * appended without a leading one. The system property mba.url.main overrides it.
     */
    public static final String URL_MAIN = System.getProperty("mba.url.main", "https://service.school.example/");
    /**
     * Images use a separate host over http and are not built from URL_MAIN. The system property
     * mba.url.img overrides it.
     */
    public static final String URL_IMG = System.getProperty("mba.url.img", "http://images.school.example/");


    public static final String URL_CHECK_UPDATE = URL_MAIN + "client/update";
    public static final String URL_LOGIN = URL_MAIN + "users/login";
    public static final String URL_REGIST = URL_MAIN + "users/regist";
    public static final String URL_IMGCODE = URL_MAIN + "users/code";
    public static final String URL_AUTHCODE_REGISTER = URL_MAIN + "users/sendcode";
    /**
     * getURL is safe here during static initialisation. URL_MAIN is the first field initialised, so
     * it is already set when these fields are initialised.
     */
    public static final String URL_AUTHCODE_RETRIEVE_PWD = getURL("TempUsers/SendCode_GetPassword");
    public static final String URL_MAIN_HOME = getURL("home/home");

    public static final String URL_UNBIND = URL_MAIN + "users/remove";

    public static final String URL_NOTICE_MSG = URL_MAIN + "news/list";
    public static final String URL_NOTICE_MSG_DETAIL = URL_MAIN + "news/detail";
    public static final String URL_COURSE_LIST = URL_MAIN + "course/courseList";
    public static final String URL_AUDITION = URL_MAIN + "freelesson/list";
    public static final String URL_LESSON_LIST = getURL("course/lessonList");
    public static final String URL_SUBJECT_LIST = URL_MAIN + "course/subjectList";
    public static final String URL_TEACHER_LIST = getURL("teacher/teacherList");
    public static final String URL_TEACHER_DETAIL = getURL("teacher/teacherDetail");
    public static final String URL_GET_PERSONAL_INFO = getURL("users/getinfo");
    public static final String URL_GET_COMPLETED_INFO_REWARD = getURL("users/getCompletedInfoReward");
    public static final String URL_MY_COURSE = getURL("Order/MyCoursesList");
    public static final String URL_MY_LESSON = getURL("order/MyLessonList");

    public static final String URL_MY_POINT = getURL("Users/GetUserIntegral");
    /**
     * Not final, so it can be reassigned at runtime, as can SIGN_IN.
     */
    public static String URL_SUBMIT_PERSONAL_INFO = getURL("users/updateInfo");
    public static final String URL_NEWS = getURL("home/getNews");
    public static final String CHECK_SIGNED_IN = getURL("users/checkSignedIn");
    public static String SIGN_IN = getURL("users/signIn");

    public static final String URL_POINT_SHOP_ITEM = getURL("IntegralMall/Index");
    public static final String URL_POINT_BUY_GOODS = getURL("IntegralMall/ExchangeGoods");
    public static final String URL_MY_COUPONS = getURL("IntegralMall/MyConpons");

    public static final String ORDER_PAY = URL_MAIN + "order/pay";
    public static final String URL_CHECK_ORDER = URL_MAIN + "order/paystatus";
    public static final String URL_COUPON_CHECK = URL_MAIN + "coupon/check";
    public static final String URL_CHANGE_PASSWORD = URL_MAIN + "TempUsers/ChangePassword";
    public static final String URL_MODIFY_USER_INFO = URL_MAIN + "app/EditUserInfo.ashx";
    public static final String URL_ORDER_LIST = URL_MAIN + "order/orderlist";
    public static final String URL_GET_BALANCE = URL_MAIN + "users/getvirtualbank";
    public static final String URL_PAY_BALANCE = URL_MAIN + "order/BalancePay";
    public static final String URL_ORDER_SUBMIT = URL_MAIN + "order/submit";
    public static final String URL_LESSON_DETAIL = URL_MAIN + "lesson/list";

    /**
     * Plain concatenation. For example, "home/home" gives URL_MAIN followed by home/home.
     */
    private static String getURL(String uri) {
        return URL_MAIN + uri;
    }

}
