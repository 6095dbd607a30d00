/*
 * A java.awt.Panel that lets the user enter an integer between a minimum and a maximum, either by
 * typing into a TextField or by stepping with up and down arrow buttons and arrow keys. Typed keys
 * are filtered in keyPressed, first by validateKeys and then by setValidNumericValues, which
 * strips non-digits and clamps the text to the range. Holding a button starts a thread that steps
 * the value every 150 ms until the mouse is released or leaves the button. The step logic is
 * shared: checkForValidity classifies a value, incrementValue or decrementValue clamp it and set
 * m_iBoundaryExceeded, and handleIncrementButton or handleDecrementButton then steps only if no
 * clamp happened. Each caller resets that flag to 0 afterwards. Key, focus, action and text events
 * are forwarded to at most one external listener of each kind, with this panel as the source.
 */
package epcs.util;

import epcs.common.ImageManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

//----------------------------------------------------------------------
public class NumericSpinner extends Panel implements ActionListener,
  KeyListener,FocusListener,TextListener, MouseListener, Runnable {
    
  /**
   * The range is inclusive at both ends. m_iCurrentValue is the last value reached by a step or a
   * reset, and actionPerformed restores it when Enter is pressed on an out-of-range number. The
   * constructors store their arguments as given, so nothing compares the start with the end or
   * checks the sign of the increment.
   */
  private int m_iStartValue, m_iEndValue, m_iIncrement, m_iCurrentValue;
  
  /**
   * Only read once, by initialize, to set the field's editability. Later setEditable calls change
   * the TextField directly and leave this field as it was.
   */
  private boolean m_blEditable = true;
  
  private TextField m_tfNumericBox;
  private JButton m_btnIncrement;
  private JButton m_btnDecrement;

  /**
   * Each slot holds one external listener. The add methods replace what is there and the remove
   * methods clear it, so a second addKeyListener call drops the first listener.
   */
  private KeyListener m_keyListener = null;
  private FocusListener m_focusListener = null;
  private ActionListener m_actionListener = null;
  private TextListener m_textListener = null;

  /**
   * The repeat threads compare themselves with these fields on each loop pass. Volatile makes a
   * null written by mouseReleased on the event thread visible to the running thread.
   */
  private volatile Thread m_thIncrThread, m_thDecrThread;

  /**
   * Set to 1 by incrementValue or decrementValue when a value had to be clamped. While it is 1,
   * the handle methods do not apply the increment, so a clamp and a step never happen in the same
   * call.
   */
  private int m_iBoundaryExceeded = 0;

  /**
   * Counts text events in which the text encodes to more bytes than it has chars. textValueChanged
   * strips the text when the count reaches that byte surplus.
   */
  private int m_iCount = 0;
  /**
   * Set by validateKeys when Alt is combined with a keypad digit, Clear or an action key. On the
   * next text change, textValueChanged then puts back m_stPrevStr.
   */
  private boolean m_blExtFlag = false;
  private String  m_stPrevStr;

  //--------------------------------------------------------------------
  public NumericSpinner() {
    // The default range runs from 1 up to Integer.MAX_VALUE, with a step of 1. The TextField
    // starts empty, and the first step or Enter replaces the empty text with the start value.
    m_iStartValue = 1;
    m_iEndValue = Integer.MAX_VALUE;
    m_iIncrement = 1;
    m_iCurrentValue = 1;

    initialize();
  }

  //--------------------------------------------------------------------
  public NumericSpinner(int startValue, int endValue) {
    m_iStartValue = startValue;
    m_iEndValue = endValue;
    m_iIncrement = 1;
    m_iCurrentValue = startValue;

    initialize();
  }

  //--------------------------------------------------------------------
  public NumericSpinner(int startValue, int endValue, int increment) {
    m_iStartValue = startValue;
    m_iEndValue = endValue;
    m_iIncrement = increment;
    m_iCurrentValue = startValue;

    initialize();
  }

  //--------------------------------------------------------------------
  public NumericSpinner(int startValue, int endValue, int increment,
    boolean blTrueFalse) {
    m_iStartValue = startValue;
    m_iEndValue = endValue;
    m_iIncrement = increment;
    m_iCurrentValue = startValue;
    m_blEditable = blTrueFalse;

    initialize();
  }


  //--------------------------------------------------------------------
  // Listeners For Action Events
  //--------------------------------------------------------------------
  public void actionPerformed(ActionEvent actEvt) {
    // Enter in the field and a click on either button all arrive here. A click only moves focus,
    // because the stepping for a button is done by the thread that mousePressed starts.
    Object object = actEvt.getSource();
        
    // Text that is empty or 18 or more characters long is replaced by the start value before
    // parsing. This keeps the Long parse below within reach of a long.
    String strUp = new String();
    try {
      strUp = m_tfNumericBox.getText();
      checkForNull(strUp);
    } catch (NumberFormatException valNotFound) {
      m_tfNumericBox.setText(String.valueOf(m_iStartValue));
      m_iCurrentValue = m_iStartValue;
    }

    long value = 0;
    // Text that still fails to parse, for example "1a", makes the method return without rewriting
    // the field or notifying the action listener.
    try {
      value = new Long(m_tfNumericBox.getText()).longValue();
    } catch (Exception e) {
      return;
    }

    if(object == m_btnIncrement) {
      m_btnIncrement.requestFocus();
    } else if(object == m_btnDecrement) {
      m_btnDecrement.requestFocus();
    } else if(object == m_tfNumericBox) {
      // Only Enter in the field is range-checked. With range 1..10 and current value 4, typing 25
      // and pressing Enter gives BoundaryExceededException, so the field goes back to 4.
      try {
        checkForValidity(value);
      } catch(BoundaryExceededException bndExExc){
        value = m_iCurrentValue;
      } catch(LessThanBoundaryException lessThanExc){
        value = m_iCurrentValue;
      } catch(NumberFormatException numFormExc){
        value = m_iCurrentValue;
      } catch(Exception e){}
    }
    // The parsed value is written back, so text such as "007" becomes "7". The step flag is
    // cleared as at the end of every step.
    m_tfNumericBox.setText(String.valueOf(value));
    m_iBoundaryExceeded = 0;
    
    // The forwarded event has this panel as its source, the original event id and an empty command
    // string.
    if(m_actionListener != null) {
      ActionEvent actionEvent = new ActionEvent(this, actEvt.getID(), "");
      m_actionListener.actionPerformed(actionEvent);
    }
  }
  //--------------------------------------------------------------------
  // Add an action listener
  //--------------------------------------------------------------------
  public void addActionListener(ActionListener actListener) {
    // This replaces Component.addActionListener's role for the panel. The listener is kept here
    // and called by actionPerformed, not registered with AWT.
    m_actionListener = actListener;
  }
  //--------------------------------------------------------------------
  // Add A Focus Listener
  //--------------------------------------------------------------------
  public void addFocusListener(FocusListener focusListener) {
    // Overrides Component.addFocusListener. The listener receives only the events that focusGained
    // and focusLost forward from the TextField.
    m_focusListener = focusListener;
  }
  //--------------------------------------------------------------------
  // Add A Key Listener
  //--------------------------------------------------------------------
  public void addKeyListener(KeyListener keyListener) {
    // Overrides Component.addKeyListener. The listener receives copies of the TextField's key
    // events from keyPressed, keyReleased and keyTyped.
    m_keyListener = keyListener;
  }
  //--------------------------------------------------------------------
  // Add Text Listener
  //--------------------------------------------------------------------
  public void addTextListener(TextListener Listener) {
    // Called from textValueChanged after its own filtering, with this panel as the event source.
    m_textListener = Listener;
  }
  //--------------------------------------------------------------------
  private void checkForNull(String str) throws NumberFormatException {
    // Rejects text by throwing rather than returning a flag, so callers can reset the field inside
    // their catch blocks.
    if((str.compareTo("") == 0) || str.length() >= 18) 
      throw new NumberFormatException();
  }
  //--------------------------------------------------------------------
  private void checkForValidity(long value) throws Exception {
    // Signals the out-of-range case by exception type. Above the end gives
    // BoundaryExceededException and below the start gives LessThanBoundaryException. A value
    // outside the int range gives NumberFormatException, and a value in range returns normally.
    // The checks run in order, so with range 1..10, the value 11 hits the first branch and the
    // value 0 hits the second.
    if((value > m_iEndValue) && (value < Integer.MAX_VALUE)) {
      throw new BoundaryExceededException();
    } else if((value < m_iStartValue) && (value > Integer.MIN_VALUE)) {
      throw new LessThanBoundaryException();
    } else if((value > Integer.MAX_VALUE) || (value < Integer.MIN_VALUE)) {
      throw new NumberFormatException();
    }
  }
  //--------------------------------------------------------------------
  private long decrementValue(long value) {
    // Moves an out-of-range value to the nearest limit, for example 0 to 1 or 99 to 10 with range
    // 1..10. The flag is set even when the value was already in range, as happens after a
    // NumberFormatException.
    if(value < m_iStartValue) {
      value = m_iStartValue;
    } else if(value > m_iEndValue){
      value = m_iEndValue;
    }
    
    m_iBoundaryExceeded = 1;
    return value;
  }
  //--------------------------------------------------------------------
  // This Method Is Used To Select All The Contents Of The Text Box
  // When A Focus Gained Event Happens.
  //--------------------------------------------------------------------
  public void focusGained(FocusEvent event) {
    // Selection changes depend on the exact os.name string "Windows NT", so on other systems focus
    // leaves the selection untouched.
    if((event.getSource() instanceof TextField) && 
      (System.getProperty("os.name").compareTo("Windows NT") == 0)) {
      
      m_tfNumericBox.selectAll();
    }
    
    if(m_focusListener != null) {
      FocusEvent focusEvent = new FocusEvent(this, event.getID());
      m_focusListener.focusGained(focusEvent);
    }
  }
  //--------------------------------------------------------------------
  public void focusLost(FocusEvent event) {
    // Clearing the selection on focus loss undoes the select-all that focusGained made on the same
    // platform.
    if((event.getSource() instanceof TextField) && 
      (System.getProperty("os.name").compareTo("Windows NT") == 0)) {
    
        ((TextField)event.getSource()).setSelectionStart(0);
        ((TextField)event.getSource()).setSelectionEnd(0);
      }
    if(m_focusListener != null) {
      m_focusListener.focusLost(new FocusEvent(this, event.getID()));
    }
  }  
  //--------------------------------------------------------------------  
  public int getCaretPosition() {
    return m_tfNumericBox.getCaretPosition();
  }
  //--------------------------------------------------------------------  
  public int getIncrement() {
    return m_iIncrement;
  }
  //--------------------------------------------------------------------  
  public int getMax() {
    return m_iEndValue;
  }
  //--------------------------------------------------------------------  
  public int getMin() {
    return m_iStartValue;
  }
  //--------------------------------------------------------------------  
  public TextField getNSTextField(){
    return m_tfNumericBox;
  }
  //--------------------------------------------------------------------  
  public String getText() {
    return m_tfNumericBox.getText();
  }
  //--------------------------------------------------------------------
  // This Method Returns An Integer Value Typed Into The Numeric Spinner
  //--------------------------------------------------------------------
  public int getValue() throws NumberFormatException {
    // Unlike the stepping code, this parses as an int. Text above Integer.MAX_VALUE or containing
    // non-digits throws NumberFormatException, just as empty text does.
    String txtValue = m_tfNumericBox.getText();
    if(txtValue.compareTo("") == 0) throw new NumberFormatException();
    
    int value = new Integer(txtValue).intValue();
    return value;
  }

  //--------------------------------------------------------------------
  private long handleDecrementButton(long value) {
    // An out-of-range value is clamped and left unstepped. An in-range value is lowered only if
    // the result stays at or above the start. With range 1..10 and increment 3, the value 5
    // becomes 2, while 2 stays 2 because 2 - 3 < 1.
    try {
      checkForValidity(value);
    } catch(BoundaryExceededException boundExceExc) {
      value = decrementValue(value);
    } catch(LessThanBoundaryException lessThanExc) {
      value = decrementValue(value);
    } catch(NumberFormatException numFormExc) {
      value = decrementValue(value);
    } catch(Exception e) {}
    
    // m_iCurrentValue is updated only when a step actually happens. Clamps and refused steps leave
    // it unchanged.
    if(m_iBoundaryExceeded == 0) {
      if(value - m_iIncrement >= m_iStartValue) {
        value -= m_iIncrement;
        m_iCurrentValue = (int)value;
      }
    }
    return value;
  }

  //--------------------------------------------------------------------
  // Exception Handler. Checks For Value Not Exceeding The Minimum
  // And Maximum Limits. If Limits Exceeded The Nearest Limit Is Loaded
  //--------------------------------------------------------------------
  private long handleIncrementButton(long value) {
    // Mirrors handleDecrementButton toward the end. With range 1..10 and increment 3, the value 8
    // becomes 10 but 9 stays 9 because 9 + 3 > 10. The value 15 is clamped to 10 without a step.
    try {
      checkForValidity(value);
    } catch(BoundaryExceededException bndExExc) {
      value = incrementValue(value);
    } catch(LessThanBoundaryException bndExExc) {
      value = incrementValue(value);
    } catch(NumberFormatException numFormExc) {
      value = incrementValue(value);
    } catch(Exception e) {}

    // The comparison is done in long, so value + m_iIncrement does not overflow when the end is
    // Integer.MAX_VALUE.
    if(m_iBoundaryExceeded == 0) {
      if(value + m_iIncrement <= m_iEndValue) {
        value += m_iIncrement;
        m_iCurrentValue = (int)value;
      }
    }
    return value;
  }

  //--------------------------------------------------------------------
  private long incrementValue(long value) {
    if(value < m_iStartValue) {
      value = m_iStartValue;
    } else if(value > m_iEndValue){
      value = m_iEndValue;
    }
    m_iBoundaryExceeded = 1;
    return value;
  }

  //--------------------------------------------------------------------
  // Initialize The Numeric Spinner
  //--------------------------------------------------------------------
  private void initialize(){
    // The TextField takes column 0 across two rows, and the up and down buttons stack in column 1.
    // The buttons get weightx 0, so all extra width goes to the field.
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    setLayout(gb);
        
    // These constraints are reused and changed step by step for each component. The down button
    // inherits weightx 0 and weighty 1 from the up button's settings.
    gbc.gridx         = 0;
    gbc.gridy         = 0;
    gbc.gridwidth     = 1;
    gbc.gridheight    = 2;
    gbc.anchor        = GridBagConstraints.NORTHWEST;
    gbc.fill          = GridBagConstraints.HORIZONTAL;

    // Initialize and add the TextField
    m_tfNumericBox = new TextField();
    gbc.weightx       = 1;
    gbc.weighty       = 1;
    gb.setConstraints(m_tfNumericBox, gbc);    
    add(m_tfNumericBox);
    m_tfNumericBox.setEditable(m_blEditable);
    
    // Add the up arrow button
    gbc.gridx         = 1;
    gbc.gridy         = 0;
    gbc.gridwidth     = 1;
    gbc.gridheight    = 1;
    gbc.insets        = new Insets(0, 0, 0, 0);
    gbc.anchor        = GridBagConstraints.NORTHEAST;
    gbc.fill          = GridBagConstraints.BOTH;
    gbc.weightx       = 0;
    gbc.weighty       = 1;

    // The arrow images come from ImageManager under the keys UP_ARROW and DOWN_ARROW. Each button
    // is given a preferred size of 15 by 10.
    Icon icon = new ImageIcon(ImageManager.getImage("UP_ARROW"));
    m_btnIncrement = new JButton(icon);
    m_btnIncrement.setFocusPainted(false);
    m_btnIncrement.setPreferredSize(new Dimension(15, 10));
    gb.setConstraints(m_btnIncrement, gbc);
    add(m_btnIncrement);

    // Add the down arrow button
    gbc.gridx         = 1;
    gbc.gridy         = 1;
    gbc.gridwidth     = 1;
    gbc.gridheight    = 1;
    gbc.insets        = new Insets(0, 0, 0, 0);
    gbc.anchor        = GridBagConstraints.NORTHEAST;
    gbc.fill          = GridBagConstraints.BOTH;

    icon = new ImageIcon(ImageManager.getImage("DOWN_ARROW"));
    m_btnDecrement = new JButton(icon);
    m_btnDecrement.setFocusPainted(false);
    m_btnDecrement.setPreferredSize(new Dimension(15, 10));
    gb.setConstraints(m_btnDecrement, gbc);
    add(m_btnDecrement);
    

    // Add The Listeners
    m_btnIncrement.addActionListener(this);
    // Each button gets both an action listener, for focus, and a mouse listener, for the repeat
    // thread. The field gets action, text, key and focus listeners, so every event path in this
    // class starts from these registrations.
    m_btnDecrement.addActionListener(this);
    m_tfNumericBox.addActionListener(this);
    m_tfNumericBox.addTextListener (this);
    
    m_btnIncrement.addMouseListener(this);
    m_btnDecrement.addMouseListener(this);
    m_tfNumericBox.addKeyListener(this);

    m_tfNumericBox.addFocusListener(this);
  }
  //--------------------------------------------------------------------
  // This Method Returns The State Of The TextField. If Its Set To Not 
  // Be Editable Then It Returns False, Otherwise Returns True
  //--------------------------------------------------------------------
  public boolean isEditable() {
    return m_tfNumericBox.isEditable();
  }
  //--------------------------------------------------------------------
  // This Method Checks Whether The Text Is Outside The Range Of Values
  // Of The Numeric Spinner Or Is Not A Number.
  //--------------------------------------------------------------------
  private boolean isMaxReached() {
    // Returns true when the text is not an int or lies outside the range. validateKeys uses this
    // as its catch-all: any key is allowed while the text is a valid in-range number.
    String correctString = m_tfNumericBox.getText();

    try {
      int curVal = Integer.parseInt(correctString.toString());
      
      if(curVal < m_iStartValue) {
        return true;
      }
      else if(curVal > m_iEndValue) {
        return true;
      } else {
        correctString = new Integer(curVal).toString();
      }
    } catch ( Exception e ) {
      return true; 
    }
    
    return false;
  }
  //--------------------------------------------------------------------
  //Listeners For Key Events
  //--------------------------------------------------------------------
  public void keyPressed(KeyEvent keyEvt) {
    // Starts true and is set false when empty or oversize text is reset to the start value. In
    // that case the arrow key does not also step.
    boolean valFound = true;

    // The filters run before any stepping. A key that validateKeys consumes is still seen by the
    // code below, and setValidNumericValues rewrites the text as it stands when the key is
    // pressed.
    validateKeys(keyEvt);
    setValidNumericValues(m_tfNumericBox.getText(), keyEvt);

    // Alt+Up is excluded here because validateKeys treats Alt with action keys separately.
    if(keyEvt.getKeyCode() == KeyEvent.VK_UP && !keyEvt.isAltDown()) {
      // If The Value Of The Text Box Is Cleared Then Catch The Exception 
      // And Load Default Values
      String strUp = new String();
      try {
        strUp = m_tfNumericBox.getText();
        checkForNull(strUp);
      } catch (NumberFormatException valNotFound) {
        m_tfNumericBox.setText(String.valueOf(m_iStartValue));
        m_iCurrentValue = m_iStartValue;
        valFound = false;
      }
      
      if(valFound == true) {
        // Get the value from the TextField
        long value;
        // An unparsable text becomes one below the start. The handle method then clamps it to the
        // start without stepping, so with start 1 the value 0 shows as 1.
        try {
          value = (new Long(m_tfNumericBox.getText())).longValue();
        } catch (Exception e){
          value = m_iStartValue - 1;
        }
        value = handleIncrementButton(value);
        m_tfNumericBox.setText(String.valueOf(value));
        m_iBoundaryExceeded = 0;
      }          
    } 
    else if(keyEvt.getKeyCode() == KeyEvent.VK_DOWN && !keyEvt.isAltDown()) {
      ((TextField)keyEvt.getSource()).setSelectionStart(0);
      ((TextField)keyEvt.getSource()).setSelectionEnd(0);

      // Down mirrors Up, but first clears any selection in the source field.
      String strDown = new String();
      try {
        strDown = m_tfNumericBox.getText();
        checkForNull(strDown);
      } catch (NumberFormatException valNotFound) {
        m_tfNumericBox.setText(String.valueOf(m_iStartValue));
        m_iCurrentValue = m_iStartValue;
        valFound = false;
      }

      if(valFound == true) {
        // Get the value from the TextField
        long value;
        try {
          value = (new Long(m_tfNumericBox.getText())).longValue();
        } catch (Exception e) {
          value = m_iStartValue - 1;
        }
        value = handleDecrementButton(value);
        m_tfNumericBox.setText(String.valueOf(value));
        m_iBoundaryExceeded = 0;
      }
    }
    // A Tab is also sent to the down button. When no external key listener is set, focus then goes
    // back to the text field through requestFocus.
    if(keyEvt.getKeyCode()== KeyEvent.VK_TAB){
      m_btnDecrement.dispatchEvent(keyEvt);
    }
    // Consuming the copy carries back to the original event, so an external listener can veto a
    // key.
    if(m_keyListener != null) {
      KeyEvent keyEvent = new KeyEvent(this,
                                       keyEvt.getID(),
                                       0,
                                       keyEvt.getModifiers(),
                                       keyEvt.getKeyCode(),
                                       keyEvt.getKeyChar());
      // The forwarded copy is sent as pressed, with a timestamp of 0. Consuming it consumes the
      // original.
      m_keyListener.keyPressed(keyEvent);
      if(keyEvent.isConsumed()) {
        keyEvt.consume();
      }
    }else if(keyEvt.getKeyCode()== KeyEvent.VK_TAB){
      requestFocus();
    }    
  }

  //--------------------------------------------------------------------
  public void keyReleased(KeyEvent keyEvt) {
    // Clears the selection after Down, as keyPressed does.
    if(keyEvt.getKeyCode() == KeyEvent.VK_DOWN) {
      ((TextField)keyEvt.getSource()).setSelectionStart(0);
      ((TextField)keyEvt.getSource()).setSelectionEnd(0);
    }
    if(m_keyListener != null) {
      m_keyListener.keyReleased(new KeyEvent(this, keyEvt.getID(), 0,
        keyEvt.getModifiers(), keyEvt.getKeyCode(), keyEvt.getKeyChar()));
    }
    // Every key release returns focus to the text field, including keys whose press moved focus
    // elsewhere.
    m_tfNumericBox.requestFocus();
  }

  //--------------------------------------------------------------------
  public void keyTyped(KeyEvent keyEvt) {
    // Typed keys are not filtered here. They are only forwarded, and a consumed copy consumes the
    // original.
    if(m_keyListener != null) {
      KeyEvent keyEvent = new KeyEvent(this, keyEvt.getID(), 0,
        keyEvt.getModifiers(), keyEvt.getKeyCode(), keyEvt.getKeyChar());
      m_keyListener.keyTyped(keyEvent);
      if(keyEvent.isConsumed()) {
        keyEvt.consume();
      }
    }
  }
  //--------------------------------------------------------------------
  // Listeners For Mouse Events
  //--------------------------------------------------------------------
  public void mouseClicked(MouseEvent mouseEvt) {
  }
  //--------------------------------------------------------------------
  public void mouseEntered(MouseEvent mouseEvt) {
  }
  //--------------------------------------------------------------------
  // Stops The Incrementing And Decrementing When The Mouse
  // Cursor Leaves The Component
  //--------------------------------------------------------------------
  public void mouseExited(MouseEvent mouseEvt){
    // Leaving a button while holding the mouse ends repeating just as a release would.
    mouseReleased(mouseEvt);
  }
  //--------------------------------------------------------------------
  public void mousePressed(MouseEvent mouseEvt) {
    // The field is normalised on the event thread before the thread starts. In run, getValue then
    // sees either the existing text or the start value.
    Object object = mouseEvt.getSource();
    String str = new String();

    try {
      str = m_tfNumericBox.getText();
      checkForNull(str);
    } catch (NumberFormatException valNotFound) {
      m_tfNumericBox.setText(String.valueOf(m_iStartValue));
      m_iCurrentValue = m_iStartValue;
    }

    // The thread is stored in the field before start, so the first loop check in run already finds
    // itself. A press both creates the thread and, through its first loop pass, steps once at
    // once.
    if(object == m_btnIncrement) {
      
      m_thIncrThread = new Thread(this);
      m_thIncrThread.start();
      
    } else if(object == m_btnDecrement) {

      m_thDecrThread = new Thread(this);
      m_thDecrThread.start();

    }
  }
  //--------------------------------------------------------------------
  public void mouseReleased(MouseEvent mouseEvt) {
    // Each thread field is cleared independently, and focus goes back to the text field each time
    // one was set.
    if(m_thIncrThread != null) {
      // Clearing the field lets the repeat thread finish its current step and then end.
      m_thIncrThread = null;
      m_tfNumericBox.requestFocus();
    }
    if(m_thDecrThread != null) {
      m_thDecrThread = null;
      m_tfNumericBox.requestFocus();
    }
  }
  //--------------------------------------------------------------------
  // Re-dispatches the key event with its key code cleared.
  //--------------------------------------------------------------------
  public void processKeyEvent(KeyEvent oke) {
    KeyEvent nke = new KeyEvent((Component)oke.getSource(), oke.getID(),
                    oke.getWhen(), oke.getModifiers(), 0);
    // The original event is consumed; only the copy is processed.
    oke.consume();
    super.processKeyEvent(nke);
  }
  //--------------------------------------------------------------------
  // Method : remove Action Listeners
  //--------------------------------------------------------------------
  public void removeActionListener() {
    m_actionListener = null;
  }
  //--------------------------------------------------------------------
  // Method : remove Focus Listeners
  //--------------------------------------------------------------------
  public void removeFocusListener() {
    m_focusListener = null;
  }
  //--------------------------------------------------------------------
  // Method : remove Key Listeners
  //--------------------------------------------------------------------
  public void removeKeyListener() {
    m_keyListener = null;
  }
  //--------------------------------------------------------------------
  // Method : remove Text Listeners
  //--------------------------------------------------------------------
  public void removeTextListener() {
    m_textListener = null;
  }
  //--------------------------------------------------------------------
  public void requestFocus(){
    m_tfNumericBox.requestFocus();
  }
  //--------------------------------------------------------------------
  // This Thread Runs While The User Keeps The Mouse Pressed On A Button.
  //--------------------------------------------------------------------
  public void run() {
    // The value is read once at start and then carried in a local. Text typed while the button is
    // held is not seen by later steps.
    long value = m_iStartValue; 
    long prVlaue = 0;

    // If the text cannot be read as an int, stepping starts from one below the start, so the first
    // pass clamps to the start. With range 1..10, increment 1 and text 8, holding up shows 9 at
    // once, 10 after 150 ms, and then stays at 10.
    try {
      prVlaue = getValue();
    } catch (Exception e) {
      prVlaue = m_iStartValue - 1;
    }
    
    // The loop runs while this thread is still the increment or decrement thread. It ends after
    // mouseReleased clears the field, and an InterruptedException just prints a trace.
    while(Thread.currentThread() == m_thIncrThread
      || Thread.currentThread() == m_thDecrThread){
      try {
        if(Thread.currentThread()==m_thIncrThread){
          value = handleIncrementButton(prVlaue);
          m_tfNumericBox.setText(String.valueOf(value));
          prVlaue = value;
          Thread.sleep(150);
        }
        if(Thread.currentThread()==m_thDecrThread){
          value = handleDecrementButton(prVlaue);
          m_tfNumericBox.setText(String.valueOf(value));
          prVlaue = value;
          Thread.sleep(150);
        }
        // The flag is reset after each pass so the next pass can step again after a clamp.
        m_iBoundaryExceeded = 0;
      } catch(InterruptedException intEx) {
        intEx.printStackTrace();
      }
    }
  }
  //--------------------------------------------------------------------
  // This Method Sets The State Of The TextField, If Its True The TextField
  // Is Set To Editable Otherwise It Is Non Editable.
  //--------------------------------------------------------------------
  public void setEditable(boolean tf) {
    // Changes only the TextField. The stored m_blEditable keeps its constructor value.
    m_tfNumericBox.setEditable(tf);
  }

  //--------------------------------------------------------------------
  public void setEnable(boolean tf){
    // Disables or enables the panel, the field and both buttons, and also sets editability to the
    // same value.
    setEnabled(tf);
    m_tfNumericBox.setEnabled(tf);
    m_btnIncrement.setEnabled(tf);
    m_btnDecrement.setEnabled(tf);
    setEditable(tf);
  }
  //--------------------------------------------------------------------
  // This Method Sets The Necessary Increment & Decrement Values
  //--------------------------------------------------------------------
  public void setIncrement(int incrValue) {
   // A new increment applies from the next step. The current text is not adjusted to it.
   m_iIncrement = incrValue;
  }
  //--------------------------------------------------------------------
  // Assigning The Range Of Values For A Numeric Spinner
  //--------------------------------------------------------------------
  public void setMax(int value) {
    // The current text is not checked against the new maximum. The next step or Enter clamps or
    // restores it.
    m_iEndValue = value;
  }
  //--------------------------------------------------------------------
  // Assigning The Range Of Values For A Numeric Spinner
  //--------------------------------------------------------------------
  public void setMin(int value) {
    // Unlike setMax and setRange, this also resets the current value and the shown text to the new
    // minimum.
    m_iStartValue = value;
    m_iCurrentValue = value;
    m_tfNumericBox.setText(String.valueOf(m_iStartValue));
  }

  //--------------------------------------------------------------------
  // Assigning The Range Of Values For A Numeric Spinner
  //--------------------------------------------------------------------
  public void setRange(int lowerlimit, int upperlimit) {
    // Changes only the limits, leaving the text and m_iCurrentValue as they are.
    m_iStartValue = lowerlimit;
    m_iEndValue = upperlimit;
  }
  //--------------------------------------------------------------------  
  public void setText(String stText) {
    m_tfNumericBox.setText(stText);
  }
  //--------------------------------------------------------------------
  private void setValidNumericValues(String stText, KeyEvent keyEvt) {
    // Keeps only the ASCII digits 0 to 9, so a minus sign or spaces are removed. For example,
    // "1-2a3" becomes "123".
    boolean bInvalid = false;

    StringBuffer stbTmp = new StringBuffer("");
    for(int iIndex = 0; iIndex<stText.length(); iIndex++) {
      char cTmp = stText.charAt(iIndex);
      
      if((cTmp >= '0' && cTmp <= '9'))
      {
        stbTmp.append(cTmp);
      }
    }

  //Check for Max Limits
    String correctString = stbTmp.toString();

    // Empty digit text makes parseInt throw. The error is logged, and the field is set to empty
    // text, since correctString is still "".
    try {
      int curVal = Integer.parseInt(correctString.toString());

      // The minimum is enforced only once the text has at least as many digits as the start value,
      // so partial input can grow. With start 10, "5" is left alone, but "05" becomes 10.
      if(curVal < m_iStartValue
        && correctString.length() >= String.valueOf(m_iStartValue).length()) {
        curVal = m_iStartValue;

        // Consume The Event, So That The Key Is Not Added To The Clamped Value
        processKeyEvent(keyEvt);
        keyEvt.consume();
        Toolkit.getDefaultToolkit().beep();
      }

      // The maximum is enforced at once. With end 100, the text 250 becomes 100, the key is
      // consumed and a beep sounds.
      if(curVal > m_iEndValue) {
        curVal = m_iEndValue;

        // Consume The Event, So That The Key Is Not Added To The Clamped Value
        processKeyEvent(keyEvt);
        keyEvt.consume();        
        Toolkit.getDefaultToolkit().beep();
      }

      // Rebuilding the text from the int drops leading zeros, for example "007" becomes "7".
      correctString=new Integer(curVal).toString();

    } catch(Exception e) {
     LogObject.logError("\n" + e);
     
    }
    
    // The text is rewritten even when nothing changed, so the caret must be saved before setText
    // and put back afterwards.
    int iCaret = m_tfNumericBox.getCaretPosition();
    setText(correctString);
    // The caret keeps its position after the rewrite, limited to the new text length.
    m_tfNumericBox.setCaretPosition(Math.min(iCaret, correctString.length()));
  }
  //--------------------------------------------------------------------
  private void setValidText(String stText){
    // Keeps only the digits 0 to 9 and puts the caret at the end. Unlike setValidNumericValues,
    // the result is not compared with the range.
    StringBuffer stbTmp = new StringBuffer("");

    for(int iIndex  = 0; iIndex < stText.length(); iIndex++) {
      char cTmp = stText.charAt(iIndex);
      
      if((cTmp >= '0' && cTmp <= '9')) {
         stbTmp.append(cTmp);
      }
    }
    setText(stbTmp.toString());
    m_tfNumericBox.setCaretPosition(stbTmp.toString().length());
  }
  
  //--------------------------------------------------------------------
  public void setValue(long value) throws BoundaryExceededException {
    // Both limits are inclusive, and either violation throws BoundaryExceededException.
    // m_iCurrentValue is not updated, so a later Enter on invalid text restores the previous
    // stepped value.
    if((value > m_iEndValue) || (value < m_iStartValue)) {
      throw new BoundaryExceededException();
    }
    // Set The Value Of The Text Box
    else {
      m_tfNumericBox.setText(String.valueOf(value));
    }
  }

  //--------------------------------------------------------------------
  public void setVisible(boolean tf) {
    // Only the child components are hidden or shown. The Panel's own visibility is not changed,
    // because the superclass method is not called.
    m_tfNumericBox.setVisible(tf);
    m_btnIncrement.setVisible(tf);
    m_btnDecrement.setVisible(tf);
  }
  //--------------------------------------------------------------------
  // Called When The Text Of The Field Changes
  //--------------------------------------------------------------------
  public void textValueChanged(TextEvent txtEvt){
    // getBytes uses the platform default charset. iDiff is positive when some characters of the
    // text take more than one byte.
    String NumBoxTxt = m_tfNumericBox.getText();
    int iLength = NumBoxTxt.length();
    byte bText[] = NumBoxTxt.getBytes();
    int iDiff = (bText.length - NumBoxTxt.length());

    //This Suite of code validates if a text is pasted into the NumericBox
    //It does this by finding out the number of extra characters copied 
    //Into the field. The Actual character pasted is filtered for double byte char
    
    if(iDiff > 0) {

      // Text is filtered only when the number of such events equals the current byte surplus, and
      // the counter then restarts at 0.
      m_iCount ++;
      if(m_iCount == iDiff) {
        setValidText(NumBoxTxt);
        m_iCount = 0;
      }
    } else if(m_blExtFlag == true) {
      // Restores the text saved by validateKeys for an Alt combination, beeps, and puts the caret
      // at the end. The flag is cleared first so the restoring setText is not handled again.
      m_blExtFlag = false;
      setText(m_stPrevStr);
      Toolkit.getDefaultToolkit().beep();
      m_tfNumericBox.setCaretPosition(m_stPrevStr.length());
    }
    // The external listener is notified after any correction, so it sees the filtered text.
    if(m_textListener != null) {
      m_textListener.textValueChanged(new TextEvent(this, txtEvt.getID()));
    }
  }
  //--------------------------------------------------------------------
  // This method validates the key events like alphanumerics, control keys 
  // action keys and rejects it.
  //--------------------------------------------------------------------
  private void validateKeys(KeyEvent keyEvt) {
    // Shift with a top-row digit produces a symbol rather than a digit, so these keys are consumed
    // with a beep.
    if(keyEvt.isShiftDown() && (keyEvt.getKeyCode() == KeyEvent.VK_0 ||
      keyEvt.getKeyCode() == KeyEvent.VK_1 || keyEvt.getKeyCode() == KeyEvent.VK_2 ||
      keyEvt.getKeyCode() == KeyEvent.VK_3 || keyEvt.getKeyCode() == KeyEvent.VK_4 ||
      keyEvt.getKeyCode() == KeyEvent.VK_5 || keyEvt.getKeyCode() == KeyEvent.VK_6 ||
      keyEvt.getKeyCode() == KeyEvent.VK_7 || keyEvt.getKeyCode() == KeyEvent.VK_8 ||
      keyEvt.getKeyCode() == KeyEvent.VK_9)) {

      keyEvt.consume();
      Toolkit.getDefaultToolkit().beep();
      return;
    }

    // Alt with a top-row digit is refused with a beep. Alt with keypad keys or action keys is
    // stored for undo instead. Any other Alt combination just clears the pending-restore flag.
    if(keyEvt.isAltDown()) {
      if(keyEvt.getKeyCode() == KeyEvent.VK_0 || keyEvt.getKeyCode() == KeyEvent.VK_1 ||
        keyEvt.getKeyCode() == KeyEvent.VK_2 || keyEvt.getKeyCode() == KeyEvent.VK_3 ||
        keyEvt.getKeyCode() == KeyEvent.VK_4 || keyEvt.getKeyCode() == KeyEvent.VK_5 ||
        keyEvt.getKeyCode() == KeyEvent.VK_6 || keyEvt.getKeyCode() == KeyEvent.VK_7 ||
        keyEvt.getKeyCode() == KeyEvent.VK_8 || keyEvt.getKeyCode() == KeyEvent.VK_9) {

        m_blExtFlag = false;
        keyEvt.consume();      
        Toolkit.getDefaultToolkit().beep();
        return;
      }
      else if((keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD0 ||
        keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD1 || keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD2 ||
        keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD3 || keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD4 ||
        keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD5 || keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD6 ||
        keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD7 || keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD8 ||
        keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD9 || 
        keyEvt.getKeyCode() == KeyEvent.VK_CLEAR || keyEvt.isActionKey())) {

        //Alt + keypad number and alt + action key combinations can put
        //other characters into the field instead of these numbers and actions.
        //When these cases are detected the previous field contents are stored
        //in m_stPrevStr and restored by textValueChanged when the text changes.
        
        m_stPrevStr = getText();
        // No beep is made here. The beep comes from textValueChanged when it restores the saved
        // text.
        m_blExtFlag = true;
        keyEvt.consume();
        return;
      }
      m_blExtFlag = false;
    }
    
    // Digits, keypad digits, editing and navigation keys and action keys are always allowed.
    // Because of the isMaxReached term, every other key is also allowed while the current text is
    // a valid in-range int.
    if((keyEvt.getKeyCode() == KeyEvent.VK_0) || 
      (keyEvt.getKeyCode() == KeyEvent.VK_1)  ||
      (keyEvt.getKeyCode() == KeyEvent.VK_2)  || 
      (keyEvt.getKeyCode() == KeyEvent.VK_3)  ||
      (keyEvt.getKeyCode() == KeyEvent.VK_4)  || 
      (keyEvt.getKeyCode() == KeyEvent.VK_5)  ||
      (keyEvt.getKeyCode() == KeyEvent.VK_6)  || 
      (keyEvt.getKeyCode() == KeyEvent.VK_7)  ||
      (keyEvt.getKeyCode() == KeyEvent.VK_8)  || 
      (keyEvt.getKeyCode() == KeyEvent.VK_9)  ||
      (keyEvt.getKeyCode() == KeyEvent.VK_TAB)||
      (keyEvt.getKeyCode() == KeyEvent.VK_CONTROL)||
      (keyEvt.getKeyCode() == KeyEvent.VK_SHIFT)||
      (keyEvt.getKeyCode() == KeyEvent.VK_ENTER)|| 
      (keyEvt.getKeyCode() == KeyEvent.VK_BACK_SPACE) ||
      (keyEvt.getKeyCode() == KeyEvent.VK_LEFT) ||
      (keyEvt.getKeyCode() == KeyEvent.VK_RIGHT) ||
      (keyEvt.getKeyCode() == KeyEvent.VK_DELETE) ||
      (keyEvt.getKeyCode() == KeyEvent.VK_HOME) ||
      (keyEvt.getKeyCode() == KeyEvent.VK_END) ||
      (keyEvt.getKeyCode() == KeyEvent.VK_UP) || 
      (keyEvt.getKeyCode() == KeyEvent.VK_DOWN) ||
      (keyEvt.getKeyCode() == KeyEvent.VK_C) || 
      (keyEvt.getKeyCode() == KeyEvent.VK_V) ||
      (keyEvt.getKeyCode() == KeyEvent.VK_X) || 
      (keyEvt.getKeyCode() == KeyEvent.VK_H) ||
      (keyEvt.getKeyCode() == KeyEvent.VK_Z) ||
      (keyEvt.getKeyCode() == KeyEvent.VK_NUM_LOCK) ||
      (keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD0) || 
      (keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD1) ||
      (keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD2) || 
      (keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD3) ||
      (keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD4) || 
      (keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD5) ||
      (keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD6) || 
      (keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD7) ||
      (keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD8) || 
      (keyEvt.getKeyCode() == KeyEvent.VK_NUMPAD9) ||
      (!isMaxReached()) || 
      (keyEvt.isActionKey())) {
        
      //This is the major part where the validation of valid characters is done

      ;
      
    } else {
      // Reached only for a key outside the list while the text is empty, non-numeric or out of
      // range. No beep sounds when Alt is held.
      keyEvt.consume();
    
      if(!keyEvt.isAltDown()) {
        Toolkit.getDefaultToolkit().beep();
      }
    }

    //The letter keys of the clipboard and undo shortcuts are only
    //accepted together with the Ctrl key
    if((KeyEvent.getKeyText(keyEvt.getKeyCode()).compareTo("C") == 0) ||
      (KeyEvent.getKeyText(keyEvt.getKeyCode()).compareTo("V") == 0) ||
      (KeyEvent.getKeyText(keyEvt.getKeyCode()).compareTo("X") == 0) ||
      (KeyEvent.getKeyText(keyEvt.getKeyCode()).compareTo("H") == 0) ||
      (KeyEvent.getKeyText(keyEvt.getKeyCode()).compareTo("Z") == 0)) {
      // Runs after the allow-list, so a C, V, X, H or Z allowed above is still consumed here
      // unless Ctrl is held.
      if(keyEvt.isControlDown()) {
        ;
      } else {
        keyEvt.consume();
        if(!keyEvt.isAltDown()) {
          Toolkit.getDefaultToolkit().beep();
        }
      }
    }
  } //end method                        
}
