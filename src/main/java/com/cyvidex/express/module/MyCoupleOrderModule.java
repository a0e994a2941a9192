/*
 * A plain order-item bean with five String fields and no constructor, so each field is null until
 * its setter runs.
 */
package com.cyvidex.express.module;

public class MyCoupleOrderModule {
    private String num;//编号
    /**
     * The overdue state is a String rather than a boolean, so callers must compare it against
     * whatever text the data source uses.
     */
    private String isOverDue;
    private String disId;
    private String qdHeadUrl;//抢单头像地址
    private String pdHeadUrl;//派单头像地址

    public String getPdHeadUrl() {
        return pdHeadUrl;
    }

    public void setPdHeadUrl(String pdHeadUrl) {
        this.pdHeadUrl = pdHeadUrl;
    }

    public String getQdHeadUrl() {
        return qdHeadUrl;
    }

    public void setQdHeadUrl(String qdHeadUrl) {
        this.qdHeadUrl = qdHeadUrl;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDisId() {
        return disId;
    }

    public void setDisId(String disId) {
        this.disId = disId;
    }

    public String getIsOverDue() {
        return isOverDue;
    }

    public void setIsOverDue(String isOverDue) {
        this.isOverDue = isOverDue;
    }
}
