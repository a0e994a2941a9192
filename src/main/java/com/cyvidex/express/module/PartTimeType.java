package com.cyvidex.express.module;

/**
 * A part-time job category tile: its name, normal and checked icons, and isAct ("1" shows the
 * activity badge).
 */
public class PartTimeType {
    private String id;
    private String type;//分类名称
    private String imgUrl;
    private String checkedImgUrl;//选中图标
    private String isAct;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCheckedImgUrl() {
        return checkedImgUrl;
    }

    public void setCheckedImgUrl(String checkedImgUrl) {
        this.checkedImgUrl = checkedImgUrl;
    }

    public String getIsAct() {
        return isAct;
    }

    public void setIsAct(String isAct) {
        this.isAct = isAct;
    }
}
