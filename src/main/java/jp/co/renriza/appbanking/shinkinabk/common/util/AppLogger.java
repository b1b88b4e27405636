/*
 * Formats log lines and appends them to one file per day, under a directory chosen at init, but
 * only while AppState reports a logged-in session. info, debug, error and infoThrowable each check
 * that flag and hand a level label, tag and message to writeLog; debugMap calls info once per map
 * entry. writeLog is synchronized, so logBuffer and the shared formatters are used by one thread
 * at a time. init must run first; until then lines are only queued in logBuffer and an error goes
 * to Logcat.
 */
package jp.co.renriza.appbanking.shinkinabk.common.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.renriza.appbanking.shinkinabk.AppState;

/**
 * ＜ロガー＞
 * <p>ログをファイルに書き込むロガー。{@link AppState#isLoggedIn()} が true の場合のみ書き込む。</p>
 * <p>ログの書き込みは同期して行われる。</p>
 *
 * <ul>
 * <li>{@link #debug(String, String)}</li>
 * <li>{@link #info(String, String)}</li>
 * <li>{@link #infoThrowable(String, Throwable)}</li>
 * <li>{@link #error(String, String)}</li>
 * </ul>
 * <p>
 * <p>＜ログファイル＞</p>
 * <p>
 * <ul>
 * <li>ログファイル名は「<code>log_yyyy-MM-dd.log</code>」の形式</li>
 * <li>ログファイルを保存する場所は {@link #init(Context)} 時に指定、指定しなければ、ログファイルは作成されません 。</li>
 * <li>対応の外部ストレジフォルダが利用できなければ、機種内部ストレジを使う</li>
 * </ul>
 * <p>
 * </p>
 */
public class AppLogger {
    /**
     * ログをファイルに保存する場所
     */
    private static String logPath;

    /**
     * 「yyyy-MM-dd」形式の時間オブジェクト
     */
    private static SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * 「yyyy-MM-dd HH:mm:ss.SSS」形式の時間オブジェクト
     */
    private static SimpleDateFormat timeFormat;

    /**
     * ログ文字列のバッファ
     */
    private static ArrayList<String> logBuffer = new ArrayList<String>();

    /**
     * ログを書き込む
     *
     * @param tag TAG
     * @param msg MESSAGE
     */
    public static void info(String tag, String msg) {
        final AppState state = AppState.getInstance();
        // Checked on every call, so lines logged while not logged in are dropped, not queued.
        if (state.isLoggedIn()) {
            // The label "Info " carries a trailing space so it is five characters wide like
            // "Debug" and "Error", keeping the bracketed level column aligned.
            writeLog("Info ", tag, msg);
        }
    }


    /**
     * ログを書き込む
     *
     * @param tag TAG
     * @param msg MESSAGE
     */
    public static void debug(String tag, String msg) {
        final AppState state = AppState.getInstance();
        if (state.isLoggedIn()) {
            writeLog("Debug", tag, msg);
        }
    }

    /**
     * ログを書き込む
     *
     * @param tag TAG
     * @param msg MESSAGE
     */
    public static void error(String tag, String msg) {
        final AppState state = AppState.getInstance();
        if (state.isLoggedIn()) {
            writeLog("Error", tag, msg);
        }
    }

    /**
     * ログを書き込む
     *
     * @param tag tag
     * @param msg msg
     * @param cms cms
     * @param map map
     */
    public static void debugMap(String tag, String msg, String cms, Map<String, String> map) {
        final AppState state = AppState.getInstance();
        if (state.isLoggedIn()) {
            for (Map.Entry<String, String> kv : map.entrySet()) {
                // Each entry becomes its own info line, with the entry's toString appended after
                // msg and cms; an empty map logs nothing.
                info(tag, msg + cms + kv);
            }
        }
    }

    /**
     * ログを書き込む
     *
     * @param tag tag
     * @param e   e
     */
    public static void infoThrowable(String tag, Throwable e) {
        final AppState state = AppState.getInstance();
        if (state.isLoggedIn()) {
            // The whole multi-line trace is written as one message.
            writeLog("Info ", tag, stackTraceToString(e));
        }
    }

    /**
     * ログをファイルに保存する設定を指定する
     */
    public static void init(Context context) {
        // Must run before any line can reach a file; writeLog only queues lines while logPath is
        // null.
        logPath = logDirectory(context) + "/Logs";
    }

    private static String logDirectory(Context context) {
        final String externalStorageState = Environment.getExternalStorageState();
        final boolean mounted = Environment.MEDIA_MOUNTED.equals(externalStorageState);
        final boolean removable = Environment.isExternalStorageRemovable();

        // App-specific external storage is used when it is mounted or built in rather than
        // removable; otherwise the internal files directory is used.
        if (mounted || !removable) {
            return context.getExternalFilesDir(null).getPath();
        }
        return context.getFilesDir().getPath();
    }

    public static String stackTraceToString(final Throwable e) {
        Map<String, String> messageMap = new HashMap<>();
        StringBuffer additionalMessage = new StringBuffer();
        for (Map.Entry<String, String> kv : messageMap.entrySet()) {
            additionalMessage.append(kv.getKey() + "=" + kv.getValue() + '\n');
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        // After the throwable's own trace, each cause in the getCause chain is printed in turn
        // until getCause returns null.
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        return stringWriter.toString();
    }

    /**
     * ログの文字列をログファイル（テキスト）に書き込む。
     *
     * @param level ログレベル
     * @param tag   TAG
     * @param msg   MESSAGE
     */
    private static synchronized void writeLog(String level, String tag, String msg) {
        try {
            // A fresh formatter is built per call, whereas fileDateFormat is shared and relies on
            // this method being synchronized.
            timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
            String time = timeFormat.format(Calendar.getInstance().getTimeInMillis());
            String item = time + " [" + level + "] " + tag + " " + msg + "\n";
            // The line is queued before any checks, so when the path is unset or unusable it stays
            // in logBuffer.
            logBuffer.add(item);
            if (logPath == null) {
                Log.e("AppLogger", "sLogPath == null ，未初期化LogToFile");
                return;
            }
            String date = fileDateFormat.format(new Date());
            // One file per calendar day: the name comes from today's date, and the stream opens in
            // append mode, so all lines from the same day collect in one file.
            String file = logPath + "/log_" + date + ".log";
            File path = new File(logPath);
            if (!path.exists()) {
                // If the directory can't be created the call returns, leaving the line queued.
                if (!path.mkdirs()) {
                    return;
                }
            }

            BufferedWriter out = null;
            try {
                FileOutputStream fos = new FileOutputStream(file, true);
                out = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
                // Only the oldest queued line is written and removed per call, so lines queued
                // earlier come out first, one per later call, ahead of newer ones.
                out.write(logBuffer.get(0));
                logBuffer.remove(0);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (final Throwable t) {
            throw t;
        }
    }
}
