package epcs.util;

import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Popup of a ScrollCombo: as wide as the combo's getPopupSize, so the list can be wider than the
 * combo itself.
 */
class MyPopup extends BasicComboPopup
{
	public MyPopup( JComboBox combo )
	{
		super( combo );
	}

	protected Rectangle computePopupBounds( int px, int py, int pw, int ph )
	{
		if ( comboBox instanceof ScrollCombo )
			pw = ((ScrollCombo) comboBox).getPopupSize().width;
		return super.computePopupBounds( px, py, pw, ph );
	}
}
