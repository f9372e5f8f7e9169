// Stand-in for LRecyclerView's pull-to-refresh callback (the LRecyclerView library is not served here).
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
