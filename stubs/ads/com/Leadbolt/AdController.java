// Stand-in for the Leadbolt ad SDK's controller: shows and fetches nothing, it only logs what it is asked.
package com.Leadbolt;

import android.content.Context;
import android.util.Log;

public class AdController {
    private final String sectionId;

    public AdController(Context context, String sectionId) {
        this.sectionId = sectionId;
    }

    public void loadNotification() {
        Log.i("AdController", "loadNotification " + sectionId);
    }
}
