/*
 * Clips its image to a rectangle with four separately set corner radii and can draw a stroked
 * border around it. Radii, border width and colour come from layout attributes through
 * initAttributes or from the setters, and each setter triggers a redraw. onDraw first strokes the
 * border along the view's edge, then clips the canvas to the area inside the border before the
 * image is drawn.
 */
package com.elderex.apps.myViews.image;

import androidx.appcompat.widget.AppCompatImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.ui.ResourceIds;

public class CustomRoundedImageView extends AppCompatImageView {

    /**
     * Created in initAttributes, which both constructors call, so it exists before any setter
     * runs.
     */
    public Paint borderPaint;
    public float borderWidth;
    public float topLeftRadius = 0.0f;
    public float topRightRadius = 0.0f;
    public float bottomRightRadius = 0.0f;
    public float bottomLeftRadius = 0.0f;


    public CustomRoundedImageView(Context context) {
        super(context);
        initAttributes(null);

    }

    /**
     * Corner order is clockwise from the top left, matching the radii array in onDraw, and the
     * values are in pixels.
     */
    public final void setVariousRadius(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        invalidate();
    }

    // The name the image grids use, same corner order.
    public final void setCornerRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        setVariousRadius(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }


    public void setBorderColor(int borderColor) {
        this.borderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * A width of 0 turns the border off and lets the image fill the whole view, because onDraw
     * insets both the border and the clip by this value.
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        this.borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public final void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Values are read by position in ResourceIds.cardAttrs, so indices 0 to 5 must follow
            // that array's order. Missing dimensions default to 0 and the colour defaults to
            // transparent.
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.cardAttrs );
            topLeftRadius = a.getDimension(4, 0);
            topRightRadius = a.getDimension(5, 0);
            bottomRightRadius = a.getDimension(3, 0);
            bottomLeftRadius = a.getDimension(2, 0);
            borderWidth = a.getDimension(1, 0);
            int borderColor = a.getColor(0, Color.TRANSPARENT);
            a.recycle();

            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(borderColor);
        } else {
            // Without attributes the paint keeps its default colour and the width stays 0, so no
            // border shows until setBorderWidth is called.
            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    public CustomRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }





    @Override
    public final void onDraw(Canvas canvas) {
        // Draw the border
        if (borderWidth > 0) {
            // A stroke is centred on its path, so the path is inset by half the width. With width
            // 4 on a 100x100 view it runs from 2 to 98, and the stroke covers 0 to 4 and 96 to
            // 100.
            Path path = new Path();
            RectF rect = new RectF(borderWidth / 2, borderWidth / 2,// distance of border from left, top
                    getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);  // distance of border from right, bottom

            // top left, top right, bottom right, bottom left radius
            // of outer side of border
            float[] radii = new float[]{
                    topLeftRadius + borderWidth / 2, topLeftRadius + borderWidth / 2,
                    topRightRadius + borderWidth / 2, topRightRadius + borderWidth / 2,
                    bottomRightRadius + borderWidth / 2, bottomRightRadius + borderWidth / 2,
                    bottomLeftRadius + borderWidth / 2, bottomLeftRadius + borderWidth / 2
            };
            // Adding half the width to each radius puts the stroke's inner edge exactly at the
            // plain corner radius, which matches the clip below.
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.drawPath(path, borderPaint);
        }

        // Clip canvas for round corners
        Path path = new Path();
        // The clip is inset by the full width (4 to 96 in the example above), so the image stays
        // inside the border's inner edge.
        RectF rect = new RectF(borderWidth, borderWidth,// distance of canvas from left, top
                getWidth() - borderWidth, getHeight() - borderWidth);  // distance of canvas from right, bottom

        // top left, top right, bottom right, bottom left radius
        // of inner side of border
        float[] radii = new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        };
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // The border is drawn before this clip so the clip does not cut it, and the image is drawn
        // after it so its corners come out rounded.
        canvas.clipPath(path);

        super.onDraw(canvas); // draws the image itself
    }

}
