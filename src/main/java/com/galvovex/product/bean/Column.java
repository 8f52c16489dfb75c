/*
 * Holds one column's description as plain fields with getters and a few setters. Because it is
 * Serializable, it can travel in a Bundle, as when NewsColumnListFragment reads it from its
 * arguments under "column". The int settings are codes whose meanings the field comments give.
 */
package com.galvovex.product.bean;

import java.io.Serializable;

/**
 * A column (a channel of articles) as the backend describes it.
 */
public class Column implements Serializable {

    /**
     * Public, and also reached through getColumnId and setColumnId; both paths use the same field.
     */
    public int columnId;
    public int specialColumn;
    private String columnName;
    private String description;
    private String columnType;
    private String columnImage;
    private String phoneIcon;
    private String padIcon;
    private String topIcon;
    private String fullNodeName;
    /** 214 marks a special column, 225 a live column. */
    private int columnStyleIndex;
    /** 0 follows the global switch, 1 hides, 2 always shows. */
    private int publishTimeConfig;
    private int countClickConfig;
    /** 1 when the user has subscribed to the column. */
    private int isSubscribe;
    private int rssCount;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * May be null; HomeActivity checks for that before testing the "module" prefix.
     */
    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getDescription() {
        return description;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public String getColumnImage() {
        return columnImage;
    }

    /**
     * RecommendColumnAdapter falls back to this icon when columnImage is blank.
     */
    public String getPhoneIcon() {
        return phoneIcon;
    }

    public String getPadIcon() {
        return padIcon;
    }

    public String getTopIcon() {
        return topIcon;
    }

    public String getFullNodeName() {
        return fullNodeName;
    }

    /**
     * NewsColumnListFragment hands this value to NewsListAdapter together with the column.
     */
    public int getColumnStyleIndex() {
        return columnStyleIndex;
    }

    public void setColumnStyleIndex(int columnStyleIndex) {
        this.columnStyleIndex = columnStyleIndex;
    }

    public int getPublishTimeConfig() {
        return publishTimeConfig;
    }

    public int getCountClickConfig() {
        return countClickConfig;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public int getRssCount() {
        return rssCount;
    }
}
