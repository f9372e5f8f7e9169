// Stand-in for LRecyclerView's item click callback (the LRecyclerView library is not served here).
// The position is the item's position in the wrapped adapter.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
