package com.cyvidex.express.module;

/**
 * An order category: the server's id and class_name.
 */
public class Type {
    private String id;
    private String className;//分类名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
