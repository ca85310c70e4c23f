/*
 * Shows the rasi names from a string array in a list; tapping one saves its code and name through
 * HttpHelper and opens RasiphalaluMain. When AppUtils reports a connection, it also asks for a
 * native ad whose listener gets this activity.
 */
package com.brarovio.raasi.phalalu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.rasi.callbacks.AppUtils;
import app.rasi.callbacks.HttpHelper;
import app.rasi.callbacks.RasuListNativeAdListener;

public class RasuListActivity extends AppCompatActivity {
    public HttpHelper prefs;
    public TemplateView templateView;
    public TextView adTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_rasu_list);
        prefs = new HttpHelper();
        templateView = (TemplateView) findViewById(R.id.native_ad);
        adTextView = (TextView) findViewById(R.id.ads_text);

        // A rasi's code is its number in the list, 1 to 12.
        final String[] rasis = getResources().getStringArray(R.array.rasis);
        ListView listView = (ListView) findViewById(R.id.rasi_list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rasis));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is zero-based, so the first row saves "1" and the twelfth "12"; the
                // empty-string concatenation turns the int into text.
                prefs.setString(RasuListActivity.this, "rasii", "" + (position + 1));
                prefs.setString(RasuListActivity.this, "rasii2", rasis[position]);
                // Both values are written before the next screen starts.
                startActivity(new Intent(RasuListActivity.this, RasiphalaluMain.class));
            }
        });

        // Offline, no ad request is made and the ad views stay as the layout left them.
        if (AppUtils.isOnline(this)) {
            new AdLoader.Builder(this, "YOUR_RASI_LIST_NATIVE_AD_UNIT_ID").forNativeAd(new RasuListNativeAdListener(this))
                    .build().loadAd(new AdRequest.Builder().build());
        }
    }
}
