package epcs.util;

import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 *This object overrides combo boxes with a custom ComboPopup
 *for the list of items in the combo box
 */
class MyComboUI extends BasicComboBoxUI
{

	protected ComboPopup createPopup()
	{
		// This replaces the default popup with MyPopup and keeps the combo as its accessible
		// parent.
		MyPopup popup = new MyPopup( comboBox );
		popup.getAccessibleContext().setAccessibleParent(comboBox);
		return popup;
	}

}
