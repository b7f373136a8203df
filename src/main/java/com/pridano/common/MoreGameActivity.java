/*
 * Shows a list of other games, downloaded as JSON text from a remote file, and opens a game's
 * store page when its row is tapped. onCreate shows a progress dialog and starts a worker thread
 * that downloads the text. The thread posts it to a Handler bound to the main thread: message 0
 * carries the text and message 1 reports a failed download. handlerCallback turns the text into
 * GameModel items through loadGameModels, fills a new GameListAdapter in loadGameList and attaches
 * it to the ListView. On failure it shows an alert whose button finishes the activity.
 */
package com.pridano.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pridano.common.adapter.GameListAdapter;
import com.pridano.common.adapter.GameModel;
import com.pridano.common.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreGameActivity extends Activity {
    
    public static final String gameUrl = "http://games.example/data/games/games.dat";
    /**
     * Entries whose package equals this id are left out of the loaded list.
     */
    String curPackageId = "com.valsarex.hexagems";

    ProgressDialog progressDialog;
    Handler handler;
    ListView gameList;
    /**
     * Stays null until loadGameList runs, and the item click listener reads from it.
     */
    GameListAdapter adapter;
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.valsarex.hexagems.R.layout.moregame);
        
        gameList = findViewById(com.valsarex.hexagems.R.id.gameList);
        findViewById(com.valsarex.hexagems.R.id.back).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("More Games");
        progressDialog.setMessage("Loading game list, Please wait...");
        // Both handler messages and the no-network branch dismiss this dialog.
        progressDialog.show();
        
        
        // The Handler is created on the UI thread, so handlerCallback runs there and may touch
        // views. As a field initialiser, handlerCallback is already set by the time onCreate runs.
        handler = new Handler(handlerCallback);
        if (NetworkUtils.checkNetwork(this.getApplicationContext())) {
            // Fetch game list in background
            Thread t = new Thread(new Runnable() {
                
                @Override
                public void run() {
                    try {
                        // This local gameList holds the raw downloaded text and shadows the
                        // ListView field of the same name.
                        String gameList = NetworkUtils.getString(gameUrl);
                        Message msg = handler.obtainMessage(0);
                        msg.obj = gameList;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        // Any exception from the download, runtime ones included, is reported as
                        // message 1 with no payload.
                        Message msg = handler.obtainMessage(1);
                        handler.sendMessage(msg);
                    }
                }
            });
            t.start();
        } else {
            // Can not access Internet, alert with message and finished
            progressDialog.dismiss();
            DialogUtils.alert(this, "Can not connecto to the Internet.", new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    
                }
            }, null);
        }
        
        // The listener is set on both paths, but rows, and so clicks, exist only after
        // loadGameList has set an adapter.
        gameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                
                GameModel game = adapter.getItem(position);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + game.packageId));
                startActivity(browserIntent);
            }
        });
    }
    
    /**
     * Runs on the UI thread from handlerCallback. A parse failure throws before setAdapter, so the
     * ListView is left unchanged and the caller shows the error alert.
     */
    private void loadGameList(String gameListJson) throws Exception {
        adapter = new GameListAdapter(this);
        List<GameModel> games = loadGameModels(gameListJson);
        for (GameModel game : games) {
            adapter.add(game);
        }
        gameList.setAdapter(adapter);
    }
    
    /**
     * Expects a JSON array of objects, each with string keys name, desc, logo and package.
     * Non-array text or a missing key throws. An empty array gives an empty list. For example, two
     * entries, one of them with package equal to curPackageId, yield a list of one.
     */
    private List<GameModel> loadGameModels(String gameListJson) throws Exception {
        List<GameModel> games = new ArrayList<GameModel>();
        JSONArray array = new JSONArray(gameListJson);
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            GameModel game = new GameModel();
            game.gameName = obj.getString("name");
            game.gameDesc = obj.getString("desc");
            game.gameLogoUrl = obj.getString("logo");
            game.packageId = obj.getString("package");
            if (!curPackageId.equals(game.packageId))
                games.add(game);
        }
        return games;
    }
    
    Handler.Callback handlerCallback = new Handler.Callback() {
        
        @Override
        public boolean handleMessage(Message msg) {
            // what 0 carries the downloaded text in obj and 1 means the download failed; other
            // values are ignored.
            switch (msg.what) {
            case 0:
                try {
                    loadGameList((String) msg.obj);
                } catch (Exception e) {
                    // Json data not valid, show msg and finished
                    DialogUtils.alert(MoreGameActivity.this, "Oops! Something wrong!", new DialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, null);
                }

                // The dialog is dismissed after both success and a parse error, so it does not
                // stay open on this path.
                progressDialog.dismiss();
                break;
            case 1:
                // Can not download Game list file, show msg and finished
                progressDialog.dismiss();
                DialogUtils.alert(MoreGameActivity.this, "Can not download game list.", new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, null);
                break;
            default:
                break;
            }
            // Returning true marks every message as handled by this callback.
            return true;
        }
    };
    

}
