/*
 * Keeps a bounded history of flow-chart states for undo and redo. Each state is spread across
 * seven parallel ArrayLists, one per kind of chart object, all indexed by pointer, which marks the
 * state the canvas currently shows. setLastList stores cloned copies of the lists before a change,
 * and the next push writes them at pointer, drops any redo tail, appends the new lists and caps
 * the history at ten entries. undo and redo clone the entry being left and move pointer one step.
 * They then hand the stored node, analyzer, timer, message, data-node and note lists back to the
 * FlowChartCanvas, rebuild each node's attached objects by matching x coordinates, and update the
 * undo and redo flags on the canvas, main menu and toolbar.
 */
package epcs.chart;

import epcs.main.AppInternalFrame;
import epcs.main.MainFrame;

import java.util.ArrayList;

/**
 * <p> Title: Undo and Redo List</p>
 */

class UndoRedoList {

    //  ArrayLists for undo-redos
    private ArrayList m_undoRedoNodeList;
    /**
     * Parallel history lists: entry i of every m_undoRedo*List together forms one chart state.
     * This list and the five below hold one ArrayList per state for analyzers, timers, messages,
     * data nodes, notes and dp messages. Sizes are driven by the node list declared above.
     */
    private ArrayList m_undoRedoAnalyzerList;
    private ArrayList m_undoRedoTimerList;
    private ArrayList m_undoRedoMessageList;
    private ArrayList m_undoRedoDataNodeList;
    private ArrayList m_undoRedoNoteList;
    /**
     * Dp message lists per history entry; they are trimmed and cloned together with the other six.
     */
    private ArrayList m_undoRedoDpMessageList;
    private ArrayList m_undoRedosLastAttachedMessageList;

    //Index of the present state in the undo-redo lists
    private int pointer;

    //FlowChartCanvas refrence
    private FlowChartCanvas m_chartCanvas;

    // Temprary lists
    private ArrayList m_lastNodeList;
    /**
     * Cloned snapshots from setLastList, null until its first call. push writes them into the
     * history only when all seven are non-null.
     */
    private ArrayList m_lastAnalyzerList;
    private ArrayList m_lastTimerList;
    private ArrayList m_lastMessageList;
    private ArrayList m_lastDataNodeList;
    private ArrayList m_lastNoteList;
    private ArrayList m_lastDpMessageList;
    private ArrayList m_lastattachedmessagelist = new ArrayList();

    static int countNode1 = 0;
    static int countNode2 = 0;
    static int countNode3 = 0;


    /**
     * Constructor of the class
     */

    public UndoRedoList(FlowChartCanvas canvas) {
        // Capacity ten is only a sizing hint; the ten-entry limit itself is enforced in push.
        m_undoRedoNodeList = new ArrayList(10);
        m_undoRedoAnalyzerList = new ArrayList(10);
        m_undoRedoTimerList = new ArrayList(10);
        m_undoRedoMessageList = new ArrayList(10);
        m_undoRedoDataNodeList = new ArrayList(10);
        m_undoRedoNoteList = new ArrayList(10);
        m_undoRedoDpMessageList = new ArrayList(10);
        m_undoRedosLastAttachedMessageList =  new ArrayList(10);
        // pointer -1 means nothing has been pushed yet, so the next push clears the lists and
        // starts the history at index 0.
        pointer = -1;
        m_chartCanvas = canvas;
        // Both actions start disabled. push turns undo on, and redo only becomes possible after an
        // undo.
        m_chartCanvas.m_bRedoEnable = false;
        m_chartCanvas.m_bUndoEnable = false;

    }


    /**
     * Method to clone the current ArrayList
     * @param ArrayList containig GraphicObjects
     * @return cloned ArrayList
     */

    private ArrayList getClone(ArrayList list) {
        // Each element is cast to GraphicObjects and copied with its own getClone, so the result
        // holds new objects rather than the originals; a non-GraphicObjects element throws
        // ClassCastException.
        ArrayList cloneList = new ArrayList();
        int size = list.size();

        // If an element refuses to clone, the stack trace is printed and the copies made so far
        // are returned, so the result can be shorter than the input.
        try {
            for (int i = 0; i < size; i++) {
               cloneList.add(((GraphicObjects) list.get(i)).getClone());
            }

            return cloneList;
        } catch (CloneNotSupportedException CSE) {
            CSE.printStackTrace();
        }
        return cloneList;
    }



    /**
    * Method to remove all elements from the ArrayList along with the repective
    * ArrayListsetc.
    */

