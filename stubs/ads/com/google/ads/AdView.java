// Stand-in for the AdMob SDK's banner view: shows and fetches nothing, it only logs what it is asked.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    public AdView(Activity activity, AdSize size, String publisherId) {
        super(activity);
        Log.i("AdView", "new " + size + " " + publisherId);
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "loadAd");
    }
}
