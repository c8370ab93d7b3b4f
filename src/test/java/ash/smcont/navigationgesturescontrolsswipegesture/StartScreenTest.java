package ash.smcont.navigationgesturescontrolsswipegesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /** J1: start opens the main screen; rate with no market app toasts; privacy opens the policy and finishes. */
    @Test
    public void launchScreenOpensMainRatesAndShowsPrivacy() {
        Activity start = Robolectric.buildActivity(SMCNTRSUNDMNCTS_start.class).setup().get();
        start.findViewById(R.id.start).performClick();
        ScreensTest.open(start, SMCNTRSUNDMNCTS_MainActivity.class);

        shadowOf(start.getApplication()).checkActivities(true); // unresolvable intents now throw
        start.findViewById(R.id.rateapp).performClick();
        assertEquals("couldn't launch the market", ShadowToast.getTextOfLatestToast());

        start.findViewById(R.id.privacypolicy).performClick();
        ScreensTest.open(start, SMCNTRSUNDMNCTS_PrivacyPolicyActivity.class);
        assertTrue(start.isFinishing());
    }

    /** J2: the privacy screen shows the policy text. */
    @Test
    public void privacyScreenShowsPolicy() {
        Activity a = Robolectric.buildActivity(SMCNTRSUNDMNCTS_PrivacyPolicyActivity.class).setup().get();
        assertEquals(a.getString(R.string.privacy_policy_text),
                ((TextView) a.findViewById(R.id.privacytext)).getText().toString());
    }
}
