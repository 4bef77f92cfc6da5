/*
 * Reports whether the device is in television UI mode by masking the type bits out of the
 * configuration's uiMode.
 */
package device;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {
    public static boolean isTelevision(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
