/*
 * Reads and sets a single flag for whether the printer is shown.
 */
package app.print;

public interface PrinterVisibility {
    boolean isShowPrinter();

    void showPrinter(boolean b);
}
