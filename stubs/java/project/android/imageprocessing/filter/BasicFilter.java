// Stand-in for the FastImage library's filter base class (project.android.imageprocessing, not
// served); no GL renderer runs here, so a filter only holds what it was given.
package project.android.imageprocessing.filter;

public class BasicFilter {
    public void destroy() {
    }
}