    public void removeall() {

        // Removes from the last index down, so each remove(i) hits an element that still exists.
        // The node list's size drives the loop, so the other six lists must be at least as long.
        // pointer is left unchanged.
        if (!m_undoRedoNodeList.isEmpty()) {

            for (int i = m_undoRedoNodeList.size() - 1; i >= 0; i--) {
                m_undoRedoNodeList.remove(i);
                m_undoRedoAnalyzerList.remove(i);
                m_undoRedoTimerList.remove(i);
                m_undoRedoMessageList.remove(i);
                m_undoRedoDataNodeList.remove(i);
                m_undoRedoNoteList.remove(i);
                m_undoRedoDpMessageList.remove(i);
            }
        }
    }



    /**
    * This method gets lists of all objects from FlowChartCanvas and
    * present states are pushed in ArrayList.
    * @param node list, analyzer list, timer list, message list
    */

    public void push(ArrayList nodeList, ArrayList anlyzerList,
                     ArrayList timerList, ArrayList messageList,
                     ArrayList noteList,ArrayList dpMsgList,
                     ArrayList datanodeList) {

        // Size and pointer are concatenated with no separator, e.g. size 3 and pointer 2 print as
        // 32.
        System.err.println("inside push--size---" + m_undoRedoNodeList.size() + pointer);

        //Restrict the number of undo-redos to 10 ..
        //If list is other than empty.

        if (pointer == -1) {
            // With nothing pushed yet, any leftover entries are discarded so the new history
            // starts at index 0.
            this.removeall();

        }
        // Caps the history at ten entries. For example, with pointer 9 and ten entries, index 0 is
        // dropped and pointer falls to 8; after the append below, pointer is 9 again and the size
        // is back to ten.
        if (pointer >= 9) {

            m_undoRedoNodeList.remove(0);
            m_undoRedoAnalyzerList.remove(0);
            m_undoRedoTimerList.remove(0);
            m_undoRedoMessageList.remove(0);
            m_undoRedoDataNodeList.remove(0);
            m_undoRedoNoteList.remove(0);
            m_undoRedoDpMessageList.remove(0);
            pointer--;

           }



        // The pre-change snapshot is stored only when all seven clones exist. On the first push
        // (pointer -1) it becomes entry 0, so that push leaves two entries, before and after the
        // change. Afterwards it overwrites the entry at pointer with the cloned state from just
        // before this change.
        if (m_lastNodeList != null && m_lastAnalyzerList != null &&
            m_lastTimerList != null && m_lastMessageList != null &&
            m_lastNoteList != null && m_lastDpMessageList != null &&
            m_lastDataNodeList != null) {

            if (pointer == -1) {
                pointer++;
                m_undoRedoNodeList.add(m_lastNodeList);
                m_undoRedoAnalyzerList.add(m_lastAnalyzerList);
                m_undoRedoTimerList.add(m_lastTimerList);
                m_undoRedoMessageList.add(m_lastMessageList);
                m_undoRedoDataNodeList.add(m_lastDataNodeList);
                m_undoRedoNoteList.add(m_lastNoteList);
                m_undoRedoDpMessageList.add(m_lastDpMessageList);

            } else {

                // The m_last* lists are not cleared after use, so a push with no fresh setLastList
                // writes the same snapshot objects again.
                m_undoRedoNodeList.set(pointer, m_lastNodeList);
                m_undoRedoAnalyzerList.set(pointer, m_lastAnalyzerList);
                m_undoRedoTimerList.set(pointer, m_lastTimerList);
                m_undoRedoMessageList.set(pointer, m_lastMessageList);
                m_undoRedoDataNodeList.set(pointer, m_lastDataNodeList);
                m_undoRedoNoteList.set(pointer, m_lastNoteList);
                m_undoRedoDpMessageList.set(pointer, m_lastDpMessageList);

            }
        }


        //To reset the entries in the list when user has done either undo twice or
        //more and make a new present state

        if ((pointer + 1) < m_undoRedoNodeList.size()) {

              // Drops the redo tail left by earlier undos. remove(i) repeats at the same index
              // while size counts down; e.g. pointer 1 and size 5 removes index 2 three times,
              // leaving entries 0 and 1.
              for (int i = pointer + 1, size = m_undoRedoNodeList.size();
                   i < size; size--) {
                  m_undoRedoNodeList.remove(i);
                }
          }

            // Each list is trimmed against its own size, so the seven end up equal in length only
            // if they were equal before.
            if ((pointer + 1) < m_undoRedoAnalyzerList.size()) {
              for (int i = pointer + 1,
                   size = m_undoRedoAnalyzerList.size(); i < size; size--) {
                  m_undoRedoAnalyzerList.remove(i);
                }
            }

            if ((pointer + 1) < m_undoRedoTimerList.size()) {
              for (int i = pointer + 1, size = m_undoRedoTimerList.size();
                   i < size; size--) {
                   m_undoRedoTimerList.remove(i);
               }
            }

            if ((pointer + 1) < m_undoRedoMessageList.size()) {
             for (int i = pointer + 1, size = m_undoRedoMessageList.size();
                  i < size; size--) {
                 m_undoRedoMessageList.remove(i);
                }
            }

            if ((pointer + 1) < m_undoRedoDataNodeList.size()) {
             for (int i = pointer + 1, size = m_undoRedoDataNodeList.size();
                  i < size; size--) {
                 m_undoRedoDataNodeList.remove(i);
                }
            }
            // Dp message and note entries past pointer are trimmed the same way as the lists
            // above.
            if ((pointer + 1) < m_undoRedoDpMessageList.size()) {
             for (int i = pointer + 1, size = m_undoRedoDpMessageList.size();
                  i < size; size--) {
                 m_undoRedoDpMessageList.remove(i);
                }
            }


            if ((pointer + 1) < m_undoRedoNoteList.size()) {
             for (int i = pointer + 1, size = m_undoRedoNoteList.size();
                   i < size; size--) {
               m_undoRedoNoteList.remove(i);
                 }
            }



        //To add present state
        pointer++;
        // Appended after the trim, so the new state lands exactly at index pointer. The lists
        // passed in are stored as given, without cloning.
        m_undoRedoNodeList.add(nodeList);
        m_undoRedoAnalyzerList.add(anlyzerList);
        m_undoRedoTimerList.add(timerList);
        m_undoRedoMessageList.add(messageList);
        m_undoRedoDataNodeList.add(datanodeList);
        m_undoRedoNoteList.add(noteList);
        m_undoRedoDpMessageList.add(dpMsgList);

        // A fresh change leaves nothing to redo, so redo is turned off and undo on in the canvas
        // flags, main menu and toolbar.
        m_chartCanvas.m_bRedoEnable = false;
        MainFrame.getReference().getMainMenuRef().setRedoEnable(false);
        MainFrame.getReference().getToolBarRef().setRedoEnable(false);

        m_chartCanvas.m_bUndoEnable = true;
        MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
        MainFrame.getReference().getToolBarRef().setUndoEnable(true);

    }



