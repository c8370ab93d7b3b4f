/*
 * Lets the user choose which action a navigation gesture performs, with one radio button per
 * action. onCreate reads the gesture's preference key from the launching intent and looks up the
 * stored action name in the "settings" preferences. It finds that name's index in the
 * navigationlist string array and checks the button for that index. Tapping a button stores that
 * button's string resource under the same key, then leaves through onBackPressed; the launch-app
 * button instead stores its string and opens the app picker activity. onBackPressed finishes this
 * screen and opens the gesture screen, showing the interstitial loaded in onCreate first if it is
 * ready.
 */
package ash.smcont.navigationgesturescontrolsswipegesture;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;

public class SMCNTRSUNDMNCTS_AllAction extends AppCompatActivity {

    /**
     * One button per selectable action. The index each button is checked for in onCreate follows
     * the navigationlist array order, not the order declared here: volumepanel is checked for
     * index 23 and playpause for 24.
     */
    RadioButton noaction, back, home, recent, hidepill, assistant,
            splitscreen, lock, screenshot, rotatscreen, notification,
            quicksetting, powermenu, batterysaver, brightnessauto
            , flashlight, keyboard, wifi, bluetooth, launchapp, killbackapp, volumeup, volumedown
            , playpause, volumepanel, ringermode, mediamute;
    ImageView done;
    /**
     * Preference key passed as the "key" intent extra; the choice for the gesture being edited is
     * both read and written under it.
     */
    String key;
    SharedPreferences settings;
    /**
     * Single editor shared by every click handler; each handler puts one string under key and
     * applies it.
     */
    SharedPreferences.Editor editor;
    /**
     * Built in onCreate by loadInterstitial and read through isLoaded by both the done handler and
     * onBackPressed, so it must exist before either of them runs.
     */
    InterstitialAd interstitialAd;
    /**
     * Action names in navigationlist order; an entry's position is the value compared against pos.
     */
    ArrayList<String> actions = new ArrayList<>();
    /**
     * Index into actions of the saved action. It stays 0 when nothing matches, so an unknown or
     * missing value shows "No Action" as checked.
     */
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smcntrsundmncts_activity_all_action);

        // Must run before any click can happen, because the done handler and onBackPressed both
        // dereference interstitialAd.
        loadInterstitial();

        settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        editor = settings.edit();
        // Hides the status bar while this picker is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        key = getIntent().getStringExtra("key");

        // Filled once per onCreate into a list that starts empty, so list indices line up with the
        // array's indices.
        actions.addAll(Arrays.asList(getResources().getStringArray(R.array.navigationlist)));
        // A key with nothing stored reads as the No Action string; if no array entry matches it,
        // pos keeps its default of 0.
        final String s = settings.getString(key, getResources().getString(R.string.No_Action));

        noaction = findViewById(R.id.noaction);
        home = findViewById(R.id.home);
        back = findViewById(R.id.back);
        recent = findViewById(R.id.recent);
        hidepill = findViewById(R.id.hidepill);
        assistant = findViewById(R.id.aiistant);
        splitscreen = findViewById(R.id.splitscreen);
        lock = findViewById(R.id.lock);
        screenshot = findViewById(R.id.screenshot);
        rotatscreen = findViewById(R.id.rotatscreen);
        notification = findViewById(R.id.notification);
        quicksetting = findViewById(R.id.quicksetting);
        powermenu = findViewById(R.id.powermenu);
        batterysaver = findViewById(R.id.batterysaver);
        brightnessauto = findViewById(R.id.brightnessauto);
        flashlight = findViewById(R.id.flashlight);
        keyboard = findViewById(R.id.keyboard);
        wifi = findViewById(R.id.wifi);
        bluetooth = findViewById(R.id.bluetooth);
        launchapp = findViewById(R.id.launchapp);
        killbackapp = findViewById(R.id.killbackapp);
        volumeup = findViewById(R.id.volumeup);
        volumedown = findViewById(R.id.volumedown);
        playpause = findViewById(R.id.playpause);
        volumepanel = findViewById(R.id.volumepanel);
        ringermode = findViewById(R.id.ringermode);
        mediamute = findViewById(R.id.mediamute);
        done = findViewById(R.id.done);

        // String.matches treats each array entry as a regular expression that must match the whole
        // saved string. The loop never breaks, so when several entries match, the last one sets
        // pos. Example: a saved value equal to the fourth entry gives pos 3, which checks recent.
        for (int i = 0; i < actions.size(); i++) {
            if (s.matches(actions.get(i))) {
                pos = i;
            }
        }

        // Each block below checks only the button whose index equals pos and explicitly unchecks
        // the rest. This way exactly one button shows as selected, whatever checked state the
        // layout gave it.
        if (pos == 0) {
            noaction.setChecked(true);

        } else {
            noaction.setChecked(false);
        }

        if (pos == 1) {
            home.setChecked(true);

        } else {
            home.setChecked(false);
        }

        if (pos == 2) {
            back.setChecked(true);

        } else {
            back.setChecked(false);
        }

        if (pos == 3) {
            recent.setChecked(true);

        } else {
            recent.setChecked(false);
        }

        if (pos == 4) {
            hidepill.setChecked(true);

        } else {
            hidepill.setChecked(false);
        }

        if (pos == 5) {
            assistant.setChecked(true);

        } else {
            assistant.setChecked(false);
        }

        if (pos == 6) {
            splitscreen.setChecked(true);

        } else {
            splitscreen.setChecked(false);
        }

        if (pos == 7) {
            lock.setChecked(true);

        } else {
            lock.setChecked(false);
        }

        if (pos == 8) {
            screenshot.setChecked(true);

        } else {
            screenshot.setChecked(false);
        }

        if (pos == 9) {
            rotatscreen.setChecked(true);

        } else {
            rotatscreen.setChecked(false);
        }

        if (pos == 10) {
            notification.setChecked(true);

        } else {
            notification.setChecked(false);
        }

        if (pos == 11) {
            quicksetting.setChecked(true);

        } else {
            quicksetting.setChecked(false);
        }

        if (pos == 12) {
            powermenu.setChecked(true);

        } else {
            powermenu.setChecked(false);
        }

        if (pos == 13) {
            batterysaver.setChecked(true);

        } else {
            batterysaver.setChecked(false);
        }

        if (pos == 14) {
            brightnessauto.setChecked(true);

        } else {
            brightnessauto.setChecked(false);
        }

        if (pos == 15) {
            flashlight.setChecked(true);

        } else {
            flashlight.setChecked(false);
        }

        if (pos == 16) {
            keyboard.setChecked(true);

        } else {
            keyboard.setChecked(false);
        }

        if (pos == 17) {
            wifi.setChecked(true);

        } else {
            wifi.setChecked(false);
        }

        if (pos == 18) {
            bluetooth.setChecked(true);

        } else {
            bluetooth.setChecked(false);
        }

        if (pos == 19) {
            launchapp.setChecked(true);

        } else {
            launchapp.setChecked(false);
        }

        if (pos == 20) {
            killbackapp.setChecked(true);

        } else {
            killbackapp.setChecked(false);
        }

        if (pos == 21) {
            volumeup.setChecked(true);

        } else {
            volumeup.setChecked(false);
        }

        if (pos == 22) {
            volumedown.setChecked(true);

        } else {
            volumedown.setChecked(false);
        }

        // Index 23 checks volumepanel and 24 checks playpause, the reverse of the field order. The
        // array's order decides which name each index stands for.
        if (pos == 23) {
            volumepanel.setChecked(true);

        } else {
            volumepanel.setChecked(false);
        }

        if (pos == 24) {
            playpause.setChecked(true);

        } else {
            playpause.setChecked(false);
        }

        if (pos == 25) {
            ringermode.setChecked(true);

        } else {
            ringermode.setChecked(false);
        }

        if (pos == 26) {
            mediamute.setChecked(true);

        } else {
            mediamute.setChecked(false);
        }

        // Each handler below saves a string resource under key and leaves through onBackPressed.
        // For onCreate to check the same button next time, the saved string has to match an entry
        // in navigationlist.
        noaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the value is readable as soon as the next screen opens.
                editor.putString(key, getResources().getString(R.string.No_Action));
                editor.apply();
                // This calls the override below, so saving a choice also leads on to the gesture
                // screen, with the interstitial shown first if it is ready.
                onBackPressed();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.home));
                editor.apply();
                onBackPressed();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.back));
                editor.apply();
                onBackPressed();
            }
        });

        recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.recent));
                editor.apply();
                onBackPressed();
            }
        });

        hidepill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.hidepill));
                editor.apply();
                onBackPressed();
            }
        });

        assistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.assistant));
                editor.apply();
                onBackPressed();
            }
        });

        splitscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.splitscreen));
                editor.apply();
                onBackPressed();
            }
        });


        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string id saved here is lockscreen, not lock. What onCreate matches against
                // is this resource's text, not the button name.
                editor.putString(key, getResources().getString(R.string.lockscreen));
                editor.apply();
                onBackPressed();
            }
        });

        screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved id is screensort; as above, the matching in onCreate depends only on
                // this resource's text.
                editor.putString(key, getResources().getString(R.string.screensort));
                editor.apply();
                onBackPressed();
            }
        });

        rotatscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.rotatscreen));
                editor.apply();
                onBackPressed();
            }
        });

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.notification));
                editor.apply();
                onBackPressed();
            }
        });

        quicksetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.quicksetting));
                editor.apply();
                onBackPressed();
            }
        });

        powermenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved id is power_menu; the matching in onCreate depends only on this
                // resource's text.
                editor.putString(key, getResources().getString(R.string.power_menu));
                editor.apply();
                onBackPressed();
            }
        });

        batterysaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.batterysaver));
                editor.apply();
                onBackPressed();
            }
        });

        brightnessauto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.brightnessauto));
                editor.apply();
                onBackPressed();
            }
        });


        flashlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.flashlight));
                editor.apply();
                onBackPressed();
            }
        });


        keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.keyboard));
                editor.apply();
                onBackPressed();
            }
        });


        wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.wifi));
                editor.apply();
                onBackPressed();
            }
        });


        bluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.bluetooth));
                editor.apply();
                onBackPressed();
            }
        });


        // Unlike the other handlers, this one does not call onBackPressed, so no interstitial is
        // shown and this activity stays on the stack under the app picker.
        launchapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.launchapp));
                editor.apply();
                // Pressing back from the picker returns to this screen, with the launch-app value
                // already saved under key.
                Intent intent = new Intent(SMCNTRSUNDMNCTS_AllAction.this, SMCNTRSUNDMNCTS_LaunchApp.class);
                startActivity(intent);
            }
        });


        killbackapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.killbackapp));
                editor.apply();
                onBackPressed();
            }
        });

        volumeup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.volumeup));
                editor.apply();
                onBackPressed();
            }
        });


        volumedown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.volumedown));
                editor.apply();
                onBackPressed();
            }
        });

        playpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.playpause));
                editor.apply();
                onBackPressed();
            }
        });


        volumepanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.volumepanel));
                editor.apply();
                onBackPressed();
            }
        });


        ringermode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.ringermode));
                editor.apply();
                onBackPressed();
            }
        });


        mediamute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString(key, getResources().getString(R.string.mediamute));
                editor.apply();
                onBackPressed();
            }
        });

        // Shows the ad if it has finished loading, and calls onBackPressed only once the ad is
        // closed. onBackPressed then checks isLoaded again before opening the gesture screen.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            onBackPressed();
                        }

                    });
                    interstitialAd.show();

                } else {
                    // No ad is ready yet, so the screen leaves at once.
                    onBackPressed();
                }
            }
        });

    }


    /**
     * super.onBackPressed finishes this activity first; the ad and the gesture screen are then
     * started from an activity that is already finishing. The system back button, the done button
     * and every action except launch app end up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Re-checked here because this method can run without going through the done button, for
        // example on the system back key.
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                // Runs only after the user closes the ad, so the gesture screen opens once the ad
                // is gone.
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(getApplicationContext(), SMCNTRSUNDMNCTS_Gesture.class);
                    startActivity(intent);
                }

            });
            interstitialAd.show();

        } else {
            // No ad is ready, so the gesture screen opens straight away.
            Intent intent = new Intent(this, SMCNTRSUNDMNCTS_Gesture.class);
            startActivity(intent);
        }

    }

    /**
     * Creates the interstitial with the fullscreen_id ad unit and starts an asynchronous load
     * using a request built by ConsentSDK.getAdRequest. isLoaded stays false until that load
     * completes, so an early tap on done skips the ad.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        interstitialAd.loadAd(adRequest);
    }

}
