/*
 * Groups ten text values for one calendar day, among them lunar and lunarYear, holiday, weekday,
 * zodiac, suit, avoid and two oneWord lines. Every field is a String with a plain getter and
 * setter, so nothing is computed here. For example, weekday is not derived from any date and stays
 * exactly as set. All fields are null on a fresh instance, and the class does not implement
 * Serializable.
 */
package com.ixvetor.news.entities;

public class CalendarInfos {

    private String avoid;
    private String d;
    private String holiday;
    private String lunar;
    private String lunarYear;
    /**
     * oneWord1 and oneWord2 are independent, so setting one leaves the other untouched and
     * possibly null.
     */
    private String oneWord1;
    private String oneWord2;
    private String suit;
    private String weekday;
    private String zodiac;

    public String getAvoid() {
        return avoid;
    }

    public String getD() {
        return d;
    }

    public String getHoliday() {
        return holiday;
    }

    public String getLunar() {
        return lunar;
    }

    public String getLunarYear() {
        return lunarYear;
    }

    public String getOneWord1() {
        return oneWord1;
    }

    public String getOneWord2() {
        return oneWord2;
    }

    public String getSuit() {
        return suit;
    }

    public String getWeekday() {
        return weekday;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setAvoid(String avoid) {
        this.avoid = avoid;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public void setLunarYear(String lunarYear) {
        this.lunarYear = lunarYear;
    }

    public void setOneWord1(String oneWord1) {
        this.oneWord1 = oneWord1;
    }

    public void setOneWord2(String oneWord2) {
        this.oneWord2 = oneWord2;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }
}
