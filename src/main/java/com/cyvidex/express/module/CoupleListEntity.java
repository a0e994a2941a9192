/*
 * A mutable list-item bean with five String fields, read and written only through getters and
 * setters; with no constructor, every field stays null until it is set.
 */
package com.cyvidex.express.module;

public class CoupleListEntity {

    private String num;//编号名称
    private String level;
    private String groupUrl;//群组头像地址
    private String loveTalk;
    /**
     * The praise count is kept as a String, so any arithmetic or sorting needs the caller to parse
     * it first.
     */
    private String praiseNum;


    public String getGroupUrl() {
        return groupUrl;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }

    public String getLoveTalk() {
        return loveTalk;
    }

    public void setLoveTalk(String loveTalk) {
        this.loveTalk = loveTalk;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
