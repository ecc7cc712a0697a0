/*
 * Pairs a name, empty by default, with a nullable FilterTVBean list.
 */
package com.video.xiaoai.server.entry

import java.util.ArrayList

class DouBanNewIndexListBean {
    var name = ""
    var list: ArrayList<FilterTVBean>?=null
}
