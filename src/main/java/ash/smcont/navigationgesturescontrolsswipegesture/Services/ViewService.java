/*
 * Runs an accessibility service that floats a pill-shaped button over other apps and turns
 * gestures on it into system, audio, settings and launcher actions. addpill loads the
 * navigationlist action names, attaches the overlay with size and colours from the "settings"
 * preferences, and installs a touch listener whose callbacks look up each gesture's saved action
 * name. The index found in that list is passed to runaction, which calls the matching press method
 * and clears the shared pos field. onServiceConnected and onStartCommand both load the preferences
 * before calling addpill, and onDestroy removes the overlay and may broadcast a restart request.
 * The torch and rotation actions keep toggle state in fields of the service.
 */
package ash.smcont.navigationgesturescontrolsswipegesture.Services;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import ash.smcont.navigationgesturescontrolsswipegesture.R;
import ash.smcont.navigationgesturescontrolsswipegesture.SMCNTRSUNDMNCTS_MainActivity;
import ash.smcont.navigationgesturescontrolsswipegesture.SMCNTRSUNDMNCTS_OnSwipeTouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * As an AccessibilityService it can call performGlobalAction, which the back, recents, lock,
 * screenshot, notification, quick settings, power and split-screen actions use.
 */
public class ViewService extends AccessibilityService {
    public static final String CHANNEL_ID = "ForegroundServiceChannel";
    public WindowManager mWindowManager;
    /**
     * Static, so it can be reached without a service instance; addpill replaces it each time it
     * builds a new overlay.
     */
    public static View mFloatingView;
    Context context = null;
    Boolean pill;
    /**
     * The pill itself, inside mFloatingView; it carries the gesture listener and the background
     * built from preferences.
     */
    public static View floating_action_button;
    AudioManager audioManager;
    SharedPreferences settings;
    Vibrator vibrator;
    SharedPreferences.Editor editor;
    /**
     * Each holds the action name last read for its gesture; every callback reads it again from
     * preferences, so a changed choice applies on the next gesture without rebuilding the pill.
     */
    String swipeup, swipedown, longpress, swiperight, swipeleft, doubletap, tap;
    /**
     * The rotation value that the next rotatescreenpress writes, cycling 0, 1, 2, 3 and back to 0;
     * it starts at 0 for every new service instance.
     */
    int user_rotation = 0;
    /**
     * Loaded again on every addpill call, so its order always follows the current navigationlist
     * resource.
     */
    ArrayList<String> actions = new ArrayList<>();
    /**
     * Index into the navigationlist array of the action last matched. It is shared by all gestures
     * and passed to runaction as the action code; runaction sets it back to 0, so a saved choice
     * that matches no entry runs nothing.
     */
    int pos;
    /**
     * For flash, true means the next flashlightpress tries to turn the torch on and false means it
     * tries to turn it off.
     */
    boolean flash=true, pillhide=true;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        String packageName = accessibilityEvent.getPackageName()==null?null:accessibilityEvent.getPackageName().toString();
        if (packageName == null) {
            return;
        }

    }


    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // The preferences must be loaded before addpill, because building the pill reads
        // its colours and size from them.
        settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        editor = settings.edit();
        addpill();
    }


    /**
     * Codes 1 to 26 each call exactly one press method; 0 or any other value falls through and
     * only resets pos.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void runaction(int po) {
        if (po == 1) {
            homepress();
        } else if (po == 2) {
            backpress();
        } else if (po == 3) {
            recentpress();
        } else if (po == 4) {
            hidepillpress();
        } else if (po == 5) {
            assistantpress();
        } else if (po == 6) {
            splitscreenpress();
        } else if (po == 7) {
            lockscreenpress();
        } else if (po == 8) {
            screenshotpress();
        } else if (po == 9) {
            rotatescreenpress();
        } else if (po == 10) {
            notificationpress();
        } else if (po == 11) {
            quicksettingpress();
        } else if (po == 12) {
            powermenupress();
        } else if (po == 13) {
            batterysaverpress();
        } else if (po == 14) {
            brightnessautopress();
        } else if (po == 15) {
            flashlightpress();
        } else if (po == 16) {
            keyboardpress();
        } else if (po == 17) {
            wifipress();
        } else if (po == 18) {
            bluetoothpress();
        } else if (po == 19) {
            launchapppress();
        } else if (po == 20) {
            killbackappspress();
        } else if (po == 21) {
            volumeuppress();
        } else if (po == 22) {
            volumedownpress();
        } else if (po == 23) {
            volumepanelpress();
        } else if (po == 24) {
            playpausepress();
        } else if (po == 25) {
            ringermodepress();
        } else if (po == 26) {
            mediamutepress();
        }
        pos = 0;
    }

    /**
     * START_STICKY asks the system to recreate the service if it is killed, and the recreated
     * service gets a null intent.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only a real start request promotes the service to the foreground; a sticky restart with
        // a null intent skips startInForeground but still rebuilds the pill.
        if (intent != null) {
            startInForeground();
        }
        // Must come before addpill, which reads pill size, colours and gesture choices
        // from these preferences.
        settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        editor = settings.edit();
        addpill();
        return START_STICKY;
    }

    private void addpill() {
        // Position i of this list is the action code i that runaction expects. Entry 0 is never
        // dispatched, because every lookup loop starts at 1.
        actions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.navigationlist)));
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        context = getApplicationContext();

        audioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
        // Bound and also started, the service runs this twice: the pill added first is taken away
        // before the new one is added.
        if (mWindowManager != null) {
            mWindowManager.removeView(mFloatingView);
        }
        mFloatingView = LayoutInflater.from(this).inflate(R.layout.smcntrsundmncts_layout_floating_widget, null);
        final int LAYOUT_FLAG;
        // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                // Display it on top of other application windows
                // Don't let it grab the input focus
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                // Make the underlying application window visible
                // through any transparent parts
                PixelFormat.TRANSLUCENT);

        //Specify the view position
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // With bottom gravity, y is measured up from the bottom edge, so the window sits 10 pixels
        // above it.
        params.y = 10;

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // This throws if the app is not allowed to draw over other apps, and addpill then stops
        // before the listener is attached.
        mWindowManager.addView(mFloatingView, params);

        floating_action_button = mFloatingView.findViewById(R.id.floating_action_button);
        floating_action_button.setVisibility(View.VISIBLE);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The preference keys come from string resources. With nothing saved, the pill is
        // md_yellow_500 with a 2-pixel md_pink_500 border and a corner radius of 10.
        gradientDrawable.setColor(settings.getInt(context.getResources().getString(R.string.pillcolor), context.getResources().getColor(R.color.md_yellow_500)));
        gradientDrawable.setCornerRadius(settings.getInt(context.getResources().getString(R.string.cornerradius), 10));
        gradientDrawable.setStroke(2, settings.getInt(context.getResources().getString(R.string.pillbordercolor), context.getResources().getColor(R.color.md_pink_500)));
        floating_action_button.setBackground(gradientDrawable);
        // Width and height default to 400 by 40 pixels when nothing is saved. The 70-pixel bottom
        // margin lifts the pill inside the overlay, on top of the window's own 10-pixel offset.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.getInt(context.getResources().getString(R.string.dimpillwidth), 400), settings.getInt(context.getResources().getString(R.string.dimpillheight), 40));
        layoutParams.setMargins(0, 0, 0, 70);
        floating_action_button.setLayoutParams(layoutParams);

        // All seven callbacks follow one pattern: read the saved action name, return if it is
        // No_Action, find its index from 1 upward, and pass that index to runaction.
        floating_action_button.setOnTouchListener(new SMCNTRSUNDMNCTS_OnSwipeTouchListener(context) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onSwipeTop() {
                Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.up);
                floating_action_button.startAnimation(mAnimation);
                // Swipe up defaults to No_Action, so with nothing saved it only plays the up
                // animation.
                swipeup = settings.getString(getResources().getString(R.string.swipe_up), getResources().getString(R.string.No_Action));
                if (!swipeup.equals(getResources().getString(R.string.No_Action))) {
                    // String.matches treats the list entry as a regular expression over the whole
                    // saved name. The loop does not stop early, so if several entries match, the
                    // last one wins.
                    for (int i = 1; i < actions.size(); i++) {
                        if (swipeup.matches(actions.get(i)))
                            pos = i;
                    }
                    runaction(pos);
                }
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onLongpress() {
                super.onLongpress();
                // With nothing saved, a long press runs the assistant entry. Tap defaults to home,
                // swipe right to back and swipe left to recent.
                longpress = settings.getString(getResources().getString(R.string.longpress), getResources().getString(R.string.assistant));
                if (!longpress.equals(getResources().getString(R.string.No_Action))) {
                    for (int i = 1; i < actions.size(); i++) {
                        if (longpress.matches(actions.get(i)))
                            pos = i;
                    }
                    runaction(pos);
                }
            }


            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onTap() {
                // A tap on a pill with no saved choice reads the home string, finds that string's
                // index in navigationlist, and passes the index to runaction.
                tap = settings.getString(getResources().getString(R.string.tap), getResources().getString(R.string.home));
                if (!tap.equals(getResources().getString(R.string.No_Action))) {
                    for (int i = 1; i < actions.size(); i++) {
                        if (tap.matches(actions.get(i)))
                            pos = i;
                    }
                    runaction(pos);
                }
            }


            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onSwipeRight() {
                Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.left);
                floating_action_button.startAnimation(mAnimation);
                swiperight = settings.getString(getResources().getString(R.string.swipe_right), getResources().getString(R.string.back));
                if (!swiperight.equals(getResources().getString(R.string.No_Action))) {
                    for (int i = 1; i < actions.size(); i++) {
                        if (swiperight.matches(actions.get(i)))
                            pos = i;
                    }
                    runaction(pos);

                }
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onDoubleTaps() {
                super.onDoubleTaps();
                // Double tap defaults to No_Action, so without a saved choice this returns after
                // calling the superclass.
                doubletap = settings.getString(getResources().getString(R.string.doubletap), getResources().getString(R.string.No_Action));
                if (!doubletap.equals(getResources().getString(R.string.No_Action))) {
                    for (int i = 1; i < actions.size(); i++) {
                        if (doubletap.matches(actions.get(i)))
                            pos = i;
                    }
                    runaction(pos);
                }
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onSwipeLeft() {
                Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.right);
                floating_action_button.startAnimation(mAnimation);
                swipeleft = settings.getString(getResources().getString(R.string.swipe_left), getResources().getString(R.string.recent));
                if (!swipeleft.equals(getResources().getString(R.string.No_Action))) {
                    for (int i = 1; i < actions.size(); i++) {
                        if (swipeleft.matches(actions.get(i)))
                            pos = i;
                    }
                    runaction(pos);

                }
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onSwipeBottom() {
                // Unlike the other gestures, swipe down also shows a short toast with the
                // swipe_down label before running its action.
                Toast.makeText(context, getResources().getString(R.string.swipe_down), Toast.LENGTH_SHORT).show();
                Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.down);
                floating_action_button.startAnimation(mAnimation);
                swipedown = settings.getString(getResources().getString(R.string.swipe_down), getResources().getString(R.string.No_Action));
                if (!swipedown.equals(getResources().getString(R.string.No_Action))) {
                    for (int i = 1; i < actions.size(); i++) {
                        if (swipedown.matches(actions.get(i)))
                            pos = i;
                    }
                    runaction(pos);

                }
            }


        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWindowManager != null) {
            mWindowManager.removeView(mFloatingView);
        }
        // The "pill" preference defaults to true. Unless it was saved as false, every destroy
        // sends the restart broadcast.
        pill = settings.getBoolean("pill", true);
        if (pill) {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("restartservice");
            // An explicit class makes the broadcast go only to RestartReciever; the
            // "restartservice" action is just a label it carries.
            broadcastIntent.setClass(context, RestartReciever.class);
            this.sendBroadcast(broadcastIntent);
        }

    }

    /**
     * The notification reopens SMCNTRSUNDMNCTS_MainActivity when tapped.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startInForeground() {
        Intent notificationIntent = new Intent(this, SMCNTRSUNDMNCTS_MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, 0);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID).setContentTitle("Navigation Service").setContentText("Navigation").setSmallIcon(R.drawable.ic_launcher_background).setContentIntent(pendingIntent).build();

        // From Android O on, a notification is only shown if its channel exists. The channel is
        // created here before startForeground posts the notification; creating an existing channel
        // again has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Foreground Service", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
        }
        // Notification id 1 is tied to this foreground service until it stops.
        startForeground(1, notification);
    }

    public void homepress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        // Starting the launcher with CATEGORY_HOME shows the home screen. FLAG_ACTIVITY_NEW_TASK
        // is needed because a service has no activity task to start in.
        Intent goToMainIntent = new Intent(Intent.ACTION_MAIN);
        goToMainIntent.addCategory(Intent.CATEGORY_HOME);
        goToMainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(goToMainIntent);


    }

    public void backpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        performGlobalAction(GLOBAL_ACTION_BACK);

    }

    public void recentpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);

    }

    @SuppressLint("ResourceAsColor")
    public void hidepillpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        // Only the button is hidden; the overlay window stays attached. It becomes visible again
        // only when addpill rebuilds the overlay.
        floating_action_button.setVisibility(View.GONE);

    }

    public void assistantpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        // ACTION_VOICE_COMMAND opens whatever voice assistant the device has; if none handles it,
        // startActivity throws.
        context.startActivity(new Intent(Intent.ACTION_VOICE_COMMAND).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void lockscreenpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN);

    }

    public void screenshotpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        performGlobalAction(GLOBAL_ACTION_TAKE_SCREENSHOT);

    }

    public void batterysaverpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        // The battery saver settings screen exists from LOLLIPOP_MR1 on; on older releases this
        // action only vibrates.
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP_MR1) {
            Intent intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public void wifipress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    public void bluetoothpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }


    public void volumeuppress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        // Only the media stream changes; FLAG_SHOW_UI shows the system volume slider.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public void playpausepress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        // A down event followed by an up event makes one full key press, so media apps treat it as
        // a single play/pause toggle.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
    }


    public void mediamutepress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            // ADJUST_MUTE exists from Android M on; flags of 0 change the volume without showing
            // the slider.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);

        } else {
            // Before Android M, setStreamMute is the way to mute the media stream.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    public void ringermodepress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (VERSION.SDK_INT >= VERSION_CODES.M) {

            // From Android M on, changing the ringer mode to or from silent needs Do Not Disturb
            // access. Without it, the press opens the access settings screen and leaves the mode
            // unchanged.
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                setmode();
            }
        } else {
            setmode();
        }

    }

    public void setmode() {
        // Cycles silent to vibrate, vibrate to normal, and normal to silent; each step shows a
        // toast naming the new mode.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            Toast.makeText(this,
                    "Now in Vibrate Mode",
                    Toast.LENGTH_LONG).show();
        } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

            Toast.makeText(this,
                    "Now in Ringing Mode",
                    Toast.LENGTH_LONG).show();
        } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

            Toast.makeText(this,
                    "Now in silent Mode",
                    Toast.LENGTH_LONG).show();
        }
    }

    public void volumedownpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    public void volumepanelpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void rotatescreenpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        // Writing system settings needs the WRITE_SETTINGS grant. Without it the press opens the
        // grant screen, and before Android M this action only vibrates.
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // The current counter value is written before it advances. The first press writes
                // 0, the second 1, the fourth 3, and the fifth writes 0 again.
                if (user_rotation == 0) {
                    Settings.System.putInt(getContentResolver(), Settings.System.USER_ROTATION, user_rotation);
                    user_rotation = 1;
                } else if (user_rotation == 1) {
                    Settings.System.putInt(getContentResolver(), Settings.System.USER_ROTATION, user_rotation);
                    user_rotation = 2;
                } else if (user_rotation == 2) {
                    Settings.System.putInt(getContentResolver(), Settings.System.USER_ROTATION, user_rotation);
                    user_rotation = 3;
                } else if (user_rotation == 3) {
                    Settings.System.putInt(getContentResolver(), Settings.System.USER_ROTATION, user_rotation);
                    user_rotation = 0;
                }
            }
        }


    }

    public void notificationpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
    }


    public void brightnessautopress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // This only turns automatic brightness on; pressing again does not switch back to
                // manual.
                Settings.System.putInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            }
        }
    }

    public void quicksettingpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS);

    }

    public void powermenupress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        // On releases below LOLLIPOP the power dialog is not requested and only the vibration
        // happens.
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);

        }
    }

    public void splitscreenpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        // Split screen needs Android N; on older releases this action only vibrates.
        if (VERSION.SDK_INT >= VERSION_CODES.N) {
            performGlobalAction(AccessibilityService.GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN);
        }
    }

    public void keyboardpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the system dialog for choosing the active keyboard; nothing is switched until the
        // user picks one.
        imeManager.showInputMethodPicker();
    }


    public void launchapppress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        // The package name under the appswitch key is the app to launch. Null or empty means
        // nothing runs, and so does a package with no launch intent.
        String s = settings.getString(context.getResources().getString(R.string.appswitch), null);
        // No app chosen yet, or the chosen app has no launcher entry
        if (s != null && !s.equals("")) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(s);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Unlike the other actions, this one does not vibrate. It asks the system to kill background
     * processes of every installed non-system package.
     */
    public void killbackappspress() {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ApplicationInfo packageInfo : packages) {
            // Packages flagged as system apps are skipped, and so is this app.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
            if (packageInfo.packageName.equals(getPackageName())) continue;
            mActivityManager.killBackgroundProcesses(packageInfo.packageName);
        }

    }

    public void flashlightpress() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        // The torch is set on the first camera id returned. The state only flips once setTorchMode
        // returns without an exception.
        if (flash) {
            if (VERSION.SDK_INT >= VERSION_CODES.M) {
                CameraManager camManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                try {
                    camManager.setTorchMode(camManager.getCameraIdList()[0], true);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    // The torch did not change, so neither does its state.
                    return;
                }
                flash = false;
            }
        } else {
            if (VERSION.SDK_INT >= VERSION_CODES.M) {
                CameraManager camManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                try {
                    camManager.setTorchMode(camManager.getCameraIdList()[0], false);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    // The torch did not change, so neither does its state.
                    return;
                }
            }
            // Setting this true outside the version check means an off press always returns to the
            // on state, even on releases where the torch is not touched.
            flash = true;
        }


    }

    /**
     * Required by AccessibilityService; it runs when the system interrupts feedback, and this
     * service does nothing then.
     */
    @Override
    public void onInterrupt() {

    }
}
