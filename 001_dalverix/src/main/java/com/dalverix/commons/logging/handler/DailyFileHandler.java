package com.dalverix.commons.logging.handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Appends log lines (UTF-8) to the file "filename". A file last written on an earlier day is first
 * renamed to filename.yyyy-MM-dd; a file that would grow beyond "max-size" KB is shifted to
 * filename.1 (older ones to .2 .. up to "max-backup-index", the oldest dropped).
 */
public class DailyFileHandler extends Handler {

    private File file;
    private long maxSize;
    private int maxBackupIndex;

    public void init(Properties p) {
        super.init(p);
        file = new File(p.getProperty("filename"));
        maxSize = Long.parseLong(p.getProperty("max-size", "20480")) * 1024;
        maxBackupIndex = Integer.parseInt(p.getProperty("max-backup-index", "10"));
    }

    protected void write(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String lastDay = day.format(new Date(file.lastModified()));
        if (file.exists() && !lastDay.equals(day.format(new Date()))) {
            file.renameTo(new File(file.getPath() + "." + lastDay));
        }
        if (file.length() > 0 && file.length() + bytes.length > maxSize) {
            new File(file.getPath() + "." + maxBackupIndex).delete();
            for (int i = maxBackupIndex - 1; i >= 1; i--) {
                new File(file.getPath() + "." + i).renameTo(new File(file.getPath() + "." + (i + 1)));
            }
            if (maxBackupIndex > 0) {
                file.renameTo(new File(file.getPath() + ".1"));
            } else {
                file.delete();
            }
        }
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
