package ash.smcont.navigationgesturescontrolsswipegesture.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Receives the "restartservice" broadcast that ViewService sends when it is destroyed, and starts
 * the service again. ViewService posts its foreground notification in onStartCommand.
 */
public class RestartReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, ViewService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
