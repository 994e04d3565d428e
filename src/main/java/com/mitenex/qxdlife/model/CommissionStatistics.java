/*
 * Carries the user's points balance and commission figures, all as strings, through getters only.
 * Nothing here parses, sums or formats them, so any arithmetic or display formatting happens in
 * the caller.
 */
package com.mitenex.qxdlife.model;

/**
 * The user's points and commission figures (commission/statistics), numbers as text.
 */
public class CommissionStatistics {

    /**
     * The points balance is kept as text, like each commission figure below.
     */
    private String integral;
    private String totalCommission;
    private String commission;
    private String toDay;
    private String yesterday;
    private String currentMonth;
    private String preMonth;

    public String getIntegral() {
        return integral;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public String getCommission() {
        return commission;
    }

    public String getToDay() {
        return toDay;
    }

    public String getYesterday() {
        return yesterday;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public String getPreMonth() {
        return preMonth;
    }
}
