/*
 * Checks the server for a newer app version and, when the server says so, shows a dialog that
 * downloads and installs the package. The check posts the current version name. A reply with code
 * "200" and need_update of 0 or 1 opens the dialog, whose download button asks for storage
 * permission and starts DownloadInterface. Download callbacks are posted to the main thread, where
 * they update the button with a percentage, report errors or start installation. The progress
 * field doubles as a guard: -1 means idle, any other value means a download is running.
 */
package com.quavovel.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.base.util.PermissionUtils;
import com.base.util.Utils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.http.BaseHttpClien;
import com.http.DisposeDataListener;
import com.http.RequestParams;
import com.quavovel.R;
import com.quavovel.bean.CheckBean;
import com.quavovel.constant.HttpConstant;
import com.quavovel.uitl.ApkUtils;
import com.quavovel.uitl.FileTool;
import com.quavovel.uitl.PackageInfoUtil;

import java.io.File;

import org.json.JSONObject;

import static com.quavovel.manager.ServerReturnCode.DOWNLOAD_CANNNEL;
import static com.quavovel.manager.ServerReturnCode.SUCCESSFUL;

public class UpdateManager {
    /**
     * Request code for the unknown-sources settings screen, so the hosting activity can tell its
     * result apart.
     */
    public static final int REQUEST_CODE_INSTALL_APK = 1001;

    private Context context;
    private DownloadInterface downloadInterface;
    private File apkFile;
    private CheckBean.CheckDataBean updataDate;
    private int progress = -1;
    /**
     * Set by the update dialog's show and dismiss listeners; it blocks a second version check
     * while the dialog is up.
     */
    private boolean isShowing;
    /**
     * Bound to the main looper because download callbacks arrive on OkHttp's background thread and
     * must change dialog views.
     */
    private Handler handler;

    public UpdateManager(Context context) {
        this.context = context;
        downloadInterface = new DownloadInterface(context);
        handler = new Handler(Looper.getMainLooper());
    }


