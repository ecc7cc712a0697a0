/*
 * Holds a list of FilterTVBean items, null until assigned.
 */
package com.video.xiaoai.server.entry

import java.util.ArrayList

class DouBanNewIndexBean {
    var list: ArrayList<FilterTVBean>?=null
}
