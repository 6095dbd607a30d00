/*
 * Builds four student records from parallel arrays and writes them to two fixed paths, once
 * space-separated and once tab-separated, echoing each line to standard output. main fills one
 * shared list, passes it to writeToFile, then clears and refills it, so the second file holds only
 * the tab-separated lines.
 */
package epcs.exec;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WriteToAFileTest
{
	public static void main(String[] args)
	{
		String[] names = { "Mary", "Bill", "Sue", "John" };
		String[] letterGrades = { "A", "B", "C", "B" };
		double[] grades =  { 96.2, 88.7, 73.4, 85.2 };
		
		List<String> list = new ArrayList<String>();
		
		for (int i=0; i<names.length; i++)
		{
		    // Index 1 gives "1 Bill B 88.7".
		    String line = i + " " + names[i]+" "+letterGrades[i]+" "+grades[i];
		    list.add(line);
		}
		writeToFile(list, "d:/outTest1.txt");
		list.clear();
		
		for (int i=0; i<names.length; i++)
		{
		    list.add(i + "\t" + names[i]+"\t"+letterGrades[i]+"\t"+grades[i]);
		}
		writeToFile(list, "d:/outTest2.txt");
    }
    
    private static void writeToFile(List<String> list, String path)
    {
	System.out.println("writing to "+path);
		BufferedWriter out = null;
		try  
		{
		    File file = new File(path);
		    // FileWriter truncates any existing file at the path. An IOException is printed with
		    // the path and not rethrown, so main goes on to the second file.
		    out = new BufferedWriter(new FileWriter(file));
		    for (String s : list) 
			{
			System.out.println(s);
			out.write(s);
			out.newLine();
		    }
		    out.close();
		} 
		catch (IOException e) 
		{
			System.out.println("IO error for "+path+": "+e.getMessage());
		}        
    }
    
    
}
