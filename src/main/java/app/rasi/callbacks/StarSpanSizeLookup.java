package app.rasi.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brarovio.raasi.phalalu.StarListActivity;

public class StarSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * The activity argument is ignored.
     */
    public StarSpanSizeLookup(StarListActivity activity) {
    }

    // Items at positions 6 and 25 take three spans, all others one
    @Override
    public int getSpanSize(int position) {
        // GridLayoutManager rejects a span size above its span count, so that count must be at
        // least 3. Inserting items before these positions shifts which items widen.
        if (position == 6 || position == 25) {
            return 3;
        }
        return 1;
    }
}
