/*
 * Lists the gestures from SMCNTRSUNDMNCTS_ExpandableListDataPump in an expandable list drawn by
 * SMCNTRSUNDMNCTS_CustomExpandableListAdapter. Tapping a gesture opens SMCNTRSUNDMNCTS_AllAction
 * and passes that gesture's name in the "key" extra. Back, from the header arrow or the system
 * key, finishes this screen and starts SMCNTRSUNDMNCTS_Setting.
 */
package ash.smcont.navigationgesturescontrolsswipegesture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import ash.smcont.navigationgesturescontrolsswipegesture.Adapter.SMCNTRSUNDMNCTS_CustomExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SMCNTRSUNDMNCTS_Gesture extends AppCompatActivity {
  ExpandableListView expandableListView;
  ExpandableListAdapter expandableListAdapter;
  List<String> expandableListTitle;
  HashMap<String, List<String>> expandableListDetail;

  ImageView backpress;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.smcntrsundmncts_activity_gestures);
    // The fullscreen flag hides the status bar for this window.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    backpress = findViewById(R.id.gesbackpress);
    backpress.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    expandableListView = findViewById(R.id.expandableListView);
    expandableListDetail = SMCNTRSUNDMNCTS_ExpandableListDataPump.getData();
    // Group order follows HashMap key iteration, so "Swipes" may come before "Taps". The
    // child-click lookup uses this same list, so the name it sends always matches what the adapter
    // shows.
    expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
    expandableListAdapter = new SMCNTRSUNDMNCTS_CustomExpandableListAdapter(this, expandableListTitle, expandableListDetail);
    expandableListView.setAdapter(expandableListAdapter);

    expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

      @Override
      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent(SMCNTRSUNDMNCTS_Gesture.this, SMCNTRSUNDMNCTS_AllAction.class);
        // The child's display text, e.g. "Double Tap", becomes the "key" extra.
        intent.putExtra("key", expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition));
        startActivity(intent);
        // Returning false leaves the click unconsumed, so the list's default handling still runs
        // after the new activity is started.
        return false;
      }
    });
  }

  public void onBackPressed() {
    // super finishes this activity, and then the settings screen is started explicitly.
    super.onBackPressed();
    startActivity(new Intent(this, SMCNTRSUNDMNCTS_Setting.class));
  }

}
