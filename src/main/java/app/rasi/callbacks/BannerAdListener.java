package app.rasi.callbacks;

import com.brarovio.raasi.phalalu.MainActivity;

public class BannerAdListener extends d.c.b.c.a.c_2 {


    /**
     * The activity is not kept; this listener only logs in d().
     */
    public BannerAdListener(MainActivity activity) {
    }

    @Override
    public void d() {
        System.out.println("ads load rasi");
    }
}
