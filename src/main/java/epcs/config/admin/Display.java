/*
 * Builds a dialog for editing a fill color and a font color for each of nine diagram categories,
 * starting from the color fields in AppProperties. The inner Palette lays out one row per
 * category, with a caption and two clickable ColorPatch swatches. Clicking a swatch opens a color
 * chooser and stores the pick in Palette's m_currentColors or m_currentFontColors at that row's
 * index. OK copies both arrays back into the AppProperties fields, saves and closes. Cancel only
 * closes. Reset hands the arrays to AppProperties and then restores built-in defaults. All arrays
 * and the fixed indices in actionPerformed share one category order.
 */
package epcs.config.admin;

import epcs.common.AppProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Listens to its own three buttons; each JButton's action command defaults to its label text, and
 * that text is what actionPerformed matches.
 */
public class Display extends JDialog implements ActionListener {

	private JPanel m_buttonPanel;
	private JButton m_okButton, m_cancelButton, m_resetButton;
	/**
	 * Holds the dialog itself so the constructor can hand it to Palette, which uses it as the
	 * parent window of the color chooser.
	 */
	private Display m_display = this;
	/**
	 * Created once in the constructor; actionPerformed, preReset and updateConfig read its color
	 * arrays directly.
	 */
	private Palette m_palette;
	
    /**
     * Owns the working copies of the colors; edits stay here until OK or Reset passes them to
     * AppProperties.
     */
    private class Palette extends JPanel{
        
        private Display m_display;
        /**
         * Hold the most recently built swatches while the constructor runs; the arrays on the next
         * line keep every swatch.
         */
        private ColorPatch m_colorPatch, m_colorFontPatch;
        /**
         * Parallel to m_currentColors and m_currentFontColors: the swatch at index i shows the
         * color at index i, which the mouse handler relies on to map a clicked swatch back to its
         * slot.
         */
        private ColorPatch [] m_colorPatchArr, m_colorFontPatchArr;
        
    	private class ColorPatch extends JPanel
	    {
    		
    		/**
    		 * Last color picked from the chooser; null when the chooser was dismissed.
    		 */
    		private Color m_selectedColor;
    		
	    	public ColorPatch(Color color)
	    	{
	    		setBorder(BorderFactory.createEtchedBorder());
	    		setBackground(color);
	    		addMouseListener(new MouseAdapter()
	    			{
	    				public void mousePressed(MouseEvent e)
	    				{
	    					// Opens the chooser over the dialog, preselecting the swatch's current
	    					// color; it returns null on cancel.
	    					m_selectedColor = JColorChooser.showDialog(m_display, "Pick A Color", getBackground());
	    					
	    					// Returning on null leaves both the swatch and the arrays unchanged.
	    					if(m_selectedColor == null)
	    						return;
	    						
	    					setBackground(m_selectedColor);
	    					repaint();
	    					
	    					// The source is this swatch. The two scans compare by identity, and
	    					// each swatch sits in only one array, so at most one slot changes: for
	    					// example, the font swatch of row 2 sets m_currentFontColors[2].
	    					Object obj = e.getSource();
	    					if(obj instanceof ColorPatch){
	    					    
	    					    for(int i = 0; i < m_colorPatchArr.length; i++){
	    					        if(m_colorPatchArr[i] == obj)
	    					            m_currentColors[i] = m_selectedColor;
	    					    }
	    					    for(int j = 0; j < m_colorFontPatchArr.length; j++){
	                                if(m_colorFontPatchArr[j] == obj)
	                                    m_currentFontColors[j] = m_selectedColor;
	                            }
	    					}
	    					
	    				}
	    			});
	    	}
	    }
    	
    	/**
    	 * Read when Palette is created, so these start as the values AppProperties held at that
    	 * moment. The order is Analysis, Timer, Comment, Connector, SIM, SUT, Message, Selected,
    	 * Error.
    	 */
    	private Color[] m_currentColors = { AppProperties.ANALYSIS_COLOR,
    	        AppProperties.TIMER_COLOR,
                AppProperties.COMMENT_COLOR,
                AppProperties.CONNECTOR_COLOR,
                AppProperties.SIM_COLOR,
                AppProperties.SUT_COLOR,
                AppProperties.MSG_COLOR,
                AppProperties.SELECTED_COLOR,
                AppProperties.ERROR_COLOR };

    	private Color[] m_currentFontColors = {
    	        AppProperties.ANALYSIS_FONT_COLOR,
                AppProperties.TIMER_FONT_COLOR,
                AppProperties.COMMENT_FONT_COLOR,
                AppProperties.CONNECTOR_FONT_COLOR,
                AppProperties.SIM_FONT_COLOR,
                AppProperties.SUT_FONT_COLOR,
                AppProperties.MSG_FONT_COLOR,
                AppProperties.SELECTED_FONT_COLOR,
                AppProperties.ERROR_FONT_COLOR };
    	
