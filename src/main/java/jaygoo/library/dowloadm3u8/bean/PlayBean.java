/*
 * Serializable bag of playback values: surl, Vname, Vmname, path and a download-type int, plus a
 * schedule list and its maximum, each with a plain getter and setter.
 */
package jaygoo.library.dowloadm3u8.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayBean implements Serializable {
    /**
     * These five fields have no access modifier, so other classes in this package can read and
     * write them directly, bypassing the setters.
     */
    String surl;
    String Vname;
    String Vmname;
    String path;
    int dloadtype;

    public int getDloadtype() {
        return dloadtype;
    }

    public void setDloadtype(int dloadtype) {
        this.dloadtype = dloadtype;
    }

    public String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public String getVname() {
        return Vname;
    }

    public void setVname(String vname) {
        Vname = vname;
    }

    public String getVmname() {
        return Vmname;
    }

    public void setVmname(String vmname) {
        Vmname = vmname;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * schedules starts null and maxSchedule 0.0; nothing ties the maximum to the list's contents.
     */
    private ArrayList<Double> schedules;
    private double maxSchedule;

    public ArrayList<Double> getSchedules() {
        return schedules;
    }

    public void setSchedules(ArrayList<Double> schedules) {
        this.schedules = schedules;
    }

    public double getMaxSchedule() {
        return maxSchedule;
    }

    public void setMaxSchedule(double maxSchedule) {
        this.maxSchedule = maxSchedule;
    }


}
