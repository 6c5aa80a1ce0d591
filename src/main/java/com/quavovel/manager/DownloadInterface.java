/*
 * Downloads a file over HTTP into a given File with OkHttp, reporting progress and one final
 * result through a listener. The public entry forwards to a private method. That method first
 * checks network access and the URL, then builds a request tagged with the Context, adding headers
 * and a POST body when given. It enqueues the request on the client shared through HttpMsgCenter.
 * The asynchronous callback streams the body to disk, maps failures to ServerReturnCode values and
 * localized messages, and reports from OkHttp's background thread.
 */
package com.quavovel.manager;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.quavovel.R;
import com.quavovel.uitl.NetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.quavovel.manager.ServerReturnCode.DOWNLOAD_CANNNEL;
import static com.quavovel.manager.ServerReturnCode.NET_WORK_FAIL;
import static com.quavovel.manager.ServerReturnCode.REQUEST_EXCEPTION;
import static com.quavovel.manager.ServerReturnCode.SUCCESSFUL;
import static com.quavovel.manager.ServerReturnCode.TIME_OUT;

public class DownloadInterface {
    /**
     * Used as the request tag and to load message strings; cancelRequest matches on it, so
     * downloads started with the same Context are cancelled together.
     */
    public Context context;
    private OkHttpClient okHttpClient;

    public DownloadInterface(Context context) {
        this.context = context;
        // Shares the single client from HttpMsgCenter, so its 120-second timeouts and its
        // dispatcher apply to every download.
        okHttpClient = HttpMsgCenter.builder().getHttpClient();
    }


    /**
     * 下载一个文件
     *
     * @param url      文件的url
     * @param saveFile 文件保存路径
     * @param callBack 回调接口
     */
    public void downLoadByProgress(String url, final File saveFile, final OnDownloadListener callBack) {
        // No headers and no body, so the request stays a plain GET.
        downLoadByProgress(url, saveFile, null, null, callBack);
    }

