/*
 * Lets a file hold objects from several ObjectOutputStream sessions: a missing or empty file gets
 * a plain stream with the normal header, and a non-empty file is opened for appending with a
 * stream that writes no second header.
 */
package com.valletro.common.util.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * 追加写入对象的输出流：文件中已有流头时不再写第二个
 */
public class AppendObjectOutputStream extends ObjectOutputStream {

    private AppendObjectOutputStream(FileOutputStream out) throws IOException {
        super(out);
    }

    public static ObjectOutputStream newInstance(File file) throws IOException {
        // Only a non-empty existing file is opened in append mode; otherwise the file is started
        // fresh with a header.
        if (file.exists() && file.length() > 0) {
            return new AppendObjectOutputStream(new FileOutputStream(file, true));
        }
        return new ObjectOutputStream(new FileOutputStream(file));
    }

    @Override
    protected void writeStreamHeader() throws IOException {
        // Writes a reset marker instead of the stream header; a reader already past the first
        // header takes it as a handle-table reset and goes on.
        reset();
    }
}
