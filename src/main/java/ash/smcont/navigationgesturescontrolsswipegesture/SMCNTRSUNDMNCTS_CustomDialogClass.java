/*
 * Lets the user pick a color and saves it under the preference key given to the constructor, in
 * the private "settings" file. When the key is the pill color or the pill border color, pressing
 * set also repaints the swatch that SMCNTRSUNDMNCTS_SecondCustomExpandableListAdapter holds
 * statically. If ViewService is running, it also rebuilds the floating pill's background and size
 * from the stored preferences. The dialog dismisses itself after saving.
 */
package ash.smcont.navigationgesturescontrolsswipegesture;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ash.smcont.navigationgesturescontrolsswipegesture.Adapter.SMCNTRSUNDMNCTS_SecondCustomExpandableListAdapter;
import ash.smcont.navigationgesturescontrolsswipegesture.Services.ServiceTools;
import ash.smcont.navigationgesturescontrolsswipegesture.Services.ViewService;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorListener;

public class SMCNTRSUNDMNCTS_CustomDialogClass extends Dialog {
  Context context;
  ImageView set;
  /**
   * Holds the last color the picker listener reported. It stays 0 until the listener fires, and
   * set stores whatever it holds at that moment.
   */
  int pickedColor;
  SharedPreferences settings;
  SharedPreferences.Editor editor;
  /**
   * Preference key the color is saved under; it also decides which preview is refreshed.
   */
  String key;
  ColorPickerView colorPickerView;

  public SMCNTRSUNDMNCTS_CustomDialogClass(@NonNull Context context, String key) {
    super(context);

    this.context = context;
    this.key = key;
    settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    // One editor is kept for the dialog's whole life and reused on every press of set.
    editor = settings.edit();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // This call must come before setContentView, because window features cannot be requested once
    // content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    setContentView(R.layout.smcntrsundmncts_custom_dialog);

    set = findViewById(R.id.set);
    colorPickerView = findViewById(R.id.colorPickerView);
    colorPickerView.setColorListener(new ColorListener() {
      @Override
      public void onColorSelected(int color, boolean fromUser) {
        pickedColor = color;
      }
    });

    set.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        editor.putInt(key, pickedColor);
        // apply updates the in-memory preferences at once, so the getInt reads below already see
        // the new color even though the disk write is asynchronous.
        editor.apply();

        // Only a running ViewService has a floating button to repaint; otherwise just the
        // preference and the swatch change.
        Boolean isservicerunning = ServiceTools.isServiceRunning(context.getApplicationContext(), ViewService.class);
        if (key.matches(context.getResources().getString(R.string.pillcolor))) {
          if (isservicerunning) {
            // The drawable is rebuilt whole from stored values: fill from the pill color (default
            // md_yellow_500), corner radius (default 10), and a 2 px stroke in the border color
            // (default md_pink_500). Because both colors are read back, changing one keeps the
            // other.
            GradientDrawable backgroundGradient = new GradientDrawable();
            backgroundGradient.setColor(settings.getInt(context.getResources().getString(R.string.pillcolor), context.getResources().getColor(R.color.md_yellow_500)));
            backgroundGradient.setCornerRadius(settings.getInt(context.getResources().getString(R.string.cornerradius), 10));
            backgroundGradient.setStroke(2, settings.getInt(context.getResources().getString(R.string.pillbordercolor), context.getResources().getColor(R.color.md_pink_500)));
            ViewService.floating_action_button.setBackground(backgroundGradient);
            // Width and height come from the stored pill dimensions, defaulting to 400 by 40
            // pixels.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.getInt(context.getResources().getString(R.string.dimpillwidth), 400), settings.getInt(context.getResources().getString(R.string.dimpillheight), 40));
            ViewService.floating_action_button.setLayoutParams(layoutParams);
          }
          SMCNTRSUNDMNCTS_SecondCustomExpandableListAdapter.pillcolorimg.setBackgroundColor(pickedColor);
        }
        else if (key.matches(context.getResources().getString(R.string.pillbordercolor))) {
          if (isservicerunning) {
            // Same rebuild as the pill color branch; here the new border takes effect through the
            // stroke color read back from preferences.
            GradientDrawable backgroundGradient = new GradientDrawable();
            backgroundGradient.setColor(settings.getInt(context.getResources().getString(R.string.pillcolor), context.getResources().getColor(R.color.md_yellow_500)));
            backgroundGradient.setCornerRadius(settings.getInt(context.getResources().getString(R.string.cornerradius), 10));
            backgroundGradient.setStroke(2, settings.getInt(context.getResources().getString(R.string.pillbordercolor), context.getResources().getColor(R.color.md_pink_500)));
            ViewService.floating_action_button.setBackground(backgroundGradient);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.getInt(context.getResources().getString(R.string.dimpillwidth), 400), settings.getInt(context.getResources().getString(R.string.dimpillheight), 40));
            ViewService.floating_action_button.setLayoutParams(layoutParams);
          }
          SMCNTRSUNDMNCTS_SecondCustomExpandableListAdapter.pillborderimg.setBackgroundColor(pickedColor);
        }

        // A key matching neither branch is still saved, with no live preview, before the dialog
        // closes.
        dismiss();
      }
    });
  }
}
