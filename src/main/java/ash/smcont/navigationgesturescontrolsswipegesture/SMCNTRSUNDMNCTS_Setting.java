/*
 * Starts one of two screens from its buttons and keeps no state of its own. It never calls finish,
 * so Back from either screen returns here.
 */
package ash.smcont.navigationgesturescontrolsswipegesture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings hub: opens the gesture list or the appearance screen.
 */
public class SMCNTRSUNDMNCTS_Setting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smcntrsundmncts_activity_setting);

        // Explicit intent with no extras, so the started screen gets nothing from here.
        findViewById(R.id.gestures).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SMCNTRSUNDMNCTS_Setting.this, SMCNTRSUNDMNCTS_Gesture.class));
            }
        });

        // Same pattern as the gestures button: a bare explicit intent.
        findViewById(R.id.appearance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SMCNTRSUNDMNCTS_Setting.this, SMCNTRSUNDMNCTS_Appearance.class));
            }
        });
    }
}
