package com.lanvonia.lanvonia.config;

/**
 * The name some screens give MarketChannel.
 */
public class ChannelUtils extends MarketChannel {
}
