/*
 * Filters a file chooser down to directories and .tms files, with a separate check for csv files.
 */
package epcs.main;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class FileExtension extends FileFilter
{

public boolean accept(File fileName) 
{
    if (fileName.isDirectory()) 
      return true;
    String name = fileName.getName().toLowerCase();
    // Names of four characters or fewer are rejected, so a file named just .tms is hidden while
    // a.tms is shown.
    if (name.length()<=4) 
    { 
        return false;
    }
    else if (name.endsWith(".tms")) 
    {
        return true;
    }
    else 
    {
        return false;
    }
}

/**
 * Not part of FileFilter, so a chooser never calls it; callers invoke it directly.
 */
public boolean acceptCsv(File fileName) 
{
 if (fileName.isDirectory()) 
   return true;
 String name = fileName.getName().toLowerCase();
 if (name.length()<=4) 
 { 
     return false;
 }
 else if (name.endsWith(".csv")) 
 {
     return true;
 }
 else 
 {
     return false;
 }
}
public String getDescription() 
{
return "TMS documents[*.tms]";        
}

public boolean getExtension() 
{
 return true;
}
}
