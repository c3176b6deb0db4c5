/*
 * Package-private pass-through that forwards every call unchanged to one SDKInstanceImpl. It
 * covers source and attribute setters, ID and session getters, event tracking, logging, foreground
 * and background notices, and page timing. Event tracking comes in normal, near-time and realtime
 * forms, and the framework and lib variants also carry a level string. The wrapped instance is its
 * only state and the constructor does not null-check it, so a null instance fails at the first
 * forwarded call.
 */
package com.meizu.statsapp.v3;

import com.meizu.statsapp.v3.lib.plugin.sdk.SDKInstanceImpl;

import java.util.Map;

class SDKInstanceReflector {

	private static final String TAG = "SDKInstanceReflector";

	private SDKInstanceImpl sdkInstanceImpl;

	SDKInstanceReflector(SDKInstanceImpl instance) {
		sdkInstanceImpl = instance;
	}

	void setSource(String channel) {
		sdkInstanceImpl.setSource(channel);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	void setAttributes(Map kv) {
		// Attributes are not stored by a setter of their own. They are added as a subject property
		// map under the fixed key "event_attrib".
		sdkInstanceImpl.addSubjectPropertyMap("event_attrib", kv);
	}

	String getFlymeUID() {
		return sdkInstanceImpl.getFlymeUID();
	}

	String getSessionId() {
		return sdkInstanceImpl.getSessionId();
	}

	String getSource() {
		return sdkInstanceImpl.getSource();
	}

	String getUMID() {
		return sdkInstanceImpl.getUMID();
	}

	@SuppressWarnings("rawtypes")
	void onEvent(String comp, String event, Map attribute) {
		sdkInstanceImpl.onEvent(comp, event, attribute);
	}
	
	@SuppressWarnings("rawtypes")
	void onEventFramework(String comp, String event, Map attribute, String level) {
		sdkInstanceImpl.onEventFramework(comp, event, attribute, level);
	}
	
	@SuppressWarnings("rawtypes")
	void onEventLib(String comp, String event, Map attribute, String level) {
		sdkInstanceImpl.onEventLib(comp, event, attribute, level);
	}

	@SuppressWarnings("rawtypes")
	void onEventNeartime(String comp, String event, Map attribute) {
		sdkInstanceImpl.onEventNeartime(comp, event, attribute);
	}

	@SuppressWarnings("rawtypes")
	void onEventRealtime(String comp, String event, Map attribute) {
		sdkInstanceImpl.onEventRealtime(comp, event, attribute);
	}
	
	@SuppressWarnings("rawtypes")
	void onEventRealtimeFramework(String comp, String event, Map attribute, String level) {
		sdkInstanceImpl.onEventRealtimeFramework(comp, event, attribute, level);
	}
	
	@SuppressWarnings("rawtypes")
	void onEventRealtimeLib(String comp, String event, Map attribute, String level) {
		sdkInstanceImpl.onEventRealtimeLib(comp, event, attribute, level);
	}

	void onBackground() {
		sdkInstanceImpl.onBackground();
	}

	/**
	 * start, stop and duration are passed through as given; nothing here checks that duration
	 * equals stop minus start.
	 */
	void onBackgroundUse(long start, long stop, long duration) {
		sdkInstanceImpl.onBackgroundUse(start, stop, duration);
	}

	void onForeground() {
		sdkInstanceImpl.onForeground();
	}

	@SuppressWarnings("rawtypes")
	void onLog(String level, Map attribute) {
		sdkInstanceImpl.onLog(level, attribute);
	}
	
	@SuppressWarnings("rawtypes")
	void onLogRealtime(String level, Map attribute) {
		sdkInstanceImpl.onLogRealtime(level, attribute);
	}

	void onPageStart(String name) {
		sdkInstanceImpl.onPageStart(name);
	}

	void onPageStop(String name) {
		sdkInstanceImpl.onPageStop(name);
	}

	long getPageDuration(String name) {
		return sdkInstanceImpl.getPageDuration(name);
	}

}
