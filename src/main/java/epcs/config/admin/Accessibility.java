/*
 * Shows a modal or modeless dialog whose single "Simulator" tab holds an AccessConn panel built
 * from the parent frame. Save only ends any cell edit still in progress in that panel's table, so
 * the typed value reaches the table before anything else reads it. Cancel disposes the dialog.
 * Each constructor stores the new dialog in a static field, so code elsewhere in the package can
 * close the latest one through closeWindow.
 */
package epcs.config.admin;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Dialog window for the connection settings of the simulator
 * 
 */
public class Accessibility extends JDialog {

	/**
	 * Holds the dialog built most recently; each constructor overwrites it.
	 */
	private static JDialog windowObject;

	/**
	 * Must only be called after at least one dialog has been constructed, because windowObject is
	 * still null before that.
	 */
	static void closeWindow() {
		windowObject.dispose();
	}

	JTabbedPane m_tabbedPane = new JTabbedPane();

	JPanel m_userPanel;

	JPanel m_connPanel = new JPanel();

	JPanel m_buttonPanel;

	AccessConn conn;

	public Accessibility(JFrame comp, boolean modal) {
		super(comp, "Connection Settings", modal);
		m_userPanel = new JPanel();
		conn = new AccessConn(comp);
		m_connPanel.add(conn, BorderLayout.CENTER);
		m_tabbedPane.addTab("Simulator", m_connPanel);
		m_buttonPanel = new JPanel();
		JButton ok = new JButton("Save");
		ok.setPreferredSize(new Dimension(90, 25));
		JButton cancel = new JButton("Cancel");
		cancel.setPreferredSize(new Dimension(90, 25));
		
		
		ok.addActionListener(new ActionListener() {
			int index = 0;

			@Override
			public void actionPerformed(ActionEvent e) {
				// JTable returns null here when no cell is being edited. Stopping the edit writes
				// the editor's value into the table model. The cast expects the table's editor to
				// be a DefaultCellEditor.
				DefaultCellEditor dce = (DefaultCellEditor) conn.m_table.getCellEditor();
				if (dce != null) {
					dce.stopCellEditing();
				}
			}

		});
		m_buttonPanel.add(ok);
		m_buttonPanel.add(Box.createHorizontalStrut(5));
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		m_buttonPanel.add(cancel);
		Container contentPane = getContentPane();
		contentPane.add(m_tabbedPane, BorderLayout.CENTER);
		windowObject = this;
	}
}
