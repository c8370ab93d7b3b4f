/*
 * Robolectric tests for the start and privacy screens. The first test reports a connected wifi
 * network, builds the start activity, then clicks its start, rate and privacy buttons in turn,
 * checking toasts and which screen opens each time. All these steps share one start activity, so
 * their order matters. The second test checks the privacy screen's text.
 */
package ash.smcont.navigationgesturescontrolsswipegesture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /** Start opens the main screen; rate with no market app toasts; privacy opens the policy and finishes. */
    @Test
    public void launchScreenOpensMainRatesAndShowsPrivacy() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // a wifi-only device, online
        // Subtype 0 and available true describe an online wifi link, and the first assertion then
        // expects no toast from startup.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity start = Robolectric.buildActivity(SMCNTRSUNDMNCTS_start.class).setup().get();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(start.findViewById(R.id.rrr).getBackground());
        start.findViewById(R.id.start).performClick();
        ScreensTest.open(start, SMCNTRSUNDMNCTS_MainActivity.class);

        shadowOf(start.getApplication()).checkActivities(true); // unresolvable intents now throw
        // No installed app resolves the market intent, so with checking on the launch fails and
        // the screen shows this toast instead.
        start.findViewById(R.id.rateapp).performClick();
        assertEquals("couldn't launch the market", ShadowToast.getTextOfLatestToast());

        start.findViewById(R.id.privacypolicy).performClick();
        ScreensTest.open(start, SMCNTRSUNDMNCTS_PrivacyPolicyActivity.class);
        // Opening the policy also ends the start screen.
        assertTrue(start.isFinishing());
    }

    /** The privacy screen shows the policy text. */
    @Test
    public void privacyScreenShowsPolicy() {
        Activity a = Robolectric.buildActivity(SMCNTRSUNDMNCTS_PrivacyPolicyActivity.class).setup().get();
        // toString is needed because getText returns a CharSequence, which equals a String only if
        // it is one.
        assertEquals(a.getString(R.string.privacy_policy_text),
                ((TextView) a.findViewById(R.id.privacytext)).getText().toString());
    }
}
