package com.lanvonia.lanvonia.manager.api;

/**
 * The name older screens give net.callback.ApiCallback: the server reply callback.
 */
public abstract class ApiCallback extends com.lanvonia.lanvonia.net.callback.ApiCallback {
}
