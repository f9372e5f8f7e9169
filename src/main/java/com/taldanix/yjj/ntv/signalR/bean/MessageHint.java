/*
 * Plain holder for a message hint that has a creation date string, a message count and a subject,
 * with no validation. The count defaults to 0 and the strings default to null.
 */
package com.taldanix.yjj.ntv.signalR.bean;

public class MessageHint {

    private String cDate;
    private int msgcount;
    private String subject;

    public String getCDate() {
        return cDate;
    }

    public void setCDate(String CDate) {
        this.cDate = CDate;
    }

    public int getMsgcount() {
        return msgcount;
    }

    public void setMsgcount(int msgcount) {
        this.msgcount = msgcount;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
