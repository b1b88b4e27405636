/*
 * Contract for reporting an error message with a Context and describing a class.
 */
package jp.co.renriza.appbanking.shinkinabk.report;

import android.content.Context;

public interface Reporter {
    public void report(Context context, String errorMessage);
    public String describe(Class clazz);
}
