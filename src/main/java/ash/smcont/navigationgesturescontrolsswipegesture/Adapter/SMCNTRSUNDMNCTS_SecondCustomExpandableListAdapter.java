/*
 * Backs an expandable settings list whose groups are title strings and whose children come from a
 * title-keyed map. Each child row is built from its group's title, not from the child string, as
 * one of three rows: pill colors, pill dimensions (corner radius, width, height) or pill position.
 * Sliders take their starting values from the private "settings" preferences and write back
 * through one shared editor when a drag ends. If ViewService was running when a row was built, the
 * corner, width and height sliders restyle its static floating button live. Color rows open the
 * custom dialog class, passing the preference key of the color involved.
 */
package ash.smcont.navigationgesturescontrolsswipegesture.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import ash.smcont.navigationgesturescontrolsswipegesture.R;
import ash.smcont.navigationgesturescontrolsswipegesture.SMCNTRSUNDMNCTS_CustomDialogClass;
import ash.smcont.navigationgesturescontrolsswipegesture.Services.ServiceTools;
import ash.smcont.navigationgesturescontrolsswipegesture.Services.ViewService;

import java.util.HashMap;
import java.util.List;

import static ash.smcont.navigationgesturescontrolsswipegesture.Services.ViewService.floating_action_button;

public class SMCNTRSUNDMNCTS_SecondCustomExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Last progress reported by each slider's listener. These are adapter fields, so every row
     * this adapter inflates writes into the same ones.
     */
    int poswidthprogress, posheightprogress;
    int dimwidthprogress, dimheightprogress, cornerradiusprogress;
    /**
     * Both are opened in the constructor. One editor is shared by every listener, and each save
     * ends in apply(), which commits the write asynchronously.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    private Context context;
    private List<String> expandableListTitle;
    private HashMap<String, List<String>> expandableListDetail;
    /**
     * Static and reassigned each time a color row is bound, so they refer to the images of the
     * most recently built color row. Code outside the adapter can reach them without a reference
     * to it.
     */
    public static ImageView pillcolorimg, pillborderimg;
    /**
     * Screen size in pixels, captured once in the constructor and used as slider maxima. On a 1080
     * by 2340 display, a width slider runs 0 to 1080 and the position height slider runs 0 to
     * 2340.
     */
    int height, width;

    public SMCNTRSUNDMNCTS_SecondCustomExpandableListAdapter(Context context, List<String> expandableListTitle, HashMap<String, List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        editor = settings.edit();

        // Metrics are read once from the default display. Nothing refreshes these fields, so a
        // later rotation or resize is not reflected in the slider ranges.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // Finds the child list by this group's title string, then indexes into it. Two groups with
        // equal titles would therefore share one list.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // The index is only unique within its group, so ids repeat across groups. This is
        // consistent with hasStableIds returning false.
        return expandedListPosition;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public View getChildView(int listPosition, int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The row is chosen by the title of this child's own group. String.matches treats the
        // title as a regular expression and needs a whole-string match.
        String listTitle = (String) getGroup(listPosition);
        // Color row: a new view is inflated on every call with no parent, so any recycled
        // convertView is discarded.
        if (listTitle.matches(context.getResources().getString(R.string.color))) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.smcntrsundmncts_color_list_item, null);
        }
        // Binding is a separate check on the same title, so it only runs on the view just inflated
        // above.
        if (listTitle.matches(context.getResources().getString(R.string.color))) {
            TextView textViewshadow = convertView.findViewById(R.id.firsttext);
            TextView textViewpillcolor = convertView.findViewById(R.id.secondtext);
            TextView textViewbordercolor = convertView.findViewById(R.id.thiredtext);
            textViewshadow.setText(context.getResources().getString(R.string.pillshadow));
            textViewpillcolor.setText(context.getResources().getString(R.string.pillcolor));
            textViewbordercolor.setText(context.getResources().getString(R.string.pillbordercolor));
            pillborderimg = convertView.findViewById(R.id.pillborderimg);
            pillcolorimg = convertView.findViewById(R.id.pillcolorimg);
            LinearLayout pillborderlinear = convertView.findViewById(R.id.pillborderlinear);
            LinearLayout pillcolorlinear = convertView.findViewById(R.id.pillcolorlynear);
            // Stored colors fall back to yellow and pink resources. The slider previews below use
            // the same keys and defaults, so the swatches and the button's fill and border match.
            int pillcolor = settings.getInt(context.getResources().getString(R.string.pillcolor), context.getResources().getColor(R.color.md_yellow_500));
            int bordercolor = settings.getInt(context.getResources().getString(R.string.pillbordercolor), context.getResources().getColor(R.color.md_pink_500));
            pillcolorimg.setBackgroundColor(pillcolor);
            pillborderimg.setBackgroundColor(bordercolor);
            // Each click builds a new dialog, passing the same preference key used to read the
            // swatch color above. The window background is replaced with a transparent one before
            // showing.
            pillcolorlinear.setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View v) {
                    SMCNTRSUNDMNCTS_CustomDialogClass dialog = new SMCNTRSUNDMNCTS_CustomDialogClass(context, context.getResources().getString(R.string.pillcolor));
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
            });
            pillborderlinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SMCNTRSUNDMNCTS_CustomDialogClass dialog = new SMCNTRSUNDMNCTS_CustomDialogClass(context, context.getResources().getString(R.string.pillbordercolor));
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
            });
        }
        // Dimensions row: inflated anew, then three slider and label pairs are bound to the corner
        // radius, pill width and pill height preferences.
        if (listTitle.matches(context.getResources().getString(R.string.dimensions))) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.smcntrsundmncts_dimentions_list_item, null);
            SeekBar dimcornerradiusseek = convertView.findViewById(R.id.dimcornerradiusseek);
            TextView cornerradiustext = convertView.findViewById(R.id.dimcornerradiustext);
            SeekBar dimpillwidthseekbar = convertView.findViewById(R.id.dimpillwidthseekbar);
            TextView pillwidthseektext = convertView.findViewById(R.id.dimpillwidthseektext);
            // Only the width slider gets a max from the screen size. The corner and height sliders
            // keep whatever range the layout or the SeekBar default gives them.
            dimpillwidthseekbar.setMax(width);
            SeekBar dimpillheightseekbar = convertView.findViewById(R.id.dimpillheightseekbar);
            TextView pillheightseektext = convertView.findViewById(R.id.dimpillheightseektext);
            // Service state is sampled once, when the row is built. The listeners close over this
            // value, so starting or stopping ViewService afterwards does not change whether drags
            // preview live until the row is rebuilt.
            Boolean isservicerunning = ServiceTools.isServiceRunning(context.getApplicationContext(), ViewService.class);
            int cornerradius = settings.getInt(context.getResources().getString(R.string.cornerradius), 10);
            // Progress is restored before the listener is attached two steps later. Otherwise
            // restoring it would fire onProgressChanged and trigger a preview.
            dimcornerradiusseek.setProgress(cornerradius);
            cornerradiustext.setText(settings.getInt(context.getResources().getString(R.string.cornerradius), 10) + " dp");
            dimcornerradiusseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    cornerradiustext.setText(progress + " dp");
                    cornerradiusprogress = progress;
                    // The preview rebuilds the whole background. A new GradientDrawable gets the
                    // stored fill color, the dragged progress as corner radius and a 2-pixel
                    // stroke in the stored border color. New layout params use the stored width
                    // and height, defaulting to 400 and 40. With nothing saved, progress 24 gives
                    // a 400 by 40 button with radius 24.
                    if (isservicerunning) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(settings.getInt(context.getResources().getString(R.string.pillcolor), context.getResources().getColor(R.color.md_yellow_500)));
                        gradientDrawable.setCornerRadius(progress);
                        gradientDrawable.setStroke(2, settings.getInt(context.getResources().getString(R.string.pillbordercolor), context.getResources().getColor(R.color.md_pink_500)));
                        floating_action_button.setBackground(gradientDrawable);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.getInt(context.getResources().getString(R.string.dimpillwidth), 400), settings.getInt(context.getResources().getString(R.string.dimpillheight), 40));
                        floating_action_button.setLayoutParams(layoutParams);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The value is persisted once, when the drag ends, from the slider's progress,
                    // which a touch that does not move the thumb leaves as it was. Progress
                    // changes made without a touch drag are not saved here.
                    editor.putInt(context.getResources().getString(R.string.cornerradius), seekBar.getProgress());
                    editor.apply();
                }
            });
            // This runs after setMax(width) above, which matters because SeekBar clamps progress
            // to its max. A saved 400 set against the default max of 100 would show as 100.
            dimpillwidthseekbar.setProgress(settings.getInt(context.getResources().getString(R.string.dimpillwidth), 400));
            pillwidthseektext.setText(settings.getInt(context.getResources().getString(R.string.dimpillwidth), 400) + " px");
            dimpillwidthseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    pillwidthseektext.setText(progress + " px");
                    dimwidthprogress = progress;
                    // Same rebuild as the corner slider, except the width comes from the live
                    // progress. Corner radius and height are read from preferences, so they
                    // reflect only values whose drags have already ended.
                    if (isservicerunning) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(settings.getInt(context.getResources().getString(R.string.pillcolor), context.getResources().getColor(R.color.md_yellow_500)));
                        int cornerRadius = settings.getInt(context.getResources().getString(R.string.cornerradius), 10);
                        gradientDrawable.setCornerRadius(cornerRadius);
                        gradientDrawable.setStroke(2, settings.getInt(context.getResources().getString(R.string.pillbordercolor), context.getResources().getColor(R.color.md_pink_500)));
                        floating_action_button.setBackground(gradientDrawable);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(progress, settings.getInt(context.getResources().getString(R.string.dimpillheight), 40));
                        floating_action_button.setLayoutParams(layoutParams);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Saved on release under the width key, which the corner and height previews
                    // read as their width.
                    editor.putInt(context.getResources().getString(R.string.dimpillwidth), seekBar.getProgress());
                    editor.apply();
                }
            });

            // Height follows the same restore-then-listen order. Without a setMax here, a saved
            // value above this slider's max is clamped when displayed.
            dimpillheightseekbar.setProgress(settings.getInt(context.getResources().getString(R.string.dimpillheight), 40));
            pillheightseektext.setText(settings.getInt(context.getResources().getString(R.string.dimpillheight), 40) + " px");
            dimpillheightseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    pillheightseektext.setText(progress + " px");
                    dimheightprogress = progress;
                    if (isservicerunning) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(settings.getInt(context.getResources().getString(R.string.pillcolor), context.getResources().getColor(R.color.md_yellow_500)));
                        int cornerRadius = settings.getInt(context.getResources().getString(R.string.cornerradius), 10);
                        gradientDrawable.setCornerRadius(cornerRadius);
                        gradientDrawable.setStroke(2, settings.getInt(context.getResources().getString(R.string.pillbordercolor), context.getResources().getColor(R.color.md_pink_500)));
                        floating_action_button.setBackground(gradientDrawable);
                        // Mirror of the width preview: the stored width with the live height, so
                        // dragging height keeps the last released width.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.getInt(context.getResources().getString(R.string.dimpillwidth), 400), progress);
                        floating_action_button.setLayoutParams(layoutParams);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    editor.putInt(context.getResources().getString(R.string.dimpillheight), seekBar.getProgress());
                    editor.apply();
                }
            });

        }
        // Position row. It samples the service state and inflates a fresh view just like the
        // dimensions row.
        if (listTitle.matches(context.getResources().getString(R.string.position))) {
            Boolean isservicerunning = ServiceTools.isServiceRunning(context.getApplicationContext(), ViewService.class);
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.smcntrsundmncts_position_list_item, null);
            SeekBar pillwidthseekbar = convertView.findViewById(R.id.pillwidthseekbar);
            TextView pillwidthseektext = convertView.findViewById(R.id.pillwidthseektext);
            // Both maxima are set before any progress is restored, so the restored width is not
            // clamped to the default max.
            pillwidthseekbar.setMax(width);
            SeekBar pillheightseekbar = convertView.findViewById(R.id.pillheightseekbar);
            TextView pillheightseektext = convertView.findViewById(R.id.pillheightseektext);
            pillheightseekbar.setMax(height);
            pillwidthseekbar.setProgress(settings.getInt(context.getResources().getString(R.string.pospillwidth), 400));
            pillwidthseektext.setText(settings.getInt(context.getResources().getString(R.string.pospillwidth), 400) + " px");

            pillwidthseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    pillwidthseektext.setText(progress + " px");
                    poswidthprogress = progress;
                    // While ViewService was running, the button's width follows this slider's
                    // progress. Its height is read from the dimensions height key, defaulting to
                    // 40.
                    if (isservicerunning) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(settings.getInt(context.getResources().getString(R.string.pillcolor), context.getResources().getColor(R.color.md_yellow_500)));
                        int cornerRadius = settings.getInt(context.getResources().getString(R.string.cornerradius), 10);
                        gradientDrawable.setCornerRadius(cornerRadius);
                        gradientDrawable.setStroke(2, settings.getInt(context.getResources().getString(R.string.pillbordercolor), context.getResources().getColor(R.color.md_pink_500)));
                        floating_action_button.setBackground(gradientDrawable);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(progress, settings.getInt(context.getResources().getString(R.string.dimpillheight), 40));
                        floating_action_button.setLayoutParams(layoutParams);
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // On release, the final progress is shown as a short toast and then stored
                    // under pospillwidth.
                    Toast.makeText(context, "" + seekBar.getProgress(), Toast.LENGTH_SHORT).show();
                    editor.putInt(context.getResources().getString(R.string.pospillwidth), seekBar.getProgress());
                    editor.apply();
                }
            });
            // Only the label and posheightprogress follow this slider, and the toast on release
            // reads that field. No preference is restored or written for it.
            pillheightseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    pillheightseektext.setText(progress + " px");
                    posheightprogress = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    Toast.makeText(context, "" + posheightprogress, Toast.LENGTH_SHORT).show();
                }
            });
        }
        // If the title matches none of the three strings, the convertView passed in is returned
        // unchanged.
        return convertView;
    }
    @Override
    public int getChildrenCount(int listPosition) {

        // The child count is the size of the list the map holds for this group's title.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .size();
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
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        // Unlike child rows, group headers reuse a recycled view. The title and bold typeface are
        // set on every call, so a reused header shows the current group's title.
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
        // Ids are plain positions, which change if the lists change, so they are not reported as
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Every child row reports itself selectable. The controls inside each row handle their own
        // touches through the listeners set above.
        return true;
    }
}
