/*
 * Backs an expandable list of gesture groups: each group title maps to a list of gesture names,
 * and each child row shows a gesture name next to the action stored for it in the "settings"
 * preferences. Group and child lookups go through the title list by position, then through the map
 * keyed by that title. When a gesture has no stored action yet, getChildView picks a built-in
 * default, writes it back with apply() and shows it, so the first render of a row seeds its
 * preference. Ids are plain positions, so hasStableIds reports false.
 */
package ash.smcont.navigationgesturescontrolsswipegesture.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import ash.smcont.navigationgesturescontrolsswipegesture.R;

import java.util.HashMap;
import java.util.List;

public class SMCNTRSUNDMNCTS_CustomExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> expandableListTitle;
    /**
     * Every title in expandableListTitle must be a key here; a missing key makes get return null
     * and getChild or getChildrenCount throw NullPointerException.
     */
    private HashMap<String, List<String>> expandableListDetail;
    /**
     * Keys are the gesture names shown as child text; values are the action labels shown beside
     * them.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    public SMCNTRSUNDMNCTS_CustomExpandableListAdapter(Context context, List<String> expandableListTitle, HashMap<String, List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        // The "settings" file is also the one LaunchAppAdapter writes to.
        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        editor = settings.edit();
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // Resolves the group's title by position first, then indexes that title's child list.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition)).get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String expandedListText = (String) getChild(listPosition, expandedListPosition);

        // A recycled row is reused as is; only a fresh row is inflated.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.smcntrsundmncts_list_item, null);
        }
        TextView expandedListTextView = convertView.findViewById(R.id.expandedListItem);
        expandedListTextView.setText(expandedListText);
        TextView expandedListTextViewaction = convertView.findViewById(R.id.expandedListaction);
        // The defaults depend on this child's own group.
        String listTitle = (String) getGroup(listPosition);
        // matches tests the whole title against the Taps string read as a regular expression;
        // every other group falls through to the swipe defaults below.
        if (listTitle.matches(context.getResources().getString(R.string.Taps))) {
            // An empty string means no action has been stored for this gesture yet.
            String data = settings.getString(expandedListText, "");
            if (data.equals("")) {
                // For example, the first render of the tap gesture with nothing stored sets data
                // to the home label and saves it, so later renders read it straight from settings.
                if (expandedListText.equals(context.getResources().getString(R.string.tap))) {
                    data = context.getResources().getString(R.string.home);
                    editor.putString(expandedListText, context.getResources().getString(R.string.home));
                    editor.apply();
                } else if (expandedListText.equals(context.getResources().getString(R.string.longpress))) {
                    data = context.getResources().getString(R.string.assistant);
                    editor.putString(expandedListText, context.getResources().getString(R.string.assistant));
                    editor.apply();
                } else if (expandedListText.equals(context.getResources().getString(R.string.doubletap))) {
                    data = context.getResources().getString(R.string.No_Action);
                    editor.putString(expandedListText, context.getResources().getString(R.string.No_Action));
                    editor.apply();
                }
            }
            // A Taps child whose name matches none of the three gestures keeps the empty string,
            // so its action text is blank and nothing is written.
            expandedListTextViewaction.setText(data);
        } else {
            String data = settings.getString(expandedListText, "");
            if (data.equals("")) {
                if (expandedListText.equals(context.getResources().getString(R.string.swipe_left))) {
                    data = context.getResources().getString(R.string.recent);
                    editor.putString(expandedListText, context.getResources().getString(R.string.recent));
                    editor.apply();
                } else if (expandedListText.equals(context.getResources().getString(R.string.swipe_right))) {
                    data = context.getResources().getString(R.string.back);
                    editor.putString(expandedListText, context.getResources().getString(R.string.back));
                    editor.apply();
                } else if (expandedListText.equals(context.getResources().getString(R.string.swipe_up))) {
                    data = context.getResources().getString(R.string.No_Action);
                    editor.putString(expandedListText, context.getResources().getString(R.string.No_Action));
                    editor.apply();
                } else if (expandedListText.equals(context.getResources().getString(R.string.swipe_down))) {
                    data = context.getResources().getString(R.string.No_Action);
                    editor.putString(expandedListText, context.getResources().getString(R.string.No_Action));
                    editor.apply();
                }
            }
            expandedListTextViewaction.setText(data);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Same lookup path as getChild, so the same missing-key rule applies.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition)).size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.smcntrsundmncts_list_group, null);
        }
        TextView listTitleTextView = convertView.findViewById(R.id.listTitle);
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift if the lists change, so they are not reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }
}
