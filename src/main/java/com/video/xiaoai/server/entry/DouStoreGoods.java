/*
 * A three-level holder: the answer's category list, each Category with its name and Goods list,
 * each Goods with four strings. Every class is read-only, and price stays a String, so formatting
 * is left to the view.
 */
package com.video.xiaoai.server.entry;

import java.util.ArrayList;

/**
 * The 抖音好物 store (API_TV.getDouStore): its categories, each with its goods; a goods item has its
 * title, price, picture and the address of its page.
 */
public class DouStoreGoods {
    /**
     * Null when the answer has no list, like every object field here.
     */
    private ArrayList<Category> list;

    public ArrayList<Category> getList() {
        return list;
    }

    public static class Category {
        private String name;
        private ArrayList<Goods> list;

        public String getName() {
            return name;
        }

        public ArrayList<Goods> getList() {
            return list;
        }
    }

    public static class Goods {
        private String title;
        private String price;
        private String pic;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