    /**
     * This method restores the next state on each redo command from the user.
     * After each redo command the corresponding lists in the flow chart canvas
     * are redefined.
     */

    public void redo() {
        // Set when the restored node list contains an SUT; it decides whether SymbolPanel's SUT
        // button is enabled.
        boolean sutFlag = false;

        //If redo not enable, return
        if (m_chartCanvas.m_bRedoEnable == false) {
            // Redo is guarded only by the canvas flag, which push clears and undo sets.
            return;
        }

        // Diagnostic output of pointer and every history list; it changes no state.
        System.err.println("----- inside redo -----");

        System.err.println("pointer = " + pointer);
        System.err.println("***** m_undoRedoNodeList.size = " +
                           m_undoRedoNodeList.size() + "*****");
        System.err.println("***** m_undoRedoNodeList content= " +
                           m_undoRedoNodeList + "*****");
        System.err.println("***** m_undoRedoAnalyzerList.size = " +
                           m_undoRedoAnalyzerList.size() + "*****");
        System.err.println("***** m_undoRedoAnalyzerList content= " +
                           m_undoRedoAnalyzerList + "*****");
        System.err.println("***** m_undoRedoTimerList.size = " +
                           m_undoRedoTimerList.size() + "*****");
        System.err.println("***** m_undoRedoTimerList content= " +
                           m_undoRedoTimerList + "*****");
        System.err.println("***** m_undoRedoMessageList.size = " +
                           m_undoRedoMessageList.size() + "*****");
        System.err.println("***** m_undoRedoMessageList content= " +
                           m_undoRedoMessageList + "*****");
        System.err.println("***** m_undoRedoDataNodeList.size = " +
                           m_undoRedoDataNodeList.size() + "*****");
        System.err.println("***** m_undoRedoDataNodeList content= " +
                           m_undoRedoDataNodeList + "*****");
        System.err.println("***** m_undoRedoDpMessageList.size = " +
                           m_undoRedoDpMessageList.size() + "*****");
        System.err.println("***** m_undoRedoDpMessageList content= " +
                           m_undoRedoDpMessageList + "*****");
        System.err.println("***** m_undoRedoNoteList.size = " +
                            m_undoRedoNoteList.size() + "*****");
        System.err.println("***** m_undoRedoNoteList content= " +
                            m_undoRedoNoteList + "*****");

        // Prints every stored node and message. The casts expect node entries to hold only Node
        // objects and message entries only Message objects; anything else throws
        // ClassCastException.
        ArrayList localNodeList;
        for (int i = 0; i < m_undoRedoNodeList.size(); i++) {
            System.err.println( (i + 1) + ") Into undoRedoNodeList");
            localNodeList = (ArrayList) m_undoRedoNodeList.get(i);

            for (int j = 0; j < localNodeList.size(); j++) {
                Node node = (Node) localNodeList.get(j);
                System.out.println("i= "+i+", j= "+j+" ) Node = "+node);
            }
        }
        ArrayList localMessageList;
        for (int i = 0; i < m_undoRedoMessageList.size(); i++) {
                    System.err.println( (i + 1) + ") Into undoRedoMessageList");
                    localMessageList = (ArrayList) m_undoRedoMessageList.get(i);

                    for (int j = 0; j < localMessageList.size(); j++) {
                        Message msg = (Message) localMessageList.get(j);
                        System.out.println("i= "+i+", j= "+j+" ) Msg = "+msg);
                    }
                }

        // Before moving, the entry at pointer is replaced by a clone of itself in all seven lists.
        // The state being left then keeps its own GraphicObjects copies, apart from the instances
        // the canvas has been given.
        if (pointer < m_undoRedoNodeList.size()) {
            m_undoRedoNodeList.set(pointer,
                                   getClone( (ArrayList) m_undoRedoNodeList.get(
                    pointer)));
        }

        if (pointer < m_undoRedoAnalyzerList.size()) {
            m_undoRedoAnalyzerList.set(pointer,
                                       getClone( (ArrayList) m_undoRedoAnalyzerList.
                                                get(pointer)));
        }

        if (pointer < m_undoRedoTimerList.size()) {
            m_undoRedoTimerList.set(pointer,
                                    getClone( (ArrayList) m_undoRedoTimerList.get(
                                             pointer)));
        }
        if (pointer < m_undoRedoMessageList.size()) {
            m_undoRedoMessageList.set(pointer,
                                      getClone( (ArrayList) m_undoRedoMessageList.
                                               get(pointer)));
        }

        if (pointer < m_undoRedoDataNodeList.size()) {
            m_undoRedoDataNodeList.set(pointer,
                                      getClone( (ArrayList) m_undoRedoDataNodeList.
                                               get(pointer)));
      }
      if (pointer < m_undoRedoDpMessageList.size()) {
          m_undoRedoDpMessageList.set(pointer,
                                    getClone( (ArrayList) m_undoRedoDpMessageList.
                                             get(pointer)));
     }

        if (pointer < m_undoRedoNoteList.size()) {
            m_undoRedoNoteList.set(pointer,
                                    getClone( (ArrayList) m_undoRedoNoteList.
                                             get(pointer)));
        }

        // Advances to the next stored state; the bounds checks below skip any list that has no
        // entry at the new index.
        ++pointer;

        if (pointer < m_undoRedoNodeList.size()) {
           // The restored node list replaces the canvas's list. Each node's attached objects are
           // cleared because they are rebuilt below from the restored analyzers, timers, messages
           // and data nodes.
           m_chartCanvas.setNodeList(( (ArrayList) m_undoRedoNodeList.get(
                   pointer)));

            for (int i = 0; i < m_chartCanvas.getNodeList().size(); i++) {
                Node node = (Node) m_chartCanvas.getNodeList().get(i);
                node.getAttachedObjList().clear();

                if (node instanceof SUT) {
                    sutFlag = true;
                }
            }
        }

          // The SUT button is disabled when the restored state has an SUT node, and enabled
          // otherwise, including when no node list was restored.
          if (sutFlag) {
                  SymbolPanel.getReference().disableSutButton();

              } else {
                  SymbolPanel.getReference().enableSutButton();

            }
        if (pointer < m_undoRedoAnalyzerList.size()) {
          // Each analyzer is attached to every node whose x equals its own. With no match it stays
          // unattached; with several matches it is attached to each.
          m_chartCanvas.setAnalyzerList((ArrayList) m_undoRedoAnalyzerList.get(
                    pointer));
            for (int i = 0; i < m_chartCanvas.getAnalyzerList().size(); i++) {
                Analyzer anlzr = (Analyzer) m_chartCanvas.getAnalyzerList().get(
                        i);
               for (int j = 0; j < m_chartCanvas.getNodeList().size(); j++) {
                   Node node = (Node) m_chartCanvas.getNodeList().get(j);
                   if (anlzr.getX() == node.getX()) {
                        node.getAttachedObjList().add(anlzr);

                    }
                }
            }
        }

        if (pointer < m_undoRedoTimerList.size()) {
            // Timers are re-attached with the same x-coordinate match as analyzers.
            m_chartCanvas.setTimerList((ArrayList) m_undoRedoTimerList.get(
                    pointer));
            for (int i = 0; i < m_chartCanvas.getTimerList().size(); i++) {

                ChartTimer timer = (ChartTimer) m_chartCanvas.getTimerList().get(
                        i);
                 for (int j = 0; j < m_chartCanvas.getNodeList().size(); j++) {
                     Node node = (Node) m_chartCanvas.getNodeList().get(j);
                    if (timer.getX() == node.getX()) {
                        node.getAttachedObjList().add(timer);

                    }
                }
            }
        }
        if (pointer < m_undoRedoMessageList.size()) {
            // The second argument is passed to setMessageList unchanged; it is 1 here and 2 in
            // undo.
            m_chartCanvas.setMessageList( (ArrayList) m_undoRedoMessageList.get(pointer),
                                   1);
            Node headNode = null;
            Node tailNode = null;
            for (int n = 0; n < m_chartCanvas.getMessageList().size(); n++) {
                Message msgObj = (Message) m_chartCanvas.getMessageList().get(n);

                // Each message is deselected and realigned to the grid before matching, so the x
                // coordinates compared below are the aligned ones.
                msgObj.setSelection(false);

                msgObj.alignToGrid();
                msgObj.alignHeadPoints();
                msgObj.alignToGridHead();

                for (int m = 0; m < m_chartCanvas.getNodeList().size(); m++) {
                    Node node = (Node) m_chartCanvas.getNodeList().get(m);
                    node.setSelection(false);

                    // A node at the message's x becomes its tail, and a node at its head x becomes
                    // its head; because of the else-if, a node matching both only becomes the
                    // tail. The contains check keeps a message from being attached twice to one
                    // node.
                    if (node.getX() == msgObj.getX()) {
                         msgObj.setTailNode(node);
                       if (!node.getAttachedObjList().contains((Message)
                               m_chartCanvas.getMessageList().get(n))) {

                          node.getAttachedObjList().add((Message)
                                   m_chartCanvas.getMessageList().get(n));
                        }

                    } else if (node.getX() == msgObj.getHeadX()) {
                        msgObj.setHeadNode(node);

                        if (!node.getAttachedObjList().contains((Message)
                               m_chartCanvas.getMessageList().get(n))) {
                            node.getAttachedObjList().add((Message) m_chartCanvas.
                                    getMessageList().get(n));
                        }
                    }
                }
            }
        }

        if (pointer < m_undoRedoDataNodeList.size()) {
            // Data nodes are restored and linked to tail and head nodes by the same x-coordinate
            // rules as messages.
            m_chartCanvas.setDatanodeList( (ArrayList) m_undoRedoDataNodeList.get(pointer)
                                   );
            Node headNode = null;
            Node tailNode = null;

            for (int n = 0; n < m_chartCanvas.getDatanodeList().size(); n++) {
                DataNode dataObj = (DataNode) m_chartCanvas.getDatanodeList().get(n);
               dataObj.setSelection(false);
               dataObj.alignToGrid();
               dataObj.alignHeadPoints();
               dataObj.alignToGridHead();

               for (int m = 0; m < m_chartCanvas.getNodeList().size(); m++) {
                             Node node = (Node) m_chartCanvas.getNodeList().get(m);
                             node.setSelection(false);

                             if (node.getX() == dataObj.getX()) {
                                  dataObj.setTailNode(node);
                               if (!node.getAttachedObjList().contains((DataNode)
                                       m_chartCanvas.getDatanodeList().get(n))) {

                                   node.getAttachedObjList().add((DataNode)
                                                                 m_chartCanvas.
                                            getDatanodeList().get(n));
                                }

                            } else if (node.getX() == dataObj.getHeadX()) {
                                dataObj.setHeadNode(node);

                                if (!node.getAttachedObjList().contains((DataNode)
                                       m_chartCanvas.getDatanodeList().get(n))) {
                                    node.getAttachedObjList().add((DataNode) m_chartCanvas.
                                            getDatanodeList().get(n));
                                }

                            }
                        }
                    }
                }

        if (pointer < m_undoRedoNoteList.size()) {
          // Notes are restored as they are and are not attached to any node.
          m_chartCanvas.setNoteList((ArrayList) m_undoRedoNoteList.get(pointer));

        }

        // After a redo there is always an earlier state, so undo is enabled.
        m_chartCanvas.m_bUndoEnable = true;
        MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
        MainFrame.getReference().getToolBarRef().setUndoEnable(true);

        // Redo stays available only if both the node and analyzer histories have an entry after
        // pointer; e.g. with four entries, pointer 2 keeps it on and pointer 3 turns it off.
        // AppInternalFrame's redo flag is only set to true here, never cleared.
        if (((pointer + 1) < m_undoRedoNodeList.size()) &&
            ((pointer + 1) < m_undoRedoAnalyzerList.size())) {
            m_chartCanvas.m_bRedoEnable = true;

            MainFrame.getReference().getMainMenuRef().setRedoEnable(true);
            MainFrame.getReference().getToolBarRef().setRedoEnable(true);
            AppInternalFrame.getReference().setRedoFlag(true);


        } else {
             m_chartCanvas.m_bRedoEnable = false;
            MainFrame.getReference().getMainMenuRef().setRedoEnable(false);
            MainFrame.getReference().getToolBarRef().setRedoEnable(false);

        }

        // Repaint shows the restored lists.
        m_chartCanvas.repaint();
    }

