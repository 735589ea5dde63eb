// Stand-in for the media SDK's statistics source (the maker's reporting service): a key and a switch.
package app.reporter.source;

public abstract class BaseSource {
    public abstract boolean isEnabled();

    public abstract String getKey();
}
