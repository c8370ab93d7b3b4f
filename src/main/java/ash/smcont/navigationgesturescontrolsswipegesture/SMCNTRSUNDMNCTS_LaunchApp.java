/*
 * Lists the launchable installed apps in a RecyclerView, but only after usage-stats access is
 * granted. onCreate and onResume both check access through AppOpsManager. Without access they open
 * the usage-access settings once, which accessAsked tracks. With access they show a wait dialog
 * and start a background scan that fills arrayList, then attach SMCNTRSUNDMNCTS_LaunchAppAdapter
 * on the UI thread. A second permission path, checkpermision, asks through an alert dialog before
 * opening the same settings.
 */
package ash.smcont.navigationgesturescontrolsswipegesture;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ash.smcont.navigationgesturescontrolsswipegesture.Adapter.SMCNTRSUNDMNCTS_LaunchAppAdapter;
import ash.smcont.navigationgesturescontrolsswipegesture.Data.SMCNTRSUNDMNCTS_AppInfo;

import java.util.ArrayList;
import java.util.List;

public class SMCNTRSUNDMNCTS_LaunchApp extends AppCompatActivity {
  RecyclerView recyclerView;
  /**
   * Shared by the scan threads and the adapter; the threads synchronize on the list itself while
   * filling it.
   */
  ArrayList<SMCNTRSUNDMNCTS_AppInfo> arrayList = new ArrayList<SMCNTRSUNDMNCTS_AppInfo>();
  ProgressDialog progressDialog;
  /**
   * Set once the usage-access settings have been opened, so a return without the access does not
   * open them again.
   */
  boolean accessAsked;

  /**
   * Request code used when the dialog fragment opens the usage-access settings.
   */
  public static int MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 12345;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.smcntrsundmncts_activity_launch_app);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    recyclerView = findViewById(R.id.apprecycle);

    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("Pleas wait...");

    // If access is missing, the flag is set before the settings open, so the onResume that follows
    // this onCreate does not open them a second time.
    if (!isAccessGranted()) {
      accessAsked = true;
      startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    } else {
      progressDialog.show();
      listInstalledApps();
    }
  }

  /**
   * Scans the installed apps off the UI thread, so the wait dialog shows meanwhile, then lists them
   * and dismisses the dialog on the UI thread. The lock keeps the scans that onCreate and onResume
   * start from both filling the list.
   */
  private void listInstalledApps() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        synchronized (arrayList) {
          // Only the first scan to take the lock fills the list; a later scan finds it non-empty
          // and adds nothing.
          if (arrayList.size() <= 0) {
            arrayList.addAll(getListOfInstalledApp(SMCNTRSUNDMNCTS_LaunchApp.this));
          }
        }
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // The scan can outlast the activity, so the dialog and views of a destroyed activity
            // are left untouched.
            if (isDestroyed()) {
              return;
            }
            progressDialog.dismiss();
            recyclerView.setLayoutManager(new LinearLayoutManager(SMCNTRSUNDMNCTS_LaunchApp.this));
            recyclerView.setAdapter(new SMCNTRSUNDMNCTS_LaunchAppAdapter(arrayList, SMCNTRSUNDMNCTS_LaunchApp.this));
          }
        });
      }
    }).start();
  }

  private boolean isAccessGranted() {
    // Below API 19 access is always reported as missing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      try {
        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // On API 19 itself the check is skipped and mode stays 0, which equals
        // AppOpsManager.MODE_ALLOWED, so access counts as granted there.
        int mode = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
          mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                  applicationInfo.uid, applicationInfo.packageName);
        }
        return (mode == AppOpsManager.MODE_ALLOWED);

      } catch (PackageManager.NameNotFoundException e) {
        // If the app's own package cannot be found, the method falls through to false.
        e.printStackTrace();
      }
    }
    return false;
  }

  public void onBackPressed() {
    super.onBackPressed();
    startActivity(new Intent(this, SMCNTRSUNDMNCTS_Gesture.class));
  }

  /**
   * Walks every installed package and keeps only those with a launcher intent, recording name,
   * package, version and icon for each. A package whose data fails to load is logged and skipped.
   * The method returns null, not an empty list, when the package manager reports no packages.
   */
  public static List<SMCNTRSUNDMNCTS_AppInfo> getListOfInstalledApp(Context context) {

    List<SMCNTRSUNDMNCTS_AppInfo> result = null;
    PackageManager packageManager = context.getPackageManager();
    List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);

    if (packageInfoList != null && !packageInfoList.isEmpty()) {

      result = new ArrayList<>();
      for (int i = 0; i < packageInfoList.size(); i++) {
        PackageInfo p = packageInfoList.get(i);

        try {

          Intent intent = packageManager.getLaunchIntentForPackage(p.packageName);
          if (intent != null) {
            SMCNTRSUNDMNCTS_AppInfo appInfo = new SMCNTRSUNDMNCTS_AppInfo();
            appInfo.setName(p.applicationInfo.loadLabel(packageManager).toString());
            appInfo.setPackageName(p.packageName);
            appInfo.setVersionName(p.versionName);
            appInfo.setVersionCode(p.versionCode);
            appInfo.setIcon(p.applicationInfo.loadIcon(packageManager));
            result.add(appInfo);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return result;
    }
    return null;
  }

  /**
   * On API 23 and up, returns true when usage access is granted; otherwise it shows
   * UsageAcessDialogFragment and returns false. Below API 23 it returns false without asking.
   */
  public Boolean checkpermision() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (hasUsageStatsPermission()) {
        return true;
      } else {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        DialogFragment dialogFragment = new UsageAcessDialogFragment();
        ft.add(dialogFragment, null);
        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved, where a plain commit would throw.
        ft.commitAllowingStateLoss();
      }
    }
    return false;
  }

  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  private boolean hasUsageStatsPermission() {
    AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
    // Unlike isAccessGranted, this check uses the process uid from android.os.Process rather than
    // the uid read from the package's ApplicationInfo.
    int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            ? appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
            android.os.Process.myUid(), getPackageName())
            : 0;
    return mode == AppOpsManager.MODE_ALLOWED;
  }

  public static class UsageAcessDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage(R.string.usage_data_access_description).setTitle("Usage Access Permission")
              .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  // The settings are started from the fragment, so any result would be delivered
                  // to the fragment under request code 12345.
                  startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS);
                }
              });

      return builder.create();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Same flow as onCreate, which runs just before the first onResume, except that the
    // usage-access settings open only if they have not been opened yet. On the granted path the
    // adapter is set again, but the size guard prevents a second scan.
    if (!isAccessGranted()) {
      if (!accessAsked) {
        startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
      }
      accessAsked = true;
    } else {
      // Every resume with access shows the wait dialog again and starts another scan thread, whose
      // UI step dismisses the dialog.
      progressDialog.show();
      listInstalledApps();
    }
  }
}
