/*
 * Immutable tab description: title, icon url, and page url with its query. It is Serializable with
 * a fixed serialVersionUID, so a serialized instance reads back after recompiling as long as the
 * fields keep their names and types.
 */
package com.zaltavo.f;

import java.io.Serializable;

/**
 * One tab of ADTabbarActivity: its title, the url of its icon, and the page it opens
 * (a url with its query, e.g. "file:///.../home.html?shownvg=1&titlename=首页").
 */
public class TabItemInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String iconUrl;
	private String params;

	public TabItemInfo(String title, String iconUrl, String params) {
		this.title = title;
		this.iconUrl = iconUrl;
		this.params = params;
	}

	public String getTitle() {
		return title;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getParams() {
		return params;
	}
}
