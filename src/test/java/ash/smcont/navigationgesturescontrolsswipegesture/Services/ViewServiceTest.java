/*
 * Builds ViewService through Robolectric and calls onServiceConnected to make the pill. It
 * dispatches real MotionEvents on a main-looper clock advanced by hand, then reads what reached
 * the system back from shadows: global actions, started activities, ringer mode, media keys and
 * broadcasts. Gestures and their actions are keyed by label strings in the shared "settings"
 * preferences. Each test therefore seeds those labels before connecting or tapping, and tests with
 * nothing saved see the service's defaults.
 */
package ash.smcont.navigationgesturescontrolsswipegesture.Services;

import static android.accessibilityservice.AccessibilityService.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import ash.smcont.navigationgesturescontrolsswipegesture.R;
import ash.smcont.navigationgesturescontrolsswipegesture.SMCNTRSUNDMNCTS_MainActivity;
import ash.smcont.navigationgesturescontrolsswipegesture.ScreensTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The pill service and its restart, driven as the system and the user would. */
@RunWith(RobolectricTestRunner.class)
public class ViewServiceTest {
    /**
     * Home as effects() renders a started intent: its action, then its categories, joined by
     * spaces.
     */
    private static final String HOME = Intent.ACTION_MAIN + " " + Intent.CATEGORY_HOME;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = ScreensTest.prefs();

    @Test
    public void connectingAddsThePillStyledFromSavedValuesOrDefaults() {
        connect();
        // With nothing saved the pill is yellow with a pink border, corner radius 10, width 400
        // and height 40.
        assertPill(0xFFFFEB3B, 0xFFE91E63, 10, 400, 40);

        prefs.edit().putInt(str(R.string.pillcolor), 0xFF112233).putInt(str(R.string.pillbordercolor), 0xFF445566)
                .putInt(str(R.string.cornerradius), 25).putInt(str(R.string.dimpillwidth), 300)
                .putInt(str(R.string.dimpillheight), 60).commit();
        // A second service built afterwards reads the newly saved values, so styling comes from
        // preferences at connect time.
        connect();
        assertPill(0xFF112233, 0xFF445566, 25, 300, 60);
    }

    @Test
    public void eachGestureRunsItsSavedActionOrDefault() {
        ViewService s = connect();
        View pill = ViewService.floating_action_button;
        // Defaults: tap starts Home, long press starts the voice-command intent, right swipe is
        // Back, left swipe is Recents; double tap and vertical swipes do nothing.
        assertEquals(List.of(HOME), effects(s, () -> tap(pill)));
        assertEquals(List.of(), effects(s, () -> doubleTap(pill)));
        assertEquals(List.of(Intent.ACTION_VOICE_COMMAND), effects(s, () -> longPress(pill)));
        assertEquals(List.of("global " + GLOBAL_ACTION_BACK), effects(s, () -> swipe(pill, 300, 0)));
        assertEquals(List.of("global " + GLOBAL_ACTION_RECENTS), effects(s, () -> swipe(pill, -300, 0)));
        assertEquals(List.of(), effects(s, () -> swipe(pill, 0, -300)));
        assertEquals(List.of(), effects(s, () -> swipe(pill, 0, 300)));

        // Saves a different action under every gesture, so each of the seven checks below can only
        // pass if the matching gesture's saved label is read.
        save(R.string.tap, R.string.lockscreen);
        save(R.string.doubletap, R.string.notification);
        save(R.string.longpress, R.string.quicksetting);
        save(R.string.swipe_right, R.string.recent);
        save(R.string.swipe_left, R.string.splitscreen);
        save(R.string.swipe_up, R.string.power_menu);
        save(R.string.swipe_down, R.string.screensort);
        assertEquals(List.of("global " + GLOBAL_ACTION_LOCK_SCREEN), effects(s, () -> tap(pill)));
        assertEquals(List.of("global " + GLOBAL_ACTION_NOTIFICATIONS), effects(s, () -> doubleTap(pill)));
        assertEquals(List.of("global " + GLOBAL_ACTION_QUICK_SETTINGS), effects(s, () -> longPress(pill)));
        assertEquals(List.of("global " + GLOBAL_ACTION_RECENTS), effects(s, () -> swipe(pill, 300, 0)));
        assertEquals(List.of("global " + GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN), effects(s, () -> swipe(pill, -300, 0)));
        assertEquals(List.of("global " + GLOBAL_ACTION_POWER_DIALOG), effects(s, () -> swipe(pill, 0, -300)));
        assertEquals(List.of("global " + GLOBAL_ACTION_TAKE_SCREENSHOT), effects(s, () -> swipe(pill, 0, 300)));

        // The No Action label runs nothing; so does any label that matches no action string in the
        // current locale.
        save(R.string.tap, R.string.No_Action);
        assertEquals(List.of(), effects(s, () -> tap(pill)));
        prefs.edit().putString(str(R.string.tap), "Accueil").commit(); // a label from another language
        assertEquals(List.of(), effects(s, () -> tap(pill)));
    }

