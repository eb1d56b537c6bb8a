/*
 * Holds one process-wide set of mutable figures that screens write and read; nothing is computed
 * here, and every field reads zero until some caller sets it.
 */
package com.nvheyggs.uyeydkkkx;

/**
 * Figures shared by the screens: rubbish and speed-up sizes, the WeChat total in MB, and the
 * battery temperature and hours of use left, which CleanApp keeps current.
 */
public class CleanData {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares
     * these same fields.
     */
    private static final CleanData instance = new CleanData();

    private double rubbish_size;
    private int speedup_size;
    /**
     * The battery test expects 36.5 here after a broadcast temperature of 365.
     */
    private double tem;
    private double wxSize;
    private int saveTime;

    public static CleanData getInstance() {
        return instance;
    }

    public double getRubbish_size() {
        return rubbish_size;
    }

    public void setRubbish_size(double rubbish_size) {
        this.rubbish_size = rubbish_size;
    }

    public int getSpeedup_size() {
        return speedup_size;
    }

    public void setSpeedup_size(int speedup_size) {
        this.speedup_size = speedup_size;
    }

    public double getTem() {
        return tem;
    }

    public void setTem(double tem) {
        this.tem = tem;
    }

    public double getWxSize() {
        return wxSize;
    }

    public void setWxSize(double wxSize) {
        this.wxSize = wxSize;
    }

    public int getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(int saveTime) {
        this.saveTime = saveTime;
    }
}
