/*
 * Builds a scheduling panel where the user picks one of three schedule types (immediate, relative
 * or absolute) with a radio-button group, enters time values in numeric spinners, and confirms
 * with OK or Cancel. The constructor chooses one of two modes. Interactive mode disables the main
 * frame and, on OK, writes the choice into the application's selected ChartTimer. Batch mode
 * writes the choice into the BchTimer passed in. SymAct tracks the selected type in
 * m_nScheduleType, enables the matching sub-panel, converts the spinner texts into a time and
 * disposes the owning dialog, while the get and set methods preload and read spinner values
 * according to the current type.
 */
package epcs.chart;

import epcs.main.Application;
import epcs.main.MainFrame;
import epcs.util.LogObject;
import epcs.util.NumericSpinner;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class SchBasePane extends JPanel
{
  /**
   * Panel for the immediate option; it holds just the radio button, which the outer initComponents
   * adds to the shared button group first, as index 0.
   */
  class SchImm extends JPanel
  {
    private TitledBorder m_border     = null;
    private JRadioButton m_immRadioButton;
    /**
     * Constructor
     */
    public SchImm()
    {
      initComponents();
    } //------------------------------------------------------------------

    /**
     * Does nothing, but lets SymAct and initComponents call enable on all three sub-panels in the
     * same way.
     */
    public void enable(boolean bFlag)
    {
    } //------------------------------------------------------------------

    private void initComponents()
    {
      m_immRadioButton=new JRadioButton();
      setLayout(new FlowLayout());
      Border m_etchedBorder = BorderFactory.createEtchedBorder();
      m_border = BorderFactory.createTitledBorder(m_etchedBorder,"Immediate Scheduling ");
      m_border.setTitleColor( getForeground() );
      setBorder(m_border);

      m_immRadioButton.setText("Immediate");

      add(m_immRadioButton);
      add(Box.createHorizontalStrut (396));
    } //------------------------------------------------------------------

  } // End class SchImm

  /**
   * Panel for relative scheduling: a radio button plus hour, minute, second and day spinners whose
   * texts SymAct turns into a delay in seconds. The grid has the button in column 0, the time
   * spinners in column 1, the days spinner in column 2, and their captions in row 1.
   */
  class SchRel extends JPanel
  {
    private TitledBorder m_border = null;
    private GridBagConstraints gbc;
    private GridBagLayout gbl;
    private NumericSpinner m_hoursNumericSpinner;
    private NumericSpinner m_minutesNumericSpinner;
    private NumericSpinner m_secondsNumericSpinner;
    private NumericSpinner m_daysNumericSpinner;
    private NumericSpinner m_monthsNumericSpinner;
    private NumericSpinner m_centuaryNumericSpinner;
    private NumericSpinner m_yearNumericSpinner;
    private JLabel m_lblHH    = new JLabel("HH");
    private JLabel m_lblTM    = new JLabel("TM");
    private JLabel m_lblSS    = new JLabel("SS");
    private JLabel m_lblDD    = new JLabel("DAYS");
    private JLabel m_lblMM    = new JLabel("MM");
    private JLabel m_lblCC    = new JLabel("CC");
    private JLabel m_lblYY    = new JLabel("YY");
    private JPanel m_firstPanel;
    private JPanel m_secondPanel;
    private JPanel m_thirdPanel  = new JPanel();
    private JPanel m_fourthPanel = new JPanel();
    private JRadioButton jRadioButton2;
    private JTextField jTextField2;

    public SchRel()
    {
      initComponents();
    } //------------------------------------------------------------------

    /**
     * Places comp at grid cell (x, y) with the given span and weights; the four inset arguments
     * are not applied, so the component gets whatever insets c already holds, here the 30-pixel
     * left inset set in initComponents. GridBagLayout keeps its own copy of the constraints, so c
     * can be reused for the next component.
     */
    private void addComp( GridBagLayout g, GridBagConstraints c, JPanel panel, Component comp, int x, int y, int w, int h, int wx, int wy, int ntop, int nleft, int nbottom, int nright)
    {
      c.gridx = x; c.gridy = y;
      c.gridwidth = w; c.gridheight = h;
      c.weightx = wx; c.weighty = wy;
      g.setConstraints(comp, c);
      panel.add(comp);

    } //------------------------------------------------------------------
    /**
     * Like the other overload, but also anchors the component WEST and applies the four inset
     * arguments.
     */
    private void addComp( GridBagLayout g, GridBagConstraints c, JPanel panel, Component comp, int x, int y, int w, int h, int wx, int wy, int ntop, int nleft, int nbottom, int nright, int anchor )
    {
      c.gridx = x; c.gridy = y;
      c.gridwidth = w; c.gridheight = h;
      c.weightx = wx; c.weighty = wy;
      c.anchor = GridBagConstraints.WEST;
      c.insets = new Insets(ntop, nleft, nbottom, nright);
      g.setConstraints(comp, c);
      panel.add(comp);
    } //------------------------------------------------------------------

    /**
     * Switches the four spinners together; SymAct calls it with false before enabling the panel of
     * the newly chosen type.
     */
    public void enable(boolean bFlag)
    {
      m_hoursNumericSpinner.setEnable(bFlag);
      m_minutesNumericSpinner.setEnable(bFlag);
      m_secondsNumericSpinner.setEnable(bFlag);
      m_daysNumericSpinner.setEnable(bFlag);
    } //------------------------------------------------------------------

    private void initComponents()
    {
      jRadioButton2= new JRadioButton();
      jTextField2= new JTextField();
  
      gbl=new GridBagLayout();
      setLayout(gbl);
      gbc=new GridBagConstraints();
      gbc.gridx=1;
  
      jRadioButton2.setText("Relative");
      add(jRadioButton2,gbc);
  
      jTextField2.setText("jTextField2");
      gbc=new GridBagConstraints();
      gbc.gridx=1;
      gbc.insets = new Insets(0,30,0,0);
      jRadioButton2.setText("Relative");
      // These ranges bound the delay: up to 30 days, 23 hours, 59 minutes and 59 seconds.
      m_hoursNumericSpinner= new NumericSpinner(0,23);
      m_minutesNumericSpinner= new NumericSpinner(0,59);
      m_secondsNumericSpinner= new NumericSpinner(0,59);
      m_daysNumericSpinner= new NumericSpinner(0,30);
      m_daysNumericSpinner.setText("20");
      // The spinners start disabled and become editable only through enable(true), called by the
      // outer initComponents for initial type 1 or by SymAct when Relative is chosen.
      m_hoursNumericSpinner.setEnable(false);
      m_minutesNumericSpinner.setEnable(false);
      m_secondsNumericSpinner.setEnable(false);
      m_daysNumericSpinner.setEnable(false);
  
      // Every field starts at zero, replacing the days text set above, so an untouched relative
      // schedule gives a delay of 0 seconds unless a setter loads other values.
      m_hoursNumericSpinner.setText("0");
      m_minutesNumericSpinner.setText("0");
      m_secondsNumericSpinner.setText("0");
      m_daysNumericSpinner.setText("0");

      add(m_hoursNumericSpinner,gbc);
  
      m_firstPanel = new JPanel(new FlowLayout());
      m_firstPanel.add(m_hoursNumericSpinner);
      m_firstPanel.add(m_minutesNumericSpinner);
      m_firstPanel.add(m_secondsNumericSpinner);
  
      // Every addComp call here passes zero weights, so the grid keeps preferred sizes and adds no
      // stretch.
      addComp( gbl, gbc, this, jRadioButton2, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0);
      addComp( gbl, gbc, this, m_firstPanel, 1, 0, 1, 1, 0, 0, 0, 0, 0, 0);
  
      m_secondPanel = new JPanel(new FlowLayout());
      m_secondPanel.add(m_daysNumericSpinner);
      m_secondPanel.add(Box.createHorizontalStrut (150));
  
      addComp( gbl, gbc, this, m_secondPanel, 2, 0, 1, 1, 0, 0, 0, 0, 0, 0);
  
      // Row 1 carries the captions under the spinner groups of row 0, spaced with fixed struts.
      m_thirdPanel.add (m_lblHH);
      m_thirdPanel.add(Box.createHorizontalStrut (18));
      m_thirdPanel.add (m_lblTM);
      m_thirdPanel.add(Box.createHorizontalStrut (17));
      m_thirdPanel.add (m_lblSS);
      addComp( gbl, gbc, this, m_thirdPanel, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0);
  
      m_fourthPanel.add (m_lblDD);
      m_fourthPanel.add(Box.createHorizontalStrut (120));
      addComp( gbl, gbc, this, m_fourthPanel, 2, 1, 1, 1, 0, 0, 0, 0, 0, 0);
  
      Border etched = BorderFactory.createEtchedBorder();
      m_border = BorderFactory.createTitledBorder(etched,"Scheduling for Relative Execution");
      m_border.setTitleColor( getForeground() );
      setBorder(m_border);
    } //------------------------------------------------------------------

  } // End class SchRel

  /**
   * Panel for absolute scheduling: hour, minute, second, year, month and day spinners that SymAct
   * turns into a Date, plus the outer pane's calendar button. It uses the outer fields
   * m_btnCalendar and m_symAct, which must already exist when the outer initComponents builds this
   * panel.
   */
  class SchAbs extends JPanel
   {
    private TitledBorder m_border = null;
    private GridBagConstraints gbc;
    private GridBagLayout gbl;
    private NumericSpinner m_hoursNumericSpinner;
    private NumericSpinner m_minutesNumericSpinner;
    private NumericSpinner m_secondsNumericSpinner;
    private NumericSpinner m_daysNumericSpinner;
    private NumericSpinner m_monthsNumericSpinner;
    private NumericSpinner m_centuaryNumericSpinner;
    private NumericSpinner m_yearNumericSpinner;
    private JLabel m_lblHH    = new JLabel("HH");
    private JLabel m_lblTM    = new JLabel("TM");
    private JLabel m_lblSS    = new JLabel("SS");
    private JLabel m_lblDD    = new JLabel("DAYS");
    private JLabel m_lblMM    = new JLabel("MM");
    private JLabel m_lblCC    = new JLabel("CC");
    private JLabel m_lblYY    = new JLabel("YY");
    private JPanel m_firstPanel;
    private JPanel m_secondPanel;
    private JPanel m_thirdPanel  = new JPanel();
    private JPanel m_fourthPanel = new JPanel();
    private JLabel m_lblCalendar = new JLabel("Calendar Info");
    private JRadioButton jRadioButton2;
    private JTextField jTextField2;

    public SchAbs()
    {
      initComponents();
    } //------------------------------------------------------------------

    private void addComp( GridBagLayout g, GridBagConstraints c, JPanel panel, Component comp, int x, int y, int w, int h, int wx, int wy, int ntop, int nleft, int nbottom, int nright)
    {
      c.gridx = x; c.gridy = y;
      c.gridwidth = w; c.gridheight = h;
      c.weightx = wx; c.weighty = wy;
      g.setConstraints(comp, c);
      panel.add(comp);
    } //------------------------------------------------------------------

    /**
     * Applies the insets and a WEST anchor, unlike the 14-argument overload that initComponents
     * calls.
     */
    private void addComp( GridBagLayout g, GridBagConstraints c, JPanel panel,
                          Component comp,
                          int x, int y, int w, int h, int wx, int wy, int ntop,
                          int nleft, int nbottom, int nright, int anchor )
    {
      c.gridx = x; c.gridy = y;
      c.gridwidth = w; c.gridheight = h;
      c.weightx = wx; c.weighty = wy;
      c.anchor = GridBagConstraints.WEST;
      c.insets = new Insets(ntop, nleft, nbottom, nright);
      g.setConstraints(comp, c);
      panel.add(comp);
    } //------------------------------------------------------------------

    /**
     * Switches the six date and time spinners together. In interactive mode it also enables the
     * calendar button whatever bFlag is, so the constructors and SymAct set the button's state
     * after calling this where it must be off.
     */
    public void enable(boolean bFlag)
    {
      m_hoursNumericSpinner.setEnable(bFlag);
      m_minutesNumericSpinner.setEnable(bFlag);
      m_secondsNumericSpinner.setEnable(bFlag);
      m_daysNumericSpinner.setEnable(bFlag);
      m_monthsNumericSpinner.setEnable(bFlag);
      m_yearNumericSpinner.setEnable(bFlag);
      if( !m_bBatch )
      {
        m_btnCalendar.setEnabled(true);
      }
    } //------------------------------------------------------------------

    private void initComponents()
    {
      jRadioButton2 = new JRadioButton();

      // m_btnCalendar is an outer field initialised at its declaration, so it already exists here;
      // m_symAct is assigned in the outer constructor before initComponents runs.
      m_btnCalendar.setPreferredSize(new Dimension(100,25));
      jTextField2 = new JTextField();
      m_btnCalendar.addActionListener(m_symAct);

      gbl=new GridBagLayout();
      setLayout(gbl);
      gbc=new GridBagConstraints();
      gbc.gridx=1;

      jRadioButton2.setText("Absolute");
      add(jRadioButton2,gbc);

      jTextField2.setText("jTextField2");
      gbc=new GridBagConstraints();
      gbc.gridx=1;
      gbc.insets = new Insets(0,30,0,0);
      jRadioButton2.setText("Absolute");
      m_hoursNumericSpinner= new NumericSpinner(0,23);
      m_minutesNumericSpinner= new NumericSpinner(0,59);
      m_secondsNumericSpinner= new NumericSpinner(0,59);
      // The day range does not depend on the month; a day past the month's end is handed to Date,
      // which rolls it over into the next month.
      m_daysNumericSpinner= new NumericSpinner(1,31);
      m_monthsNumericSpinner= new NumericSpinner(1,12);
      m_yearNumericSpinner= new NumericSpinner(2002,2015);

      m_firstPanel = new JPanel(new FlowLayout());
      m_firstPanel.add(m_hoursNumericSpinner);
      m_firstPanel.add(m_minutesNumericSpinner);
      m_firstPanel.add(m_secondsNumericSpinner);

      addComp( gbl, gbc, this, jRadioButton2, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0);
      addComp( gbl, gbc, this, m_firstPanel, 1, 0, 1, 1, 0, 0, 0, 0, 0, 0);

      m_secondPanel = new JPanel(new FlowLayout());
      // Date fields sit in the order year, month, day, matching the YY, MM, DAYS captions placed
      // in row 1.
      m_secondPanel.add(m_yearNumericSpinner);
      m_secondPanel.add(m_monthsNumericSpinner);
      m_secondPanel.add(m_daysNumericSpinner);

      addComp( gbl, gbc, this, m_secondPanel, 2, 0, 1, 1, 0, 0, 0, 0, 0, 0);

      m_thirdPanel.add (m_lblHH);
      m_thirdPanel.add(Box.createHorizontalStrut (24));
      m_thirdPanel.add (m_lblTM);
      m_thirdPanel.add(Box.createHorizontalStrut (24));
      m_thirdPanel.add (m_lblSS);
      addComp( gbl, gbc, this, m_thirdPanel, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0);

      m_fourthPanel.add (m_lblYY);
      m_fourthPanel.add(Box.createHorizontalStrut (24));
      m_fourthPanel.add (m_lblMM);
      m_fourthPanel.add(Box.createHorizontalStrut (24));
      m_fourthPanel.add (m_lblDD);
      addComp( gbl, gbc, this, m_fourthPanel, 2, 1, 1, 1, 0, 0, 0, 0, 0, 0);

      // Row 2 pairs the calendar caption with the calendar button under the two spinner columns.
      addComp( gbl, gbc, this, m_lblCalendar, 1, 2, 1, 1, 0, 0, 0, 0, 0, 0);
      addComp( gbl, gbc, this, m_btnCalendar, 2, 2, 1, 1, 0, 0, 0, 0, 0, 0);

      // Starts with every spinner disabled; the outer initComponents enables this panel only when
      // the initial type is 2.
      enable(false);

      Border etched = BorderFactory.createEtchedBorder();
      m_border = BorderFactory.createTitledBorder(etched,"Scheduling for Absolute Execution");
      m_border.setTitleColor( getForeground() );
      setBorder(m_border);
    } //------------------------------------------------------------------

  } // End class SchAbs

  /**
   * Focus handler; currently performs no action
   */
  class SymFocus extends FocusAdapter
   {
    public void focusGained(FocusEvent e)
    {
      Object object = e.getSource();
    } //------------------------------------------------------------------

    public void focusLost(FocusEvent e)
    {
      Object object = e.getSource();
    } //------------------------------------------------------------------

  } // End Class SymFocus

  /**
   * Event handler for the OK and Cancel buttons and the schedule type radio buttons
   */ 
  class SymAct implements ActionListener
   {
    /**
     * Dispatches on the action command, which for these buttons defaults to their text, so "OK",
     * "Cancel" and "Calendar ..." match the labels; the radio buttons carry their own labels and
     * reach the instanceof test.
     */
    public void actionPerformed(ActionEvent ae)
    {

      int nIndex = 0;
      Object object = ae.getSource();
      if(ae.getActionCommand().equals("Cancel"))
      {
        // Re-enables the main frame that the interactive constructor disabled, then closes the
        // dialog without touching any timer.
        MainFrame.getReference().setEnabled(true);
        m_dlgParent.dispose();
        m_schBasePane=null;
      }
      else if(ae.getActionCommand().equals("OK"))
      {
        MainFrame.getReference().setEnabled(true);

        if( !m_bBatch )
        {

          // Interactive mode writes into whichever ChartTimer the application reports as selected.
          ChartTimer m_chartTimer = m_App.getSelectedTimer();
          if(m_nScheduleType==1)
          {
            // The type is set before parsing, so if a spinner text is not a number the timer
            // becomes relative while its time stays unchanged, and the exception is dropped
            // silently.
            m_chartTimer.setTimerType('R');  
            try
            {
              // Converts the fields to total seconds: 1 day, 2 hours, 3 minutes, 4 seconds gives
              // ((1*24+2)*60+3)*60+4 = 93784. Within the spinner ranges the largest result is
              // 2,678,399, well inside int.
              int date = ((Integer.parseInt(m_schRel.m_daysNumericSpinner.getText())*24
                           + Integer.parseInt(m_schRel.m_hoursNumericSpinner.getText()))*60
                           + Integer.parseInt(m_schRel.m_minutesNumericSpinner.getText())) * 60
                           + Integer.parseInt(m_schRel.m_secondsNumericSpinner.getText());
              m_chartTimer.setRelativeTime(date);
            }
            catch( Exception ex )
            {}
          }

          else if(m_nScheduleType==2)
          {
            m_chartTimer.setTimerType('A'); 
            try
            {
              // Date takes the year as an offset from 1900 and a month counted from 0, so spinner
              // month 3 becomes index 2; day and clock fields pass through unchanged and are read
              // in the local time zone. Parse errors here are logged, unlike in the relative
              // branch.
              Date date = new Date( Integer.parseInt(m_schAbs.m_yearNumericSpinner.getText())-1900,
              Integer.parseInt(m_schAbs.m_monthsNumericSpinner.getText())-1, //1 to 12
              Integer.parseInt(m_schAbs.m_daysNumericSpinner.getText()),
              Integer.parseInt(m_schAbs.m_hoursNumericSpinner.getText()),
              Integer.parseInt(m_schAbs.m_minutesNumericSpinner.getText()),
              Integer.parseInt(m_schAbs.m_secondsNumericSpinner.getText()) );
              m_chartTimer.setAbsoluteTime(date);
            }
            catch(Exception ex)
            {
              LogObject.logError("\n"+ex);
            }
          }
          else
          {
            // Any type other than 1 or 2 is saved as immediate.
            m_chartTimer.setTimerType('I');
          }
        }
        else // Batch
        {
          // Batch mode writes into the BchTimer given to the constructor.
          if(m_nScheduleType==1)
          {
            try
            {
              // Same seconds formula as the interactive branch, evaluated in int and then widened
              // to long. Here the type is set only after parsing succeeds, so bad input leaves the
              // batch timer unchanged.
              long timeInSec = ((((Integer.parseInt(m_schRel.m_daysNumericSpinner.getText())*24)
                                   + Integer.parseInt(m_schRel.m_hoursNumericSpinner.getText()))*60
                                   + Integer.parseInt(m_schRel.m_minutesNumericSpinner.getText()))*60
                                   + Integer.parseInt(m_schRel.m_secondsNumericSpinner.getText()));
              m_bchTimer.setTimerType('R');
              m_bchTimer.setTime(timeInSec);
            }
            catch( Exception ex )
            {}
          }
          else if(m_nScheduleType==2)
          {
            try
            {
              Date date = new Date( Integer.parseInt(m_schAbs.m_yearNumericSpinner.getText())-1900,
              Integer.parseInt(m_schAbs.m_monthsNumericSpinner.getText())-1, //1 to 12
              Integer.parseInt(m_schAbs.m_daysNumericSpinner.getText()),
              Integer.parseInt(m_schAbs.m_hoursNumericSpinner.getText()),
              Integer.parseInt(m_schAbs.m_minutesNumericSpinner.getText()),
              Integer.parseInt(m_schAbs.m_secondsNumericSpinner.getText()) );
              m_bchTimer.setTimerType('A');
              // The batch timer receives milliseconds since the epoch from getTime rather than the
              // Date itself.
              m_bchTimer.setTime(date.getTime());
            }
            catch(Exception ex )
            {
              LogObject.logError("\n"+ex);
            }
          }
          else
          {
            m_bchTimer.setTimerType('I');
            // Immediate batch entries carry a time of 0.
            m_bchTimer.setTime(0L);
          }
        }
        // The dialog closes after OK even when parsing failed above.
        m_dlgParent.dispose();
        m_schBasePane=null;
      }
      else if (ae.getActionCommand().equals("Calendar ..."))
      {}
      else if (object instanceof JRadioButton)
      {
        // Finds the selected button's position in m_group; because initComponents adds them as
        // immediate, relative, absolute, the position equals schedule type 0, 1 or 2.
        nIndex=0;
        boolean bFound = false;
        Enumeration aE = m_group.getElements();
        while (aE.hasMoreElements())
        {
          if(((JRadioButton)aE.nextElement()).isSelected()==true)
          {
            m_nScheduleType=nIndex;
            bFound = true;
            break;
          }
          else
          {
            nIndex++;
          }
        }

        // No button selected: fall back to immediate scheduling
        if (!bFound)
        {
          m_nScheduleType=0;
          return;
        }
        
        // All three panels are disabled first so that only the chosen one ends up enabled.
        m_schImm.enable(false);
        m_schRel.enable(false);
        m_schAbs.enable(false);
  
        switch(m_nScheduleType)
        {
          case 0:
            m_nScheduleType=0;
            m_schImm.enable(true);
            // The calendar button is set off for immediate and relative and on for absolute only
            // outside batch mode; this runs after m_schAbs.enable(false), which may have switched
            // it on.
            m_btnCalendar.setEnabled(false);
            break;
          case 1:
            m_nScheduleType=1;
            m_schRel.enable(true);
            m_btnCalendar.setEnabled(false);
            break;
          case 2:
            m_nScheduleType=2;
            if( !m_bBatch )
            {
              m_btnCalendar.setEnabled(true);
            }
   
            m_schAbs.enable(true);
            break;
        }
      }
    }
  }// class SymAct


/*******************************************************************
 *     Mouse Event Handler 
 */
class SymMouse extends MouseAdapter
{
  public void mousePressed(MouseEvent e)
  {
  } //------------------------------------------------------------------

  public void mouseReleased(MouseEvent e)
  {
    Object object = e.getSource();
  } //------------------------------------------------------------------
}
/**
 * Event handler Key Event
 */
class SymKey implements KeyListener 
{
  /**
   * Consumes key presses whose source is a JTextArea; for other sources Ctrl+F is tested but
   * nothing follows.
   */
  public void keyPressed(KeyEvent event)
  {
    if(!(event.getSource() instanceof JTextArea))
    {
      if (event.getKeyCode() == KeyEvent.VK_F)
      {
        if ( event.isControlDown())
        {}
      }
    }
    else
    {
      event.consume();
    }
  } //------------------------------------------------------------------

  /**
   * Only reads the key code; any exception is logged with the class name.
   */
  public void keyReleased(KeyEvent event)
  {
    int keyCode ;
    try
    {
      keyCode = event.getKeyCode();
    }
    catch(Exception ex)
    {
      LogObject.logError(""+getClass()+" "+"keyReleased() "+ex);
    }
  } //------------------------------------------------------------------

  public void keyTyped(KeyEvent event)
  {}
}
  private TitledBorder m_border = null;

  /**
   * Created in each constructor before initComponents, which attaches m_symAct to the OK, Cancel,
   * calendar and radio buttons.
   */
  public   SymAct    m_symAct;
  public   SymKey    m_symKey;
  public   SymMouse  m_symMouse;

  /**
   * Refers to this pane while it is open; SymAct sets it to null when OK or Cancel closes the
   * dialog.
   */
  public SchBasePane m_schBasePane;
  public JFrame m_parent;
  /**
   * Any other value passed to a constructor selects the immediate button, and OK then saves an
   * immediate timer.
   */
  int m_nScheduleType= 0;// 0 = immediate, 1 = relative, 2 = absolute
  /**
   * Last values passed to the setters, null until set; the getters return these, except that
   * getDD, getMM and getYY read the absolute spinners directly when the type is 2.
   */
  String m_strHH=null;
  String m_strMN=null;
  String m_strSS=null;
  String m_strDD=null;
  String m_strMM=null;
  String m_strYY=null;
  /**
   * Lets only one of the three radio buttons be selected; its element order defines the schedule
   * type index that SymAct derives.
   */
  private ButtonGroup m_group;
  private SchImm m_schImm;
  private SchRel m_schRel;
  private SchAbs m_schAbs;
  private MainFrame m_mainFrame;
  private JDialog m_dlgParent;
  private Calendar m_cal;
  private Application m_App;
  /**
   * Target timer in batch mode; stays null in interactive mode.
   */
  private BchTimer m_bchTimer = null;
  /**
   * True only when built by the BchTimer constructor; decides which timer OK writes and whether
   * the calendar button may be enabled.
   */
  private boolean m_bBatch = false;
  public  Date    m_date;


  /* Calendar Button  */
  public JButton  m_btnCalendar = new JButton("Calendar ...");

  /**
   * Batch-mode constructor: the choice is written to xcvBchTimer and the main frame stays enabled.
   * m_bBatch must be set before initComponents so SchAbs.enable leaves the calendar button alone;
   * the button is then turned off, and SymAct does not enable it in batch mode.
   */
  public SchBasePane( JDialog dlgParent, BchTimer xcvBchTimer, int type)
  {
    m_dlgParent = dlgParent;
    m_schBasePane=this;
    m_symAct=new SymAct();
    m_symKey=new SymKey();
    m_symMouse=new SymMouse();
    m_group=new ButtonGroup();
    m_bBatch = true;
    m_bchTimer = xcvBchTimer;
    m_App = Application.getApplication();
    m_mainFrame = MainFrame.getReference();
    m_nScheduleType = type;
    initComponents();
    m_btnCalendar.setEnabled(false);
  }
  /**
   * Interactive constructor: disables the main frame until OK or Cancel re-enables it, and enables
   * the calendar button only when the initial type is absolute.
   */
  public SchBasePane(JDialog dlgParent, JFrame parent, int type)
  {
    m_parent=parent;
    m_dlgParent=dlgParent;
    m_schBasePane=this;
    m_symAct=new SymAct();
    m_symKey=new SymKey();
    m_symMouse=new SymMouse();
    m_group=new ButtonGroup();
    m_App = Application.getApplication();
    m_mainFrame = MainFrame.getReference();
    m_mainFrame.setEnabled(false);

    m_nScheduleType = type;
    initComponents();
    if(type == 2)
    {
      m_btnCalendar.setEnabled(true);
    }
    else
    {
      m_btnCalendar.setEnabled(false);
    }
  }

  /**
   * Returns the absolute day spinner's current text for type 2, otherwise the last value given to
   * setDD, or null if none.
   */
  public String getDD()
  {
    if(m_nScheduleType==2)
    {
      return(m_schAbs.m_daysNumericSpinner.getText());
    }
    return(m_strDD);
  } //------------------------------------------------------------------

  public String getHH()
  {
    return(m_strHH);
  }
  //------------------------------------------------------------------
  public String getMM()
  {
    if(m_nScheduleType==2)
    {
      return(m_schAbs.m_monthsNumericSpinner.getText());
    }

    return(m_strMM);
  } //------------------------------------------------------------------

  public String getMN()
  {
    return(m_strMN);
  } //------------------------------------------------------------------

  public String getSS()
  {
    return(m_strSS);
  } //------------------------------------------------------------------

  public String getYY()
  {
    if(m_nScheduleType==2)
    {
      return(m_schAbs.m_yearNumericSpinner.getText());
    }
    return(m_strYY);
  } //------------------------------------------------------------------

  /**
   * Builds the three sub-panels and the OK/Cancel row into this pane's default flow layout, then
   * selects the radio button and enables the panel for the initial schedule type.
   */
  private void initComponents()
  {
    m_schImm = new SchImm();
    m_schRel = new SchRel();
    m_schAbs = new SchAbs();

    JPanel m_showPanel = new JPanel( );
    JButton m_ok = new JButton("OK");
    JButton m_cancel = new JButton("Cancel");

    m_showPanel.add(m_ok);
    m_showPanel.add(Box.createHorizontalStrut (12));
    m_showPanel.add(m_cancel);

    m_ok.addActionListener(m_symAct);
    m_cancel.addActionListener(m_symAct);
    m_ok.setPreferredSize(new Dimension(90,25));
    m_cancel.setPreferredSize(new Dimension(90,25));

    Border m_etchedBorder = BorderFactory.createEtchedBorder();
    m_border = BorderFactory.createTitledBorder(m_etchedBorder,"Single Option Selector");
    m_border.setTitleColor( getForeground() );
    setBorder(m_border);
    add(m_schImm);
    add(m_schRel);
    add(m_schAbs);
    add(m_showPanel);

    // The add order immediate, relative, absolute must stay as is, since SymAct maps a button's
    // position in the group to schedule types 0, 1 and 2.
    this.m_group.add(m_schImm.m_immRadioButton);
    this.m_group.add(m_schRel.jRadioButton2);
    this.m_group.add(m_schAbs.jRadioButton2);


    // setSelected fires no action event, so this block enables the initial panel itself instead of
    // relying on SymAct.
    if(m_nScheduleType==1)
    {
      this.m_schRel.enable(true);
      this.m_schRel.jRadioButton2.setSelected(true);
    }
    else if(m_nScheduleType==2)
    {
      this.m_schAbs.enable(true);
      this.m_schAbs.jRadioButton2.setSelected(true);
    }
    else
    {
      this.m_schImm.enable(true);
      this.m_schImm.m_immRadioButton.setSelected(true);
    }

    // Listeners are attached after the initial selection, so later clicks go through SymAct.
    this.m_schImm.m_immRadioButton.addActionListener(m_symAct);
    this.m_schRel.jRadioButton2.addActionListener(m_symAct);
    this.m_schAbs.jRadioButton2.addActionListener(m_symAct);
  } //------------------------------------------------------------------


  /**
   * Stores the value and copies it into the day spinner of the relative or absolute panel, chosen
   * by the current type; for other types only the stored value changes. The type must be set
   * before the setters for the spinners to receive the values.
   */
  public void setDD(String strDD)
  {
    m_strDD=strDD;

    switch(m_nScheduleType)
    {
      case 1:
        m_schRel.m_daysNumericSpinner.setText(strDD);
        break;
      case 2:
        m_schAbs.m_daysNumericSpinner.setText(strDD);
        break;

    }
  } //------------------------------------------------------------------
  public void setHH(String strHH)
  {
    m_strHH=strHH;
    switch(m_nScheduleType)
    {
      case 1:
        m_schRel.m_hoursNumericSpinner.setText(strHH);
        break;
      case 2:
        m_schAbs.m_hoursNumericSpinner.setText(strHH);
        break;

    }
  }
  //------------------------------------------------------------------
  public void setMM(String strMM)
  {
    // Month exists only on the absolute panel, so for other types the value is just stored.
    m_strMM=strMM;
    if(m_nScheduleType==2)
    {
      m_schAbs.m_monthsNumericSpinner.setText(strMM);
    }
    }
  //------------------------------------------------------------------
  public void setMN(String strMN)
  {
    m_strMN=strMN;

    switch(m_nScheduleType)
    {
      case 1:
        m_schRel.m_minutesNumericSpinner.setText(strMN);
        break;
      case 2:
        m_schAbs.m_minutesNumericSpinner.setText(strMN);
        break;

    }

  }
  //------------------------------------------------------------------
  public void setScheduleType(int nType)
  {
    // Changes only the field; radio selection and enabled panels stay as they are, but later
    // setters, getters and OK use the new type.
    m_nScheduleType=nType;
  }
  //------------------------------------------------------------------
  public void setSS(String strSS)
  {

    m_strSS=strSS;
    switch(m_nScheduleType)
    {
      case 1:
        m_schRel.m_secondsNumericSpinner.setText(strSS);
        break;
      case 2:
        m_schAbs.m_secondsNumericSpinner.setText(strSS);
        break;

    }

  }
  //------------------------------------------------------------------
  public void setType(int TType)
  {
    // Same effect as setScheduleType.
    m_nScheduleType=TType;
  } //------------------------------------------------------------------
  public void setYY(String strYY)
  {
    // Year exists only on the absolute panel, so for other types the value is just stored.
    m_strYY=strYY;
    if(m_nScheduleType==2)
    {
      m_schAbs.m_yearNumericSpinner.setText(strYY);
    }
  } //------------------------------------------------------------------
}
