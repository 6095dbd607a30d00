/*
 * A modal dialog, owned by the main frame, that edits the SUT's name in a text field filled with
 * the current name. OK stores a non-empty name on the SUT and closes the dialog; an empty field
 * only shows a warning, and the dialog stays open. Cancel closes it and leaves the SUT unchanged.
 * Its size and position are fractions of the application's screen dimensions.
 */
package epcs.chart;

import epcs.main.Application;
import epcs.main.MainFrame;
import epcs.util.MessageToUser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
  Provides a simple editor to edit the SUT Node...
 */

public class SUTEditor	extends JDialog	{

	private SUT			m_sut;
	private JTextField		m_nameText;

   private JButton m_okButton;

   private  JButton m_cancelButton;

	/**
	  Opens a modal dialog for editing the name of the SUT.
	
	 */
	public SUTEditor(SUT sut) {
	
		super(MainFrame.getReference(),true);					
		setTitle("SUT Editor");
		// m_sut must be set before createNamePanel runs, because that method reads the current
		// name from it.
		m_sut=sut;
		int nWidth=(Application.SCREEN_WIDTH * 2)/5;
		int nHeight=(Application.SCREEN_HEIGHT * 2)/15;
		
		JPanel mainPanel=new JPanel(new BorderLayout());
		mainPanel.setPreferredSize(new Dimension(nWidth,nHeight));
		//add the name panel and the button panel
		mainPanel.add(createNamePanel(),BorderLayout.NORTH);
		mainPanel.add(createButtonPanel(),BorderLayout.SOUTH);
		//add to content pane
		getContentPane().add(mainPanel);		
		setSize(nWidth,nHeight);
		// pack() resizes the dialog to its preferred sizes, replacing the setSize above.
		pack();
		setLocation(nWidth,nHeight);	
		// The dialog is modal, so this call blocks until OK or Cancel disposes it, and the
		// constructor returns only after editing ends.
		show();
	
	}

	
 private JPanel createButtonPanel() {
	int nWidth=(Application.SCREEN_WIDTH * 2)/15;
	int nHeight=Application.SCREEN_HEIGHT/15;

     JPanel buttonPanel =new JPanel();
	buttonPanel.setPreferredSize(new Dimension (nWidth,nHeight));
        // This local button is the one added to the panel and given the listener.
        JButton m_okButton = new JButton("OK");
	m_okButton.setSize(20, 90);
m_okButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent ae) {
			// Only a completely empty field is rejected; text made only of spaces is accepted.
			if(m_nameText.getText().equals("")){
				MessageToUser.show('W',"BlankText Not allowed");
			} else {
      			m_sut.setName(m_nameText.getText());
      			dispose();
			} 
   	}
  });

      JButton m_cancelButton = new JButton("CANCEL");
      m_cancelButton.setSize(20, 90);
      m_cancelButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent ae) {
            		dispose();
      
      		}

   	});

      buttonPanel.add(m_okButton);
      buttonPanel.add(m_cancelButton);

return buttonPanel;
}
		
private JPanel createNamePanel()	{
	int nWidth=(Application.SCREEN_WIDTH * 2)/15;
	int nHeight=Application.SCREEN_HEIGHT/15;

	//create panel to hold name 
	JPanel namePanel	=new JPanel();
	namePanel.setPreferredSize(new Dimension (nWidth,nHeight));
	namePanel.setBackground(Color.white);

	namePanel.add(new JLabel("Name of System Under Test : "));

	m_nameText =new JTextField(30);
	namePanel.add(m_nameText);
	m_nameText.setText(String.valueOf(m_sut.getName()));

	return namePanel;
}
			


}//SUTEditor Ends..
