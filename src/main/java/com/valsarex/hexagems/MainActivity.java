/*
 * Hosts the game on Android: it builds the game view with an ad banner laid over it at the top
 * right, and counts launches to ask for a store rating. It is also the ActionResolver the game
 * calls for ads, the store page, more games and the app wall prompt. Calls that change views or
 * open dialogs are posted with runOnUiThread, because Android allows view work only on its UI
 * thread.
 */
package com.valsarex.hexagems;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pridano.common.AppWallActivity;
import com.pridano.common.DialogUtils;
import com.pridano.common.MoreGameActivity;
import com.pridano.engine.actionresolver.ActionResolver;

public class MainActivity extends AndroidApplication implements ActionResolver {
    /**
     * Built in setupAds, which onCreate calls before the layout code adds it; showAds and hideAds
     * assume it already exists.
     */
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //config begin
        setupAds();
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useGL20 = true;
        cfg.useWakelock = true;

        HexaGemsGame game = new HexaGemsGame(this);
        View gameView = initializeForView(game, cfg);
        gameView.setKeepScreenOn(true);

        //full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        RelativeLayout layout = new RelativeLayout(this);
        addContentView(layout, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT
        ));
        // The game view goes in first and the banner second, so the banner lies over the game;
        // bringToFront below keeps it on top.
        layout.addView(gameView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        layout.addView(adView, adParams);

        //set gravity right
        adView.setGravity(Gravity.RIGHT);
        adView.bringToFront();

        checkNumLaunch();
    }

    private void setupAds() {
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
        adView.setVisibility(View.VISIBLE);
    }


    /**
     * Counts launches in shared preferences and, while RATE_IT is 0, asks for a rating once the
     * count passes 2. A stored 0 becomes 1 on the first launch, and the third launch reaches 3 and
     * shows the dialog.
     */
    private void checkNumLaunch() {
        final SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
        int numOfLaunch = shared.getInt("NUMOFLAUNCH", 0);
        numOfLaunch += 1;
        final int rate = shared.getInt("RATE_IT", 0);
        if (rate == 0 && numOfLaunch > 2) {
            DialogUtils.alert(
                    this,
                    "If you like this app, Please rate for it so we can keep serving you with FREE app like this. Would you like to rate it?",
                    "Rate it!",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Rating sets RATE_IT to 1, which stops the prompt on every later
                            // launch.
                            gotoMarket();
                            shared.edit().putInt("RATE_IT", 1).commit();
                        }
                    },
                    "Not Now",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The click comes after onCreate has returned, so it overwrites the
                            // count saved below; counting restarts and the prompt comes back three
                            // launches later.
                            shared.edit().putInt("NUMOFLAUNCH", 0).commit();
                        }
                    }
            );
        }
        // The new count is saved whether or not the dialog shows.
        shared.edit().putInt("NUMOFLAUNCH", numOfLaunch).commit();
    }

    @Override
    public void showAds() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Each show loads a fresh ad request before making the banner visible again.
                AdRequest adRequest = new AdRequest();
                adView.loadAd(adRequest);
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideAds() {
        runOnUiThread(new Runnable() {
            public void run() {
                // GONE also gives up the banner's layout space, unlike INVISIBLE.
                adView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void openMarket(String packageId) {
    }

    @Override
    public void gotoMarket() {
        runOnUiThread(new Runnable() {
            public void run() {
                // The market: scheme opens this package's page in the store app.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valsarex.hexagems"));
                startActivity(browserIntent);
            }
        });
    }

    @Override
    public void gotoProVersion() {
    }

    @Override
    public void showMoreGames() {
        startActivity(new Intent(this, MoreGameActivity.class));
    }

    @Override
    public void openAppWall() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Try it now opens the app wall activity; Exit finishes this activity, which
                // closes the game.
                DialogUtils.alert(
                        MainActivity.this,
                        "Would you like to try many other great apps?",
                        "Try it now!",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(
                                        new Intent(MainActivity.this, AppWallActivity.class)
                                );
                            }
                        },
                        "Exit",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MainActivity.this.finish();
                            }
                        }
                );
            }
        });
    }
}
