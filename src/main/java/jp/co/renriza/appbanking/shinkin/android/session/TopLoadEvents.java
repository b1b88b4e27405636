/*
 * Holds three top-screen event name strings in a public static list, filled in a fixed order once
 * when the class loads.
 */
package jp.co.renriza.appbanking.shinkin.android.session;

import java.util.ArrayList;
import java.util.List;

public class TopLoadEvents {
    public static final List<String> loadEvents = new ArrayList<>();
    static {
        loadEvents.add("top.firstTimeOnlyLoad");
        loadEvents.add("top.notFirstTimeOnlyLoad");
        loadEvents.add("top.load");
    }
}
