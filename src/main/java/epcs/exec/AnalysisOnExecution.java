/*
 * Declares a public class with no fields or methods, so its instances carry no state.
 */
package epcs.exec;

public class AnalysisOnExecution {

}
