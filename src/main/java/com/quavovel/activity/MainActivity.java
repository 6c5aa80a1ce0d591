/*
 * Hosts the main web page in the inherited web view and registers the named JavaScript actions the
 * page may call. Once the page is loading, it posts any stored login token on RxBus. An
 * UpdateManager made in onCreate asks the server for the newest version, and install runs when
 * REQUEST_CODE_INSTALL_APK returns RESULT_OK. The public static isSharing and isResume flags carry
 * state across lifecycle callbacks, so onRestart can post a result of 0 when a return is not
 * followed by a resume. Back presses go to the web page first, and the activity closes only on a
 * second press within five seconds.
 */
package com.quavovel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.base.BaseWebActivity;
import com.base.api.ApiHost;
import com.base.util.Utils;
import com.belsavo.HandleResult;
import com.belsavo.RxBus;
import com.quavovel.R;
import com.quavovel.activity.login.LoginInfoManager;
import com.quavovel.constant.HttpConstant;
import com.quavovel.manager.UpdateManager;
import com.quavovel.plug.AliPayPlug;
import com.quavovel.plug.AppExitPlug;
import com.quavovel.plug.AppLoginPlug;
import com.quavovel.plug.GetTokenPlug;
import com.quavovel.plug.MiniProgramPlug;
import com.quavovel.plug.SaveToAlbumPlug;
import com.quavovel.plug.ScanPlug;
import com.quavovel.plug.TelephonePlug;
import com.quavovel.plug.TransferPlug;
import com.quavovel.plug.WeChatPayPlug;
import com.quavovel.plug.WeChatSharePlug;

import java.io.File;

public class MainActivity extends BaseWebActivity implements View.OnClickListener {
    /**
     * Public static, so code outside this class can raise it; onRestart, onResume and onDestroy
     * clear it.
     */
    public static boolean isSharing = false;
    /**
     * True between onResume and onPause; the delayed check in onRestart reads it.
     */
    public static boolean isResume = false;
    private int progress = -1;
    private File apkFile;


    private UpdateManager updateManager;
    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 makes the first
     * press always show it.
     */
    private long exitTime = 0;
    private String need_update;
    private String server;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleView.setVisibility(View.GONE);
        // Kept in a field because onActivityResult later calls install on this same instance.
        updateManager = new UpdateManager(this);
        loadUrl();
        updateManager.postCheckNewestVersionCommand2Server();
    }

    private void loadUrl() {
        // Login state is initialised before the token is read further down.
        LoginInfoManager.getInstance().init();
        mAppView.loadUrl(HttpConstant.getMainWebUrl());
        // Each name is the action the page's script calls, paired with the class that handles it.
        mJsBridge.addJsAction("aliPay", AliPayPlug.class)
                .addJsAction("WeChatPay", WeChatPayPlug.class)
                .addJsAction("WeChatShare", WeChatSharePlug.class)
                .addJsAction("appLogin", AppLoginPlug.class)
                .addJsAction("appLogout", AppExitPlug.class)
                .addJsAction("loginToken", GetTokenPlug.class)
                .addJsAction("MiniProgram", MiniProgramPlug.class)
                .addJsAction("Telephone", TelephonePlug.class)
                .addJsAction("Transfer", TransferPlug.class)
                .addJsAction("scan", ScanPlug.class)
                .addJsAction("saveToAlbum", SaveToAlbumPlug.class);

        String token = LoginInfoManager.getInstance().getToken();
        // Only a non-empty token is posted, so a signed-out user sends no HandleResult.
        if (!Utils.isEmpty(token)) {
            Log.i("MainActivity", "post...token");
            RxBus.getInstance().post(new HandleResult(token));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isSharing) {
            isSharing = false;
            // The 200 ms delay gives onResume time to run; HandleResult(0) is posted only if
            // isResume is still false by then.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!isResume) {
                    RxBus.getInstance().post(new HandleResult(0));
                }
            }, 200);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isSharing = false;
        isResume = true;
        // isSwitch is cleared before reloading, so a host switch causes one reload of the page and
        // its JS actions.
        if (ApiHost.isSwitch) {
            ApiHost.isSwitch = false;
            loadUrl();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isSharing = false;
        isResume = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A true result means the page consumed the press. Otherwise, a press at 0 ms shows
            // the hint and a press at 3000 ms finishes, but a press at 6000 ms shows the hint
            // again and restarts the window.
            if (!webOnKeyDown()) {
                if (System.currentTimeMillis() - exitTime > 5000) {
                    Toast.makeText(getApplicationContext(), R.string.again_exit, Toast.LENGTH_LONG).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            // Back is always reported as handled, so the default back behaviour never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from the unknown-sources setting starts the install. Others are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case UpdateManager.REQUEST_CODE_INSTALL_APK:
                        updateManager.install();
                        break;
                }
                break;
        }

    }
}
