package com.cyvidex.express.module;

/**
 * One price tile. className holds the price text, defaultVal "1" marks the preselected tile.
 */
public class UnitPriceEntity {
    private String id;
    private String className;//单价
    private String defaultVal;

    public void setId(String id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDefaultVal() {
        return defaultVal;
    }

    public void setDefaultVal(String defaultVal) {
        this.defaultVal = defaultVal;
    }
}
