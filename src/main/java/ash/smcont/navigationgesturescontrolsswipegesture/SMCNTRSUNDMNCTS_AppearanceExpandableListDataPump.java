package ash.smcont.navigationgesturescontrolsswipegesture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fixed appearance groups. Each title must equal the text of R.string.color, dimensions or
 * position, since the adapter picks a group's row by that title.
 */
public class SMCNTRSUNDMNCTS_AppearanceExpandableListDataPump {
  public static HashMap<String, List<String>> getData() {
    HashMap<String, List<String>> expandableListDetail = new HashMap<String, List<String>>();

    List<String> color = new ArrayList<String>();
    color.add("Pill Colors");

    List<String> dimensions = new ArrayList<String>();
    dimensions.add("Pill Size");

    List<String> position = new ArrayList<String>();
    position.add("Pill Position");

    expandableListDetail.put("Color", color);
    expandableListDetail.put("Dimensions", dimensions);
    expandableListDetail.put("Position", position);

    return expandableListDetail;
  }
}
