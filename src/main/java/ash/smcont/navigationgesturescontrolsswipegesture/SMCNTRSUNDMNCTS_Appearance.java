/*
 * Shows the appearance settings as an expandable list whose groups and children come from
 * SMCNTRSUNDMNCTS_AppearanceExpandableListDataPump and are drawn by
 * SMCNTRSUNDMNCTS_SecondCustomExpandableListAdapter. Expanding a group or tapping a child only
 * shows a toast naming it. Leaving the screen, by the header arrow or the system back key,
 * finishes it and opens SMCNTRSUNDMNCTS_Setting.
 */
package ash.smcont.navigationgesturescontrolsswipegesture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ash.smcont.navigationgesturescontrolsswipegesture.Adapter.SMCNTRSUNDMNCTS_SecondCustomExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SMCNTRSUNDMNCTS_Appearance extends AppCompatActivity {
  ExpandableListView expandableListView;
  ExpandableListAdapter expandableListAdapter;
  List<String> expandableListTitle;
  HashMap<String, List<String>> expandableListDetail;

  ImageView backpress;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.smcntrsundmncts_activity_appearance);
    // The fullscreen flag is set on this window after setContentView, hiding the status bar while
    // the screen is shown.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    backpress = findViewById(R.id.appbackpress);
    backpress.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Goes through the overridden onBackPressed, so the arrow and the system back key both end
        // on the settings screen.
        onBackPressed();
      }
    });

    expandableListView = findViewById(R.id.appearanceexpandableListView);
    expandableListDetail = SMCNTRSUNDMNCTS_AppearanceExpandableListDataPump.getData();
    // Group titles follow the HashMap's key iteration order, not the order the data was built in.
    // Both listeners index through this same list, so a groupPosition always maps to the title the
    // adapter shows.
    expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
    expandableListAdapter = new SMCNTRSUNDMNCTS_SecondCustomExpandableListAdapter(this, expandableListTitle, expandableListDetail);
    expandableListView.setAdapter(expandableListAdapter);

    expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

      @Override
      public void onGroupExpand(int groupPosition) {
        Toast.makeText(getApplicationContext(),
                expandableListTitle.get(groupPosition) + " List Expanded.",
                Toast.LENGTH_SHORT).show();
      }
    });

    expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

      @Override
      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Toast.makeText(getApplicationContext(), expandableListTitle.get(groupPosition) + " -> " + expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition), Toast.LENGTH_SHORT).show();
        // Returning false reports the click as unhandled, which leaves the list's default
        // child-click handling in place.
        return false;
      }
    });
  }

  public void onBackPressed() {
    // super finishes this activity first, and then the settings activity is started explicitly.
    super.onBackPressed();
    startActivity(new Intent(this, SMCNTRSUNDMNCTS_Setting.class));
  }
}
