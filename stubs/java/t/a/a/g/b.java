// Stand-in for the FastImage library's end-filter type (obfuscated t.a.a.g.b, not served): a filter that
// closes a filter group.
package t.a.a.g;

import project.android.imageprocessing.filter.BasicFilter;

public class b extends BasicFilter {
}
