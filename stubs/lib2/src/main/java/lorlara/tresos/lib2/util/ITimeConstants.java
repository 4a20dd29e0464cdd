/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/** Date formats, one per thread (SimpleDateFormat is not thread-safe). */
public interface ITimeConstants {

    ThreadLocal<DateFormat> DATE_YYYYMMDD = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));

    ThreadLocal<DateFormat> TIMESTAMP_YYMMDD_HHMMSS = ThreadLocal.withInitial(() -> new SimpleDateFormat("yy-MM-dd HH:mm:ss"));
}
