package com.pridano.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Network state and plain HTTP downloads. */
public class NetworkUtils {

    /** True when there is an active, connected network. */
    public static boolean checkNetwork(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The body of a GET of url as UTF-8 text; throws on a status other than 200 or a failure. */
    public static String getString(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn.getResponseCode() != 200)
            throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1;)
            out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }
}