    public void postCheckNewestVersionCommand2Server() {
        if (isShowing) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("version", PackageInfoUtil.getVerName(context));
        params.put("operator_system", "android");
        BaseHttpClien.postRequest(HttpConstant.getNewVersionUrl(), params, CheckBean.class, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                CheckBean bean = (CheckBean) responseObj;
                // The code is compared as a string; any other value shows the server's message in
                // a toast.
                if (TextUtils.equals(bean.code, "200")) {
                    CheckBean.CheckDataBean data = bean.data;
                    if (null != data) {
                        updataDate = data;
                        // With need_update 1 a cancel button is added below; with 0 the dialog has
                        // only the download button and cannot be dismissed by back or outside
                        // taps; other values show nothing.
                        if (updataDate.need_update == 0 || 1 == updataDate.need_update) {
                            showUpdateDialog();
                        }
                    }
                } else {
                    Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object reasonObj, int code) {
                try {
                    // reasonObj is treated as a JSON string; if the cast or parsing fails, the
                    // exception is only printed and no toast appears.
                    JSONObject json = new JSONObject((String) reasonObj);
                    String mMessage = json.optString("msg");
                    if (TextUtils.isEmpty(mMessage)) {
                        mMessage = context.getResources().getString(R.string.request_error);
                    }
                    Toast.makeText(context, mMessage, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


    }

    private MaterialDialog.Builder cannelBuilder;
    private MaterialDialog cannelDialog;

    private void showUpdateDialog() {

        // autoDismiss(false) keeps the dialog open on button presses so the download button can
        // show progress; it is dismissed explicitly on success, cancel or a missing server URL.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title("发现新版本 " + updataDate.version)
                .content(updataDate.comment)
                .positiveText("下载")
                .onPositive((dialog, which) ->
                        PermissionUtils.reqStoragePermission((Activity) context, new PermissionUtils.RequestPermissionCallBack() {
                            @Override
                            public void agree() {
                                if (!FileTool.sdCardIsUsed()) {
                                    ToastUtils.showShort("没有检查到SD卡，无法下载软件包");
                                    return;
                                }

                                // Guards against a second tap starting another download while one
                                // is running.
                                if (progress == -1) {
                                    progress = 0;
                                } else {
                                    return;
                                }
                                try {
                                    if (TextUtils.isEmpty(updataDate.server)) {
                                        dialog.dismiss();
                                        ToastUtils.showShort("下载出错");
                                        return;
                                    }

                                    // The file name is taken from the last part of the download
                                    // URL; an exception while creating the file lands in the
                                    // catch, which resets the guard.
                                    apkFile = FileTool.createApkFile(FileUtils.getFileName(updataDate.server));
                                    downloadInterface.downLoadByProgress(updataDate.server, apkFile, new DownloadInterface.OnDownloadListener() {

                                        @Override
                                        public void onResponse(int code, String msg, File file) {
                                            // The listener's file argument is not used because
                                            // apkFile already points at the same file.
                                            handler.post(() -> UpdateManager.this.onResponse(code, msg, dialog, which));
                                        }

                                        @Override
                                        public void onDownloading(int progress) {
                                            handler.post(() -> UpdateManager.this.downLoading(progress, dialog, which));
                                        }
                                    });
                                } catch (Exception e) {
                                    ToastUtils.showShort(e.toString());
                                    progress = -1;
                                }
                            }

                            @Override
                            public void rejection() {
                                // On refusal the user is sent to settings; progress is untouched,
                                // so the download can be started again after granting.
                                PermissionUtils.openSetting((Activity) context, context.getString(R.string.storage_is_rejection));
                            }
                        }))
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .autoDismiss(false)
                .dismissListener(dialog -> isShowing = false)
                .showListener(dialog -> isShowing = true);
        if (updataDate.need_update == 1) {
            builder.negativeText("取消").onNegative((dialog, which) -> cannelDownloading(dialog));
        }
        builder.build().show();
    }


    void onResponse(int code, String msg, MaterialDialog dialog, DialogAction which) {

        LogUtils.i("UpdateManager", "onResponse", "code=" + code);
        LogUtils.i("UpdateManager", "apk", "apkFile=" + apkFile);
        // Closes a pending cancel confirmation, since the download has ended either way.
        if (cannelDialog != null) {
            cannelDialog.dismiss();
        }
        if (code == SUCCESSFUL) {
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // From API 26 installing needs the per-app unknown-sources permission; without it
                // the settings screen is opened and nothing is installed here, while install()
                // installs without this check.
                if (context.getPackageManager().canRequestPackageInstalls()){
                    ApkUtils.installApk(context, apkFile);
                }else {
                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    ((Activity) context).startActivityForResult(intent, REQUEST_CODE_INSTALL_APK);
                }
            }else {
                ApkUtils.installApk(context, apkFile);
            }
        } else {
            // A cancellation closes the dialog; other failures keep it open with the button reset
            // to the download label, and because progress returns to -1 below, the user can tap
            // again.
            if (code == DOWNLOAD_CANNNEL) {
                dialog.dismiss();
            } else {
                dialog.getActionButton(which).setText(R.string.download);
            }

            if (Utils.isEmpty(msg)) {
                ToastUtils.showShort(R.string.download_exception);
            } else {
                ToastUtils.showShort(msg);
            }
            // The partial file is removed on every failure, including a cancel.
            FileTool.deleFile(apkFile);
        }
        // Resets the guard after both success and failure.
        progress = -1;
    }

    void downLoading(int progress, MaterialDialog dialog, DialogAction which) {
        LogUtils.i("UpdateManager", "onDownloading", "progress=" + progress);
        // Keeps the guard away from -1 while updates arrive; e.g. progress 42 shows the
        // downloading text with "42%".
        this.progress = progress;
        dialog.getActionButton(which).setText(String.format(context.getString(R.string.downloading), progress + "%"));
    }


    void cannelDownloading(MaterialDialog updateDialog) {
        // With no download running, cancel just closes the dialog; otherwise the user is asked to
        // confirm.
        if (progress == -1) {
            updateDialog.dismiss();
        } else {
            // The confirmation builder is made once and reused; the check below avoids stacking a
            // second copy while one is visible.
            if (cannelBuilder == null) {
                cannelBuilder = new MaterialDialog.Builder(context)
                        .content("确定要取消下载吗?")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            dialog.dismiss();
                            // Cancels every call tagged with this Context; if the stream read then
                            // fails, the listener reports it and onResponse closes the dialogs.
                            cancelRequest();
                        })
                        .canceledOnTouchOutside(false)
                        .cancelable(false);
            }
            if (cannelDialog == null || !cannelDialog.isShowing()) {
                cannelDialog = cannelBuilder.show();
            }
        }
    }


    public void cancelRequest() {
        if (downloadInterface != null) {
            downloadInterface.cancelRequest();
        }
    }

    public void install() {
        // Installs apkFile with no permission check, e.g. after the settings screen opened for
        // REQUEST_CODE_INSTALL_APK returns.
        ApkUtils.installApk(context, apkFile);
    }

}
