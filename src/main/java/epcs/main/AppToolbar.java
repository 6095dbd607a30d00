/*
 * Builds a fixed, non-floating Swing toolbar of icon buttons and sends each click to the MainFrame
 * singleton through one shared actionPerformed handler, which picks the action by which button
 * fired. Every button gets the same 34x32 size and raised bevel border, and its place on the bar
 * comes from the order of the add calls, not the order it was created. Other code turns buttons on
 * and off in two ways: in bulk, through setButtonStatus with lists of string keys, or one at a
 * time, through the small setters at the end. Two public static booleans hold state outside any
 * instance: flag is flipped here by the blank-field button, and runBtnFlag is set here when Run is
 * clicked.
 */
package epcs.main;

import epcs.common.ImageManager;
import epcs.intf.be.StopProcedure;
import epcs.util.LogObject;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;

/*
 * This Class Represents the Toolbar of the Application
 */

public class AppToolbar extends JToolBar implements ActionListener {
    /** JToolbar . */
    public JToolBar m_tbrToolBar = new JToolBar();

    /** Button to Create a New EPCS file . */
    private JButton m_newButton;

    /** Button to open a file . */
    private JButton m_openButton;

    /** Button to Save a file . */
    private JButton m_saveButton;

    /** Button to Close a file . */
    private JButton m_closeButton;

    /** Button to Undo an action . */
    private JButton m_undoButton;

    /** Button to Redo an action . */
    private JButton m_redoButton;

    /** Button to select all items . */
    private JToggleButton m_selectAllButton;

    /** Button to cut an item . */
    private JButton m_cutButton;

    /** Button to Copy an item . */
    private JButton m_copyButton;

    /** Button to Paste an item . */
    private JButton m_pasteButton;

    /** Button to Reverse the Direction of Messages . */
    private JButton m_reverseMsgDirButton;

    /** Button to Build the chart . */
    private JButton m_buildButton;

    /** Button to Build Multiple Charts. */
    private JButton m_buildMultipleButton;

    /** Button to Build Multiple Charts and Export . */
    private JButton m_buildMultipleExportButton;

    /** Button to Run the Chart . */
    private JButton m_runButton;

    /** Button to Abort the Execution of Chart . */
    private JButton m_abortButton;

    /** Button to Stop the Execution of Chart . */
    private JButton m_stopButton;

    /** Button to view the graphical view of Chart . */
    private JButton m_graphView;

    /** Button to Configure Database . */
    private JButton m_configureButton;

    /** Button to toggle the blank field check . */
    private JButton m_blankMessageButton;

    /**
     * Opens the choice of a terminating procedure; a click calls MainFrame.runTermScenario.
     */
    private JButton termWindow;

    /**
     * Runs the terminating procedure; a click calls MainFrame.runTerminatingAppln.
     */
    private JButton m_termButton;

    /**
     * Stops the terminating procedure; a click calls MainFrame.stopTermScenario.
     */
    private JButton m_TermStopButton;

    public JButton m_okButton;

    public JButton m_nokButton;

    public JButton m_toButton;

    /** Button to get help . */
    private JButton m_helpButton;

    /** Button to get about information about Application . */
    private JButton m_aboutButton;

    /**
     * Public, so other code can reach it; a click only ever passes true to
     * MainFrame.setSelectBtnStatus.
     */
    public JButton m_selectBtn;

    /**
     * Set to true after runSelectedChart returns on a Run click; nothing in this class sets it
     * back to false.
     */
    public static boolean runBtnFlag = false;

    /** Flag to enable/disable the blank field check. */
    public static boolean flag = false;

