/*
 * Lists apps with an icon, a name and a switch, and lets the user pick one app whose package name
 * is stored under the appswitch key in the "settings" preferences. The stored package is read once
 * when the adapter is built; binding checks only the switch of an app whose package equals it.
 * Turning a switch on saves that package and closes the picking screen through its onBackPressed,
 * so the list is never shown again with the outdated value.
 */
package ash.smcont.navigationgesturescontrolsswipegesture.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import ash.smcont.navigationgesturescontrolsswipegesture.Data.SMCNTRSUNDMNCTS_AppInfo;
import ash.smcont.navigationgesturescontrolsswipegesture.R;
import ash.smcont.navigationgesturescontrolsswipegesture.SMCNTRSUNDMNCTS_LaunchApp;

import java.util.ArrayList;

public class SMCNTRSUNDMNCTS_LaunchAppAdapter extends RecyclerView.Adapter<SMCNTRSUNDMNCTS_LaunchAppAdapter.LaunchHolder> {

    ArrayList<SMCNTRSUNDMNCTS_AppInfo> arrayList;
    SMCNTRSUNDMNCTS_LaunchApp context;
    String savedpackage;
    SharedPreferences settings;
    SharedPreferences.Editor editor;


    public SMCNTRSUNDMNCTS_LaunchAppAdapter(ArrayList<SMCNTRSUNDMNCTS_AppInfo> arrayList, SMCNTRSUNDMNCTS_LaunchApp context) {
        this.arrayList = arrayList;
        this.context = context;
        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        editor = settings.edit();
        // Read only here; writes made later by the click listener do not update this field.
        savedpackage = settings.getString(context.getResources().getString(R.string.appswitch), "");
    }

    @NonNull
    @Override
    public LaunchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.smcntrsundmncts_apprecycle_items, parent, false);
        return new LaunchHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LaunchHolder holder, final int position) {
        final SMCNTRSUNDMNCTS_AppInfo appInfo = arrayList.get(position);
        holder.appimage.setBackground(appInfo.getIcon());
        holder.appname.setText(appInfo.getName());
        // Every bind sets the checked state explicitly, because a recycled holder would otherwise
        // keep the previous row's switch state.
        if (TextUtils.isEmpty(savedpackage)) {
            holder.appswitch.setChecked(false);
        } else {
            if (appInfo.getPackageName().equals(savedpackage)) {
                holder.appswitch.setChecked(true);
            } else {
                holder.appswitch.setChecked(false);
            }

        }

        holder.appswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch has already toggled when onClick runs, so isChecked gives the new
                // state.
                if(holder.appswitch.isChecked()){
                    editor.putString(context.getResources().getString(R.string.appswitch),appInfo.getPackageName());
                    editor.apply();
                    context.onBackPressed();
                }
                else{
                  // Turning a switch off only resets it visually; the stored package is left
                  // unchanged.
                  holder.appswitch.setChecked(false);
                }


            }
        });


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class LaunchHolder extends RecyclerView.ViewHolder {

        ImageView appimage;
        TextView appname;
        SwitchCompat appswitch;

        public LaunchHolder(@NonNull View itemView) {
            super(itemView);
            appimage = itemView.findViewById(R.id.appimage);
            appname = itemView.findViewById(R.id.appname);
            appswitch = itemView.findViewById(R.id.appswitch);
        }
    }
}
