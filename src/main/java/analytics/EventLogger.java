// There is no analytics service here: each event goes to the log (android.util.Log) instead.
package analytics;

import android.content.Context;
import android.util.Log;

public class EventLogger {
    private static final String TAG = "EventLogger";

    public static void init(Context context) {
        Log.d(TAG, "init: " + context.getPackageName());
    }

    public static void logEvent(Context context, String event) {
        Log.d(TAG, event);
    }
}
