/*
 * Builds a new SimpleDateFormat on every call, so no two callers ever share one formatter
 * instance.
 */
package cn.cmgame.sdk.net;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class FormatUtils {

    /** A new formatter for the pattern, in the default time zone. */
    public static DateFormat createDateFormat(String pattern) {
        return new SimpleDateFormat(pattern);
    }
}
