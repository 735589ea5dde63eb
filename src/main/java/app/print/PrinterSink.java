/*
 * Receives output from a print stream: text through print or write, and line breaks through
 * newLine.
 */
package app.print;

public interface PrinterSink {
    void print(String message);

    void write(String message);

    void newLine();


}
