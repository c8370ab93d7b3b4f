/*
 * Answers whether a given service class appears in the system's list of running services.
 */
package ash.smcont.navigationgesturescontrolsswipegesture.Services;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Tells the screens whether a service of this app is running.
 */
public class ServiceTools {

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE lifts the cap on how many entries come back. The match is on class
        // name alone, not on the component's package.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
