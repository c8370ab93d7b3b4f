package ash.smcont.navigationgesturescontrolsswipegesture;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy text held in the layout's string resource.
 */
public class SMCNTRSUNDMNCTS_PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smcntrsundmncts_activity_privacy_policy);
    }
}
