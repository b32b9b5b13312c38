/*
 * Resolves the external storage root and works on files under it: creating the app's folders and
 * copying a bundled asset out to a path. The folder at storage + BOOK_PATH is where BookTool later
 * reads unpacked books.
 */
package com.valletro.common.util;

import android.content.Context;
import android.os.Environment;

import com.valletro.common.util.net.KxxApiUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 存储卡路径与文件工具
 */
public class SdCardUtils {

    /** 存储卡根目录 */
    public static File getSdKardFile() {
        return Environment.getExternalStorageDirectory();
    }

    public static String getStorage() {
        return getSdKardFile().getPath();
    }

    public static String getExternalSdCardPath() {
        return getSdKardFile().getAbsolutePath();
    }

    /**
     * 创建应用的文件夹
     */
    public static void initCreateFile() {
        // Book and online-cache paths are joined to the storage root, while the update and save
        // paths are used as given, so those two constants must already be full paths.
        String[] paths = {getStorage() + KxxApiUtil.BOOK_PATH, getStorage() + KxxApiUtil.CACHE_PATH_READONLINE,
                KxxApiUtil.UPDATA_PATH, KxxApiUtil.FILE_SAVEPATH};
        for (String path : paths) {
            File file = new File(path);
            // An existing folder is skipped; a failed mkdirs is only logged, and later writes into
            // that folder fail on their own.
            if (!file.exists() && !file.mkdirs()) {
                MyLog.e("SdCardUtils", "创建文件夹失败 " + path);
            }
        }
    }

    /**
     * 把assets中的文件复制到path，成功返回true
     */
    public static boolean moveFileFromAssets(Context context, String asset, String path) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File file = new File(path);
            // The mkdirs result is ignored; a failure shows up when the output stream is opened,
            // and a path without a parent throws here, both ending in false.
            file.getParentFile().mkdirs();
            in = context.getAssets().open(asset);
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
