/*
 * Checks that GsonUtils turns JSON text into one bean and into a typed list. Input it cannot parse
 * must come back as null instead of throwing.
 */
package com.video.xiaoai.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonUtilsTest {
    /**
     * Static nested, so Gson can build it without an outer instance. Fields missing from the JSON
     * keep their defaults, as in the list entries that carry only an id.
     */
    public static class Item {
        String name;
        int id;
    }

    @Test
    public void jsonBecomesBeanAndList() {
        assertEquals("a", GsonUtils.json2Bean("{\"name\":\"a\",\"id\":1}", Item.class).name);
        ArrayList<Item> list = GsonUtils.jsonToList("[{\"id\":1},{\"id\":2}]", Item.class);
        assertEquals(2, list.size());
        assertEquals(2, list.get(1).id);
    }

    @Test
    public void badJsonGivesNull() {
        assertNull(GsonUtils.json2Bean("{not json", Item.class));
        // An empty string must also give null, not an empty list.
        assertNull(GsonUtils.jsonToList("", Item.class));
    }
}
