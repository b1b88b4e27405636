/*
 * Resolves and creates app storage directories and writes text files. getStorageDir picks the
 * app-specific external directory when external storage is mounted, and otherwise a path under
 * internal files, creating it if missing. getImageDir builds an Images folder on top of that.
 * writeFile replaces a file's whole content with text in a given charset.
 */
package jp.co.renriza.appbanking.shinkinabk.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import jp.co.renriza.appbanking.shinkinabk.common.context.AppContextHolder;

public class FileUtils {

    public static String getImageDir() {
        String imageDir = getStorageDir(null) + "/Images";
        File dir = new File(imageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return imageDir;
    }

    public static String getStorageDir(String directory) {
        String result;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                final Context context = AppContextHolder.getContext();
                final File file = context.getExternalFilesDir(directory);
                result = file.getAbsolutePath();
            } else {
                result = AppContextHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + directory;
            }

            File file = new File(result);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            // Any exception yields null, for example when AppContextHolder returns a null Context
            // because setContext was never called.
            result = null;
        }
        return result;
    }

    public static void writeFile(String path, String content, String charset, boolean bom) {
        File file = new File(path);
        try {
            // The old file is removed and recreated, so the content replaces what was there rather
            // than being appended.
            file.delete();
            boolean result = file.createNewFile();
            AppLogger.info(FileUtils.class.toString(), "file.createNewFile() : " + result);
            FileOutputStream fileOutputStream = new FileOutputStream(file);

            if (bom) {
                byte[] bomC = new byte[]{(byte) 0xef, (byte) 0xbb, (byte) 0xbf};
                // These bytes go straight to the stream before the charset writer wraps it, so
                // they are written as-is and not re-encoded.
                fileOutputStream.write(bomC);
            }

            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, charset);
            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
            bufferedWriter.write(content);
            bufferedWriter.close();
        } catch (IOException e) {
            AppLogger.error(FileUtils.class.toString(), e.toString());
        }
    }
} // end of FileUtils
