/*
 * hasMore decides whether the container asks for further pages.
 */
package com.ls.library.widget.loadmore;

/**
 * A list that asks its LoadMoreHandler for the next page; the page's arrival is reported back
 * through loadMoreFinish.
 */
public interface LoadMoreContainer {
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
