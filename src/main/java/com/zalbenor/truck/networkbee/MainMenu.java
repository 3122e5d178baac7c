package com.zalbenor.truck.networkbee;

/**
 * A menu entry of the home page's JSON (Main.boxMenu, indexMenu); nothing reads its fields.
 */
public class MainMenu {
}
