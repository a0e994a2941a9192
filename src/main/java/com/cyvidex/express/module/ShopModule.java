package com.cyvidex.express.module;

/**
 * A shop shown on a couple's detail: id, name and icon url.
 */
public class ShopModule {
    private String shopId;
    private String shopName;
    private String shopIcon;//店铺图标地址

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }
}
