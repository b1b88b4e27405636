// Stand-in for the push SDK's in-app message (jp.quavalor.popinfo.sdk, served by no registry): the
// event that shows it and the page that the in-app message view loads.
package jp.quavalor.popinfo.sdk.data;

import java.io.Serializable;

public class PopinfoInappMessage implements Serializable {

    private final String event;
    private final String url;

    public PopinfoInappMessage(String event, String url) {
        this.event = event;
        this.url = url;
    }

    public String getEvent() {
        return event;
    }

    public String getUrl() {
        return url;
    }
}
