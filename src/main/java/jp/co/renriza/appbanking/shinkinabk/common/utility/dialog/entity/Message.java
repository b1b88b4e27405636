/*
 * Holds the text, button labels, highlight range and icon of one dialog message, where the setters
 * store values unchanged and several getters substitute defaults when read. The title, cancel and
 * confirm labels fall back to fixed strings when null, the ID is wrapped in parentheses, and an
 * unset icon is replaced by the result code held in AppState.
 */
package jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity;

import android.text.TextUtils;

import jp.co.renriza.appbanking.shinkinabk.AppState;

public class Message {
    private boolean mIsBold = false;
    private boolean mIsHighLight = false;
    private boolean isEndLineBreakAndBigMessage = false;
    /**
     * The highlight and text bounds default to 0 and are stored without checks against the content
     * length or against each other.
     */
    private int mHighLightStart;
    private int mHighLightEnd;
    private int mStartText;
    private int mEndText;
    private String mMessageContentMText;
    private String mMessageContent;
    private String mMessageContentPart2;
    private String mMessageId;
    private String mMessageTitle;
    private String mMessageCode;
    private String mCancelText;
    private String mConfirmText;
    private int mMessageIcon;

    public Message() {
    }

    public void setIsBold(boolean isBold) {
        mIsBold = isBold;
    }

    public void setIsHighLight(boolean isHighLight) {
        mIsHighLight = isHighLight;
    }

    public void setHighLightStart(int highLightStart) {
        mHighLightStart = highLightStart;
    }

    public void setHighLightEnd(int highLightEnd) {
        mHighLightEnd = highLightEnd;
    }

    public void setStartText(int startText) {
        mStartText = startText;
    }

    public void setEndText(int endText) {
        mEndText = endText;
    }

    public void setEndLineBreakAndBigMessage(boolean endLineBreakAndBigMessage) {
        isEndLineBreakAndBigMessage = endLineBreakAndBigMessage;
    }

    public void setMessageContentMText(String messageContentMText) {
        mMessageContentMText = messageContentMText;
    }

    public void setMessageContent(String messageContent) {
        mMessageContent = messageContent;
    }

    public void setmMessageContentPart2(String messageContent) {
        mMessageContentPart2 = messageContent;
    }

    public void setMessageId(String messageId) {
        mMessageId = messageId;
    }

    public void setMessageTitle(String messageTitle) {
        mMessageTitle = messageTitle;
    }

    public void setMessageCode(String messageCode) {
        mMessageCode = messageCode;
    }

    public void setCancelText(String cancelText) {
        mCancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        mConfirmText = confirmText;
    }

    public boolean isBold() {
        return mIsBold;
    }

    public boolean isHighLight() {
        return mIsHighLight;
    }

    public int getHighLightStart() {
        return mHighLightStart;
    }

    public int getHighLightEnd() {
        return mHighLightEnd;
    }

    public int getStartText() {
        return mStartText;
    }

    public int getEndText() {
        return mEndText;
    }

    public boolean isEndLineBreakAndBigMessage() {
        return isEndLineBreakAndBigMessage;
    }

    public String getMessageContentMText() {
        return mMessageContentMText;
    }

    public String getMessageContent() {
        return mMessageContent;
    }

    public String getMessageContentPart2() {
        return mMessageContentPart2;
    }

    public String getMessageId() {
        // For example "E01" gives "(E01)", while null, "" or "-" give an empty string, so callers
        // get either a bracketed ID or nothing.
        if(!TextUtils.isEmpty(mMessageId) && !"-".equals(mMessageId)){
            return "(" + mMessageId + ")";
        }else{
            return "";
        }
    }

    public String getMessageTitle() {
        // Only null triggers the default, so a title set to "" is returned as an empty string.
        return (mMessageTitle == null) ? "ご注意" : mMessageTitle;
    }

    public String getMessageCode() {
        return mMessageCode;
    }

    public String getCancelText() {
        // As with the title, only null falls back to "キャンセル"; an empty label is kept.
        return (mCancelText == null) ? "キャンセル" : mCancelText;
    }

    public String getConfirmText() {
        // Returns "OK" only when no confirm text was ever set, or it was set to null.
        return (mConfirmText == null) ? "OK" : mConfirmText;
    }

    public void setMessageIcon(int messageIcon) {
        mMessageIcon = messageIcon;
    }

    public int getMessageIcon() {
        // An int field starts at 0, so 0 means unset here; an icon explicitly set to 0 also falls
        // back, and AppState is read again on each call rather than cached.
        return (mMessageIcon == 0) ? AppState.getInstance().getResultCode() : mMessageIcon;
    }
}
