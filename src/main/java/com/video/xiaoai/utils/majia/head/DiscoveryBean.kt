/*
 * Mutable holder for one discovery item's name, desc, read_url, thumbnail_url and textZoom, all
 * nullable.
 */
package com.video.xiaoai.utils.majia.head

class DiscoveryBean {
    var name: String? = null
    var desc: String? = null
    var read_url: String? = null
    var thumbnail_url: String? = null
    var textZoom: String? = null
}
