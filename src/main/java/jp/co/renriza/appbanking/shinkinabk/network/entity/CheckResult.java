package jp.co.renriza.appbanking.shinkinabk.network.entity;

import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.network.types.ErrorDisplayMode;

/**
 * This class CheckResult
 */
public class CheckResult {

    /**
     * mCode
     */
    private int mCode;
    /**
     * mMessage
     */
    private Message mMessage;
    /**
     * mMessageType
     */
    private ErrorDisplayMode mMessageType;
    /**
     * mIdentifier
     */
    private String mIdentifier;

    /**
     * CheckResult
     */
    public CheckResult() {

    }

    /**
     * getCode
     * @return int
     */
    public int getCode() {
        // Stays 0 when the object is built with the no-argument constructor and setCode is never
        // called.
        return mCode;
    }

    /**
     * getIdentifier
     * @return String
     */
    public String getIdentifier() {
        return mIdentifier;
    }

    /**
     * getMessage
     * @return Message
     */
    public Message getMessage() {
        return mMessage;
    }

    /**
     * getMessageType
     * @return ErrorDisplayMode
     */
    public ErrorDisplayMode getMessageType() {
        // Never returns null: an unset or null message type reads as MessageDialog, so callers
        // need no null check.
        return mMessageType == null ? ErrorDisplayMode.MessageDialog : mMessageType;
    }

    /**
     * setCode
     * @param code int
     */
    public void setCode(int code) {
        this.mCode = code;
    }

    /**
     * setIdentifier
     * @param identifier String
     */
    public void setIdentifier(String identifier) {
        this.mIdentifier = identifier;
    }

    /**
     * setMessage
     * @param message Message
     */
    public void setMessage(Message message) {
        this.mMessage = message;
    }

    /**
     * setMessageType
     * @param messageType ErrorDisplayMode
     */
    public void setMessageType(ErrorDisplayMode messageType) {
        this.mMessageType = messageType;
    }

    /**
     * CheckResult
     * @param code int
     * @param message Message
     * @param messageType ErrorDisplayMode
     * @param identifier String
     */
    public CheckResult(int code, Message message,
            ErrorDisplayMode messageType, String identifier) {
        // Values are stored as given. A null messageType is kept, but getMessageType still reports
        // MessageDialog for it.
        this.mCode = code;
        this.mMessage = message;
        this.mMessageType = messageType;
        this.mIdentifier = identifier;
    }

}
