package jaygoo.library.dowloadm3u8.bean;

import java.io.Serializable;

/**
 * The m3u8 playlist that a download item ({@link DownLoadBean.DownLoadItem}) keeps with it.
 */
public class M3U8 implements Serializable {
}
