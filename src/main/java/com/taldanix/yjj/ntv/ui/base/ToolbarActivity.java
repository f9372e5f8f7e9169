/*
 * Base activity that wraps every layout set through setContentView(int) with toolbar handling:
 * when the layout holds a tb_id Toolbar, it becomes the support action bar with an empty built-in
 * title, a back arrow that finishes the activity, and title text supplied by the subclass.
 */
package com.taldanix.yjj.ntv.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;

public abstract class ToolbarActivity extends BaseActivity {

    public Toolbar contentToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        View container = LayoutInflater.from(this).inflate(layoutResID, null, true);

        contentToolbar = (Toolbar) container.findViewById(R.id.tb_id);
        // Layouts without tb_id get no toolbar, and contentToolbar stays null.
        if (contentToolbar != null) {
            contentToolbar.setTitle("");
            setSupportActionBar(contentToolbar);
            contentToolbar.setNavigationIcon(R.mipmap.lib_backarrow_bar_btn);
            contentToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            TextView title = (TextView) contentToolbar.findViewById(R.id.tv_toolbar_title);
            if (title != null) {
                title.setText(getTitleText());
            }
        }

        // This calls the View overload, so the override does not recurse.
        setContentView(container);

    }


    /**
     * Called from inside setContentView, so a subclass must be able to answer before any fields it
     * sets later in its own onCreate.
     */
    protected abstract String getTitleText();
}
