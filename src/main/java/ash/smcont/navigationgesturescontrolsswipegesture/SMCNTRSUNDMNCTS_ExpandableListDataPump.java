/*
 * Builds the gesture menu data: a "Taps" group with three tap gestures and a "Swipes" group with
 * four swipe directions. A new HashMap is returned on each call, so each caller gets its own copy.
 */
package ash.smcont.navigationgesturescontrolsswipegesture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SMCNTRSUNDMNCTS_ExpandableListDataPump{
  public static HashMap<String, List<String>> getData() {
    HashMap<String, List<String>> expandableListDetail = new HashMap<String, List<String>>();

    List<String> tap = new ArrayList<String>();
    tap.add("Tap");
    tap.add("Double Tap");
    tap.add("Long Press");

    List<String> Swipe = new ArrayList<String>();
    Swipe.add("Swipe Left");
    Swipe.add("Swipe Right");
    Swipe.add("Swipe Up");
    Swipe.add("Swipe Down");

    expandableListDetail.put("Taps", tap);
    expandableListDetail.put("Swipes", Swipe);

    return expandableListDetail;
  }
}
