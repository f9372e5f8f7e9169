/*
 * Shows one web page in an AndoWebView, with the URL taken from the "pageparams" intent extra.
 * onCreate splits off the query string to set up the title bar and to decide whether to listen for
 * "getlocationinfo" broadcasts, whose data is forwarded to the page through callJs. Back
 * navigation walks the web view history together with titleHistory, or hands off to the tab host
 * when embedded in ADTabbarActivity. Images returned with resultCode 5 and resumes after onStop
 * are also reported to page scripts through callJs.
 */
package com.zaltavo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zaltavo.a.ImageEncoder;
import com.zaltavo.d.AndoWebView;
import com.zaltavo.d.BaseWebActivity;
import com.zaltavo.e.JsResult;
import com.zaltavo.f.LocationInfo;
import com.zaltavo.g.JsonUtils;
import com.zaltavo.g.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ADWebActivity extends BaseWebActivity {
	private String pageUrl = "";
	private String pageTitle = "";
	/**
	 * Titles of visited pages with the current one last; back navigation removes entries but never
	 * drops below one.
	 */
	private LinkedList<String> titleHistory = new LinkedList<String>();
	private String showNavBar = "";
	private Intent pageIntent = null;
	/**
	 * Set by onStop and cleared by onResume, so only a return from a stopped state is announced to
	 * the page.
	 */
	private boolean resumePending;
	private IntentFilter locationFilter;
	private boolean reloadFlag = false;
	private LocationInfo locationInfo;
	private String needLocation = "0"; //默认不需要回传自动定位
	private String latitude = "0.0000";
	private String longitude = "0.0000";
	private String address = "";//详细地址
	private String addressDesc = "";//地址描述，如北京市建国门外
	
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
               // Other actions and empty payloads are ignored, and a JSONException is only logged,
               // so the page gets no callback in those cases.
               if(intent.getAction().equals("getlocationinfo"))
               {
            	   String strloc = intent.getStringExtra("locationinfo");
            	   if(!strloc.equals("")){
            		   try {
            			    JSONObject locinfo = new JSONObject(strloc);
            			    locationInfo = JsonUtils.fromJson(locinfo,LocationInfo.class);
            			    longitude = locationInfo.getLongitude();
            			    latitude = locationInfo.getLatitude();
            			    address = locationInfo.getAddress();
            			    addressDesc = locationInfo.getAddressDesc();
            			    // A null or blank address becomes an empty string, so the map never
            			    // holds null for it.
            			    if(null == address || address.trim().isEmpty())
            			    {
            			    	address = "";
            			    }
            			    // For example, latitude 39.9 and longitude 116.4 become a JSON object
            			    // with keys latitude, longitude, address and addrdesc, wrapped in a
            			    // JsResult with "1" and "success".
            			    HashMap<String, String> kv = new HashMap<String, String>();
            			    kv.put("latitude",latitude);
            			    kv.put("longitude",longitude);
            			    kv.put("address",address);
            			    kv.put("addrdesc",addressDesc);
            			    String jsonstrloc = JsonUtils.toJson(kv);
            			    
            			    JsResult result = new JsResult("1", "success", jsonstrloc);
            				Logger.debug("address-->" +jsonstrloc);
            				callJs("Zaltavo.onReceiveLocation", result);

            			} catch (JSONException e) {
            				e.printStackTrace();
            			}
            		   
            	   }
               }
        }
   };

	private AndoWebView webView = null;

	@Override
	public HashMap<String, String> parseParams(String params) {
		return super.parseParams(params);
	}

	@Override
	public void goBack() {
		// With titleHistory [A, B], a web history step removes B and passes A to loadPage; with
		// [A] alone nothing is removed and A is passed again. With no web history the activity
		// finishes.
		if (null != webView && webView.canGoBack()) {
			webView.goBack();
			if (titleHistory.size() > 1)
				titleHistory.removeLast();
			if (!titleHistory.isEmpty()) {
				loadPage(titleHistory.get(titleHistory.size() - 1));
			}
		} else {
			 finish();
		}
	}

	@Override
	public void setPageTitle(String title) {
		super.setPageTitle(title);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode 5 carries a "callback" function name and an "images" path list. Each file is
		// decoded and encoded in list order, and the whole list goes to that callback under the
		// key "images".
		if (resultCode == 5) {
			String callback = data.getStringExtra("callback");
			List<String> images = new ArrayList<String>();
			ArrayList<String> paths = data.getStringArrayListExtra("images");
			for (int i = 0; i < paths.size(); i++) {
				String path = paths.get(i);
				Logger.debug("paht__>"+path);
				images.add(ImageEncoder.encode(BitmapFactory.decodeFile(path)));
			}
			String jsonstr = JsonUtils.toJsonArray(images,"images");
			callJs(callback,new JsResult("1","success",jsonstr));
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new AndoWebView(this);
		webView.setFlags(AndoWebView.FLAG_FILE_ACCESS);
		webViewContainer.setWebView(webView);
		webViewContainer.init();
		contentLayout.addView(webViewContainer.getView());
		pageIntent = getIntent();
		if (pageIntent != null) {
			String url = pageIntent.getStringExtra("pageparams");
			Logger.debug("pageurl::"+url);
			// A URL without a query is loaded as it stands, with null title bar arguments.
			if (!(url.contains("?"))) {
				setTitleBar(null, null, null);
				loadUrl(url);
			} else {
				// The ? is escaped because split takes a regular expression;
				// "page.html?shownvg=1&needlocation=1" gives pageUrl "page.html" and params
				// "shownvg=1&needlocation=1".
				String[] urlarray = url.split("\\?");
				if (urlarray.length > 1) {
					pageUrl = urlarray[0];
					String params= urlarray[1];
					if(!params.isEmpty())
					{
						HashMap<String, String> paramkv= parseParams(params);
						// Only shownvg equal to "1" shows a title bar; a missing titlename leaves
						// titleHistory empty.
						showNavBar = paramkv.get("shownvg");
						if("1".equals(showNavBar))
						{
							pageTitle = paramkv.get("titlename");
							if (pageTitle != null) {
								titleHistory.add(pageTitle);
							}
							setTitleBar("",pageTitle, "");
						}
						else
						{
							setTitleBar(null, null, null);
						}
						// An absent needlocation counts as "0", and only "1" registers the
						// receiver.
						needLocation = paramkv.get("needlocation")==null?"0":paramkv.get("needlocation");
						if(needLocation.equals("1")){
							locationFilter = new IntentFilter();
							locationFilter.addAction("getlocationinfo");
						    // only the app's own broadcasts reach the page: from Android 13 by the flag,
						    // before it by the manifest's signature permission
						    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						    	registerReceiver(locationReceiver, locationFilter, Context.RECEIVER_NOT_EXPORTED);
						    } else {
						    	registerReceiver(locationReceiver, locationFilter, "com.taldanix.yjj.ntv.permission.LOCATION_INFO", null);
						    }
						}
					}
					// Joins pageUrl and params back together with ?, so the page receives the
					// query it was opened with.
					String fullUrl = (null != params && !params.equals(""))?pageUrl + "?" +params:pageUrl;
					Logger.debug("load url-->" +fullUrl);
					loadUrl(fullUrl);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The web view is destroyed after super.onDestroy and the field is nulled, so goBack no
		// longer reaches it.
		if (null != webView) {
			webView.destroy();
			webView = null;
		}
		
		if(null != locationReceiver)
		{
			// The receiver field is always set, so unregistering is tried even when needlocation
			// was not "1"; Android then throws IllegalArgumentException, which is caught and
			// logged.
			try {
				  unregisterReceiver(locationReceiver);
			} catch (IllegalArgumentException e)
			{
				e.printStackTrace();
				Logger.error("监听器没有注册");
		    }
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// android物理返回键被按下
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Inside ADTabbarActivity the press goes to handleTabBack; otherwise it follows the
			// same history and title steps as goBack.
			if (getParent() != null
					&& getParent() instanceof ADTabbarActivity) {
				handleTabBack();
			} else {
				if(webView.canGoBack())
				{
					webView.goBack();
					if (titleHistory.size() > 1)
						titleHistory.removeLast();
					if (!titleHistory.isEmpty()) {
						loadPage(titleHistory.get(titleHistory.size() - 1));
					}
				}else
				{
					ADWebActivity.this.finish();
				}
			}
		}
		// Back is always reported as handled so the default back behaviour never runs; other keys
		// go to the superclass.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	    @Override
		protected void onResume() {
			super.onResume();	
			// The first resume after creation is not announced, because resumePending starts
			// false.
			if(resumePending) {
				callJs("Zaltavo.onPageResume", new JsResult("1", "success",""));
				resumePending = false;
			}
		}

		@Override
		protected void onStop() {
			super.onStop();
			resumePending = true;
		}

}
