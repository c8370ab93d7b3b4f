/*
 * Main screen with three buttons. Start and stop write the "pill" flag to the "settings"
 * preferences and then send the user to system settings; the third button opens the settings hub.
 * Start goes to the overlay-permission page while overlays are not allowed, and to accessibility
 * settings once they are. Stop also stops ViewService directly before opening accessibility
 * settings.
 */
package ash.smcont.navigationgesturescontrolsswipegesture;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ash.smcont.navigationgesturescontrolsswipegesture.Services.ViewService;

/**
 * Main screen. The pill needs the overlay permission first, since ViewService adds an overlay
 * window; once it is granted, the user turns the pill service on in the accessibility settings.
 * "pill" tells ViewService.onDestroy whether to have the service restarted.
 */
public class SMCNTRSUNDMNCTS_MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smcntrsundmncts_activity_main);

        findViewById(R.id.startservice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Written before the permission check, so the flag is true even if the user leaves
                // the overlay page without granting it.
                getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("pill", true).apply();
                if (!Settings.canDrawOverlays(SMCNTRSUNDMNCTS_MainActivity.this)) {
                    // The package: URI makes the system open this app's own overlay toggle rather
                    // than the list of all apps.
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
                } else {
                    startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                }
            }
        });

        findViewById(R.id.stopservice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before stopService, so the destroyed service reads false and sends no
                // restart broadcast, as destroyRestartsTheServiceUnlessPillIsOff checks.
                getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("pill", false).apply();
                stopService(new Intent(SMCNTRSUNDMNCTS_MainActivity.this, ViewService.class));
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            }
        });

        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SMCNTRSUNDMNCTS_MainActivity.this, SMCNTRSUNDMNCTS_Setting.class));
            }
        });
    }
}