    @Test
    public void launchAppRingerModeAndPlayPauseReachTheSystem() {
        ComponentName main = new ComponentName("com.example.chosen", "com.example.chosen.Main");
        ScreensTest.install(main.getPackageName(), true);
        // The package to launch is kept under the appswitch label, apart from the gesture's own
        // entry.
        prefs.edit().putString(str(R.string.appswitch), main.getPackageName()).commit();
        save(R.string.tap, R.string.launchapp);
        connect();
        View pill = ViewService.floating_action_button;
        tap(pill);
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());

        // Without notification-policy access the ringer could not be set to silent.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        AudioManager audio = app.getSystemService(AudioManager.class);
        save(R.string.tap, R.string.ringermode);
        // Starting from normal, each tap steps the ringer to the next mode: silent, vibrate, then
        // back to normal.
        for (int mode : new int[] {AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE,
                AudioManager.RINGER_MODE_NORMAL}) {
            tap(pill);
            assertEquals(mode, audio.getRingerMode());
        }

        save(R.string.tap, R.string.playpause);
        tap(pill);
        List<String> keys = new ArrayList<>();
        for (KeyEvent k : shadowOf(audio).getDispatchedMediaKeyEvents()) keys.add(k.getAction() + ":" + k.getKeyCode());
        // Play/pause is sent as a full key press, a down event followed by an up event.
        assertEquals(List.of(KeyEvent.ACTION_DOWN + ":" + KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.ACTION_UP + ":" + KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE), keys);
    }

    @Test
    public void startCommandPostsNotificationAndKeepsOnePillWithItsActions() {
        ViewService s = connect();
        // onStartCommand after onServiceConnected must leave exactly one view in the window
        // manager, not add a second pill.
        s.onStartCommand(new Intent(app, ViewService.class), 0, 1);
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(WindowManager.class));
        assertEquals(List.of(ViewService.mFloatingView), wm.getViews());
        Notification n = shadowOf(s).getLastForegroundNotification();
        assertEquals("Navigation Service", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(SMCNTRSUNDMNCTS_MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // Saved after connecting, yet the swipe runs it, so the action is looked up when the
        // gesture fires; tap keeps its Home default.
        save(R.string.swipe_up, R.string.lockscreen);
        View pill = ViewService.floating_action_button;
        assertEquals(List.of("global " + GLOBAL_ACTION_LOCK_SCREEN), effects(s, () -> swipe(pill, 0, -300)));
        assertEquals(List.of(HOME), effects(s, () -> tap(pill)));
    }

    @Test
    public void destroyRestartsTheServiceUnlessPillIsOff() {
        // In a fresh test "pill" is unset, and destroying still sends the restart broadcast.
        List<Intent> sent = destroyConnected();
        assertEquals("restartservice", sent.get(0).getAction());
        // Running the main looper delivers the broadcast to RestartReciever, which starts
        // ViewService again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ComponentName(app, ViewService.class), shadowOf(app).getNextStartedService().getComponent());

        Activity main = Robolectric.buildActivity(SMCNTRSUNDMNCTS_MainActivity.class).setup().get();
        main.findViewById(R.id.stopservice).performClick();
        assertEquals(new ComponentName(app, ViewService.class), shadowOf(app).getNextStoppedService().getComponent());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // After stop has written pill=false, destroy sends nothing.
        assertEquals(List.of(), destroyConnected());

        main.findViewById(R.id.startservice).performClick();
        assertEquals("restartservice", destroyConnected().get(0).getAction());
    }

    /** Connects a new ViewService, destroys it and returns the broadcasts that it sent. */
    private List<Intent> destroyConnected() {
        // Created but never started, so the only started services and broadcasts come from
        // destroy.
        ServiceController<ViewService> c = Robolectric.buildService(ViewService.class).create();
        connect(c);
        // Clears what connect may have sent, so the list returned holds only destroy's broadcasts.
        shadowOf(app).clearBroadcastIntents();
        shadowOf(app).clearStartedServices();
        c.destroy();
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void isServiceRunningTellsRunningViewServiceFromStopped() {
        ActivityManager.RunningServiceInfo other = new ActivityManager.RunningServiceInfo();
        other.service = new ComponentName(app, "com.example.OtherService");
        ActivityManager.RunningServiceInfo pill = new ActivityManager.RunningServiceInfo();
        pill.service = new ComponentName(app, ViewService.class);
        ActivityManager am = app.getSystemService(ActivityManager.class);
        // A list holding only another service gives false; adding ViewService's component makes it
        // true.
        shadowOf(am).setServices(List.of(other));
        assertFalse(ServiceTools.isServiceRunning(app, ViewService.class));
        shadowOf(am).setServices(List.of(other, pill));
        assertTrue(ServiceTools.isServiceRunning(app, ViewService.class));
    }

    private ViewService connect() {
        return connect(Robolectric.buildService(ViewService.class).create());
    }

    /**
     * Called directly, as the system does once the accessibility service is enabled; this is what
     * builds and adds the pill.
     */
    private ViewService connect(ServiceController<ViewService> controller) {
        controller.get().onServiceConnected();
        return controller.get();
    }

    private void assertPill(int fill, int stroke, float corner, int width, int height) {
        View pill = ViewService.floating_action_button;
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(WindowManager.class));
        assertTrue(wm.getViews().contains(ViewService.mFloatingView));
        // The pill must sit inside the floating view that was added to the window manager, not
        // merely exist.
        assertSame(ViewService.mFloatingView, pill.getParent());
        GradientDrawable bg = (GradientDrawable) pill.getBackground();
        assertEquals(Integer.toHexString(fill), Integer.toHexString(bg.getColor().getDefaultColor()));
        assertEquals(Integer.toHexString(stroke), Integer.toHexString(shadowOf(bg).getStrokeColor()));
        assertEquals(corner, bg.getCornerRadius(), 0f);
        assertEquals(width, pill.getLayoutParams().width);
        assertEquals(height, pill.getLayoutParams().height);
    }

    /** Runs a gesture and lists what reached the system: global actions and started activities. */
    private List<String> effects(ViewService s, Runnable gesture) {
        // The global-action list keeps growing for the life of the service, so only entries past
        // this count belong to the gesture.
        int before = shadowOf(s).getGlobalActionsPerformed().size();
        // Drops activities started earlier, so the drain loop below sees only this gesture's
        // starts.
        shadowOf(app).clearNextStartedActivities();
        gesture.run();
        List<String> out = new ArrayList<>();
        List<Integer> globals = shadowOf(s).getGlobalActionsPerformed();
        for (int g : globals.subList(before, globals.size())) out.add("global " + g);
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            out.add(i.getAction() + (i.getCategories() == null ? "" : " " + String.join(" ", i.getCategories())));
        }
        return out;
    }

    private static void tap(View v) {
        // Waiting 400 ms passes the 300 ms double-tap timeout, so the detector confirms a single
        // tap instead of waiting for a second one.
        press(v, 50);
        idle(400);
    }

    private static void doubleTap(View v) {
        // The second down comes 100 ms after the first up, inside the double-tap timeout, so the
        // two presses count as one double tap.
        press(v, 50);
        idle(100);
        tap(v);
    }

    private static void longPress(View v) {
        // Holding for 1000 ms runs past the long-press timeout, so the delayed long-press message
        // fires while the finger is down.
        press(v, 1000);
        idle(400);
    }

    private static void press(View v, long holdMs) {
        long down = SystemClock.uptimeMillis();
        touch(v, down, ACTION_DOWN, 0, 0);
        idle(holdMs);
        // Down and up share one point, so no fling can be detected.
        touch(v, down, ACTION_UP, 0, 0);
    }

    /** A fling: five moves 10 ms apart covering (dx, dy). */
    private static void swipe(View v, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        touch(v, down, ACTION_DOWN, 0, 0);
        // Five moves 10 ms apart; for dx=300 they land at 60, 120, 180, 240 and 300, about 6000
        // px/s, far above the minimum fling speed.
        for (int i = 1; i <= 5; i++) {
            idle(10);
            touch(v, down, ACTION_MOVE, dx * i / 5, dy * i / 5);
        }
        touch(v, down, ACTION_UP, dx, dy);
        idle(400);
    }

    private static void touch(View v, long down, int action, float dx, float dy) {
        // Every event starts from (200, 300) and shares the gesture's down time, so the detector
        // treats the events as one gesture.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 200 + dx, 300 + dy, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void idle(long ms) {
        // idleFor moves the clock forward and runs what falls due, which fires the detector's
        // delayed tap and long-press messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void save(int gesture, int action) {
        // Stores the action's label, in the current locale, under the gesture's label, the same
        // form the screens save.
        prefs.edit().putString(str(gesture), str(action)).commit();
    }

    private String str(int id) {
        return app.getString(id);
    }
}
