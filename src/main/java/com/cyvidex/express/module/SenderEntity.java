/*
 * Holds a sender's current and previous coordinates together with three String flags. The
 * coordinate fields are doubles, so before any setter runs they read as 0.0, not null.
 */
package com.cyvidex.express.module;

public class SenderEntity {
    private double xpoint;
    private double ypoint;

    private String carFlag;
    private String propertyFlag;
    private String sendFlag;
    /**
     * The previous coordinates are separate fields. No setter copies the current values into them,
     * so the caller must save xpoint and ypoint into these before overwriting them.
     */
    private double xpointOld;
    private double ypointOld;

    public double getXpoint() {
        return xpoint;
    }

    public void setXpoint(double xpoint) {
        this.xpoint = xpoint;
    }

    public double getYpoint() {
        return ypoint;
    }

    public void setYpoint(double ypoint) {
        this.ypoint = ypoint;
    }

    public String getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(String sendFlag) {
        this.sendFlag = sendFlag;
    }

    public String getCarFlag() {
        return carFlag;
    }

    public void setCarFlag(String carFlag) {
        this.carFlag = carFlag;
    }

    public String getPropertyFlag() {
        return propertyFlag;
    }

    public void setPropertyFlag(String propertyFlag) {
        this.propertyFlag = propertyFlag;
    }

    public double getXpointOld() {
        return xpointOld;
    }

    public void setXpointOld(double xpointOld) {
        this.xpointOld = xpointOld;
    }

    public double getYpointOld() {
        return ypointOld;
    }

    public void setYpointOld(double ypointOld) {
        this.ypointOld = ypointOld;
    }
}
