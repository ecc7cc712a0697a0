/*
 * Serializable model of a download entry and its items: the outer bean holds display strings, a
 * status, progress and size kept as strings, a completed count and a list of nested items. Each
 * nested item holds the same kind of strings plus an int state, a long speed, a float progress and
 * an M3U8 object. Both levels define equality and hash codes by their id field alone, so
 * collections such as HashSet or List.contains treat two objects with the same id as one.
 */
package jaygoo.library.dowloadm3u8.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

public class DownLoadBean implements Serializable {

    private String vcover;
    private String vsize;
    private String vname;
    private String id;
    private String dstatus;
    private String dprogress;
    private String dsize;
    /**
     * Null until setLoadItem is called; the setter keeps the given list itself and the getter
     * returns it, so edits made through either reference are shared.
     */
    private ArrayList<DownLoadItem>loadItem;
    private String vcount;//该任务所有项目已经完成的集数


    /**
     * Another DownLoadBean is equal when its id equals this id, whatever the other fields hold;
     * the receiver's id must be non-null then, or the call throws NullPointerException. Any other
     * argument, null included, falls to Object.equals and gives false, since it cannot be this
     * same object.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof DownLoadBean){
            DownLoadBean bean = (DownLoadBean) obj;
            return this.id.equals(bean.getId());
        }
        return super.equals(obj);
    }

    /**
     * Matches equals by hashing id only, with 0 for a null id, so beans that are equal by id
     * always share a hash bucket.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public String getVcover() {
        return vcover;
    }

    public void setVcover(String vcover) {
        this.vcover = vcover;
    }

    public String getVsize() {
        return vsize;
    }

    public void setVsize(String vsize) {
        this.vsize = vsize;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDstatus() {
        return dstatus;
    }

    public void setDstatus(String dstatus) {
        this.dstatus = dstatus;
    }

    public String getDprogress() {
        return dprogress;
    }

    public void setDprogress(String dprogress) {
        this.dprogress = dprogress;
    }

    public String getDsize() {
        return dsize;
    }

    public void setDsize(String dsize) {
        this.dsize = dsize;
    }

    public String getVcount() {
        return vcount;
    }

    public void setVcount(String vcount) {
        this.vcount = vcount;
    }

    public ArrayList<DownLoadItem> getLoadItem() {
        return loadItem;
    }

    public void setLoadItem(ArrayList<DownLoadItem> loadItem) {
        this.loadItem = loadItem;
    }

    /**
     * Static nested, so an item needs no outer DownLoadBean instance; it has its own id-based
     * equals and hashCode with the same rules as the outer class.
     */
    public static class DownLoadItem implements Serializable{
        private String id;
        private String vcover;
        private String vname;
        private String vsize;
        private String vquatly;
        private String vsch;
        private String dpath;
        private String dstatus;
        private String dprogress;
        private String dsize;
        private String path;
        private String newsid;
        /**
         * state and speed start at 0; the numeric progress here is a float kept apart from the
         * string dprogress, and nothing keeps the two in step.
         */
        private int state = 0;
        private long speed;
        private float progress;
        /**
         * Not transient, so serializing an item whose m3U8 is non-null needs that object to be
         * Serializable as well.
         */
        private M3U8 m3U8;

        /**
         * Equality by id alone, as in the outer class: the receiver's id must be non-null when obj
         * is a DownLoadItem, and any other argument gives false.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof DownLoadItem){
                DownLoadItem bean = (DownLoadItem) obj;
                return this.id.equals(bean.getId());
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            return id == null ? 0 : id.hashCode();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getVsize() {
            return vsize;
        }

        public void setVsize(String vsize) {
            this.vsize = vsize;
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

        public String getDpath() {
            return dpath;
        }

        public void setDpath(String dpath) {
            this.dpath = dpath;
        }

        public String getDstatus() {
            return dstatus;
        }

        public void setDstatus(String dstatus) {
            this.dstatus = dstatus;
        }

        public String getDprogress() {
            return dprogress;
        }

        public void setDprogress(String dprogress) {
            this.dprogress = dprogress;
        }

        public String getDsize() {
            return dsize;
        }

        public void setDsize(String dsize) {
            this.dsize = dsize;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getSpeed() {
            return speed;
        }

        public void setSpeed(long speed) {
            this.speed = speed;
        }

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public M3U8 getM3U8() {
            return m3U8;
        }

        public void setM3U8(M3U8 m3U8) {
            this.m3U8 = m3U8;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        /**
         * Prints every field on one line, with m3U8 shown through its own toString or as null.
         */
        @Override
        public String toString() {
            return "DownLoadItem{" +
                    "id='" + id + '\'' +
                    ", vcover='" + vcover + '\'' +
                    ", vname='" + vname + '\'' +
                    ", vsize='" + vsize + '\'' +
                    ", vquatly='" + vquatly + '\'' +
                    ", vsch='" + vsch + '\'' +
                    ", dpath='" + dpath + '\'' +
                    ", dstatus='" + dstatus + '\'' +
                    ", dprogress='" + dprogress + '\'' +
                    ", dsize='" + dsize + '\'' +
                    ", path='" + path + '\'' +
                    ", newsid='" + newsid + '\'' +
                    ", state=" + state +
                    ", speed=" + speed +
                    ", progress=" + progress +
                    ", m3U8=" + m3U8 +
                    '}';
        }
    }
}
