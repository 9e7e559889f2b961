/*
 * Holds one points record as six strings with direct getters and setters and no checks.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;

public class MinePointDetail implements Serializable {

    /**
     * A string here but an int in MinePointTast, so values moved between the two need parsing, and
     * null or non-numeric text must be handled.
     */
    private String grade;
    private String inputTime;
    private String integrationExplain;
    private String integrationId;
    /**
     * Shares its name with the field in MinePointTast; nothing in these classes joins a record to
     * a task, so any matching is up to callers.
     */
    private String integrationTypeId;
    private String memberId;

    public String getGrade() {
        return grade;
    }

    public String getInputTime() {
        return inputTime;
    }

    public String getIntegrationExplain() {
        return integrationExplain;
    }

    public String getIntegrationId() {
        return integrationId;
    }

    public String getIntegrationTypeId() {
        return integrationTypeId;
    }

    public String getMemberId() {
        return memberId;
    }

    /**
     * Stores the text as given; no numeric check is made.
     */
    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public void setIntegrationExplain(String integrationExplain) {
        this.integrationExplain = integrationExplain;
    }

    public void setIntegrationId(String integrationId) {
        this.integrationId = integrationId;
    }

    public void setIntegrationTypeId(String integrationTypeId) {
        this.integrationTypeId = integrationTypeId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
