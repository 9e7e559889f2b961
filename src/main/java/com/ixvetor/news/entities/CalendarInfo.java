/*
 * Pairs a date string with a signed flag. The date is never parsed or checked, and signed is false
 * until setSigned(true) is called.
 */
package com.ixvetor.news.entities;

public class CalendarInfo {

    private String date;
    private boolean signed;

    public String getDate() {
        return date;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
