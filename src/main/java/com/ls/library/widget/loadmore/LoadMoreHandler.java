/*
 * The implementer loads the next page and must answer through container.loadMoreFinish.
 */
package com.ls.library.widget.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer container);
}
