/*
 * Unpacks a zip archive into a folder, creating folders as needed and copying each file entry
 * through one shared buffer; any exception stops the run and returns false.
 */
package com.valletro.common.util.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压工具
 */
public class ZipUtils {

    /**
     * 把zipPath解压到folder下，失败返回false
     */
    public static boolean unZip(String zipPath, String folder) {
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new FileInputStream(zipPath));
            byte[] buf = new byte[8192];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                // Entry names are joined to folder as given, so an entry pages/1.txt becomes
                // folder/pages/1.txt.
                File file = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // mkdirs fails if a plain file stands where a folder is needed; opening the stream
                // then throws and the whole call returns false, leaving entries already written on
                // disk.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    // ZipInputStream returns -1 at the end of the current entry, not of the
                    // archive, so each file gets only its own bytes.
                    while ((len = zis.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    // Each output file is closed even when copying it fails.
                    out.close();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (zis != null) zis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
