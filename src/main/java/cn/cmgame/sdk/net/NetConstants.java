/*
 * Gathers shared constants for the networking layer: HTTP method and header names, response keys,
 * result codes, a network-type enum and ready-made date formats built by FormatUtils. A few static
 * strings are left mutable for shared runtime state.
 */
package cn.cmgame.sdk.net;

import java.text.DateFormat;

public class NetConstants {
    public static final String APP_TAG = "cmcc_emag";
    public static final String VERSION = "2.0.0.4";
    /**
     * java.text.DateFormat keeps internal state, so a single shared instance used from several
     * threads needs outside synchronization.
     */
    public static final DateFormat DATETIME_FORMAT = FormatUtils.createDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final DateFormat DATE_FORMAT = FormatUtils.createDateFormat("yyyy-MM-dd");
    public static final DateFormat SHORT_CN_DATE_FORMAT = FormatUtils.createDateFormat("yy\u5e74M\u6708d\u65e5HH:mm");

    /**
     * Separates WAP and NET access for three carrier prefixes, with WIFI and NONE for the other
     * cases.
     */
    public enum NetworkType {
        NONE,
        WIFI,
        CMWAP,
        CMNET,
        UNIWAP,
        UNINET,
        CTWAP,
        CTNET
    }

    public static final String DEFAULT_RESULT = "0";
    public static final String ENCODING_UTF8 = "UTF-8";
    public static final String FORMAT_XML = "XML";
    public static final String HEADER_CONTENT_LENGTH = "Content-Length";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HTTP_DELETE = "DELETE";
    public static final String HTTP_GET = "GET";
    public static final String HTTP_POST = "POST";
    public static final String HTTP_PUT = "PUT";
    public static final String HTTP_VERSION = "1.1";
    public static final int INVALID_CODE = -1;
    /**
     * These start empty and are not final, so any code can replace them at runtime.
     */
    public static String cachedKey = "";
    public static String lastResponse = "";
    public static String pendingData = "";
    public static final String PLACEHOLDER = "@@@@@@@@@";
    public static final String PLATFORM_ANDROID = "Android";
    public static final String PRIMARY_URL = "http://games.example/a/?utm=pl3";
    public static final String SDYXDT_URL = "http://games.example/gamecms/go/sdyxdt";
    public static final String RESULT_KEY = "hRet";

    public static final String SERVER_HOST = "10.0.0.172";
    public static final String STATUS_KEY = "status";
    public static final int SUCCESS_CODE = 0;
}
