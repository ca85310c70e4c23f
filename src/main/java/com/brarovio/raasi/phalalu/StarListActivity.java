/*
 * Lays out the star names from a string array as a three-column grid with one StarItem per name,
 * and loads a native ad when AppUtils reports a connection. StarAdapter turns each item into a
 * TextView and gives it a RasiSelectClickListener built from the adapter and that item, so taps go
 * through that listener rather than the activity.
 */
package com.brarovio.raasi.phalalu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.rasi.callbacks.AppUtils;
import app.rasi.callbacks.HttpHelper;
import app.rasi.callbacks.RasiSelectClickListener;
import app.rasi.callbacks.StarItem;
import app.rasi.callbacks.StarListNativeAdListener;
import app.rasi.callbacks.StarSpanSizeLookup;

import java.util.ArrayList;
import java.util.List;

public class StarListActivity extends AppCompatActivity {
    public HttpHelper prefs;
    public TemplateView adTemplate;
    public StarAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_list);
        prefs = new HttpHelper();
        adTemplate = (TemplateView) findViewById(R.id.native_ad);

        RecyclerView grid = (RecyclerView) findViewById(R.id.star_grid);
        // Three spans per row; how many spans each position takes is decided by
        // StarSpanSizeLookup, which gets this activity.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new StarSpanSizeLookup(this));
        grid.setLayoutManager(layoutManager);
        List<StarItem> items = new ArrayList<>();
        // Items keep the array's order, so adapter position n is the nth star name.
        for (String name : getResources().getStringArray(R.array.stars)) {
            items.add(new StarItem(name));
        }
        adapter = new StarAdapter(this, items);
        grid.setAdapter(adapter);

        if (AppUtils.isOnline(this)) {
            new AdLoader.Builder(this, "YOUR_STAR_LIST_NATIVE_AD_UNIT_ID").forNativeAd(new StarListNativeAdListener(this))
                    .build().loadAd(new AdRequest.Builder().build());
        }
    }

    public static class StarAdapter extends RecyclerView.Adapter<StarAdapter.StarHolder> {
        public StarListActivity activity;
        /**
         * Holds the same list it was given, not a copy; getItemCount and binding read it directly.
         */
        public final List<StarItem> items;

        public StarAdapter(StarListActivity activity, List<StarItem> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public StarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the view itself; the cast needs
            // star_item's root to be a TextView, or it throws ClassCastException.
            return new StarHolder((TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.star_item, parent, false));
        }

        @Override
        public void onBindViewHolder(StarHolder holder, int position) {
            StarItem item = items.get(position);
            holder.nameView.setText(item.name);
            // A new listener is set on every bind because holders are reused, so a recycled view
            // answers with the item at its current position.
            holder.nameView.setOnClickListener(new RasiSelectClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class StarHolder extends RecyclerView.ViewHolder {
            public final TextView nameView;

            public StarHolder(TextView nameView) {
                super(nameView);
                this.nameView = nameView;
            }
        }
    }
}
