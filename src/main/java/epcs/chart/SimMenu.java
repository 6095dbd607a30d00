/*
 * An AWT menu item that passes its label text to MenuItem.
 */
package epcs.chart;

import java.awt.MenuItem;

class SimMenu extends MenuItem {

	
	private String strMenuText;

	public SimMenu(String menuText){
		super(menuText);

	}
	
}
