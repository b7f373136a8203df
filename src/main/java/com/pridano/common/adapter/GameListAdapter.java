/*
 * Binds each game entry to a gameitem row. The name and description are set at once. The logo
 * shows the stub image while a background thread downloads and decodes it, then posts the bitmap
 * back to the main thread. Rows are reused when the list passes one in, so the URL stored as the
 * logo's tag decides whether a finished download still belongs to that row.
 */
package com.pridano.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsarex.hexagems.R;

import java.io.InputStream;
import java.net.URL;

/** Rows of layout gameitem; a logo shows R.drawable.stub until it is fetched off the UI thread. */
public class GameListAdapter extends ArrayAdapter<GameModel> {
    /**
     * Bound to the main looper, so posted runnables touch views only on the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public GameListAdapter(Context context) {
        super(context, R.layout.gameitem);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null)
            view = LayoutInflater.from(getContext()).inflate(R.layout.gameitem, parent, false);
        GameModel game = getItem(position);
        ((TextView) view.findViewById(R.id.txtGameName)).setText(game.gameName);
        ((TextView) view.findViewById(R.id.txtGameDesc)).setText(game.gameDesc);
        final ImageView logo = view.findViewById(R.id.imgGameLogo);
        final String url = game.gameLogoUrl;
        // The tag tells a recycled row's late logo from the one it shows now.
        logo.setTag(url);
        // Reset to the stub first so a reused row never shows the previous game's logo while the
        // new one loads.
        logo.setImageResource(R.drawable.stub);
        // A new thread starts on every bind, including rebinds of the same row, and nothing keeps
        // the decoded bitmap for later binds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(logo.getTag()))
                                logo.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // the stub stays
                }
            }
        }).start();
        return view;
    }
}
