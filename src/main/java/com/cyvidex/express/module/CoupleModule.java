/*
 * Pairs an image reference with a text line. Both are set by the only constructor and can be
 * replaced later through setters.
 */
package com.cyvidex.express.module;

public class CoupleModule  {
    /**
     * Although named as a resource ID, it is stored as a String, not an int.
     */
    private String imageResourceID;
    private String loveTalk;

    public CoupleModule(String imageResourceID,String loveTalk) {
        this.imageResourceID = imageResourceID;
        this.loveTalk = loveTalk;
    }

    public String getLoveTalk() {
        return loveTalk;
    }

    public void setLoveTalk(String loveTalk) {
        this.loveTalk = loveTalk;
    }

    public String getImageResourceID() {
        return imageResourceID;
    }

    public void setImageResourceID(String imageResourceID) {
        this.imageResourceID = imageResourceID;
    }
}
