/*
 * Keeps a recent-files history as two parallel lists of display names and absolute paths. The
 * constructor loads them from a history file in the module directory, one "name=path" line each.
 * storeFileName records a path by moving it to the end, dropping the oldest entry when ten are
 * already held, and rewriting the whole file. Callers read entries by index.
 */
package epcs.main;

import epcs.util.LogObject;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileHistory
{
	/**
	 * Index i in both lists names the same file, so every add and remove must touch both.
	 */
	ArrayList m_dspFileName = new ArrayList(10);
	ArrayList m_absFileName = new ArrayList(10);
	String m_xcvHst;

	public FileHistory()
	{
		m_xcvHst = Application.getApplication().getModulePath() + File.separator + "FileHst" + ".hst";

		FileInputStream fileInputStream = null;

		try
		{
			fileInputStream = new FileInputStream(m_xcvHst); // Instantiate a file input stream to the file
		}
		catch (FileNotFoundException fe)
		{
			// A missing history file leaves both lists empty.
			return;
		}

		try
		{
			BufferedReader objBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(m_xcvHst)));

			String strDesc;

			while ((strDesc = objBufferedReader.readLine()) != null)
			{
				// Splitting at the last '=' lets a name hold '=', e.g. "a=b=c" gives name "a=b"
				// and path "c"; lines without '=' are skipped.
				int nIndex = strDesc.lastIndexOf("="); //If none found, returns -1 else
														// returns the index of the '=' separator in the line

				if (nIndex != -1)
				{
					m_dspFileName.add(strDesc.substring(0, nIndex)); //Extract the display name
					m_absFileName.add(strDesc.substring(nIndex + 1, strDesc.length())); //Extract the Abs File Path
				}
			}

			objBufferedReader.close();
		}
		catch (Exception e)
		{
			LogObject.logError("[FileHistory] file Load Error:" + e);
		}
	}

	public String getAbsFilePath(int idx)
	{
		int size = m_dspFileName.size();

		// Out of range gives null, e.g. idx 3 with three entries.
		if (idx < size && idx >= 0) //To avoid Array Index Out of Bound Exception
			return (String) m_absFileName.get(idx);
		else
			return null;
	}

	public ArrayList getDispNames()
	{
		return m_dspFileName;
	}

	private void setDispName(String absFilePath)
	{
		// With no separator, -1 becomes 0 and the whole path is the name.
		int o_idx = absFilePath.lastIndexOf(File.separator);
		o_idx += 1;
		String dispName = absFilePath.substring(o_idx); //Extract the Disp NAme from string
		int size = m_absFileName.size();
		for (int i = 0; i < size; i++)
		{
			if (((String) m_absFileName.get(i)).equals(absFilePath))
			{
				m_absFileName.remove(i);
				m_dspFileName.remove(i);
				break;
			}
		}

		// At exactly ten, the oldest entry at index 0 goes first, so the newest is always last.
		if (m_dspFileName.size() == 10)
		{
			m_dspFileName.remove(0);
			m_dspFileName.add(dispName);

			m_absFileName.remove(0);
			m_absFileName.add(absFilePath);
		}
		else
		{
			m_dspFileName.add(dispName);
			m_absFileName.add(absFilePath);
		}
	}

	public void storeFileName(String absFilePath)
	{
		String strFileContent = "";

		int o_idx;
		o_idx = absFilePath.lastIndexOf(".");

		// Only bch or tms extensions, in any case, are recorded; other paths change nothing.
		if (o_idx > 0)
		{
			String ext = absFilePath.substring(o_idx + 1);

			if (ext.equalsIgnoreCase("bch") || ext.equalsIgnoreCase("tms"))
			{
				setDispName(absFilePath);

				int size = m_dspFileName.size();

				String strAbsPath = "";
				String strDispName="";

				try
				{
					// Opening truncates the file, which is then rewritten in full from the lists.
					FileOutputStream fileOutputStream = new FileOutputStream(m_xcvHst);
					for (int i = 0; i < size; i++)
					{
						strAbsPath = (String) m_absFileName.get(i);
						strDispName = (String) m_dspFileName.get(i);

						strFileContent += strDispName + "=" + strAbsPath + "\n";
					}

					DataOutputStream objDataOutputStream = new DataOutputStream(fileOutputStream);
					byte[] bByte = strFileContent.getBytes();
					objDataOutputStream.write(bByte);

					fileOutputStream.flush();
					fileOutputStream.close();
					objDataOutputStream.close();
				}
				catch (Exception e)
				{
					LogObject.logError("[FileHistory] file Store Error:" + e);
				}
			}
		}
	}

}
