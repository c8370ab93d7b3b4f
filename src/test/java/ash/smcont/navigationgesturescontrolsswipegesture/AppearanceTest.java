package ash.smcont.navigationgesturescontrolsswipegesture;

import static ash.smcont.navigationgesturescontrolsswipegesture.ScreensTest.prefs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;
import ash.smcont.navigationgesturescontrolsswipegesture.Services.ViewService;
import com.skydoves.colorpickerview.ColorPickerView;
import java.util.Collections;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // room for every appearance row
public class AppearanceTest {
    static final int YELLOW = 0xFFFFEB3B, PINK = 0xFFE91E63;

    @After
    public void dropPill() {
        ViewService.floating_action_button = null;
    }

    /** Reports ViewService as running and gives it a pill view. */
    static View runningPill() {
        Context c = RuntimeEnvironment.getApplication();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(c, ViewService.class);
        shadowOf((ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        return ViewService.floating_action_button = new View(c);
    }

    /** Opens Appearance from Setting and expands the groups titled by the given strings. */
    static Activity appearance(int... titles) {
        Activity s = ScreensTest.setting();
        s.findViewById(R.id.appearance).performClick();
        Activity a = ScreensTest.open(s, SMCNTRSUNDMNCTS_Appearance.class);
        ExpandableListView list = a.findViewById(R.id.appearanceexpandableListView);
        for (int t : titles) list.expandGroup(ScreensTest.group(list.getExpandableListAdapter(), a.getString(t)));
        ShadowLooper.idleMainLooper();
        return a;
    }

    static int swatch(Activity a, int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    /** Clicks a colour line, picks {@code color} in the dialog and presses set. */
    static void pick(Activity a, int line, int color) {
        a.findViewById(line).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        ((ColorPickerView) d.findViewById(R.id.colorPickerView)).fireColorListener(color, true);
        d.findViewById(R.id.set).performClick();
        assertFalse(d.isShowing());
    }

    static void assertPill(View pill, int fill, int border) {
        ShadowGradientDrawable g = shadowOf((GradientDrawable) pill.getBackground());
        assertEquals(Integer.toHexString(fill), Integer.toHexString(g.getLastSetColor()));
        assertEquals(Integer.toHexString(border), Integer.toHexString(g.getStrokeColor()));
    }

    /** The colour row shows the saved colours; set saves the pick, repaints its swatch and the running pill. */
    @Test
    public void colourRowShowsSavedColoursAndDialogSavesPick() {
        prefs().edit().putInt("Pill Color", 0xFF112233).putInt("Pill Border Color", 0xFF445566).commit();
        View pill = runningPill();
        Activity a = appearance(R.string.color);
        assertEquals(0xFF112233, swatch(a, R.id.pillcolorimg));
        assertEquals(0xFF445566, swatch(a, R.id.pillborderimg));
        pick(a, R.id.pillborderlinear, 0xFF00FF00);
        assertEquals(0xFF00FF00, prefs().getInt("Pill Border Color", 0));
        assertEquals(0xFF00FF00, swatch(a, R.id.pillborderimg));
        assertPill(pill, 0xFF112233, 0xFF00FF00);
    }

    /** A dimension slider saves its value when released; the running pill takes the new size. */
    @Test
    public void dimensionSliderSavesOnReleaseAndResizesPill() {
        View pill = runningPill();
        Activity a = appearance(R.string.dimensions);
        SeekBar width = a.findViewById(R.id.dimpillwidthseekbar);
        int before = width.getProgress();
        touch(width);
        int w = width.getProgress();
        assertNotEquals(before, w);
        assertEquals(w, prefs().getInt("Pill Width", 0));
        assertEquals(w, pill.getLayoutParams().width);

        touch(appearance(R.string.dimensions).findViewById(R.id.dimpillwidthseekbar)); // the thumb, unmoved
        assertEquals(w, prefs().getInt("Pill Width", 0));
    }

    /** Presses a slider a quarter of the way along and lets go. */
    static void touch(View bar) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 4f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() / 4f, 5, 0));
    }

    /** With nothing saved, sliders and the colour dialog paint the pill yellow with a pink border. */
    @Test
    public void unsavedPillColoursAreYellowAndPink() {
        View pill = runningPill();
        Activity a = appearance(R.string.color, R.string.dimensions, R.string.position);
        for (int id : new int[] {R.id.dimcornerradiusseek, R.id.dimpillwidthseekbar, R.id.dimpillheightseekbar, R.id.pillwidthseekbar}) {
            pill.setBackground(null);
            ((SeekBar) a.findViewById(id)).setProgress(7);
            assertPill(pill, YELLOW, PINK);
        }
        pick(a, R.id.pillborderlinear, 0xFF00FF00);
        assertPill(pill, YELLOW, 0xFF00FF00);
        prefs().edit().clear().commit();
        pick(a, R.id.pillcolorlynear, 0xFF0000FF);
        assertPill(pill, 0xFF0000FF, PINK);
    }

    /** A Dimensions child bound right after the Color header gets the sliders row. */
    @Test
    public void appearanceChildUsesItsOwnGroup() {
        Activity a = appearance();
        ExpandableListView list = a.findViewById(R.id.appearanceexpandableListView);
        ExpandableListAdapter ad = list.getExpandableListAdapter();
        ad.getGroupView(ScreensTest.group(ad, a.getString(R.string.color)), true, null, list);
        View row = ad.getChildView(ScreensTest.group(ad, a.getString(R.string.dimensions)), 0, false, null, list);
        assertNotNull(row.findViewById(R.id.dimcornerradiusseek));
    }
}
