package com.talvetra.wowos.base.util;

import android.view.View;
import android.view.ViewStub;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * ViewStub helpers: inflate once under a given id, and find the inflated view again.
 */
public class ViewUtil {

    private static final Map<ViewStub, View> inflated = new WeakHashMap<>();

    /** Inflates the stub (once); the inflated view gets inflatedId. */
    public static View inflateStub(ViewStub stub, int inflatedId) {
        View view = inflated.get(stub);
        if (view != null) {
            return view;
        }
        stub.setInflatedId(inflatedId);
        view = stub.inflate();
        inflated.put(stub, view);
        return view;
    }

    public static boolean isInflated(ViewStub stub) {
        return inflated.containsKey(stub) || stub.getParent() == null;
    }

    /** The view the stub was inflated into (null before it was). */
    public static View getStubedView(ViewStub stub, int inflatedId) {
        View view = inflated.get(stub);
        if (view == null && stub.getRootView() != null) {
            view = stub.getRootView().findViewById(inflatedId);
        }
        return view;
    }
}