        /**
         * Short keys that updateConfig passes to AppProperties.setColor, one per category in the
         * same order.
         */
        private String[] m_lblAccess = { "Analysis", "Timer", "Comment", "Connector", "SIM", "SUT",
                "Message", "Selected", "Error" };
        /**
         * Captions shown beside each row; the length of this array sizes the swatch arrays and the
         * grid.
         */
        private String[] m_lblDisplay = { "Analysis Block", "Timer Block", "Comment Block", "Connector", "SIM Block", "SUT Block",
                "Message", "Selected", "Error Block" };
    	
    	
        public Palette(Display display)
        {
        	m_display = display;
        	
        	// Both arrays take the caption count, and the loop below indexes all four color and
        	// label arrays together, so every one must be nine long.
        	m_colorPatchArr = new ColorPatch[m_lblDisplay.length];
        	m_colorFontPatchArr = new ColorPatch[m_lblDisplay.length];
        	
            setBorder(BorderFactory.createTitledBorder("Color Settings"));
            // With a nonzero row count, GridLayout derives the column count from the number of
            // components. Nine passes of six components give 54, and 54 over 10 rows gives 6
            // columns, so each category fills one row and the tenth row stays empty.
            setLayout(new GridLayout(m_lblDisplay.length + 1, 2, 10, 10));

            // Each pass adds six components in a fixed order: caption, fill swatch, spacer, "Font"
            // label, font swatch, spacer.
            for (int i = 0; i < m_currentColors.length; i++) {
                add(new JLabel(m_lblDisplay[i]));
                m_colorPatch = new ColorPatch(m_currentColors[i]);
                m_colorPatchArr[i] = m_colorPatch;
                add(m_colorPatch);
                add(Box.createHorizontalStrut(20));

                add(new JLabel("Font"));
				m_colorFontPatch = new ColorPatch(m_currentFontColors[i]);
				m_colorFontPatchArr[i] = m_colorFontPatch;
                add(m_colorFontPatch);
				add(Box.createHorizontalStrut(20));
            }
        }
        
        /**
         * Restores built-in defaults in both the arrays and the swatches, keeping the two in step;
         * it does not touch AppProperties.
         */
        public void reset() {
            
        	// Gives every slot a fallback pair first; slots 0 to 8 are each overwritten below, so
        	// only a slot past index 8 would keep these values.
        	for(int i = 0; i < m_currentColors.length; i++){
        		
        		m_currentColors[i] = new Color(80, 80, 20);
        		m_currentFontColors[i] = new Color(50, 230, 40);
        		m_colorPatchArr[i].setBackground(new Color(65, 65, 0));
        		m_colorFontPatchArr[i].setBackground(new Color(50, 230, 40));
        	}
        	
        	//Analysis Color - Default
        	m_currentColors[0] = Color.orange;
        	m_currentFontColors[0] = Color.blue;
        	m_colorPatchArr[0].setBackground(Color.orange);
        	m_colorFontPatchArr[0].setBackground(Color.blue);
        	
        	//Timer Color - Default
        	m_currentColors[1] = Color.yellow;
        	m_currentFontColors[1] = new Color(255,68,20);
        	m_colorPatchArr[1].setBackground(Color.yellow);
        	m_colorFontPatchArr[1].setBackground(new Color(255,68,20));
        	
        	//Comment Block - Default
        	m_currentColors[2] = new Color(255,128,192);//pink
        	m_currentFontColors[2] = Color.blue;
        	m_colorPatchArr[2].setBackground(new Color(255,128,192));
        	m_colorFontPatchArr[2].setBackground(Color.blue);
        	
        	//Line(connector) Color - Default
        	m_currentColors[3] = Color.black;
        	m_currentFontColors[3] = Color.red;
        	m_colorPatchArr[3].setBackground(Color.black);
        	m_colorFontPatchArr[3].setBackground(Color.red);
        	
        	//SIM Block - Default
        	m_currentColors[4] = new Color(172,122,19);
        	m_currentFontColors[4] = Color.white;
        	m_colorPatchArr[4].setBackground(new Color(172,122,19));
        	m_colorFontPatchArr[4].setBackground(Color.white);
        	
        	//SUT COlor - Default
        	m_currentColors[5] = Color.cyan;
        	m_currentFontColors[5] = Color.black;
        	m_colorPatchArr[5].setBackground(Color.cyan);
        	m_colorFontPatchArr[5].setBackground(Color.black);
        	
        	//Message Color - Default
        	m_currentColors[6] = new Color(120,200,160);
        	m_currentFontColors[6] = new Color(137,48,66);//maroon
        	m_colorPatchArr[6].setBackground(new Color(120,200,160));
        	m_colorFontPatchArr[6].setBackground(new Color(137,48,66));
        	
        	//Selection Color - Default
        	m_currentColors[7] = Color.yellow;
        	m_currentFontColors[7] = Color.red;
        	m_colorPatchArr[7].setBackground(Color.yellow);
        	m_colorFontPatchArr[7].setBackground(Color.red);
        	
        	//Error Color - Default
        	m_currentColors[8] = new Color(255,0,128);
        	m_currentFontColors[8] = Color.white;
        	m_colorPatchArr[8].setBackground(new Color(255,0,128));
        	m_colorFontPatchArr[8].setBackground(Color.white);        	
        }
    }

    
	/**
	 * Puts the palette in the center and the button row at the bottom; the constructor neither
	 * packs nor shows the dialog.
	 */
	public Display(JFrame comp, boolean modal) 
	{
		super(comp, "Display Settings", modal);
		
		m_buttonPanel = new JPanel();
		m_palette = new Palette(m_display);
		
		this.getContentPane().add(m_palette, BorderLayout.CENTER);
		
		// Button labels double as action commands, so renaming a button also changes what
		// actionPerformed must match.
		m_okButton = new JButton("OK");
		m_okButton.setPreferredSize(new Dimension(90,25));
		m_cancelButton = new JButton("Cancel");
		m_cancelButton.setPreferredSize(new Dimension(90,25));
		m_resetButton = new JButton("Reset");
		m_resetButton.setPreferredSize(new Dimension(90,25));
		
		m_buttonPanel.add(m_okButton);
		m_okButton.addActionListener(this);
	
		m_buttonPanel.add(Box.createHorizontalStrut(10));

		m_cancelButton.addActionListener(this);
		m_buttonPanel.add(m_cancelButton);
		
		m_buttonPanel.add(Box.createHorizontalStrut(10));
		m_buttonPanel.add(m_resetButton);
		m_resetButton.addActionListener(this);
		
		this.getContentPane().add(m_buttonPanel, BorderLayout.SOUTH);	
	}
	

