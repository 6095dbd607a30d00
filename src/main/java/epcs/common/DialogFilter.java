/*
 * Accepts files that the inherited suffix filter accepts or whose suffix equals the type given at
 * construction, and labels that type for a file dialog.
 */
package epcs.common;

import java.io.File;

public class DialogFilter extends SuffixAwareFilter {

	public String m_filterType;
	public DialogFilter(String filterType) {
		super();
		m_filterType = filterType;
	}



	/**
	 * The suffix is compared case-sensitively, and only after the inherited check rejects the
	 * file.
	 */
	public boolean accept(File f) {
		boolean accept = super.accept(f);
		if (!accept){
			String suffix = getSuffix(f);
			if (suffix != null)
				accept = super.accept(f) || suffix.equals(m_filterType);
		
		}
		return accept;
	}

	//Description
	public String getDescription() {
		// Unlisted types get a generic label; m_filterType must be non-null, since later branches
		// call equals on it.
		if("bch".equals(m_filterType))
		return "Batch Files(*."+m_filterType+")";
		else if("tms".equals(m_filterType))
			return "Test Result Files(*."+m_filterType+")";
		else if("htm".equals(m_filterType))
			return "Hyper Text Markup Files(*."+m_filterType+")";
		else if(m_filterType.equals("xls"))
			return "Batch Execution Summary Files (*.xls)";
		else if(m_filterType.equals("sce"))
			return "Procedure Files (*.sce)";
		else
		return "Test Program Files(*."+m_filterType+")";
	}
}
