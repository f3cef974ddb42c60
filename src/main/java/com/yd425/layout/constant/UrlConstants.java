/*
 * Holds global SDK settings and the endpoint URLs, each built by joining a per-service base URL
 * with a path. The base URLs come from the private getters at the bottom and are evaluated once
 * during class initialization. Only the user base can vary, through the sdk.userBaseUrl system
 * property, and only if that property is set before the class first loads. The other public static
 * fields are mutable flags and login caches shared by all callers in the process.
 */
package com.yd425.layout.constant;

import com.yd425.layout.bean.ScreenType;

public class UrlConstants
{

    /**
     * Non-final, so callers can change the orientation at run time; landscape is the default.
     */
    public static int screenOrientation = ScreenType.SCREEN_LAND;   // 横屏ScreenType.SCREEN_LAND

    public static boolean supportsPayment = true;

    public static boolean supportsAutoLogin = true;

    /**
     * When true, UserInfoDao opens the separate ZF database in the context's default location
     * instead of redirecting it through DatabaseContext.
     */
    public static boolean useZfDatabase = false;

    public static String extraParamA = "";
    public static String extraParamB = "";
    public static String extraParamC = "";

    /**
     * Starts as the four-character text "null", not a null reference, so a null check will not
     * detect that it was never set.
     */
    public static String PACKAGE_NAME      = "null";
    public static String resPackageName    = "com.xzsdk425.res";

    /**
     * Base URLs must stay declared above every field that concatenates them. Static fields
     * initialize in textual order, so a derived field placed earlier would read null and produce a
     * URL beginning with "null".
     */
    public static final String voucherBaseUrl = getVoucherBaseUrl();
    public static final String userBaseUrl    = getUserBaseUrl();
    public static final String payBaseUrl     = getPayBaseUrl();
    public static final String gameBaseUrl    = getGameBaseUrl();
    public static final String websiteBaseUrl = getWebsiteBaseUrl();
    public static final String payWebBaseUrl  = getPayWebBaseUrl();
    public static final String juheBaseUrl    = getJuheBaseUrl();

    public static final String payWebIndexUrl   = payWebBaseUrl + "Index/mobile";
    public static final String defaultGameUrl   = gameBaseUrl;
    /**
     * Non-final, unlike its neighbours, so this field and checkTokenRedirectUrl can be reassigned
     * after initialization.
     */
    public static       String cmbcPayUrl       = payBaseUrl + "Cmbc";
    public static final String buildOrderUrl    = payBaseUrl + "Api/buildOrder";
    public static       String checkTokenRedirectUrl = userBaseUrl + "Apiv2/checkTokenToUrl";

    public static final String payListUrl = userBaseUrl + "Api/sdkPayList";
    public static final String loginUrl = userBaseUrl + "Api/login";
    public static final String registerUrl = userBaseUrl + "Api/reg";
    public static final String checkTokenUrl = userBaseUrl + "Api/checkToken";
    public static final String sendPhoneCodeUrl = userBaseUrl + "Api/sendPhoneCode";
    public static final String checkPhoneCodeUrl = userBaseUrl + "Api/checkPhoneCode";
    public static final String userInfoUrl = userBaseUrl + "Api/getUserInfo";
    public static final String userOtherUrl = userBaseUrl + "Api/getUserOther";
    public static final String updatePasswordUrl = userBaseUrl + "Api/updatePassword";
    public static final String bindPhoneUrl = userBaseUrl + "Api/bindingPhone";
    public static final String userGameRechargeUrl = userBaseUrl + "Api/getUserGameRecharge";

    public static final String userCoinUrl = userBaseUrl + "Api/getUserCoin";
    public static final String userZsCoinUrl = userBaseUrl + "Api/getUserZSCoin";

    public static final String userVoucherUrl = voucherBaseUrl + "api/getUserVoucher";
    public static final String exchangeVoucherUrl = voucherBaseUrl + "api/exchangeVoucher";


    public static final String imageUrl = userBaseUrl + "Api/getImage";

    public static final String noticeUrl = userBaseUrl + "Apiv2/showNotice";

    public static final String updateUserOtherUrl = userBaseUrl + "Api/updateUserOther";
    public static final String updateUserMainUrl = userBaseUrl + "Api/updateUserMain";
    public static final String insertGameInfoUrl = userBaseUrl + "Api/insetGameinfo";

    public static final String giftListUrl = websiteBaseUrl + "Api/Gift/giftListSdk";
    public static final String gameGiftUrl = websiteBaseUrl + "Api/Gift/gameGift";
    public static final String giftGetUrl = websiteBaseUrl + "Api/Gift/giftget";

    public static final String checkUserPhoneUrl = userBaseUrl + "Apiv2/checkUserandPhone";

    /**
     * These start as null; any caller may overwrite them, and each value is shared process-wide.
     */
    public static String userTokenCache = null;
    public static String userIdCache = null;
    public static String userAccountCache = null;
    public static String userPasswordCache = null;

    /**
     * These three use a lower-case api/ path, while the sdk*Path fields below use Api/; the two
     * sets are separate strings.
     */
    public static String sdkLoginUrl = juheBaseUrl + "api/login";
    public static String sdkBuildOrderUrl = juheBaseUrl + "api/buildOrder";
    public static String sdkRoleUrl = juheBaseUrl + "api/getRole";

    /**
     * juhe 接口
     */
    public static String sdkLoginPath       = juheBaseUrl + "Api/login";
    public static String sdkBuildOrderPath  = juheBaseUrl + "Api/buildOrder";
    public static String sdkRolePath        = juheBaseUrl + "Api/getRole";

    private static final String getVoucherBaseUrl() {
        return "https://api.voucher.sdkhost.example/";
    }

    private static final String getGameBaseUrl() {
        return "https://api.game.sdkhost.example/";
    }

    private static final String getWebsiteBaseUrl() {
        return "https://www.sdkhost.example/";
    }

    private static final String getUserBaseUrl() {
        // System.getProperty returns the default when the property is absent. It is read once,
        // when userBaseUrl is initialized, and every user endpoint derives from that single value.
        return System.getProperty("sdk.userBaseUrl", "https://api.user.sdkhost.example/");
    }

    private static final String getPayBaseUrl() {
        return "https://api.pay.sdkhost.example/";
    }

    private static final String getPayWebBaseUrl() {
        return "https://pay.sdkhost.example/";
    }

    private static final String getJuheBaseUrl() {
        return "https://api.juhe.sdkhost.example/";
    }

}
