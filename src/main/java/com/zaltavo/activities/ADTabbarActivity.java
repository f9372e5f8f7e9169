/*
 * Builds a bottom tab bar from the serialized "contents" list in the launching intent, and each
 * tab opens an ADWebActivity. onCreate makes one RadioButton per item inside a RadioGroup and adds
 * a matching TabHost tab for each. For every icon it caches a gray and a tinted bitmap in
 * iconBitmaps, and uses a default icon when loading yields nothing. The group's checked-change
 * listener is the one place that restyles every button and switches the TabHost, and it relies on
 * each button's id equaling its tab index.
 */
package com.zaltavo.activities;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.zaltavo.f.TabItemInfo;
import com.zaltavo.g.BitmapUtils;
import com.zaltavo.g.ImageLoader;

import java.util.ArrayList;

public class ADTabbarActivity extends TabActivity {

	public TabHost tabHost;
	private ArrayList<TabItemInfo> tabContents = new ArrayList<TabItemInfo>();
	/**
	 * Kept in the same order as tabContents and iconBitmaps, so position i addresses the same tab
	 * in all three.
	 */
	private ArrayList<RadioButton> tabButtons = new ArrayList<RadioButton>();
	private RadioGroup tabRadioGroup;
	public int tintColor; //tab按下标签和图标颜色，可自定
	private int grayColor; //灰色
	private int iconSize;  //图标的尺寸
	private int screenWidth, screenHeight; //屏幕宽高
	private Bitmap[][] iconBitmaps; //iconBitmaps[i][0]:normal icon;iconBitmaps[i][1]:selected icon
	
