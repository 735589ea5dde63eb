/*
 * Final holder for one mutable Point, which is null until assigned.
 */
package app.engine.view;

import android.graphics.Point;

public final class Anchor {

    public Point point;
}
