/*
 * Holds static file helpers built around a "master" folder. getRootFile picks public Documents
 * when storage is mounted, or the app-specific external directory. getPath4Name and
 * createNameFile4Path add a sub-folder and a file on top of that root. It also decodes base64 into
 * bytes, then a Bitmap, then a timestamped JPEG in public DCIM, which is registered with the media
 * store. A recursive delete is included too.
 */
package com.quavovel.uitl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.base.util.Utils;
import com.quavovel.WCPApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileTool {

    private static final String CRASH = "crash";
    private static final String IMAGE = "image";
    private static final String LOG = "log";
    private static final String APK = "apk";
    private static final String VIDEO = "video";

    private FileTool() {
    }

    /**
     * 判断sd卡是否被用户使用.
     *
     * @return true sd卡已挂载,否则为 false
     */
    public static boolean sdCardIsUsed() {
        // Only the MEDIA_MOUNTED state counts; read-only mounts return false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


    /**
     * 获取路径文件.
     * <p>
     *
     * @return 获取路径, 为空(一定要进行非空判断)
     */
    public static File getRootFile(Context context, boolean isDocuments) {
        // isDocuments chooses between the shared Documents folder and the app's own external files
        // directory.
        File rootFile = null;
        if (isDocuments) {
            // When storage is not mounted, no fallback is tried and the method returns null.
            rootFile = sdCardIsUsed() ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) : null;
        } else {
            // getExternalFilesDir(null) can itself return null when external storage is
            // unavailable.
            rootFile = context.getExternalFilesDir(null);
        }
        if (rootFile != null) {
            File file = new File(rootFile, "master");
            if (!file.exists()) {
                // The mkdirs result is not checked, so the returned File may name a folder that
                // failed to be created.
                file.mkdirs();
            }
            return file;
        }
        return null;
    }


    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 获取application 对应类型
     *
     * @param name 文件路径
     *             {@link #CRASH,#IMAGE,#VIDEO}
     * @return 返回该给文件地址
     */
    public static File getPath4Name(String name, boolean isDocuments) {
        // Both null and "" return null before any storage is touched.
        if (isEmpty(name)) {
            return null;
        }
        // The application context is used, so this needs no caller context.
        File rootFile = getRootFile(WCPApplication.getApplication(), isDocuments);
        if (rootFile != null) {
            File file = new File(rootFile, name);
            if (!file.exists()) {
                file.mkdirs();
            }
            return file;
        }
        return null;
    }

    public static File createApkFile(String fileName) {
        // APK files go under public Documents, in master/apk.
        return createNameFile4Path(APK, fileName, true);
    }

    /**
     * 存储指定path存放的内容.
     *
     * @param name     存储path，级别子文件夹。
     * @param fileName 文件名
     * @return 创建的文件
     */
    public static File createNameFile4Path(String name, String fileName, boolean isDocuments) {
        try {
            // If dirFile is null, the File constructor treats fileName as a path of its own,
            // relative to the process working directory.
            File dirFile = getPath4Name(name, isDocuments);
            File file = new File(dirFile, fileName);
            if (!file.exists()) {
                // createNewFile throws IOException when the folder is missing or unwritable; the
                // catch logs it and the method returns null.
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            Log.i("FileTool", "createNameFile4Path=e=" + e);
        }
        return null;
    }

    /**
     * 删除指定文件.
     *
     * @param file 可为文件路径 可以为单独文件
     */
    public static void deleFile(File file) {
        if (file == null) {
            return;
        }
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // Children are deleted depth-first before their directory, because File.delete
                // fails on a non-empty directory.
                File files[] = file.listFiles();
                // listFiles returns null on an I/O error, and then only the directory delete is
                // tried.
                if (files != null) {
                    for (File file1 : files) {
                        deleFile(file1);
                    }
                }
                file.delete();
            }
        }
    }

    /**
     * base64 转字节数组
     *
     * @param base64Str base64字符串
     * @return 解码为空，转换失败
     */
    public static byte[] base64ToByteArr(String base64Str) {
        if (Utils.isEmpty(base64Str)) {
            return null;
        }
        try {
            // Malformed input, such as bad padding, throws IllegalArgumentException, which becomes
            // a null result.
            return Base64.decode(base64Str, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * bitmap 存入 本地
     *
     * @param context 上下文
     * @param bitmap  bitmap
     * @return 存入的文件地址
     */
    public static String saveBitmap2DCIM(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        FileOutputStream outStream = null;
        // Files go straight into the public DCIM root, with no sub-folder.
        File dcimFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        try {
            // The current millisecond time gives each save a new name of the form
            // master_<millis>.jpg, so a file only already exists on a same-millisecond save.
            File file = new File(dcimFile, "master_" + System.currentTimeMillis() + ".jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            outStream = new FileOutputStream(file);
            // 格式为 JPEG
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            //下面是把一张图片插入到本地相册
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, file.getAbsolutePath(), null);
            //然后发广播更新相册
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan broadcast asks the media scanner to index the new file so gallery apps can
            // see it.
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in every case, including after a failed compress or insert.
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    public static String saveByteArr2DCIM(Context context, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // decodeByteArray returns null for bytes that are not a decodable image, and
        // saveBitmap2DCIM then returns null.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return saveBitmap2DCIM(context, bitmap);
    }

    public static String saveBase642DCIM(Context context, String base64Str) {
        if (Utils.isEmpty(base64Str)) {
            return null;
        }
        try {
            // Decode errors are caught and logged here, and the method returns null.
            byte[] byteArray = Base64.decode(base64Str, Base64.DEFAULT);
            return saveByteArr2DCIM(context, byteArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
