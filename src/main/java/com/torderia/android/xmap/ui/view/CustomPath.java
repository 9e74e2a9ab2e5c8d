/*
 * Extends android.graphics.Path so that each moveTo, lineTo and quadTo call both changes the path
 * and appends an ActionMove to the public actions list, in call order. The list keeps the
 * coordinates of those calls, which Path itself does not expose, so they can be read back later.
 * Other Path calls change the shape without adding to actions.
 */
package com.torderia.android.xmap.ui.view;

import android.graphics.Path;

import java.util.ArrayList;

public class CustomPath extends Path {
    private static final long serialVersionUID = -5974912367682897467L;

    /**
     * Gains one entry per recorded call and is not cleared anywhere in this class.
     */
    public ArrayList<ActionMove> actions = new ArrayList<ActionMove>();

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        actions.add(new ActionMove(x,y,PathActionType.MOVE_TO));
    }

    @Override
    public void lineTo(float x, float y) {
        super.lineTo(x, y);
        actions.add(new ActionMove(x,y,PathActionType.LINE_TO));
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        super.quadTo(x1, y1, x2, y2);
        actions.add(new ActionMove(x1,y1,x2,y2));
    }

    /**
     * An inner, non-static class, so each entry is created through a CustomPath instance.
     */
    public class ActionMove{
        private float x;
        private float y;
        private float x1;
        private float y1;
        private float x2;
        private float y2;
        private PathActionType type;

        public ActionMove(float x, float y, PathActionType type) {
            this.x = x;
            this.y = y;
            this.type = type;
        }

        /**
         * Quadratic entries keep the control point in x1,y1 and the end point in x2,y2, leaving x
         * and y at 0; move and line entries leave x1 to y2 at 0, so check getType() before reading
         * fields.
         */
        public ActionMove(float x1, float y1, float x2, float y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.type = PathActionType.QUA_TO;
        }

        public PathActionType getType() {
            return type;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getX1() {
            return x1;
        }

        public float getY1() {
            return y1;
        }

        public float getX2() {
            return x2;
        }

        public float getY2() {
            return y2;
        }
    }

    static enum PathActionType {
        LINE_TO, MOVE_TO, QUA_TO
    }
}