    /**
     * 文件下载器
     *
     * @param url      文件url
     * @param saveFile 保存路径
     * @param heads    请求头
     * @param body     请求体
     * @param callBack 回调接口
     */
    private void downLoadByProgress(String url, final File saveFile, Map<String, String> heads, String body, final OnDownloadListener callBack) {
        // 判断url地址是否可用
        if (!isHandlerUrl(url, callBack)) return;

        // Rejected before any request is made; the listener gets REQUEST_EXCEPTION with a null
        // file.
        if (saveFile == null || Utils.isEmpty(saveFile.getAbsolutePath())) {
            if (callBack != null) callBack.onResponse(REQUEST_EXCEPTION, "保存文件的路径不能为空", null);
            return;
        }

        // Tagging with the Context is what lets HttpMsgCenter.cancelRequestTag find this call
        // later.
        Request.Builder builder = new Request.Builder().tag(context).url(url);
        if (heads != null) {
            for (Map.Entry<String, String> entry : heads.entrySet()) {
                LogUtils.i("downLoadByProgress", "head=" + "key=" + entry.getKey() + " value=" + entry.getValue());
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        // A non-empty body turns the request into a POST; otherwise OkHttp's default GET is kept.
        if (!Utils.isEmpty(body)) {
            LogUtils.i("downLoadByProgress", "body=" + body);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data;boundary=******"), body);
            builder.post(requestBody);
        }
        Call call = okHttpClient.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled before any response arrives gets no callback here, so the
                // listener hears nothing in that case.
                if (!call.isCanceled()) {
                    handlerException(e, callBack);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The cancel check runs only once, before reading; cancelling while the body is
                // read surfaces instead as an exception from the read loop.
                if (!call.isCanceled()) {
                    InputStream is = null;
                    int len = 0;
                    FileOutputStream fos = null;
                    // Starts equal to SUCCESSFUL (0), so a download that finishes without an
                    // exception is reported as success; only the catch below overwrites it.
                    int requestCode = 0;
                    String outString = null;
                    if (response != null) {
                        if (response.isSuccessful()) {
                            byte[] buf = new byte[2048];
                            long sum = 0;
                            try {
                                // Creates any missing parent directories and the empty file before
                                // writing; the path is cut at the last separator, e.g.
                                // /a/b/app.apk gives the directory /a/b.
                                if (!saveFile.exists()) {
                                    LogUtils.i("downLoadByProgress", "file=" + saveFile);
                                    String path = saveFile.getAbsolutePath();
                                    path = path.substring(0, path.lastIndexOf(File.separator));
                                    File dir = new File(path);
                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                    }
                                    saveFile.createNewFile();
                                }
                                is = response.body().byteStream();
                                // contentLength is -1 when the server sends no length, which the
                                // progress check below relies on.
                                final long total = response.body().contentLength();
                                LogUtils.i("downLoadByProgress", "total=" + total);
                                // FileOutputStream truncates an existing file, so a leftover
                                // partial download is overwritten, not appended to.
                                fos = new FileOutputStream(saveFile);
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                    sum += len;
                                    // Float division keeps early chunks from truncating to 0: with
                                    // 2048 of 4096 bytes read, 2048/4096*100 gives 50.
                                    int progress = (int) (sum * 1.0f / total * 100);
                                    // An unknown length (-1) gives no progress to show.
                                    if (callBack != null && total > 0)
                                        callBack.onDownloading(progress);
                                }
                                fos.flush();
                            } catch (Exception e) {
                                String msg = e.getMessage();
                                LogUtils.i("downLoadByProgress", "e=" + e + " e.msg=" + msg);
                                // The exact exception text picks the code: "Socket closed" becomes
                                // DOWNLOAD_CANNNEL, the connection-abort text becomes
                                // NET_WORK_FAIL, and any other exception becomes
                                // REQUEST_EXCEPTION.
                                if (e instanceof SocketException) {
                                    if ("Socket closed".equals(msg)) {
                                        requestCode = DOWNLOAD_CANNNEL;
                                    } else if ("Software caused connection abort".equals(msg)) {
                                        requestCode = NET_WORK_FAIL;
                                    } else {
                                        requestCode = REQUEST_EXCEPTION;
                                    }
                                } else {
                                    requestCode = REQUEST_EXCEPTION;
                                }
                            } finally {
                                // 关闭流失败时只回调一次请求异常
                                boolean closeFailed = false;
                                try {
                                    if (is != null) is.close();
                                    if (fos != null) fos.close();
                                } catch (IOException e) {
                                    // The flag makes the normal result below be skipped, so the
                                    // listener gets one onResponse, not two; a close failure
                                    // overrides an otherwise successful download.
                                    closeFailed = true;
                                    if (callBack != null) {
                                        outString = context.getString(R.string.request_exception);
                                        callBack.onResponse(REQUEST_EXCEPTION, outString, saveFile);
                                    }
                                } finally {
                                    if (!closeFailed) {
                                        if (requestCode == SUCCESSFUL) {
                                            if (callBack != null)
                                                callBack.onResponse(SUCCESSFUL, "download successful", saveFile);
                                        } else {
                                            if (callBack != null) {
                                                // requestCode can only be one of these three here,
                                                // because the catch sets nothing else and SUCCESSFUL
                                                // is handled above.
                                                switch (requestCode) {
                                                    case NET_WORK_FAIL:
                                                        outString = context.getString(R.string.net_warning);
                                                        break;
                                                    case REQUEST_EXCEPTION:
                                                        outString = context.getString(R.string.request_exception);
                                                        break;
                                                    case DOWNLOAD_CANNNEL:
                                                        outString = context.getString(R.string.download_cancel);
                                                        break;
                                                }
                                                callBack.onResponse(requestCode, outString, saveFile);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // The body is closed without being read; code() still reads the status
                            // stored on the Response.
                            response.close();
                            // HTTP 408 maps to TIME_OUT and any other non-2xx status to
                            // REQUEST_EXCEPTION, both with a null file.
                            if (response.code() == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
                                if (callBack != null)
                                    callBack.onResponse(TIME_OUT, context.getString(R.string.request_time_out), null);
                            } else {
                                if (callBack != null)
                                    callBack.onResponse(REQUEST_EXCEPTION, context.getString(R.string.request_exception), null);
                            }
                        }
                    } else {
                        // A missing Response is reported like a generic request failure.
                        if (callBack != null)
                            callBack.onResponse(REQUEST_EXCEPTION, context.getString(R.string.request_exception), null);
                    }
                }
            }
        });
    }


    /**
     * 判断url地址是否可以
     *
     * @return false 不可用 true 可以用
     */
    private <T> boolean isHandlerUrl(String url, HttpResponseEntityCallBack<T> callBack) {
        // The network check runs first, so with no connection even an empty URL is reported as
        // NET_WORK_FAIL.
        if (!NetManager.isNetworkAccessiable(context)) {
            if (callBack != null)
                callBack.onResponse(NET_WORK_FAIL, context.getString(R.string.net_warning), null);
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            if (callBack != null)
                callBack.onResponse(REQUEST_EXCEPTION, context.getString(R.string.request_url_format_fail), null);
            return false;
        }
        return true;
    }

    /**
     * Maps a transport failure to a code and message. Only a socket timeout becomes TIME_OUT; each
     * other type becomes REQUEST_EXCEPTION with a message chosen by exception class. The file is
     * always null, and nothing is reported without a listener.
     */
    private <T> void handlerException(Exception e, HttpResponseEntityCallBack<T> callBack) {
        LogUtils.i("hanlderException", e.getClass() + "---" + e.getMessage());
        if (callBack == null) return;
        if (e instanceof SocketTimeoutException) {
            callBack.onResponse(TIME_OUT, context.getString(R.string.request_time_out), null);
        } else if (e instanceof UnknownHostException) {
            callBack.onResponse(REQUEST_EXCEPTION, context.getString(R.string.request_exception), null);
        } else if (e instanceof ConnectException) {
            callBack.onResponse(REQUEST_EXCEPTION, context.getString(R.string.connection_server_fail), null);
        } else if (e instanceof IllegalArgumentException) {
            callBack.onResponse(REQUEST_EXCEPTION, context.getString(R.string.request_url_format_fail), null);
        } else {
            callBack.onResponse(REQUEST_EXCEPTION, context.getString(R.string.request_exception), null);
        }
    }


    /**
     * Cancels queued and running calls tagged with this Context, including those started by other
     * instances built with the same Context.
     */
    public void cancelRequest() {
        HttpMsgCenter.builder().cancelRequestTag(context);
    }

    /**
     * Cancels every call on the shared client, whatever its tag.
     */
    public static void cancelAllRequest() {
        HttpMsgCenter.builder().cancelAllRequest();
    }

    /**
     * For downloads, Result is the saved File once a successful response is being written, and
     * null for failures before that.
     */
    public interface HttpResponseEntityCallBack<Result> {
        void onResponse(int code, String msg, Result result);
    }

    /**
     * 下载回调接口
     *
     */
    public interface OnDownloadListener extends HttpResponseEntityCallBack<File> {
        /**
         * Receives whole percentages from 0 to 100, once per read chunk, so a value can repeat; it
         * is never called when the length is unknown.
         */
        void onDownloading(int progress);
    }

}
