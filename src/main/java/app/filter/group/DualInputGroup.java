/*
 * Wires two input filters into one combine filter, firstInput in slot 0 and secondInput in slot 1,
 * with the inputs as the group's entry points and the combine filter as its exit. Unlike the other
 * groups here, it has no updateInputs for setting bitmaps.
 */
package app.filter.group;

import app.media.render.filter.FilterGroup;
import app.media.render.input.FrameConsumer;

public class DualInputGroup extends FilterGroup implements FrameConsumer {


    public InputFilter firstInput = new InputFilter();
    public InputFilter secondInput = new InputFilter();
    public DualInputCombineFilter combineFilter = new DualInputCombineFilter();


    public DualInputGroup()
    {
        firstInput.addTarget(combineFilter);
        secondInput.addTarget(combineFilter);
        combineFilter.registerFilterLocation(firstInput, 0);
        combineFilter.registerFilterLocation(secondInput, 1);
        combineFilter.addTarget(this);

        registerInitialFilter(firstInput);
        registerInitialFilter(secondInput);
        registerTerminalFilter(combineFilter);
        combineFilter.update(true);

    }
}
