package ash.smcont.navigationgesturescontrolsswipegesture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.*;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // room for every gesture row
public class ScreensTest {

    /** Asserts that {@code from} started {@code cls} and launches it with that intent. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    static int group(ExpandableListAdapter ad, String title) {
        for (int g = 0; g < ad.getGroupCount(); g++) if (title.equals(ad.getGroup(g))) return g;
        throw new AssertionError(title);
    }

    /** Main screen's settings control, then Setting. */
    static Activity setting() {
        Activity main = Robolectric.buildActivity(SMCNTRSUNDMNCTS_MainActivity.class).setup().get();
        main.findViewById(R.id.settings).performClick();
        return open(main, SMCNTRSUNDMNCTS_Setting.class);
    }

    static Activity gesture() {
        Activity s = setting();
        s.findViewById(R.id.gestures).performClick();
        return open(s, SMCNTRSUNDMNCTS_Gesture.class);
    }

    /** Expands every gesture group; the shown child rows by label. */
    static Map<String, View> rows(Activity gesture) {
        ExpandableListView list = gesture.findViewById(R.id.expandableListView);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) list.expandGroup(g);
        ShadowLooper.idleMainLooper();
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.expandedListItem) != null) rows.put(text(row, R.id.expandedListItem), row);
        }
        return rows;
    }

    /** Clicks the gesture row {@code label}; the AllAction screen it opens, keyed by that label. */
    static Activity choose(Activity gesture, String label) {
        View row = rows(gesture).get(label);
        ExpandableListView list = gesture.findViewById(R.id.expandableListView);
        list.performItemClick(row, list.getPositionForView(row), 0);
        Activity all = open(gesture, SMCNTRSUNDMNCTS_AllAction.class);
        assertEquals(label, all.getIntent().getStringExtra("key"));
        return all;
    }

    static void usageAccess(int mode) {
        Context c = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) c.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, c.getApplicationInfo().uid, c.getPackageName(), mode);
    }

    /** Installs {@code pkg}, labelled with its name, with or without a launcher activity. */
    public static void install(String pkg, boolean launchable) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.nonLocalizedLabel = pkg;
        pm.installPackage(p);
        if (!launchable) return;
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(cn);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(cn, f);
    }

    /** Overlay permission screen while it is missing, else the accessibility settings. (settings: see setting()) */
    @Test
    public void mainScreenAsksOverlayThenAccessibility() {
        Activity main = Robolectric.buildActivity(SMCNTRSUNDMNCTS_MainActivity.class).setup().get();
        ShadowSettings.setCanDrawOverlays(false);
        main.findViewById(R.id.startservice).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, i.getAction());
        assertEquals("package:" + main.getPackageName(), i.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        main.findViewById(R.id.startservice).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    /** Setting opens Gesture and Appearance. */
    @Test
    public void settingOpensGestureAndAppearance() {
        Activity s = setting();
        s.findViewById(R.id.gestures).performClick();
        open(s, SMCNTRSUNDMNCTS_Gesture.class);
        s.findViewById(R.id.appearance).performClick();
        open(s, SMCNTRSUNDMNCTS_Appearance.class);
    }

    /** A first run shows and saves the defaults; a child opens AllAction keyed by its label. */
    @Test
    public void gestureListShowsAndSavesDefaultsAndOpensAllAction() {
        Activity g = gesture();
        Map<String, Object> shown = new HashMap<>(), defaults = new HashMap<>();
        rows(g).forEach((label, row) -> shown.put(label, text(row, R.id.expandedListaction)));
        String[] d = {"Tap", "Home", "Double Tap", "No Action", "Long Press", "Assistant", "Swipe Left", "Recent",
                "Swipe Right", "Back", "Swipe Up", "No Action", "Swipe Down", "No Action"};
        for (int i = 0; i < d.length; i += 2) defaults.put(d[i], d[i + 1]);
        assertEquals(defaults, shown);
        assertEquals(defaults, prefs().getAll());
        choose(g, "Double Tap");
    }

    /** The saved action is checked; a choice saves its label and returns to Gesture; AllAction then checks it. */
    @Test
    public void allActionChecksSavedChoiceAndSavesNewOne() {
        Activity all = choose(gesture(), "Swipe Right");
        assertTrue(checked(all, R.id.back));
        all.findViewById(R.id.recent).performClick();
        assertEquals("Recent", prefs().getString("Swipe Right", null));
        assertTrue(all.isFinishing());
        Activity again = choose(open(all, SMCNTRSUNDMNCTS_Gesture.class), "Swipe Right");
        assertTrue(checked(again, R.id.recent));
        assertFalse(checked(again, R.id.back));
    }

    /** "Launch App" opens LaunchApp, which lists launchable apps only; switching one on saves it and goes back. */
    @Test
    public void launchAppListsLaunchableAppsAndSavesTheOneSwitchedOn() throws InterruptedException {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        install("com.example.notes", true);
        install("com.example.hidden", false);
        Activity all = choose(gesture(), "Tap");
        all.findViewById(R.id.launchapp).performClick();
        assertEquals("Launch App", prefs().getString("Tap", null));
        Intent toLaunch = shadowOf(all).getNextStartedActivity();
        assertEquals(SMCNTRSUNDMNCTS_LaunchApp.class.getName(), toLaunch.getComponent().getClassName());
        ActivityController<SMCNTRSUNDMNCTS_LaunchApp> c = Robolectric.buildActivity(SMCNTRSUNDMNCTS_LaunchApp.class, toLaunch);
        synchronized (c.get().arrayList) { // holds the app scan back: the screen still shows its wait dialog
            c.setup();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        SMCNTRSUNDMNCTS_LaunchApp launch = c.get();
        assertTrue(launch.checkpermision());
        ViewGroup apps = apps(launch);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View notes = null;
        for (int i = 0; i < apps.getChildCount(); i++) {
            String name = text(apps.getChildAt(i), R.id.appname);
            assertFalse(name.equals("com.example.hidden"));
            if (name.equals("com.example.notes")) notes = apps.getChildAt(i);
        }
        notes.findViewById(R.id.appswitch).performClick();
        assertEquals("com.example.notes", prefs().getString(launch.getString(R.string.appswitch), null));
        open(launch, SMCNTRSUNDMNCTS_Gesture.class);
    }

    /**
     * Without usage access, LaunchApp opens the usage-access settings once, not again on a return
     * without it; checkpermision adds the explanation dialog; a return with access lists the apps.
     */
    @Test
    public void launchAppWithoutUsageAccessAsksForIt() throws InterruptedException {
        usageAccess(AppOpsManager.MODE_DEFAULT); // a device's state until the user allows it
        ActivityController<SMCNTRSUNDMNCTS_LaunchApp> c = Robolectric.buildActivity(SMCNTRSUNDMNCTS_LaunchApp.class).setup();
        SMCNTRSUNDMNCTS_LaunchApp launch = c.get();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(launch).getNextStartedActivity().getAction());
        c.pause().resume();
        assertNull(shadowOf(launch).getNextStartedActivity());
        assertFalse(launch.checkpermision());
        ShadowLooper.idleMainLooper();
        assertTrue(launch.getSupportFragmentManager().getFragments().get(0)
                instanceof SMCNTRSUNDMNCTS_LaunchApp.UsageAcessDialogFragment);

        usageAccess(AppOpsManager.MODE_ALLOWED);
        c.pause().resume();
        assertNotEquals(0, apps(launch).getAdapter().getItemCount());
    }

    /** LaunchApp's list once its background scan has handed it over. */
    static RecyclerView apps(Activity launch) throws InterruptedException {
        RecyclerView list = launch.findViewById(R.id.apprecycle);
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    /** A Taps child bound right after the Swipes header still gets (and saves) its Taps default. */
    @Test
    public void gestureChildUsesItsOwnGroup() {
        ExpandableListView list = gesture().findViewById(R.id.expandableListView);
        ExpandableListAdapter ad = list.getExpandableListAdapter();
        int taps = group(ad, "Taps");
        ad.getGroupView(group(ad, "Swipes"), true, null, list);
        assertEquals("Home", text(ad.getChildView(taps, 0, false, null, list), R.id.expandedListaction));
        assertEquals("Home", prefs().getString("Tap", null));
    }
}
