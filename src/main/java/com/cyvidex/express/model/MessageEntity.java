/*
 * Carries one message as six string fields filled through setters; nothing is checked or
 * converted, and a field read before its setter runs is null.
 */
package com.cyvidex.express.model;

/**
 * One message of the scrolling message lists.
 */
public class MessageEntity {
    private String id;
    private String type;
    private String title;
    private String content;
    private String createTime;
    private String className;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
