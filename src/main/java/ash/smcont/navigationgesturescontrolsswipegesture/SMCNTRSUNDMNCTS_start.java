/*
 * Runs the start screen: it checks connectivity, wires the buttons, loads two ads and sizes the
 * buttons to the screen. Start opens the main activity, rate opens the store listing, more opens a
 * link from resources, share opens a text chooser and privacy opens the policy screen and finishes
 * this one. One ad is the AdMob view declared in the layout; the other is a com.facebook.ads
 * rectangle added to banner_container and shown once it loads. setLayout runs last in onCreate
 * because it needs the button views found earlier.
 */
package ash.smcont.navigationgesturescontrolsswipegesture;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class SMCNTRSUNDMNCTS_start extends AppCompatActivity {

    ImageView btnstart, share, more, rate, privacy;
    LinearLayout adContainer;
    private AdView adView;
    com.google.android.gms.ads.AdView adMobView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smcntrsundmncts_activity_start);
        LinearLayout mlayout = findViewById(R.id.rrr);


        // For Check network Connection
        ConnectivityManager connec =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A network type the device lacks (no info object) counts as not connected.
        boolean wifiConn = wifiInfo != null && wifiInfo.isConnected();
        boolean gprsConn = mobileInfo != null && mobileInfo.isConnected();
        // The non-short-circuit | is harmless here since both flags are already computed; when
        // offline, the layout keeps its default background and only a toast appears.
        if (wifiConn | gprsConn) {

            mlayout.setBackground(getResources().getDrawable(R.drawable.bg));

        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
        }


        share = findViewById(R.id.shareapp);
        more = findViewById(R.id.moreapp);
        rate = findViewById(R.id.rateapp);
        privacy = findViewById(R.id.privacypolicy);

        btnstart = findViewById(R.id.start);


         // Must run after setContentView, since it finds the AdMob view in the inflated layout.
         loadBanner();

        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SMCNTRSUNDMNCTS_start.this, SMCNTRSUNDMNCTS_MainActivity.class);
                startActivity(intent);
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme opens the store app; if none handles it, the catch shows a
                // toast instead of crashing.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SMCNTRSUNDMNCTS_start.this, "couldn't launch the market", Toast.LENGTH_LONG).show();
                }

            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more)));
                startActivity(in);

            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Voice Typing In All Language");
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey please check this application\n\n " +
                            "https://play.google.com/store/apps/details?id=" + "ash.smcont.navigationgesturescontrolsswipegesture" + "\n\n");
                    // createChooser lets the user pick the sharing app each time rather than using
                    // a default.
                    startActivity(Intent.createChooser(intent, "choose one"));

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SMCNTRSUNDMNCTS_start.this, SMCNTRSUNDMNCTS_PrivacyPolicyActivity.class);
                startActivity(intent);
                // Finishing here removes the start screen from the back stack, so Back from the
                // policy screen does not return to it.
                finish();

            }
        });

        // The placement id comes from the bigbanner string resource.
        adView = new AdView(this, getResources().getString(R.string.bigbanner), AdSize.RECTANGLE_HEIGHT_250);
        adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);


        adView.loadAd();

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {


            }


            @Override
            public void onAdLoaded(Ad ad) {

                // The container is made visible only on a successful load; onError leaves it as it
                // was.
                adContainer.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }


        });

        setLayout();
    }


    @Override
    protected void onDestroy() {
        // The ad view is released before the activity's own teardown.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes the activities below this one in the task, so Back here
        // closes the app's screens.
        finishAffinity();
    }

    void setLayout() {
        int framewidth = 216;
        int frameheight = 167;
        // Sizes scale from a 1080 by 1920 design; for example, on a 720 by 1280 screen each small
        // button gets 720*216/1080 = 144 by 1280*167/1920 = 111 pixels, with integer division
        // truncating. Multiplying before dividing keeps small results from rounding to zero.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * framewidth / 1080, getResources().getDisplayMetrics().heightPixels * frameheight / 1920);
        params.gravity = Gravity.CENTER;
        share.setLayoutParams(params);
        rate.setLayoutParams(params);
        more.setLayoutParams(params);
        privacy.setLayoutParams(params);


        framewidth = 339;
        frameheight = 191;
        // The start button uses larger design sizes; on a 1440 wide screen its width is
        // 1440*339/1080 = 452 pixels.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * framewidth / 1080, getResources().getDisplayMetrics().heightPixels * frameheight / 1920);
        params1.gravity = Gravity.CENTER;
        btnstart.setLayoutParams(params1);
    }

    private void loadBanner() {

        adMobView = findViewById(R.id.adView);
        // The AdRequest comes from ConsentSDK.getAdRequest rather than being built here.
        adMobView.loadAd(ConsentSDK.getAdRequest(this));


    }
}
