/*
 * Holds one points task entry in a serializable bean: an int grade, string counts, and a type id
 * and name. Each field has a direct getter and setter with no checks, and unset fields read back
 * as null or 0.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;

public class MinePointTast implements Serializable {

    /**
     * completeCount and integrationTypeCount are strings, so comparing progress against the target
     * means parsing both first.
     */
    private String completeCount;
    /**
     * An int that reads 0 until set, unlike the string grade in MinePointDetail.
     */
    private int grade;
    private String integrationTypeCount;
    private String integrationTypeId;
    private String integrationTypeName;

    public String getCompleteCount() {
        return completeCount;
    }

    public int getGrade() {
        return grade;
    }

    public String getIntegrationTypeCount() {
        return integrationTypeCount;
    }

    public String getIntegrationTypeId() {
        return integrationTypeId;
    }

    public String getIntegrationTypeName() {
        return integrationTypeName;
    }

    public void setCompleteCount(String completeCount) {
        this.completeCount = completeCount;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setIntegrationTypeCount(String integrationTypeCount) {
        this.integrationTypeCount = integrationTypeCount;
    }

    public void setIntegrationTypeId(String integrationTypeId) {
        this.integrationTypeId = integrationTypeId;
    }

    public void setIntegrationTypeName(String integrationTypeName) {
        this.integrationTypeName = integrationTypeName;
    }
}
