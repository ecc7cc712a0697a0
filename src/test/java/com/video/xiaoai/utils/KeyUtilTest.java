/*
 * Checks that KeyUtil.getKey returns equal values on two calls to the same instance.
 */
package com.video.xiaoai.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeyUtilTest {

    @Test
    public void theKeyIsTheSameOnEveryCall() {
        KeyUtil util = new KeyUtil();
        assertEquals(util.getKey(), util.getKey());
    }
}
