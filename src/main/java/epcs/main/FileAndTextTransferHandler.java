package epcs.main;

import epcs.util.LogObject;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Drop target of the chart desktop. A dropped test-case file (.tms), or dropped text naming one
 * (a path or a file: URI per line), opens as a test case, the way a file history entry does.
 */
public class FileAndTextTransferHandler extends TransferHandler {

	private MainFrame m_mainFrame;

	public FileAndTextTransferHandler(MainFrame mainFrame) {
		m_mainFrame = mainFrame;
	}

	public boolean canImport(JComponent comp, DataFlavor[] flavors) {
		for (int i = 0; i < flavors.length; i++) {
			// Either flavour is accepted here. Whether a drop is a .tms file is checked only when
			// it arrives.
			if (DataFlavor.javaFileListFlavor.equals(flavors[i]) || DataFlavor.stringFlavor.equals(flavors[i]))
				return true;
		}
		return false;
	}

	public boolean importData(JComponent comp, Transferable t) {
		boolean bOpened = false;
		try {
			// When both flavours are offered, the file list wins.
			if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				List files = (List) t.getTransferData(DataFlavor.javaFileListFlavor);
				for (int i = 0; i < files.size(); i++)
					bOpened |= openFile((File) files.get(i));
			} else if (t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				// Splitting on either '\r' or '\n' skips empty tokens, so CRLF text gives one path
				// per line.
				StringTokenizer lines = new StringTokenizer((String) t.getTransferData(DataFlavor.stringFlavor), "\r\n");
				while (lines.hasMoreTokens()) {
					String strLine = lines.nextToken().trim();
					// A malformed URI throws and is logged, and the remaining lines are not tried.
					bOpened |= openFile(strLine.startsWith("file:") ? new File(new URI(strLine)) : new File(strLine));
				}
			}
		} catch (Exception e) {
			LogObject.logError(e);
		}
		return bOpened;
	}

	private boolean openFile(File file) {
		// Only existing files ending in .tms, in any case, are opened.
		if (!file.isFile() || !file.getName().toLowerCase().endsWith(".tms"))
			return false;
		MainFrame.setMenus(3);
		new FileInterface().openHistoryFile(file.getAbsolutePath());
		return true;
	}
}
