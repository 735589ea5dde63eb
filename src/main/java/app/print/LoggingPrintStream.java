/*
 * A PrintStream that sends print(String), println() and printRaw to a PrinterSink instead of its
 * underlying stream. Each call reaches the sink directly on the main thread; from other threads it
 * is posted through AccountHelper and runs later.
 */
package app.print;

import com.talvetra.wowos.base.util.AppContext;
import com.talvetra.wowos.base.util.task.AccountHelper;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class LoggingPrintStream extends PrintStream {

    public final PrinterSink printer;

    public LoggingPrintStream(PrinterSink printer) {
        // Standard output becomes the base stream to satisfy the PrintStream constructor; the
        // methods overridden here bypass it and go to the sink.
        super(new FileOutputStream(FileDescriptor.out));
        this.printer = printer;
    }

    @Override
    public void print(String s) {
        // Main-thread calls reach the sink at once. Calls from other threads are deferred through
        // AccountHelper.post.
        if (AppContext.isMainThread()) {
            printer.print(s);
        } else {
            // The Runnable captures s, so the deferred call prints the same text after this method
            // has already returned.
            AccountHelper.post(new Runnable() {
                @Override
                public void run() {
                    printer.print(s);
                }
            });
        }
    }

    @Override
    public void println() {
        if (AppContext.isMainThread()) {
            printer.newLine();
        } else {
            AccountHelper.post(new Runnable() {
                @Override
                public void run() {
                    printer.newLine();
                }
            });
        }
    }

    public PrinterSink printer() {
        return printer;
    }

    /**
     * Uses the same thread routing as print but targets the sink's write method; how write differs
     * from print is left to the sink.
     */
    public void printRaw(String s) {
        if (AppContext.isMainThread()) {
            printer.write(s);
        } else {
            AccountHelper.post(new Runnable() {
                @Override
                public void run() {
                    printer.write(s);
                }
            });
        }
    }
}
