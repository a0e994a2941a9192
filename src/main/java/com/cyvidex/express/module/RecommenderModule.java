package com.cyvidex.express.module;

/**
 * One row of the recommender list: name, phone number and earnings.
 */
public class RecommenderModule {
    private String name;
    private String tel;
    private String getIn;//获得收益

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getGetIn() {
        return getIn;
    }

    public void setGetIn(String getIn) {
        this.getIn = getIn;
    }
}
