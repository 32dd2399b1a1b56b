/*
 * Starts the game on the desktop in a 1200 by 720 window, handing a new OWAG and that
 * configuration to the LWJGL backend.
 */
package com.valbelor.owag.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.valbelor.owag.OWAG;

public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = 1200;
		config.height = 720;
		new LwjglApplication(new OWAG(), config);
	}
}
