package epcs.util;

import java.awt.Dimension;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 *
 * Combo box using a custom popup whose width is derived from
 * the longest item of the model
 *
 **/
public class ScrollCombo extends JComboBox {
	/**
	 * A custom width size for the list.
	 **/
	protected int popupWidth;

	/**
	 * This holds the largest length seen across all models set so far. It is never reset, so the
	 * popup width never shrinks after a model change.
	 */
	private int prevLength = 0;
	/**
	 * The ScrollCombo class override BasicComboBoxUI and Allows setting
	 * a user defined width for the list portion of the combo.
	 * Default width is the width of the combo.
	 **/
	public ScrollCombo() {
		super();
		// MyComboUI supplies the popup that sizes itself from getPopupSize.
		setUI( new MyComboUI() );
		popupWidth = 0;

	}
	/**
	 * The ScrollCombo class override BasicComboBoxUI and Allows setting
	 * a user defined width for the list portion of the combo.
	 * Default width is the width of the combo.
	 **/
	public ScrollCombo( ComboBoxModel model ) {
		super( model );
		setUI( new MyComboUI() );
		// This runs after super has set the model, so the popup starts at the combo's own width.
		popupWidth = 0 ;

	}
	/**
	 * Calculates the width(number of characters) of the biggest
	 * string in the model
	 */
	public int getBiggestString( ComboBoxModel model ) {
		for ( int i = 0; i < model.getSize(); i++ ) {
			// Elements must be non-null, and the length counts characters of toString.
			int  length = model.getElementAt( i ).toString().length();
			if ( length > prevLength ) {
				prevLength = length;
			}
		}
		return prevLength;
	}

	/**
	 * for the ScrollCombo class to determine the size of the list when
	 * it pops up
	 *
	 * @return the size of list part of combobox
	 **/
	public Dimension getPopupSize() {
		Dimension size = getSize();
		//falls back to the combo width when no popup width is set
		if ( popupWidth < 1 ) {
			// Once copied, the combo width is kept even if the combo is later resized.
			popupWidth = size.width;
		}

		return new Dimension( popupWidth, size.height );

	}
	/**
	 * setting the model overrides the basic method
	 * here the size of the biggest string in the model gets calculated
	 * and accordingly the popup window gets set automatically
	 */
	public void setModel( ComboBoxModel model ) {
		int width = getBiggestString( model );
		// This assumes 8 pixels per character, so a 25 character item gives a 200 pixel popup.
		popupWidth = width * 8; // 8 is the assumed width of each character

		super.setModel( model );

	}


}
