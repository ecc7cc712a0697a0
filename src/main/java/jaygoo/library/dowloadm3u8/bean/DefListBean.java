/*
 * Serializable entry of a definition list, holding a name, an int rank and a rate string behind
 * plain getters and setters.
 */
package jaygoo.library.dowloadm3u8.bean;

import java.io.Serializable;

public class DefListBean implements Serializable {

    private String def_name;
    private int def_rank = 2;

    public String getDef_name() {
        return def_name;
    }

    public int getDef_rank() {
        return def_rank;
    }

    public String getDef_rate() {
        return def_rate;
    }

    public void setDef_name(String def_name) {
        this.def_name = def_name;
    }

    public void setDef_rank(int def_rank) {
        this.def_rank = def_rank;
    }

    public void setDef_rate(String def_rate) {
        this.def_rate = def_rate;
    }

    /**
     * Defaults to a single space, so getDef_rate returns " " rather than null until set; def_rank
     * likewise starts at 2.
     */
    private String def_rate = " ";
}
