// Stand-in for the push SDK's event attribute (jp.quavalor.popinfo.sdk, served by no registry).
package jp.quavalor.popinfo.sdk.data;

public class PopinfoEventItem {

    private final String key;
    private final String value;

    public PopinfoEventItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
