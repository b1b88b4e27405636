/*
 * An immutable value set once in the constructor: an int colour, a name and a percent already
 * formatted as text, read back through getters with no checks or conversion.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.entity;

/**
 * One item of the rate chart and its legend: the category's colour, name and percent text.
 */
public class RoundListInfo {
    private int color;
    private String name;
    private String percent;

    public RoundListInfo(int color, String name, String percent) {
        this.color = color;
        this.name = name;
        this.percent = percent;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public String getPercent() {
        return percent;
    }
}
