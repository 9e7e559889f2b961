/*
 * Holds a points summary: a list of MinePointTast tasks plus remaining and total point counts. The
 * list starts as an empty ArrayList, so reads are not null unless a caller sets null. Nothing
 * keeps the remaining count at or below the total.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分列表
 */
public class MinePoint implements Serializable {

    /**
     * Starts empty rather than null, so iterating right after construction is fine;
     * setIntegrationTastList replaces this list outright.
     */
    private List<MinePointTast> integrationTastList = new ArrayList<>();
    /**
     * Both counts are ints that read 0 until set.
     */
    private int restIntegration;//剩余积分
    private int totalIntegration;//总积分


    public List<MinePointTast> getIntegrationTastList() {
        return integrationTastList;
    }

    public int getRestIntegration() {
        return restIntegration;
    }

    public int getTotalIntegration() {
        return totalIntegration;
    }

    /**
     * Stores the given list reference without copying; passing null makes later reads return null.
     */
    public void setIntegrationTastList(List<MinePointTast> integrationTastList) {
        this.integrationTastList = integrationTastList;
    }

    public void setRestIntegration(int restIntegration) {
        this.restIntegration = restIntegration;
    }

    public void setTotalIntegration(int totalIntegration) {
        this.totalIntegration = totalIntegration;
    }
}
