/*
 * Reads and writes local files as text, as raw bytes or as one serialized Java object. Every
 * method catches and prints its own exceptions and reports failure only through its return value:
 * partial or empty text, false, or null. readObject builds on getBytes, reading the whole file
 * into memory and deserializing the first object in it.
 */
package com.valletro.common.util;

import android.util.Log;

import com.valletro.common.util.cache.AppendObjectOutputStream;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Helper_IO {

    public static String showReturnMess(InputStream is) {
        // Lines are joined with no separator and decoded with the platform default charset. The
        // stream is not closed here, and on a read error the text read so far is returned.
        StringBuffer sb = new StringBuffer();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String s = "";
            while ((s = br.readLine()) != null) {
                sb.append(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 获取文件内容，使用utf-8编码读取
     *
     */
    public static String readFileContents(File filepath) {
        // Starts empty, so a missing file yields "" and a failure partway through yields the lines
        // read so far, joined without line breaks.
        String all_read_contents = "";
        try {
            FileInputStream stream = new FileInputStream(filepath);
            BufferedReader br = new BufferedReader(new InputStreamReader(stream, "utf-8"));

            String read;
            while ((read = br.readLine()) != null) {
                all_read_contents += read;
            }
            br.close();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("MainActivity", "----read file----is error");
        }
        return all_read_contents;
    }

    /**
     * 写入文件内容
     *
     * @return false when the file could not be written
     */
    public boolean writeFile(String filepath,String conent){
        boolean isSuccess = false;
        File file= new File(filepath);
        BufferedWriter writer = null;
        try {
            // FileWriter replaces any existing content. With the 1024-char buffer, text may only
            // reach the file at the flush or close in the finally block.
            writer = new BufferedWriter(new FileWriter(file),1024);
            writer.write(conent);
            isSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            if(writer!=null){
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    // A failed flush or close overrides the earlier success, because buffered text
                    // may not have been written.
                    isSuccess = false;
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    /**
     * 保存一个对象到文件
     *
     * @param ser
     * @param file
     * @return
     */
    public static boolean saveObject(Serializable ser, String file) {
        boolean isSuccess = false;
        ObjectOutputStream oos = null;
        try {
            File saveFile = new File(file);
            // Deleting the old file first means none of its previous content remains.
            if (saveFile.exists()) {
                saveFile.delete();
            }
            oos = AppendObjectOutputStream.newInstance(saveFile);
            oos.writeObject(ser);
            oos.flush();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            try {
                // oos is still null when newInstance failed; the NullPointerException from close
                // is caught below and the false result stands.
                oos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }


    // 从本地读取字节数据，返回的缓冲区按需倍增，末尾可能含未用的0字节
    public static byte[] getBytes(String filePath) {
        byte[] b = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            // Starts at 3072 bytes and doubles whenever full, so the array is usually longer than
            // the file: a 5000-byte file gives a 6144-byte array whose last 1144 bytes are 0.
            // Returns null only if the file cannot be opened.
            b = new byte[3072];
            int len = 0;
            int n;
            while ((n = fis.read()) != -1) {
                // Grows before writing index len, so len never reaches past the end of b.
                if (len >= b.length) {
                    byte[] c = new byte[b.length];
                    System.arraycopy(b, 0, c, 0, b.length);
                    b = new byte[b.length * 2];
                    System.arraycopy(c, 0, b, 0, c.length);
                }
                b[len] = (byte) n;
                len++;
            }
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }


    public static Serializable readObject(String filePath) {
        Serializable ser = null;
        byte[] data = getBytes(filePath);
        if (data != null) {
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                // The zero padding that getBytes leaves at the end is never read, since only the
                // first object is deserialized.
                ois = new ObjectInputStream(bais);
                ser = (Serializable) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null) {
                        bais.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when the file cannot be opened or when deserializing or the cast fails.
        return ser;
    }

}