	//缓存图标
	private  void cacheIcons(Drawable icon,int index) {
		// Bounds fix the icon at iconSize square before it is rendered to a bitmap and tinted.
		icon.setBounds(0, 0, iconSize, iconSize); 
        Bitmap normalicon = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(icon),grayColor);
        // The selected bitmap is derived from the gray one, so both share one rendered shape and
        // differ only by tint.
        Bitmap selectedicon = BitmapUtils.tintBitmap(normalicon,tintColor);
        iconBitmaps[index][0] = normalicon;
        iconBitmaps[index][1] = selectedicon;
	}
	
	/**
	 * tabState 0 means unselected (slot 0, gray text) and any other value means selected (slot 1,
	 * tint text); a fresh drawable is built from the cached bitmap on each call, so
	 * iconBitmaps[index] must already be filled.
	 */
	private void styleTabButton(RadioButton tabBtn,int index,int tabState) {
		Drawable icon = null;
		if(0 == tabState) {
			icon = BitmapUtils.bitmapToDrawable(this,iconBitmaps[index][0]);
		}else {
			icon = BitmapUtils.bitmapToDrawable(this,iconBitmaps[index][1]);
		}
        icon.setBounds(0, 0, iconSize, iconSize);
        tabBtn.setCompoundDrawables(null,icon,null,null);
        tabBtn.setTextColor(0 == tabState?grayColor:tintColor);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Screen width is read here because every tab button gets an equal share of it below.
		Point size = new Point();
		this.getWindowManager().getDefaultDisplay().getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;

		// The no-title feature has to be requested before setContentView, which Android otherwise
		// rejects with an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.adtabbar);
		grayColor = getResources().getColor(R.color.ad_color_gray);
		// This resource tint is replaced by the intent's "tintcolor" whenever an intent is
		// present.
		tintColor = getResources().getColor(R.color.ad_color_light_blue);
		tabHost = getTabHost();
		TabWidget tabWidget = tabHost.getTabWidget();
		tabWidget.setStripEnabled(false); // 去掉分割线
		tabRadioGroup = (RadioGroup) findViewById(R.id.id_tab_radiogroup);
		iconSize = getResources().getDimensionPixelSize(R.dimen.ad_tab_icon_bounds);
		
		if (getIntent() != null) {
			Intent intent = this.getIntent();
			tabContents = (ArrayList<TabItemInfo>) intent
					.getSerializableExtra("contents");
			tintColor = Color.parseColor(intent.getStringExtra("tintcolor"));

			final Drawable defaultnormalicon = getResources().getDrawable(R.drawable.ad_ic_default_normal);
			defaultnormalicon.setBounds(0, 0, iconSize, iconSize); 
            final Bitmap defaultgrayicon = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(defaultnormalicon),grayColor);
            final Bitmap defaulttinticon = BitmapUtils.tintBitmap(defaultgrayicon,tintColor);
			// Integer division gives each button an equal width: 1080 px over 4 tabs gives 270 px
			// each, while 1080 over 7 gives 154 and leaves 2 px unused. The list must hold at
			// least one item.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth/tabContents.size(), LinearLayout.LayoutParams.MATCH_PARENT);
			tabRadioGroup.removeAllViews();
			tabButtons.clear();
			// One row per tab, [i][0] gray and [i][1] tinted, filled in this loop before any
			// restyling reads them.
			iconBitmaps = new Bitmap[tabContents.size()][2];
			for (int i = 0; i < tabContents.size(); i++) {
				final TabItemInfo tabInfo = tabContents.get(i);
				final RadioButton tabBtn = (RadioButton) getLayoutInflater().inflate(R.layout.adradiobutton, null);
				// 图标与文字之间使用负间距
				tabBtn.setCompoundDrawablePadding(- getResources().getDimensionPixelSize(R.dimen.ad_tabbar_icon_drawable_padding));
				tabBtn.setLayoutParams(params);
				tabBtn.setText(tabInfo.getTitle());
				tabBtn.setTextColor(grayColor);
				// The id is the tab index, which lets the checked-change listener pass checkedId
				// straight to setCurrentTab.
				tabBtn.setId(i);
				
				tabButtons.add(tabBtn);
				final int index = i;

				// A non-null return is used at once below. Whenever the callback delivers an icon,
				// it caches the icon and repaints the button gray or tinted depending on whether
				// this tab is current; when it delivers null, it uses the default pair.
				Drawable icon = new ImageLoader(ADTabbarActivity.this).load(new ImageLoader.LoadCallback() {
					@Override
					public void onLoaded(Drawable icon) {
						if( null != icon){
							cacheIcons(icon,index);
							styleTabButton(tabBtn, index, tabHost.getCurrentTab() == index ? 1 : 0);
						}else {
							iconBitmaps[index][0] = defaultgrayicon;
							iconBitmaps[index][1] = defaulttinticon;
							if(null != tabHost && tabHost.getCurrentTab() == index)
							{
								tabBtn.setCompoundDrawables(null,BitmapUtils.bitmapToDrawable(ADTabbarActivity.this, defaulttinticon), null, null);
							}else
							{
								tabBtn.setCompoundDrawables(null,BitmapUtils.bitmapToDrawable(ADTabbarActivity.this, defaultgrayicon), null, null);
							}
						}
					}
				}, tabInfo.getIconUrl());
          
				// Either branch leaves iconBitmaps[i] filled, so styleTabButton never meets an
				// empty slot for this tab.
				if (icon != null) {
					cacheIcons(icon, i);
					tabBtn.setCompoundDrawables(null,icon, null, null);
				}else {
					iconBitmaps[i][0] = defaultgrayicon;
					iconBitmaps[i][1] = defaulttinticon;
					if(null != tabHost && tabHost.getCurrentTab() == i)
					{
						tabBtn.setCompoundDrawables(null,BitmapUtils.bitmapToDrawable(this, defaulttinticon), null, null);
					}else
					{
						tabBtn.setCompoundDrawables(null,BitmapUtils.bitmapToDrawable(this, defaultgrayicon), null, null);
					}
				}
				
				tabRadioGroup.addView(tabBtn);
				// 设置打开链接的intent
				Intent tabIntent = new Intent(ADTabbarActivity.this, ADWebActivity.class);
				tabIntent.putExtra("pageparams", tabInfo.getParams());
				// 设置TabHost要显示的标签指示器、返回的视图和TAG标识符
				tabHost.addTab(tabHost.newTabSpec(tabInfo.getTitle())
						.setIndicator(String.valueOf(i)).setContent(tabIntent));
			}
        
		}
		// 页签常规参数设置
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View view = tabWidget.getChildAt(i);
			view.getLayoutParams().height = (int) (getResources()
					.getDimension(R.dimen.ad_list_child_height48));// 设置页签的高度
			view.setBackgroundDrawable(null);// 去掉页签背景
		}

		// Registered before the first button is checked so that the initial selection goes through
		// the same restyling and tab switch.
		tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Every button is restyled on each change, not only the two that switched, so no
				// stale tint can remain.
				for (int i = 0; i < tabButtons.size(); i++) {
					RadioButton tabBtn = tabButtons.get(i);
					if (tabBtn.getId() == checkedId) {
						styleTabButton(tabBtn,i,1);
					} else {
						styleTabButton(tabBtn,i,0);
					}
				}
				tabHost.setCurrentTab(checkedId);
			}
		});

		((RadioButton) tabRadioGroup.getChildAt(0)).setChecked(true);
	}

}
