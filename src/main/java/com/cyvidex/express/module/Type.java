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

    /** A type also equals its id: the detail screens look a dis_type id up in their type lists. */
    @Override
    public boolean equals(Object o) {
        return o instanceof String ? o.equals(id) : super.equals(o);
    }
}
