/*
 * Wraps a nullable list of DiscoveryBean entries, null until assigned.
 */
package com.video.xiaoai.utils.majia.head

class DiscoveryListBean {
    var list: ArrayList<DiscoveryBean>? = null
}