	/**
	 * The three checks are independent; an unmatched command does nothing.
	 */
	public void actionPerformed(ActionEvent ae){
		if (ae.getActionCommand().equals("OK")) {
		    
		    // Indices follow the palette's category order, from 0 for Analysis through 8 for
		    // Error.
		    AppProperties.ANALYSIS_COLOR = m_palette.m_currentColors[0];
		    AppProperties.TIMER_COLOR = m_palette.m_currentColors[1];
		    AppProperties.COMMENT_COLOR = m_palette.m_currentColors[2];
		    AppProperties.CONNECTOR_COLOR = m_palette.m_currentColors[3];
		    AppProperties.SIM_COLOR = m_palette.m_currentColors[4];
			AppProperties.SUT_COLOR = m_palette.m_currentColors[5];
			AppProperties.MSG_COLOR = m_palette.m_currentColors[6];
			AppProperties.SELECTED_COLOR = m_palette.m_currentColors[7];
			AppProperties.ERROR_COLOR = m_palette.m_currentColors[8];
			
			AppProperties.ANALYSIS_FONT_COLOR = m_palette.m_currentFontColors[0];
			AppProperties.TIMER_FONT_COLOR = m_palette.m_currentFontColors[1];
			AppProperties.COMMENT_FONT_COLOR = m_palette.m_currentFontColors[2];
			AppProperties.CONNECTOR_FONT_COLOR = m_palette.m_currentFontColors[3];
			AppProperties.SIM_FONT_COLOR = m_palette.m_currentFontColors[4];
			AppProperties.SUT_FONT_COLOR = m_palette.m_currentFontColors[5];
			AppProperties.MSG_FONT_COLOR = m_palette.m_currentFontColors[6];
			AppProperties.SELECTED_FONT_COLOR = m_palette.m_currentFontColors[7];
			AppProperties.ERROR_FONT_COLOR = m_palette.m_currentFontColors[8];
			
			// Called only after all eighteen fields have been assigned.
			AppProperties.saveConfiguration();
			
			this.repaint();

            this.dispose();
		}
		
		if (ae.getActionCommand().equals("Cancel")){
			dispose();
		}
		
		if (ae.getActionCommand().equals("Reset")){
		    preReset();
		}
	}
	
	/**
	 * Hands the current arrays to AppProperties before reset overwrites their contents with
	 * defaults; swapping these steps would pass the defaults instead.
	 */
	public void preReset(){
		AppProperties.setColor(m_palette.m_currentColors);
		AppProperties.setFontColor(m_palette.m_currentFontColors);
		m_palette.reset();
	}
	
	/**
	 * Pushes the palette's current block and font colors into the application properties.
    */
    public void updateConfig() {
        // Each category goes in under its short key from m_lblAccess, not its caption, together
        // with its fill and font color; the whole arrays are passed afterwards as well.
        for(int i = 0; i < m_palette.m_currentColors.length; i++){
            AppProperties.setColor(m_palette.m_lblAccess[i], m_palette.m_currentColors[i], m_palette.m_currentFontColors[i]);
        }
        
        AppProperties.setColor(m_palette.m_currentColors);
        AppProperties.setFontColor(m_palette.m_currentFontColors);
    }
	
}
