/*
 * Serializable, mutable state of one download task, kept in a single bean: string ids and names, a
 * path, a status int and float progress, retry and next counters, request headers, a list of
 * names, a schedule list with its maximum, and a list of DefListBean entries. Every field is
 * private and is read or written only through its accessors, which do no checks. getId is an alias
 * for the mpl_id value. setPath also writes the new path to the debug log, and toString prints
 * every field on one line for logging.
 */
package jaygoo.library.dowloadm3u8.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class DownBean implements Serializable {

    private String newsid;
    private String pl_id;
    private String mpl_id;

    private String vcover;
    private String vname;
    //随每一次下载的的名字
    private String vmname = "";

    private String vquatly;
    private String vsch;
    private String path;
    private int status;
    private float progress;
    private String yuanName;
    private String site;

    /**
     * retry and next start at 0 and are separate ints from retry_num and next_num below; each has
     * its own getter and setter, and none updates another.
     */
    private int retry =0;
    private int next = 0;

    private String surl;

    private boolean retryType = false;

    private String cp_id;

    private int next_num = 0;
    private int retry_num = 0;
    private int dowPosition = 0;
    /**
     * taskId is a long starting at 0, so 0 is what getTaskId returns before any setTaskId call.
     */
    private long taskId = 0;
    private String play_link_num;
    private boolean isSafety = false;
    /**
     * Boxed Double starting at 0.0; setDowloadSizi accepts null, after which unboxing the getter's
     * result into a double throws NullPointerException.
     */
    private Double DowloadSizi = 0.0;
    private int tsNum = 0;
    /**
     * names, schedules and def_list start null, so callers of their getters must handle null until
     * a list is set.
     */
    private ArrayList<String> names;
    /**
     * Starts as an empty map, so getHeader is non-null by default; setHeader stores the given map
     * itself and getHeader returns that same object, so edits made by callers change this bean's
     * headers.
     */
    private HashMap<String,String> header = new HashMap<>();
    private String newsType;
    /**
     * Defaults to a single space, not null or empty.
     */
    private String wurl = " ";
    private ArrayList<Double> schedules;
    /**
     * Set independently of schedules; nothing here keeps it equal to the list's largest value.
     */
    private double maxSchedule;
    private ArrayList<DefListBean> def_list;
    private int DloadType =0;

    /**
     * Returns mpl_id, the same value as getMpl_id, so setMpl_id also changes what this reports as
     * the id.
     */
    public String getId() {
        return mpl_id;
    }

    /**
     * Strings are quoted, and lists and maps use their own toString; newsType is printed under the
     * key nensType, and def_list entries print in Object's default class@hash form because
     * DefListBean has no toString of its own.
     */
    @Override
    public String toString() {
        return "DownBean{" +
                "newsid='" + newsid + '\'' +
                ", pl_id='" + pl_id + '\'' +
                ", mpl_id='" + mpl_id + '\'' +
                ", vcover='" + vcover + '\'' +
                ", vname='" + vname + '\'' +
                ", vmname='" + vmname + '\'' +
                ", vquatly='" + vquatly + '\'' +
                ", vsch='" + vsch + '\'' +
                ", path='" + path + '\'' +
                ", status=" + status +
                ", progress=" + progress +
                ", yuanName='" + yuanName + '\'' +
                ", site='" + site + '\'' +
                ", retry=" + retry +
                ", next=" + next +
                ", surl='" + surl + '\'' +
                ", retryType=" + retryType +
                ", cp_id='" + cp_id + '\'' +
                ", next_num=" + next_num +
                ", retry_num=" + retry_num +
                ", dowPosition=" + dowPosition +
                ", taskId=" + taskId +
                ", play_link_num='" + play_link_num + '\'' +
                ", isSafety=" + isSafety +
                ", DowloadSizi=" + DowloadSizi +
                ", tsNum=" + tsNum +
                ", names=" + names +
                ", header=" + header +
                ", nensType='" + newsType + '\'' +
                ", wurl='" + wurl + '\'' +
                ", schedules=" + schedules +
                ", def_list=" + def_list +
                ", DloadType=" + DloadType +
                ", maxSchedule=" + maxSchedule +
                '}';
    }

    public String getCp_id() {
        return cp_id;
    }

    public int getNext_num() {
        return next_num;
    }

    public int getRetry_num() {
        return retry_num;
    }

    public int getDowPosition() {
        return dowPosition;
    }

    public boolean isRetryType() {
        return retryType;
    }

    public void setCp_id(String cp_id) {
        this.cp_id = cp_id;
    }

    public void setNext_num(int next_num) {
        this.next_num = next_num;
    }

    public void setRetry_num(int retry_num) {
        this.retry_num = retry_num;
    }

    public void setDowPosition(int dowPosition) {
        this.dowPosition = dowPosition;
    }

    public void setRetryType(boolean retryType) {
        this.retryType = retryType;
    }

    public String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public int getStatus() {
        return status;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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


    public HashMap<String, String> getHeader() {
        return header;
    }

    public void setHeader(HashMap<String, String> header) {
        this.header = header;
    }

    public String getWurl() {
        return wurl;
    }

    public void setWurl(String wurl) {
        this.wurl = wurl;
    }

    public String getVcover() {
        return vcover;
    }

    public void setVcover(String vcover) {
        this.vcover = vcover;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getVquatly() {
        return vquatly;
    }

    public void setVquatly(String vquatly) {
        this.vquatly = vquatly;
    }

    public String getVsch() {
        return vsch;
    }

    public void setVsch(String vsch) {
        this.vsch = vsch;
    }

    public String getPl_id() {
        return pl_id;
    }

    public void setPl_id(String pl_id) {
        this.pl_id = pl_id;
    }

    public String getPlay_link_num() {
        return play_link_num;
    }

    public void setPlay_link_num(String play_link_num) {
        this.play_link_num = play_link_num;
    }

    public String getMpl_id() {
        return mpl_id;
    }

    public void setMpl_id(String mpl_id) {
        this.mpl_id = mpl_id;
    }

    public String getVmname() {
        return vmname;
    }

    public void setVmname(String vmname) {
        this.vmname = vmname;
    }

    /**
     * Logs through LogUtil.d before storing, on every call, so a null path is logged as the text
     * null and then stored.
     */
    public void setPath(String path) {
        com.ls.library.log.LogUtil.d(" start downloading 获取path地址+"+path);
        this.path = path;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getPath() {
        return path;
    }

    public String getYuanName() {
        return yuanName;
    }

    public void setYuanName(String yuanName) {
        this.yuanName = yuanName;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    /**
     * The boolean field isSafety is read by isSafety and written by setSafety; it starts false.
     */
    public boolean isSafety() {
        return isSafety;
    }

    public void setSafety(boolean safety) {
        isSafety = safety;
    }

    public Double getDowloadSizi() {
        return DowloadSizi;
    }

    public void setDowloadSizi(Double dowloadSizi) {
        DowloadSizi = dowloadSizi;
    }

    public int getTsNum() {
        return tsNum;
    }

    public void setTsNum(int tsNum) {
        this.tsNum = tsNum;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public void setNames(ArrayList<String> names) {
        this.names = names;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public ArrayList<DefListBean> getDef_list() {
        return def_list;
    }

    public void setDef_list(ArrayList<DefListBean> def_list) {
        this.def_list = def_list;
    }

    public int getDloadType() {
        return DloadType;
    }

    public void setDloadType(int dloadType) {
        DloadType = dloadType;
    }
}