   /**
    * Method will be called from FlowChartCanvas in order to set present State
    * of the flow chart
    * @param nodeList , anylyzerList, timerList, messagelist.
    */


    public void setLastList(ArrayList nodeList, ArrayList anlyzerList,
                            ArrayList timerList, ArrayList messageList,
                            ArrayList NoteList,ArrayList dpMsgList,
                            ArrayList datanodeList) {
        // Each list is copied element by element through getClone, so later edits to the canvas's
        // objects do not change the snapshot the next push writes at pointer.
        m_lastNodeList = getClone(nodeList);
        m_lastAnalyzerList = getClone(anlyzerList);
        m_lastTimerList = getClone(timerList);
        m_lastMessageList = getClone(messageList);
        m_lastDataNodeList =  getClone(datanodeList);
        m_lastNoteList = getClone(NoteList);
        m_lastDpMessageList = getClone(dpMsgList);

    }


   /**
    * Method will set and undo the state of each element on ech undo
    * commad after sitting in the undo list.
    */

    public void undo() {
        // Diagnostic dump of pointer and all history lists, printed before any change.
        System.err.println("----- inside undo -----");

        System.err.println("pointer = " + pointer);
        System.err.println("***** m_undoRedoNodeList.size = " +
                           m_undoRedoNodeList.size() + "*****");
        System.err.println("***** m_undoRedoNodeList content= " +
                           m_undoRedoNodeList + "*****");
        System.err.println("***** m_undoRedoAnalyzerList.size = " +
                           m_undoRedoAnalyzerList.size() + "*****");
        System.err.println("***** m_undoRedoAnalyzerList content= " +
                           m_undoRedoAnalyzerList + "*****");
        System.err.println("***** m_undoRedoTimerList.size = " +
                           m_undoRedoTimerList.size() + "*****");
        System.err.println("***** m_undoRedoTimerList content= " +
                           m_undoRedoTimerList + "*****");
        System.err.println("***** m_undoRedoMessageList.size = " +
                           m_undoRedoMessageList.size() + "*****");
        System.err.println("***** m_undoRedoMessageList content= " +
                           m_undoRedoMessageList + "*****");
        System.err.println("***** m_undoRedoDataNodeList.size = " +
                           m_undoRedoDataNodeList.size() + "*****");
        System.err.println("***** m_undoRedoDataNodeList content= " +
                           m_undoRedoDataNodeList + "*****");
        System.err.println("***** m_undoRedoDpMessageList.size = " +
                           m_undoRedoDpMessageList.size() + "*****");
        System.err.println("***** m_undoRedoDpMessageList content= " +
                           m_undoRedoDpMessageList + "*****");
        System.err.println("***** m_undoRedoNoteList.size = " +
                            m_undoRedoNoteList.size() + "*****");
        System.err.println("***** m_undoRedoNoteList content= " +
                            m_undoRedoNoteList + "*****");

        // Entry 0 is the oldest state, so there is nothing earlier to return to.
        if (pointer == 0) {
              return;

        }
        // Redo is switched on in the menu, toolbar and AppInternalFrame before the state moves;
        // the canvas flag is set after restoring.
        MainFrame.getReference().getMainMenuRef().setRedoEnable(true);
        MainFrame.getReference().getToolBarRef().setRedoEnable(true);
        AppInternalFrame.getReference().setRedoFlag(true);




        // As in redo, the entry being left is replaced by a clone of itself in all seven lists,
        // and the result is printed. A later redo therefore restores copies rather than the
        // objects the canvas has been holding.
        if (pointer < m_undoRedoNodeList.size()) {

            m_undoRedoNodeList.set(pointer,
                                   getClone((ArrayList)m_undoRedoNodeList.get(
                    pointer)));
            System.out.println(
                    "***** m_undoRedoNodeList content after clone= " +
                    m_undoRedoNodeList + "*****");

        }

        if (pointer < m_undoRedoAnalyzerList.size()) {
            m_undoRedoAnalyzerList.set(pointer,
                                       getClone((ArrayList)m_undoRedoAnalyzerList.get(
                    pointer)));

            System.out.println(
                    "***** m_undoRedoAnalyzerList content after clone= " +
                    m_undoRedoAnalyzerList + "*****");

        }

        if (pointer < m_undoRedoTimerList.size()) {
            m_undoRedoTimerList.set(pointer,
                                    getClone((ArrayList) m_undoRedoTimerList.get(
                    pointer)));
            System.out.println(
                    "***** m_undoRedoTimerList content after clone= " +
                    m_undoRedoTimerList + "*****");
        }
        if (pointer < m_undoRedoMessageList.size()) {

            m_undoRedoMessageList.set(pointer,
                                      getClone( (ArrayList) m_undoRedoMessageList.get(
                    pointer)));
            System.out.println(
                    "***** m_undoRedoMessageList content after clone= " +
                    m_undoRedoMessageList + "*****");
        }


        if (pointer < m_undoRedoDataNodeList.size()) {

            m_undoRedoDataNodeList.set(pointer,
                                      getClone( (ArrayList) m_undoRedoDataNodeList.get(
                    pointer)));
            System.out.println(
                    "***** m_undoRedoDataNodeList content after clone= " +
                    m_undoRedoDataNodeList + "*****");
           }

           if (pointer < m_undoRedoDpMessageList.size()) {

               m_undoRedoDpMessageList.set(pointer,
                                       getClone( (ArrayList) m_undoRedoDpMessageList.get(
                     pointer)));
             System.out.println(
                     "***** m_undoRedoDpMessageList content after clone= " +
                     m_undoRedoDpMessageList + "*****");
            }


        if (pointer < m_undoRedoNoteList.size()) {
            m_undoRedoNoteList.set(pointer,
                                   getClone( (ArrayList) m_undoRedoNoteList.get(
                    pointer)));
            System.out.println(
                    "***** m_undoRedoNoteList content after clone= " +
                    m_undoRedoNoteList + "*****");

        }

        // Moves back one state; the restore below mirrors redo step for step.
        --pointer;
        System.err.println("pointer = " + pointer);
        if (pointer < m_undoRedoNodeList.size()) {
            // Nodes come first because the attachment loops for analyzers, timers, messages and
            // data nodes search the canvas's node list. Clearing each node's attached list leaves
            // only objects from this state.
            m_chartCanvas.setNodeList( (ArrayList) m_undoRedoNodeList.get(
                    pointer));
             boolean sutFlag = false;
             for(int i = 0; i < m_chartCanvas.getNodeList().size();i++){
                  Node node = (Node)m_chartCanvas.getNodeList().get(i);

                 node.getAttachedObjList().clear();

                 // As in redo, the SUT button is disabled only when the restored state has an SUT.
                 if(node instanceof SUT){
              sutFlag = true;

                }
            }
             if (sutFlag) {
              SymbolPanel.getReference().disableSutButton();
             } else {
              SymbolPanel.getReference().enableSutButton();
             }




        }

        if (pointer < m_undoRedoAnalyzerList.size()) {
            // Analyzers, and timers below, are attached to each node sharing their x coordinate,
            // as in redo.
            m_chartCanvas.setAnalyzerList( (ArrayList) m_undoRedoAnalyzerList.get(
                    pointer));


            for (int i = 0; i < m_chartCanvas.getAnalyzerList().size(); i++) {
                Analyzer anlzr = (Analyzer) m_chartCanvas.getAnalyzerList().get(i);
               for (int j = 0; j < m_chartCanvas.getNodeList().size(); j++) {
                   Node node = (Node) m_chartCanvas.getNodeList().get(j);
                   if (anlzr.getX() == node.getX()) {
                          node.getAttachedObjList().add(anlzr);

                       }
                   }
           }
        }

        if (pointer < m_undoRedoTimerList.size()) {
            m_chartCanvas.setTimerList( (ArrayList) m_undoRedoTimerList.get(
                    pointer));


            for (int i = 0; i < m_chartCanvas.getTimerList().size(); i++) {
                ChartTimer timer = (ChartTimer) m_chartCanvas.getTimerList().get(
                        i);
                for (int j = 0; j < m_chartCanvas.getNodeList().size(); j++) {
                    Node node = (Node) m_chartCanvas.getNodeList().get(j);
                    if (timer.getX() == node.getX()) {
                        node.getAttachedObjList().add(timer);


                    }
                }
            }

        }
        if (pointer < m_undoRedoMessageList.size()) {
            // Messages are deselected, realigned and linked to tail and head nodes by x
            // coordinate, with contains checks to stop duplicate attachments.
            m_chartCanvas.setMessageList( (ArrayList) m_undoRedoMessageList.get(pointer),
                                   2);
            Node headNode = null;
            Node tailNode = null;

            for (int n = 0; n < m_chartCanvas.getMessageList().size(); n++) {
                Message msgObj = (Message) m_chartCanvas.getMessageList().get(n);

                msgObj.setSelection(false);
                msgObj.alignToGrid();
                msgObj.alignHeadPoints();
                msgObj.alignToGridHead();

                for (int m = 0; m < m_chartCanvas.getNodeList().size(); m++) {
                    Node node = (Node) m_chartCanvas.getNodeList().get(m);
                    node.setSelection(false);

                    if (node.getX() == msgObj.getX()) {
                         msgObj.setTailNode(node);
                       if (!node.getAttachedObjList().contains((Message)
                               m_chartCanvas.getMessageList().get(n))) {

                          node.getAttachedObjList().add((Message)
                                   m_chartCanvas.getMessageList().get(n));
                        }

                    } else if (node.getX() == msgObj.getHeadX()) {
                      msgObj.setHeadNode(node);

                       if (!node.getAttachedObjList().contains((Message)
                                 m_chartCanvas.getMessageList().get(n))) {
                           node.getAttachedObjList().add((Message) m_chartCanvas.
                                   getMessageList().get(n));
                       }
                   }

               }
           }
        }



        if (pointer < m_undoRedoDataNodeList.size()) {
            // Data nodes follow the same tail and head matching as messages.
            m_chartCanvas.setDatanodeList( (ArrayList) m_undoRedoDataNodeList.get(
                    pointer));
            Node headNode = null;
             Node tailNode = null;

            for (int n = 0; n < m_chartCanvas.getDatanodeList().size(); n++) {
                  DataNode dataObj = (DataNode) m_chartCanvas.getDatanodeList().get(n);
               dataObj.setSelection(false);
                dataObj.alignToGrid();
                dataObj.alignHeadPoints();
                dataObj.alignToGridHead();

               for (int m = 0; m < m_chartCanvas.getNodeList().size(); m++) {
                      Node node = (Node) m_chartCanvas.getNodeList().get(m);
                     node.setSelection(false);
                    if (node.getX() == dataObj.getX()) {
                          dataObj.setTailNode(node);

                         if (!node.getAttachedObjList().contains((DataNode)
                               m_chartCanvas.getDatanodeList().get(n))) {

                            node.getAttachedObjList().add((DataNode)
                                   m_chartCanvas.getDatanodeList().get(n));
                         }

                   } else if (node.getX() == dataObj.getHeadX()) {
                     dataObj.setHeadNode(node);

                      if (!node.getAttachedObjList().contains((DataNode)
                                m_chartCanvas.getDatanodeList().get(n))) {
                           node.getAttachedObjList().add((DataNode) m_chartCanvas.
                                  getDatanodeList().get(n));
                       }
                   }


               }
           }
        }
                   if (pointer < m_undoRedoNoteList.size()) {
                       // Notes are handed back without any attachment.
                       m_chartCanvas.setNoteList( (ArrayList) m_undoRedoNoteList.get(
                               pointer));


           }



    // Right after an undo, pointer sits below at least one later entry, so redo is always enabled
    // here.
    m_chartCanvas.m_bRedoEnable = true;
            MainFrame.getReference().getMainMenuRef().setRedoEnable(true);
    MainFrame.getReference().getToolBarRef().setRedoEnable(true);


    // Undo turns off once pointer reaches 0; e.g. undoing from 1 to 0 disables it, while undoing
    // from 3 to 2 leaves it enabled.
    if (pointer == 0) {

        m_chartCanvas.m_bUndoEnable = false;
        MainFrame.getReference().getMainMenuRef().setUndoEnable(false);
        MainFrame.getReference().getToolBarRef().setUndoEnable(false);

    } else {

        m_chartCanvas.m_bUndoEnable = true;
        MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
        MainFrame.getReference().getToolBarRef().setUndoEnable(true);
    }

    // Prints each node with its attached-object count for diagnostics.
    for (int i = 0; i < m_chartCanvas.getNodeList().size(); i++) {
         Node node = (Node) m_chartCanvas.getNodeList().get(i);


          System.out.println( (i + 1) + ") Node : " +node);
           System.out.println( "Attached object list size of node = " +node.getAttachedObjectsSize());
     }
   // Messages and data nodes in the canvas's current lists are aligned to the grid again and
   // printed. This covers whatever lists the canvas holds, including any the bounds checks above
   // did not replace.
   for (int i = 0; i < m_chartCanvas.getMessageList().size(); i++) {
               Message msg = (Message) m_chartCanvas.getMessageList().get(i);
               msg.alignToGrid();
               msg.alignHeadPoints();
               msg.alignToGridHead();

         System.out.println( (i + 1) + ") Msg : " +msg);

        }
   for (int i = 0; i < m_chartCanvas.getDatanodeList().size(); i++) {
                   DataNode data = (DataNode) m_chartCanvas.getDatanodeList().get(i);
                  data.alignToGrid();
                  data.alignHeadPoints();
                  data.alignToGridHead();
                  System.out.println( (i + 1) + ") DataMsg : " +data);


            }


    // Repaint draws the restored state.
    m_chartCanvas.repaint();
}

}
