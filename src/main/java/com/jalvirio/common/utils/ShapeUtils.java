/*
 * Fluent builder for GradientDrawable backgrounds. The setters store fill, stroke, corner, shape
 * and padding values in fields. intoView applies them to a drawable and sets it as a view's
 * background. create builds a standalone drawable from a color, a radius and any stored corner
 * array. Callers reach the builder through getInstance(), which hands out the object held by
 * SINGLETON, so setter state stays on that object between chains until reset() clears it.
 */
package com.jalvirio.common.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShapeUtils {

    private static final Singleton<ShapeUtils> SINGLETON = new Singleton<ShapeUtils>() {
        @Override
        protected ShapeUtils create() {
            return new ShapeUtils();
        }
    };

    public static ShapeUtils getInstance() {
        return SINGLETON.get();
    }

    /**
     * null marks "not set" in the fill and stroke colors, so any color int, opaque white (-1)
     * included, can be applied through them.
     */
    private int pressColor = -1;

    /**
     * Fill color; while it is null, intoView leaves the drawable's fill unchanged.
     */
    private Integer normalColor;


    private int radius = 0;

    /**
     * Stroke width, used only once a stroke color is set; reset restores 2.
     */
    private int strokeWidth = 2;
    private Integer strokecolor;

    /**
     * -1 leaves the drawable's own shape in place; otherwise it holds one of the constants below.
     */
    private int shape = -1;
    private float[] radiusArray;
    private int[] colors;
    public static final int RECTANGLE = GradientDrawable.RECTANGLE;  // 矩形
    public static final int OVAL = GradientDrawable.OVAL;  // 椭圆
    public static final int LINE = GradientDrawable.LINE;  //线形
    public static final int RING = GradientDrawable.RING;  //环形
    /**
     * Drawable that intoView paints into. After the first intoView it keeps the drawable it
     * created, so a second intoView without reset puts that same drawable object on another view.
     */
    private GradientDrawable drawable;
    private int[] paddings;

    public ShapeUtils setPressColor(int color) {
        this.pressColor = SysUtils.getInstance().convertColor(color);
        return this;
    }

    public ShapeUtils setNormalColor(int color) {
        this.normalColor = SysUtils.getInstance().convertColor(color);
        return this;
    }

    public ShapeUtils setPaddings(int[] paddings) {
        this.paddings = paddings;
        return this;
    }

    /**
     * Takes the color int as it is, unlike setNormalColor, which passes it through
     * SysUtils.convertColor first.
     */
    public ShapeUtils setNormalColorInt(int color) {
        this.normalColor = color;
        return this;
    }


    public ShapeUtils setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public ShapeUtils setShape(@Shape int shape) {
        this.shape = shape;
        return this;
    }

    public ShapeUtils setRadius(float[] radius) {
        // Expands four corner values into the eight x/y radii GradientDrawable expects, in the
        // order top-left, top-right, bottom-right, bottom-left. For example, {8,0,0,8} becomes
        // {8,8,0,0,0,0,8,8}. The array needs at least four entries, or the indexing throws.
        this.radiusArray = new float[]{radius[0], radius[0], radius[1], radius[1], radius[2], radius[2], radius[3], radius[3]};
        return this;
    }

    public ShapeUtils setStroke(int strokeWidth, int strokeColor) {
        this.strokeWidth = strokeWidth;
        this.strokecolor = SysUtils.getInstance().convertColor(strokeColor);
        return this;
    }

    /**
     * Like setStroke, but stores the color int without converting it.
     */
    public ShapeUtils setStrokeColorint(int strokeWidth, int strokeColor) {
        this.strokeWidth = strokeWidth;
        this.strokecolor = strokeColor;
        return this;
    }

    public ShapeUtils setGradientDrawable(GradientDrawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public void intoView(View view) {
        // A drawable set through setGradientDrawable is reused and changed in place.
        if (drawable == null) {
            drawable = new GradientDrawable();
        }
        if (normalColor != null) {
            drawable.setColor(normalColor);
        }
        if (strokecolor != null) {
            drawable.setStroke(strokeWidth, strokecolor);
        }

        // A per-corner array takes precedence over the single radius, which defaults to 0 for
        // square corners.
        if (radiusArray != null) {
            drawable.setCornerRadii(radiusArray);
        } else {
            drawable.setCornerRadius(radius);
        }

        if (shape != -1) {
            drawable.setShape(shape);
        }

        view.setBackground(drawable);
    }


    //创建一个默认 的圆角为零 正常色
    public GradientDrawable create(int normalColor) {
        return create(normalColor, 0);
    }


    //创建一个 默认 圆角
    public GradientDrawable create(int normalColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        // Here too, a corner array stored by setRadius(float[]) overrides the radius argument; the
        // other builder fields are ignored.
        if (radiusArray != null) {
            drawable.setCornerRadii(radiusArray);
        } else {
            drawable.setCornerRadius(radius);
        }
        drawable.setColor(SysUtils.getInstance().convertColor(normalColor));
        return drawable;
    }


    /**
     * Returns the drawing fields to their defaults and drops the held drawable, so the next
     * intoView makes a fresh one. Paddings and the colors array are not touched.
     */
    public ShapeUtils reset() {

        pressColor = -1;

        normalColor = null;


        radius = 0;


        strokeWidth = 2;
        strokecolor = null;

        shape = -1;

        radiusArray = null;

        drawable = null;

        return this;
    }

    /**
     * Source-only marker that lists no values, so it places no check on the shape passed in.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Shape {
    }
}
