/*
 * Holds the colour setting as three strings: background, frame and letter colour. None is parsed
 * or checked, so their format is whatever the supplier of the setting uses. WebContentPartSetting
 * and WebContentPartOutPutData each create an empty instance of this type.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

/**
 * 印字設定エンティティ.
 */
public class WebContentPartInitChar implements Serializable {

    /**
     * 背景色
     */
    private String backgroundColour;

    /**
     * 枠色
     */
    private String frameColour;

    /**
     * 文字色
     */
    private String letterColour;

    public String getBackgroundColour() {
        return backgroundColour;
    }

    public String getFrameColour() {
        return frameColour;
    }

    public String getLetterColour() {
        return letterColour;
    }

    public void setBackgroundColour(final String backgroundColour) {
        this.backgroundColour = backgroundColour;
    }

    public void setFrameColour(final String frameColour) {
        this.frameColour = frameColour;
    }

    public void setLetterColour(final String letterColour) {
        this.letterColour = letterColour;
    }
}
