/*
 * Scenic-spot detail parameters stored as plain fields behind getters and setters, with toParams
 * turning them into a query string through a one-entry map.
 */
package com.zennovex.peng.model.bean.request;

import com.litesuits.http.request.param.HttpParamModel;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

/**
 * 景点详情
 */
public class ScenicDetailRequestBean implements HttpParamModel {

	private String params;

	private int marker;//景点的ID,必选

	private int tiles;//是否需要评价标签等,必选

	public  String getParams() {
		return params;
	}

	public  void setParams(String params) {
		this.params = params;
	}


	public int getMarker() {
		return marker;
	}

	public int getTiles() {
		return tiles;
	}

	public void setUser_id(int user_id) {

	}

	public void setMarker(int marker) {
		this.marker = marker;
	}

	public void setTiles(int tiles) {
		this.tiles = tiles;
	}

	private String access_token;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	/**
	 * Only marker goes into the map, so a marker of 42 gives the map {marker=42}; tiles,
	 * access_token and params are left out of the string.
	 */
	public String toParams() {
		HashMap<String, String> params = new HashMap<>();
		params.put( "marker", String.valueOf( marker ) );
		return TextUtil.mapToString( params );
	}
}
