package com.evrinex.mobilize.pojo.tutorials;

import com.evrinex.mobilize.tutorials.Tutorials;

public class DialogInfo {
    private Tutorials.DialogId dialogId;
    private Tutorials.Action action;
    private int dialogTopMargin;
    private String dialogMessage;
    private int dialogLeftMargin;
    private int bubbleLeftMargin;

    /**
     * The id is the only value required up front; action and message stay null and every margin
     * stays 0 until a setter runs, so readers of this object should be ready for those defaults.
     */
    public DialogInfo(Tutorials.DialogId dialogId) {
        this.dialogId = dialogId;
    }

    @SuppressWarnings("unused")
    public Tutorials.DialogId getDialogId() {
        return dialogId;
    }

    @SuppressWarnings("WeakerAccess")
    public void setDialogId(Tutorials.DialogId dialogId) {
        this.dialogId = dialogId;
    }

    public Tutorials.Action getAction() {
        return action;
    }

    public void setAction(Tutorials.Action action) {
        this.action = action;
    }

    @SuppressWarnings("WeakerAccess")
    public int getDialogTopMargin() {
        return dialogTopMargin;
    }

    @SuppressWarnings("WeakerAccess")
    public void setDialogTopMargin(int dialogTopMargin) {
        this.dialogTopMargin = dialogTopMargin;
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    @SuppressWarnings("WeakerAccess")
    public void setDialogMessage(String dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

    @SuppressWarnings("WeakerAccess")
    public int getDialogLeftMargin() {
        return dialogLeftMargin;
    }

    @SuppressWarnings("WeakerAccess")
    public void setDialogLeftMargin(int dialogLeftMargin) {
        this.dialogLeftMargin = dialogLeftMargin;
    }

    @SuppressWarnings("WeakerAccess")
    public int getBubbleLeftMargin() {
        return bubbleLeftMargin;
    }

    @SuppressWarnings("WeakerAccess")
    public void setBubbleLeftMargin(int bubbleLeftMargin) {
        this.bubbleLeftMargin = bubbleLeftMargin;
    }
}
