package com.lanvonia.lanvonia.events;

public class MarkerEventFifteen {
}