    /**
     * Creates an AppToolbar and adds the buttons it needs
     */
    public AppToolbar() {
        // One Dimension object serves as both maximum and preferred size for every button, so the
        // toolbar's box layout keeps each button at 34x32 instead of stretching it.
        Dimension dim = new Dimension(34, 32);

        // Creating an objects of JButtons;
        m_newButton = new JButton(new ImageIcon(ImageManager.getImagePath("new.jpg")));
        // Each button below repeats these steps: icon from ImageManager, tooltip, raised bevel
        // border, fixed size, and this object as the action listener, so all clicks end up in
        // actionPerformed.
        m_newButton.setToolTipText("New");
        m_newButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_newButton.setMaximumSize(dim);
        m_newButton.setPreferredSize(dim);
        m_newButton.addActionListener(this);

        m_openButton = new JButton(new ImageIcon(ImageManager.getImagePath("open.jpg")));
        m_openButton.setToolTipText("Open");
        m_openButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_openButton.setMaximumSize(dim);
        m_openButton.setPreferredSize(dim);
        m_openButton.addActionListener(this);

        m_saveButton = new JButton(new ImageIcon(ImageManager.getImagePath("save.jpg")));
        m_saveButton.setToolTipText("Save");
        m_saveButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_saveButton.setMaximumSize(dim);
        m_saveButton.setPreferredSize(dim);
        m_saveButton.addActionListener(this);

        m_closeButton = new JButton(new ImageIcon(ImageManager.getImagePath("close.jpg")));
        m_closeButton.setToolTipText("Close");
        m_closeButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_closeButton.setMaximumSize(dim);
        m_closeButton.setPreferredSize(dim);
        m_closeButton.addActionListener(this);

        m_undoButton = new JButton(new ImageIcon(ImageManager.getImagePath("undo1.png")));
        m_undoButton.setToolTipText("Undo");
        m_undoButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_undoButton.setMaximumSize(dim);
        m_undoButton.setPreferredSize(dim);
        m_undoButton.addActionListener(this);

        m_redoButton = new JButton(new ImageIcon(ImageManager.getImagePath("redo1.png")));
        m_redoButton.setToolTipText("Redo");
        m_redoButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_redoButton.setMaximumSize(dim);
        m_redoButton.setPreferredSize(dim);
        m_redoButton.addActionListener(this);

        // A toggle button keeps its pressed state: it shows the deselect icon while selected, and
        // actionPerformed reads that state to choose between select-all and deselect-all.
        m_selectAllButton = new JToggleButton(new ImageIcon(ImageManager.getImagePath("SelectAll.jpg")));
        m_selectAllButton.setSelectedIcon(new ImageIcon(ImageManager.getImagePath("deselect.jpg")));
        m_selectAllButton.setToolTipText("Select/Deselect All");
        m_selectAllButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_selectAllButton.setMaximumSize(dim);
        m_selectAllButton.setPreferredSize(dim);
        m_selectAllButton.addActionListener(this);
        // This listener only writes to stderr; it also fires when setSelectAllStatus changes the
        // state from code, which raises an item event but no action event.
        m_selectAllButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ev) {
                if (ev.getStateChange() == ItemEvent.SELECTED) {
                    System.err.println("SELECT ALL IS SELECTED");
                } else if (ev.getStateChange() == ItemEvent.DESELECTED) {
                    System.err.println("SELECT ALL IS DE-SELECTED");
                }
            }
        });

        m_cutButton = new JButton(new ImageIcon(ImageManager.getImagePath("cut.jpg")));
        m_cutButton.setToolTipText("Cut");
        m_cutButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_cutButton.setMaximumSize(dim);
        m_cutButton.setPreferredSize(dim);
        m_cutButton.addActionListener(this);

        m_copyButton = new JButton(new ImageIcon(ImageManager.getImagePath("copy.jpg")));
        m_copyButton.setToolTipText("Copy");
        m_copyButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_copyButton.setMaximumSize(dim);
        m_copyButton.setPreferredSize(dim);
        m_copyButton.addActionListener(this);

        m_pasteButton = new JButton(new ImageIcon(ImageManager.getImagePath("paste.jpg")));
        m_pasteButton.setToolTipText("Paste");
        m_pasteButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_pasteButton.setMaximumSize(dim);
        m_pasteButton.setPreferredSize(dim);
        m_pasteButton.addActionListener(this);

        // Its tooltip says it reverses messages or data nodes; the click path is
        // MainFrame.onReversingMsgDir.
        m_reverseMsgDirButton = new JButton(new ImageIcon(ImageManager.getImagePath("reverse.jpg")));
        m_reverseMsgDirButton.setToolTipText("Reverse Msg/Datanode Direction");
        m_reverseMsgDirButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_reverseMsgDirButton.setMaximumSize(dim);
        m_reverseMsgDirButton.setPreferredSize(dim);
        m_reverseMsgDirButton.addActionListener(this);

        m_buildButton = new JButton(new ImageIcon(ImageManager.getImagePath("build.jpg")));
        m_buildButton.setToolTipText("Build");
        m_buildButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_buildButton.setMaximumSize(dim);
        m_buildButton.setPreferredSize(dim);
        m_buildButton.addActionListener(this);

        m_buildMultipleButton = new JButton(new ImageIcon(ImageManager.getImagePath("buildMultiple.jpg")));
        m_buildMultipleButton.setToolTipText("Build Multiple");
        m_buildMultipleButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_buildMultipleButton.setMaximumSize(dim);
        m_buildMultipleButton.setPreferredSize(dim);
        m_buildMultipleButton.addActionListener(this);

        m_buildMultipleExportButton = new JButton(new ImageIcon(ImageManager.getImagePath("buildMultipleTestId.jpg")));
        m_buildMultipleExportButton.setToolTipText("Build Multiple and Export");
        m_buildMultipleExportButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_buildMultipleExportButton.setMaximumSize(dim);
        m_buildMultipleExportButton.setPreferredSize(dim);
        m_buildMultipleExportButton.addActionListener(this);

        m_runButton = new JButton(new ImageIcon(ImageManager.getImagePath("run.jpg")));
        m_runButton.setToolTipText("Run");
        m_runButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_runButton.setMaximumSize(dim);
        m_runButton.setPreferredSize(dim);
        m_runButton.addActionListener(this);

        // Abort and graceful stop lead to the same MainFrame method and differ only in the
        // StopProcedure mode they pass.
        m_abortButton = new JButton(new ImageIcon(ImageManager.getImagePath("stop.jpg")));
        m_abortButton.setToolTipText("Abrupt Stop");
        m_abortButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_abortButton.setMaximumSize(dim);
        m_abortButton.setPreferredSize(dim);
        m_abortButton.addActionListener(this);

        m_stopButton = new JButton(new ImageIcon(ImageManager.getImagePath("grace_stop.jpg")));
        m_stopButton.setToolTipText("Graceful Stop");
        m_stopButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_stopButton.setMaximumSize(dim);
        m_stopButton.setPreferredSize(dim);
        m_stopButton.addActionListener(this);

        m_graphView = new JButton(new ImageIcon(ImageManager.getImagePath("graphicalview.jpg")));
        m_graphView.setToolTipText("Graphical View");
        m_graphView.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_graphView.setMaximumSize(dim);
        m_graphView.setPreferredSize(dim);
        m_graphView.addActionListener(this);

        m_configureButton = new JButton(new ImageIcon(ImageManager.getImagePath("switch.jpg")));
        m_configureButton.setToolTipText("Database Configuration");
        m_configureButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_configureButton.setMaximumSize(dim);
        m_configureButton.setPreferredSize(dim);
        m_configureButton.addActionListener(this);

        m_blankMessageButton = new JButton(new ImageIcon(ImageManager.getImagePath("blankmessage.jpg")));
        // The starting tooltip says the check is disabled, which matches the starting value false
        // of the static flag; actionPerformed swaps this text and the icon on each click.
        m_blankMessageButton.setToolTipText(" Blank field check Disabled");
        m_blankMessageButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_blankMessageButton.setMaximumSize(dim);
        m_blankMessageButton.setPreferredSize(dim);
        m_blankMessageButton.addActionListener(this);
        m_blankMessageButton.setSelectedIcon(ImageManager.getImageIcon("select.gif"));

        m_selectBtn = new JButton(new ImageIcon(ImageManager.getImagePath("select.gif")));
        m_selectBtn.setToolTipText("Select");
        m_selectBtn.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_selectBtn.setMaximumSize(dim);
        m_selectBtn.setPreferredSize(dim);
        m_selectBtn.addActionListener(this);

        // These three icons come from ImageManager constants instead of literal file names.
        termWindow = new JButton(new ImageIcon(ImageManager.getImagePath(ImageManager.OPEN_DIR)));
        termWindow.setToolTipText("Select Terminating Procedure");
        termWindow.setBorder(new BevelBorder(BevelBorder.RAISED));
        termWindow.setMaximumSize(dim);
        termWindow.setPreferredSize(dim);
        termWindow.addActionListener(this);

        m_termButton = new JButton(new ImageIcon(ImageManager.getImagePath(ImageManager.RUN)));
        m_termButton.setToolTipText("Run Terminating Procedure");
        m_termButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_termButton.setMaximumSize(dim);
        m_termButton.setPreferredSize(dim);
        m_termButton.addActionListener(this);

        m_TermStopButton = new JButton(new ImageIcon(ImageManager.getImagePath(ImageManager.TERMINATE_IMAGE)));
        m_TermStopButton.setToolTipText("Stop Terminating Procedure");
        m_TermStopButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_TermStopButton.setMaximumSize(dim);
        m_TermStopButton.setPreferredSize(dim);
        m_TermStopButton.addActionListener(this);

        // Adding JButtons to ToolBar
        add(m_newButton);
        // The add order sets left-to-right position, and the 10x27 separators split the bar into
        // groups: file, edit, build and run, views and tools, then terminating procedure.
        add(m_openButton);
        add(m_saveButton);
        add(m_closeButton);
        addSeparator(new Dimension(10, 27));
        add(m_undoButton);
        add(m_redoButton);
        add(m_cutButton);
        add(m_copyButton);
        add(m_pasteButton);
        addSeparator(new Dimension(10, 27));
        add(m_buildButton);
        add(m_runButton);
        add(m_abortButton);
        add(m_stopButton);
        addSeparator(new Dimension(10, 27));
        add(m_graphView);
        add(m_configureButton);
        add(m_blankMessageButton);
        // Select All goes into the fourth group even though it was created among the edit buttons.
        add(m_selectAllButton);
        add(m_reverseMsgDirButton);
        add(m_buildMultipleButton);
        add(m_buildMultipleExportButton);
        add(m_selectBtn);
        addSeparator(new Dimension(10, 27));
        add(termWindow);
        add(m_termButton);
        add(m_TermStopButton);
        // Keeps the user from dragging the toolbar off into its own window.
        setFloatable(false);

    }

    /**
     * Reports whether Abrupt Stop can be clicked now; setButtonStatus with key ABRUPT_STOP and
     * setAbortEnable are the calls in this class that change it.
     */
    public boolean abortButtonStatus() {
        return m_abortButton.isEnabled();
    }

    // Method to Handle all the Actions on the Buttons
    public void actionPerformed(ActionEvent ae) {
        // Written to stderr on every click, before the source is checked.
        System.err.println("------------Inside actionPerformed method of AppToolbar.java----------");
        // Source is compared with each button field in turn; only the first match runs, and a
        // source that matches no branch does nothing.
        if (ae.getSource().equals(m_newButton)) {
            MainFrame.getReference().createNewChart();
        } else if (ae.getSource().equals(m_openButton)) {
            MainFrame.getReference().openChart();
        } else if (ae.getSource().equals(m_undoButton)) {
            MainFrame.getReference().onUndo();
        } else if (ae.getSource().equals(m_redoButton)) {
            MainFrame.getReference().onRedo();
        } else if (ae.getSource().equals(m_cutButton)) {
            MainFrame.getReference().onCutMenuAction();
        } else if (ae.getSource().equals(m_selectAllButton)) {
            // When the action event arrives the toggle has already flipped, so the first click
            // sees selected and calls onSelectAll, and the second sees deselected and calls
            // onDeSelectAll.
            if (m_selectAllButton.isSelected()) {
                MainFrame.getReference().onSelectAll();
            } else {
                MainFrame.getReference().onDeSelectAll();
            }
        } else if (ae.getSource().equals(m_copyButton)) {
            MainFrame.getReference().onCopyItem();
        } else if (ae.getSource().equals(m_pasteButton)) {
            MainFrame.getReference().onPasteItem();
        } else if (ae.getSource().equals(m_reverseMsgDirButton)) {
            // onReversingMsgDir may throw CloneNotSupportedException; here it is only printed to
            // stderr, not passed to LogObject.
            try {
                MainFrame.getReference().onReversingMsgDir();
            } catch (CloneNotSupportedException cnse) {
                cnse.printStackTrace();
            }
        } else if (ae.getSource().equals(m_abortButton)) {
            System.err.println("aborted called-------");
            MainFrame.getReference().abortAllExecutions(StopProcedure.STOP_MODE_IMMEDIATELY);
        } else if (ae.getSource().equals(m_buildButton)) {
            MainFrame.getReference().buildSelectedChart();
        } else if (ae.getSource().equals(m_buildMultipleButton)) {
            // Any exception from a multi-chart build is logged and printed, then dropped, so the
            // click handler returns normally.
            try {
                MainFrame.getReference().buildMultipleChart();
            } catch (Exception e1) {
                LogObject.logError(e1);
                e1.printStackTrace();
            }
        } else if (ae.getSource().equals(m_buildMultipleExportButton)) {
            try {
                MainFrame.getReference().buildMultipleChartExport();
            } catch (Exception e1) {
                LogObject.logError(e1);
                e1.printStackTrace();
            }
        } else if (ae.getSource().equals(m_runButton)) {
            // Printed to stdout, unlike the stderr traces elsewhere in this method.
            System.out.println(" ===================== run button ===========================");
            MainFrame.getReference().runSelectedChart();
            // Comes after the run call, so if runSelectedChart throws, runBtnFlag keeps its old
            // value.
            runBtnFlag = true;
        } else if (ae.getSource().equals(m_saveButton)) {
            MainFrame.getReference().saveChart();
        } else if (ae.getSource().equals(m_closeButton)) {
            // Failures when closing go only to LogObject, with no stack trace printed.
            try {
                MainFrame.getReference().closeSelectedFrame();
            } catch (Exception e) {
                LogObject.logError(e);
            }
        } else if (ae.getSource().equals(m_stopButton)) {

            // Runs the same MainFrame call as the abrupt stop button, in graceful mode.
            MainFrame.getReference().abortAllExecutions(StopProcedure.STOP_MODE_GRACEFULLY);
        } else if (ae.getSource().equals(m_graphView)) {
            // Opens the graphical view through MainFrame.graphView.
            MainFrame.getReference().graphView();
        } else if (ae.getSource().equals(m_configureButton)) {
            // The database configuration button goes to MainFrame.configureButton.
            MainFrame.getReference().configureButton();
        } else if (ae.getSource().equals(m_blankMessageButton)) {
            // Each click flips the static flag and updates the icon and tooltip to match: starting
            // from false, one click gives true with the selected icon and "enabled" text, and a
            // second click gives false with the plain icon.
            if (flag) {
                flag = false;
                m_blankMessageButton.setIcon(new ImageIcon(ImageManager.getImagePath("blankmessage.jpg")));
                m_blankMessageButton.setToolTipText(" Blank field check Disabled");
            } else {
                flag = true;
                m_blankMessageButton.setIcon(new ImageIcon(ImageManager.getImagePath("blankmessageselected.jpg")));
                m_blankMessageButton.setToolTipText(" Blank field check enabled");
            }
            // Called in both branches, after flag has changed, so MainFrame runs with the new
            // value already in place.
            MainFrame.getReference().enableblankMessageCheck();
        } else if (ae.getSource().equals(m_selectBtn)) {
            // Always passes true; no branch here passes false.
            MainFrame.getReference().setSelectBtnStatus(true);
        } else if (ae.getSource().equals(termWindow)) {
            MainFrame.getReference().runTermScenario();
        } else if (ae.getSource().equals(m_termButton)) {
            MainFrame.getReference().runTerminatingAppln();
        } else if (ae.getSource().equals(m_TermStopButton)) {
            MainFrame.getReference().stopTermScenario();
        }

    }

    /**
     * Returns the inner Tool Bar
     */
    public JToolBar getToolBar() {
        // Returns the separate m_tbrToolBar instance, not this AppToolbar; the constructor adds
        // the buttons to this AppToolbar itself.
        return m_tbrToolBar;
    }

    /**
     * Runs an enable pass and then a disable pass. A key in both lists therefore ends disabled:
     * enable [RUN, SAVE] with disable [RUN] leaves SAVE on and RUN off. Both lists must be
     * non-null and hold only Strings, or the casts and equals calls throw. Keys are
     * case-sensitive, unknown keys are skipped, and buttons that have no key (graph view,
     * configure, select, terminating procedure) are never touched.
     */
    public void setButtonStatus(ArrayList buttonEnableList, ArrayList buttonDiasableList) {
        int nSize = buttonEnableList.size();
        // One boolean serves both passes: true for the enable loop, then set to false before the
        // disable loop.
        boolean bEnable = true;
        // Prints the whole enable list, not its size.
        System.out.println("Size Of enable List" + buttonEnableList);
        for (int i = 0; i < nSize; i++) {
            if (((String) buttonEnableList.get(i)).equals("NEW")) {
                m_newButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("OPEN")) {
                m_openButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("SAVE")) {
                m_saveButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("CLOSE")) {
                m_closeButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("BUILD")) {
                m_buildButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("BUILD_MULTIPLE")) {
                m_buildMultipleButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("BUILD_MULTIPLEEXPORT")) {
                m_buildMultipleExportButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("RUN")) {
                m_runButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("ABRUPT_STOP")) {
                m_abortButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("GRACEFUL_STOP")) {
                m_stopButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("UNDO")) {
                m_undoButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("CUT")) {
                m_cutButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("COPY")) {
                m_copyButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("PASTE")) {
                m_pasteButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("MESSAGE")) {
                // The MESSAGE key only enables or disables the blank-field button; it does not
                // change flag.
                m_blankMessageButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("REDO")) {
                m_redoButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("REVERSE_MSG_DIRECTION")) {
                m_reverseMsgDirButton.setEnabled(bEnable);
            } else if (((String) buttonEnableList.get(i)).equals("SELECT_ALL")) {
                // The enable pass matches Select All by the key SELECT_ALL.
                m_selectAllButton.setEnabled(bEnable);
            }
        }
        // Switches the shared value so the same setEnabled calls below now disable.
        bEnable = false;
        int nListsize = buttonDiasableList.size();
        System.out.println("Size Of disable List of App Toolbar: " + buttonDiasableList);
        for (int j = 0; j < nListsize; j++) {
            // Each disable key is printed on its own line before it is matched.
            System.out.println(buttonDiasableList.get(j));
            if (((String) buttonDiasableList.get(j)).equals("NEW")) {
                m_newButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("OPEN")) {
                m_openButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("SAVE")) {
                m_saveButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("CLOSE")) {
                m_closeButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("BUILD")) {
                m_buildButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("BUILD_MULTIPLE")) {
                m_buildMultipleButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("BUILD_MULTIPLEEXPORT")) {
                m_buildMultipleExportButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("RUN")) {
                m_runButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("ABRUPT_STOP")) {
                m_abortButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("GRACEFUL_STOP")) {
                m_stopButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("UNDO")) {
                m_undoButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("CUT")) {
                m_cutButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("COPY")) {
                m_copyButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("PASTE")) {
                m_pasteButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("MESSAGE")) {
                m_blankMessageButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("REDO")) {
                m_redoButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("REVERSE_MSG_DIRECTION")) {
                m_reverseMsgDirButton.setEnabled(bEnable);
            } else if (((String) buttonDiasableList.get(j)).equals("SELECTALL")) {
                m_selectAllButton.setEnabled(bEnable);
            }
        }
    }

    /**
     * Each setter from here down changes one button's enabled state directly, without going
     * through the string keys of setButtonStatus.
     */
    public void setCopyEnable(boolean status) {
        m_copyButton.setEnabled(status);
    }

    public void setAbortEnable(boolean status) {
        m_abortButton.setEnabled(status);
    }

    public void setCutEnable(boolean status) {
        m_cutButton.setEnabled(status);
    }

    public void setReverseMsgDirEnable(boolean status) {
        m_reverseMsgDirButton.setEnabled(status);
    }

    public void setSaveEnable(boolean status) {
        m_saveButton.setEnabled(status);
    }

    public void setSelectAllEnable(boolean status) {
        m_selectAllButton.setEnabled(status);
    }

    /**
     * Changes the toggle and its icon without an action event, so neither onSelectAll nor
     * onDeSelectAll runs; only the logging item listener fires.
     */
    public void setSelectAllStatus(boolean status) {
        m_selectAllButton.setSelected(status);
    }

    /**
     * Gives the same value as m_selectAllButton.isSelected().
     */
    public boolean getSelectAllStatus() {
        if (m_selectAllButton.isSelected()) {
            return true;
        }
        return false;
    }

    public void setPasteEnable(boolean status) {
        m_pasteButton.setEnabled(status);
    }

    /**
     * Redo, like undo below, is also reachable by key in setButtonStatus; this setter skips the
     * lists.
     */
    public void setRedoEnable(boolean status) {
        m_redoButton.setEnabled(status);
    }

    public void setUndoEnable(boolean status) {
        m_undoButton.setEnabled(status);
    }

}
