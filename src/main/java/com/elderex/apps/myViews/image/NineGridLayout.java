/*
 * Shows up to nine pictures as a grid of rounded image cells sized to the width the view is given.
 * setPictures builds one child per shown cell, rounds the cells on the grid's outer corners, tags
 * them with their picture index and attaches a click listener. onMeasure then derives cellSize
 * from the measured width, and onLayout places each child and starts its image load. The picture
 * count picks one of five shapes: one picture at its own target size, two side by side, one row of
 * three for 3 to 5, two rows of three for 6 to 8, and three rows of three for 9 or more.
 * setPictures must run before measure and layout, which index the children it created for the same
 * branch, and onLayout reads the cellSize stored by onMeasure.
 */
package com.elderex.apps.myViews.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elderex.apps.R;
import com.elderex.apps.entity.picture;

import java.util.ArrayList;

import utils.AppUtils;
import app.imageload.GlideImageLoader;
import listener.NineGridClickListener;

import app.ui.helper.ToastUtil;

/**
 * A ViewGroup whose children are created in code and placed by hand. The grid shape is chosen from
 * the picture count in setPictures, onMeasure and onLayout, and those three branch sets must stay
 * in step, because each reads children by index that another created.
 */
public class NineGridLayout extends ViewGroup {
    /**
     * Compared against the capped picture count to detect an empty grid in onMeasure and onLayout.
     */
    public static final int ZERO = 0;
    public final Context context;
    /**
     * Starts as an empty list, so a measure or layout pass before any setPictures call hits the
     * zero-count branch and returns. setPictures replaces this reference with the caller's list.
     */
    public ArrayList<picture> pictures = new ArrayList<>();
    /**
     * Space in pixels between neighbouring cells, both across and down. setPictures sets it from
     * 2dp, and both onMeasure and onLayout use it.
     */
    public int gap = 0;
    /**
     * Side of one square cell in pixels. Only onMeasure writes it and only onLayout reads it, so
     * layout depends on a measure pass having run for the same picture count. It stays 0 until
     * then, and the single-picture branch leaves it untouched.
     */
    public int cellSize = 0;
    /**
     * The three styling values are passed to every child cell and are recomputed from the theme
     * and display density on each setPictures call.
     */
    public int borderColor = 0;
    public int borderWidth = 0;
    public int cornerRadius = 0;

    /**
     * Rebuilds the children for a new picture list. Each branch creates a fixed number of cells:
     * one for one picture, two for two, three for three to five, six for six to eight and nine for
     * nine or more. Pictures beyond that number get no cell.
     */
    public void setPictures(ArrayList<picture> pictures) {
        this.pictures = pictures;
        //边框颜色
        borderColor = ToastUtil.getAttrColor(context, R.attr.splitLineColor, -1);
        // The border width, corner radius and gap are all given in dp and converted to pixels for
        // the context on each call.
        borderWidth = AppUtils.dp2px(context, 0.5f);
        cornerRadius = AppUtils.dp2px(context, 7.0f);
        gap = AppUtils.dp2px(context, 2.0f);

        // 清空原有的 ImageView
        removeAllViews();

        // 检查图片列表是否为空
        if (pictures == null || pictures.isEmpty()) {
            // 如果没有图片，隐藏布局
            setVisibility(GONE);
            // Returning here leaves the view gone with no children, and onMeasure and onLayout
            // then see a count of zero and do nothing.
            return;
        } else {
            // Needed because an earlier empty list may have left the view GONE.
            setVisibility(VISIBLE);
        }

        // 计算图片数量（最多9张）
        int count = Math.min(pictures.size(), 9);

        // 根据图片数量添加 ImageView
        if (count == 1) {
            // A single picture gets one cell rounded on all four corners. Its size comes from the
            // picture's own target size, not from cellSize.
            CustomRoundedImageView imageView = new CustomRoundedImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBorderWidth(borderWidth); // 设置边框宽度
            imageView.setBorderColor(borderColor); // 设置边框颜色
            imageView.setCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius); // 设置全圆角
            addView(imageView);
            // The one-picture listener is built with 0, and its cell gets no tag. In every other
            // branch each cell's tag holds its picture index, and one listener instance is shared
            // by all cells.
            imageView.setOnClickListener(new NineGridClickListener(this, 0));
        } else if (count == 2) {
            CustomRoundedImageView imageView1 = new CustomRoundedImageView(context);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView1.setBorderWidth(borderWidth); // 设置边框宽度
            imageView1.setBorderColor(borderColor); // 设置边框颜色
            // Only the outer corners of the pair get the radius: the left cell uses its first and
            // fourth values, and the right cell uses its second and third.
            imageView1.setCornerRadii(cornerRadius, 0, 0, cornerRadius); // 第一张图片圆角
            addView(imageView1);

            CustomRoundedImageView imageView2 = new CustomRoundedImageView(context);
            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView2.setBorderWidth(borderWidth); // 设置边框宽度
            imageView2.setBorderColor(borderColor); // 设置边框颜色
            imageView2.setCornerRadii(0, cornerRadius, cornerRadius, 0); // 第二张图片圆角
            addView(imageView2);

            // 设置每个 ImageView 的 tag
            imageView1.setTag(0); // 第一张图片的索引
            // Tags are boxed Integers equal to the cell's index in pictures, so the shared
            // listener receives a view whose tag identifies the picture.
            imageView2.setTag(1); // 第二张图片的索引

            // The second constructor argument rises with the grid shape: 0 for one picture, 1 for
            // two, 2 for one row of three, 3 for two rows and 4 for three rows.
            NineGridClickListener clickListener = new NineGridClickListener(this, 1);
            imageView1.setOnClickListener(clickListener);
            imageView2.setOnClickListener(clickListener);
        } else if (count == 3 || count == 4 || count == 5) { // 单行布局
            // Three to five pictures all produce a single row of three cells, so a fourth or fifth
            // picture is not shown.
            CustomRoundedImageView imageView1 = new CustomRoundedImageView(context);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView1.setBorderWidth(borderWidth); // 设置边框宽度
            imageView1.setBorderColor(borderColor); // 设置边框颜色
            imageView1.setCornerRadii(cornerRadius, 0, 0, cornerRadius); // 第一张图片圆角
            addView(imageView1);

            CustomRoundedImageView imageView2 = new CustomRoundedImageView(context);
            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView2.setBorderWidth(borderWidth); // 设置边框宽度
            imageView2.setBorderColor(borderColor); // 设置边框颜色
            // The middle cell of the row has no rounded corner, so the row is rounded only at its
            // outer ends.
            imageView2.setCornerRadii(0, 0, 0, 0); // 第二张图片无圆角
            addView(imageView2);

            CustomRoundedImageView imageView3 = new CustomRoundedImageView(context);
            imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView3.setBorderWidth(borderWidth); // 设置边框宽度
            imageView3.setBorderColor(borderColor); // 设置边框颜色
            imageView3.setCornerRadii(0, cornerRadius, cornerRadius, 0); // 第三张图片圆角
            addView(imageView3);

            // 设置每个 ImageView 的 tag
            imageView1.setTag(0); // 第一张图片的索引
            imageView2.setTag(1); // 第二张图片的索引
            imageView3.setTag(2); // 第三张图片的索引

            NineGridClickListener clickListener = new NineGridClickListener(this, 2);
            imageView1.setOnClickListener(clickListener);
            imageView2.setOnClickListener(clickListener);
            imageView3.setOnClickListener(clickListener);
        } else if (count == 6 || count == 7 || count == 8) { // 两行布局
            // Six to eight pictures produce two rows of three. Cells 1 and 3 take the top corners
            // and cells 4 and 6 the bottom ones, while pictures seven and eight get no cell.
            CustomRoundedImageView imageView1 = new CustomRoundedImageView(context);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView1.setBorderWidth(borderWidth); // 设置边框宽度
            imageView1.setBorderColor(borderColor); // 设置边框颜色
            imageView1.setCornerRadii(cornerRadius, 0, 0, 0); // 第一张图片圆角
            addView(imageView1);

            CustomRoundedImageView imageView2 = new CustomRoundedImageView(context);
            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView2.setBorderWidth(borderWidth); // 设置边框宽度
            imageView2.setBorderColor(borderColor); // 设置边框颜色
            imageView2.setCornerRadii(0, 0, 0, 0); // 第二张图片无圆角
            addView(imageView2);

            CustomRoundedImageView imageView3 = new CustomRoundedImageView(context);
            imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView3.setBorderWidth(borderWidth); // 设置边框宽度
            imageView3.setBorderColor(borderColor); // 设置边框颜色
            imageView3.setCornerRadii(0, cornerRadius, 0, 0); // 第三张图片圆角
            addView(imageView3);

            CustomRoundedImageView imageView4 = new CustomRoundedImageView(context);
            imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView4.setBorderWidth(borderWidth); // 设置边框宽度
            imageView4.setBorderColor(borderColor); // 设置边框颜色
            imageView4.setCornerRadii(0, 0, 0, cornerRadius); // 第四张图片圆角
            addView(imageView4);

            CustomRoundedImageView imageView5 = new CustomRoundedImageView(context);
            imageView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView5.setBorderWidth(borderWidth); // 设置边框宽度
            imageView5.setBorderColor(borderColor); // 设置边框颜色
            imageView5.setCornerRadii(0, 0, 0, 0); // 第五张图片无圆角
            addView(imageView5);

            CustomRoundedImageView imageView6 = new CustomRoundedImageView(context);
            imageView6.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView6.setBorderWidth(borderWidth); // 设置边框宽度
            imageView6.setBorderColor(borderColor); // 设置边框颜色
            imageView6.setCornerRadii(0, 0, cornerRadius, 0); // 第六张图片圆角
            addView(imageView6);

            // 设置每个 ImageView 的 tag
            imageView1.setTag(0); // 第一张图片的索引
            imageView2.setTag(1); // 第二张图片的索引
            imageView3.setTag(2); // 第三张图片的索引
            imageView4.setTag(3); // 第四张图片的索引
            imageView5.setTag(4); // 第五张图片的索引
            imageView6.setTag(5); // 第六张图片的索引

            NineGridClickListener clickListener = new NineGridClickListener(this, 3);
            imageView1.setOnClickListener(clickListener);
            imageView2.setOnClickListener(clickListener);
            imageView3.setOnClickListener(clickListener);
            imageView4.setOnClickListener(clickListener);
            imageView5.setOnClickListener(clickListener);
            imageView6.setOnClickListener(clickListener);

        } else { // 三行布局
            // Nine or more pictures fill three rows of three. Only cells 1, 3, 7 and 9 carry a
            // radius, each in the argument position for its own grid corner, and any picture past
            // the ninth was already dropped by the cap.
            CustomRoundedImageView imageView1 = new CustomRoundedImageView(context);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView1.setBorderWidth(borderWidth); // 设置边框宽度
            imageView1.setBorderColor(borderColor); // 设置边框颜色
            imageView1.setCornerRadii(cornerRadius, 0, 0, 0); // 第一张图片圆角
            addView(imageView1);

            CustomRoundedImageView imageView2 = new CustomRoundedImageView(context);
            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView2.setBorderWidth(borderWidth); // 设置边框宽度
            imageView2.setBorderColor(borderColor); // 设置边框颜色
            imageView2.setCornerRadii(0, 0, 0, 0); // 第二张图片无圆角
            addView(imageView2);

            CustomRoundedImageView imageView3 = new CustomRoundedImageView(context);
            imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView3.setBorderWidth(borderWidth); // 设置边框宽度
            imageView3.setBorderColor(borderColor); // 设置边框颜色
            imageView3.setCornerRadii(0, cornerRadius, 0, 0); // 第三张图片圆角
            addView(imageView3);

            CustomRoundedImageView imageView4 = new CustomRoundedImageView(context);
            imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView4.setBorderWidth(borderWidth); // 设置边框宽度
            imageView4.setBorderColor(borderColor); // 设置边框颜色
            imageView4.setCornerRadii(0, 0, 0, 0); // 第四张图片无圆角
            addView(imageView4);

            CustomRoundedImageView imageView5 = new CustomRoundedImageView(context);
            imageView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView5.setBorderWidth(borderWidth); // 设置边框宽度
            imageView5.setBorderColor(borderColor); // 设置边框颜色
            imageView5.setCornerRadii(0, 0, 0, 0); // 第五张图片无圆角
            addView(imageView5);

            CustomRoundedImageView imageView6 = new CustomRoundedImageView(context);
            imageView6.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView6.setBorderWidth(borderWidth); // 设置边框宽度
            imageView6.setBorderColor(borderColor); // 设置边框颜色
            imageView6.setCornerRadii(0, 0, 0, 0); // 第六张图片无圆角
            addView(imageView6);

            CustomRoundedImageView imageView7 = new CustomRoundedImageView(context);
            imageView7.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView7.setBorderWidth(borderWidth); // 设置边框宽度
            imageView7.setBorderColor(borderColor); // 设置边框颜色
            imageView7.setCornerRadii(0, 0, 0, cornerRadius); // 第七张图片圆角
            addView(imageView7);

            CustomRoundedImageView imageView8 = new CustomRoundedImageView(context);
            imageView8.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView8.setBorderWidth(borderWidth); // 设置边框宽度
            imageView8.setBorderColor(borderColor); // 设置边框颜色
            imageView8.setCornerRadii(0, 0, 0, 0); // 第八张图片无圆角
            addView(imageView8);

            CustomRoundedImageView imageView9 = new CustomRoundedImageView(context);
            imageView9.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView9.setBorderWidth(borderWidth); // 设置边框宽度
            imageView9.setBorderColor(borderColor); // 设置边框颜色
            imageView9.setCornerRadii(0, 0, cornerRadius, 0); // 第九张图片圆角
            addView(imageView9);

            // 设置每个 ImageView 的 tag
            imageView1.setTag(0); // 第一张图片的索引
            imageView2.setTag(1); // 第二张图片的索引
            imageView3.setTag(2); // 第三张图片的索引
            imageView4.setTag(3); // 第四张图片的索引
            imageView5.setTag(4); // 第五张图片的索引
            imageView6.setTag(5); // 第六张图片的索引
            imageView7.setTag(6); // 第七张图片的索引
            imageView8.setTag(7); // 第八张图片的索引
            imageView9.setTag(8); // 第九张图片的索引

            // 设置点击事件
            NineGridClickListener clickListener = new NineGridClickListener(this, 4);
            // One listener object is shared by all nine cells, and the tags set above tell the
            // cells apart.
            imageView1.setOnClickListener(clickListener);
            imageView2.setOnClickListener(clickListener);
            imageView3.setOnClickListener(clickListener);
            imageView4.setOnClickListener(clickListener);
            imageView5.setOnClickListener(clickListener);
            imageView6.setOnClickListener(clickListener);
            imageView7.setOnClickListener(clickListener);
            imageView8.setOnClickListener(clickListener);
            imageView9.setOnClickListener(clickListener);
        }

        // 强制重新布局
        requestLayout();
    }

    /**
     * The two-argument constructor is the one the view system calls when inflating this view from
     * XML. The context is kept for building children and loading images.
     */
    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Places children at fixed offsets from this view's own top-left corner and ignores the bounds
     * passed in. A cell in column c and row r starts at c * (cellSize + gap) across and r *
     * (cellSize + gap) down. Each pass also calls GlideImageLoader for every shown cell, with the
     * loading placeholder drawable.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same cap of nine as onMeasure, so both methods pick the same branch for a given
        // list.
        int count = Math.min(pictures.size(), 9);

        if (count == ZERO) {
            return;
        }

        if (count == 1) {
            picture picture0 = pictures.get(0);
            CustomRoundedImageView firstChild = (CustomRoundedImageView) getChildAt(0);
            // The picture's URL goes straight to the loader together with this view's context and
            // the target cell.
            GlideImageLoader.load(context, firstChild, picture0.getUrl(), R.drawable.placeholder_loading);

            // 使用单张图片的目标尺寸
            int left = 0;
            int top = 0;
            // Right and bottom equal the target width and height because the cell starts at 0,0.
            // The height may already have been capped to 250dp by onMeasure.
            int right = picture0.getTarget_width();
            int bottom = picture0.getTarget_height();
            firstChild.layout(left, top, right, bottom);
        } else if (count == 2) {
            picture picture0 = pictures.get(0);
            picture picture1 = pictures.get(1);

            CustomRoundedImageView firstChild1 = (CustomRoundedImageView) getChildAt(0);
            GlideImageLoader.load(context, firstChild1, picture0.getUrl(), R.drawable.placeholder_loading);
            // With a measured width of 1080 and a gap of 6, cellSize is (1080 - 6) / 2 = 537, so
            // this cell spans 0..537 and the next one 543..1080.
            firstChild1.layout(0, 0, cellSize, cellSize);

            CustomRoundedImageView firstChildSecond1 = (CustomRoundedImageView) getChildAt(1);
            GlideImageLoader.load(context, firstChildSecond1, picture1.getUrl(), R.drawable.placeholder_loading);

            firstChildSecond1.layout(cellSize + gap, 0, cellSize * 2 + gap, cellSize);
        } else if (count == 3 || count == 4 || count == 5) {
            picture picture0 = pictures.get(0);
            picture picture1 = pictures.get(1);
            picture picture2 = pictures.get(2);


            CustomRoundedImageView firstChild = (CustomRoundedImageView) getChildAt(0);
            GlideImageLoader.load(context, firstChild, picture0.getUrl(), R.drawable.placeholder_loading);
            firstChild.layout(0, 0, cellSize, cellSize);

            CustomRoundedImageView firstChildSecond = (CustomRoundedImageView) getChildAt(1);
            GlideImageLoader.load(context, firstChildSecond, picture1.getUrl(), R.drawable.placeholder_loading);

            firstChildSecond.layout(cellSize + gap, 0, cellSize * 2 + gap, cellSize);

            CustomRoundedImageView firstChildThird = (CustomRoundedImageView) getChildAt(2);
            GlideImageLoader.load(context, firstChildThird, picture2.getUrl(), R.drawable.placeholder_loading);

            // Third column. With width 1080 and gap 6, cellSize is (1080 - 12) / 3 = 356, so the
            // columns span 0..356, 362..718 and 724..1080. When the width minus the gaps does not
            // divide by three, integer division leaves up to two pixels unused at the right edge.
            firstChildThird.layout(cellSize * 2 + gap * 2, 0, cellSize * 3 + gap * 2, cellSize);

        } else if (count == 6 || count == 7 || count == 8) {
            picture picture0 = pictures.get(0);
            picture picture1 = pictures.get(1);
            picture picture2 = pictures.get(2);
            picture picture3 = pictures.get(3);
            picture picture4 = pictures.get(4);
            picture picture5 = pictures.get(5);

            CustomRoundedImageView firstChild1 = (CustomRoundedImageView) getChildAt(0);
            GlideImageLoader.load(context, firstChild1, picture0.getUrl(), R.drawable.placeholder_loading);
            firstChild1.layout(0, 0, cellSize, cellSize);

            CustomRoundedImageView firstChildSecond1 = (CustomRoundedImageView) getChildAt(1);
            GlideImageLoader.load(context, firstChildSecond1, picture1.getUrl(), R.drawable.placeholder_loading);

            firstChildSecond1.layout(cellSize + gap, 0, cellSize * 2 + gap, cellSize);

            CustomRoundedImageView child2 = (CustomRoundedImageView) getChildAt(2);
            GlideImageLoader.load(context, child2, picture2.getUrl(), R.drawable.placeholder_loading);

            child2.layout(cellSize * 2 + gap * 2, 0, cellSize * 3 + gap * 2, cellSize);


            CustomRoundedImageView child3 = (CustomRoundedImageView) getChildAt(3);
            GlideImageLoader.load(context, child3, picture3.getUrl(), R.drawable.placeholder_loading);

            // The second row starts one cell plus one gap down, at the same x offsets as the first
            // row. With cellSize 356 and gap 6 it spans y 362..718.
            child3.layout(0, cellSize + gap, cellSize, cellSize * 2 + gap);


            CustomRoundedImageView child4 = (CustomRoundedImageView) getChildAt(4);
            GlideImageLoader.load(context, child4, picture4.getUrl(), R.drawable.placeholder_loading);


            child4.layout(cellSize + gap, cellSize + gap, cellSize * 2 + gap, cellSize * 2 + gap);

            CustomRoundedImageView child5 = (CustomRoundedImageView) getChildAt(5);
            GlideImageLoader.load(context, child5, picture5.getUrl(), R.drawable.placeholder_loading);


            child5.layout(cellSize * 2 + gap * 2, cellSize + gap, cellSize * 3 + gap * 2, cellSize * 2 + gap);

        } else {
            picture picture0 = pictures.get(0);
            picture picture1 = pictures.get(1);
            picture picture2 = pictures.get(2);
            picture picture3 = pictures.get(3);
            picture picture4 = pictures.get(4);
            picture picture5 = pictures.get(5);
            picture picture6 = pictures.get(6);
            picture picture7 = pictures.get(7);
            picture picture8 = pictures.get(8);

            CustomRoundedImageView firstChild1 = (CustomRoundedImageView) getChildAt(0);
            GlideImageLoader.load(context, firstChild1, picture0.getUrl(), R.drawable.placeholder_loading);
            firstChild1.layout(0, 0, cellSize, cellSize);

            CustomRoundedImageView firstChildSecond1 = (CustomRoundedImageView) getChildAt(1);
            GlideImageLoader.load(context, firstChildSecond1, picture1.getUrl(), R.drawable.placeholder_loading);

            firstChildSecond1.layout(cellSize + gap, 0, cellSize * 2 + gap, cellSize);

            CustomRoundedImageView child2 = (CustomRoundedImageView) getChildAt(2);
            GlideImageLoader.load(context, child2, picture2.getUrl(), R.drawable.placeholder_loading);

            child2.layout(cellSize * 2 + gap * 2, 0, cellSize * 3 + gap * 2, cellSize);


            CustomRoundedImageView child3 = (CustomRoundedImageView) getChildAt(3);
            GlideImageLoader.load(context, child3, picture3.getUrl(), R.drawable.placeholder_loading);

            child3.layout(0, cellSize + gap, cellSize, cellSize * 2 + gap);


            CustomRoundedImageView child4 = (CustomRoundedImageView) getChildAt(4);
            GlideImageLoader.load(context, child4, picture4.getUrl(), R.drawable.placeholder_loading);


            child4.layout(cellSize + gap, cellSize + gap, cellSize * 2 + gap, cellSize * 2 + gap);

            CustomRoundedImageView child5 = (CustomRoundedImageView) getChildAt(5);
            GlideImageLoader.load(context, child5, picture5.getUrl(), R.drawable.placeholder_loading);


            child5.layout(cellSize * 2 + gap * 2, cellSize + gap, cellSize * 3 + gap * 2, cellSize * 2 + gap);

            CustomRoundedImageView child6 = (CustomRoundedImageView) getChildAt(6);
            GlideImageLoader.load(context, child6, picture6.getUrl(), R.drawable.placeholder_loading);


            // The third row's top is two cells and two gaps down, 724 with cellSize 356 and gap 6.
            // Its bottom matches the height onMeasure reports, 356 * 3 + 12 = 1080.
            child6.layout(0, cellSize * 2 + gap * 2, cellSize, cellSize * 3 + gap * 2);

            CustomRoundedImageView child7 = (CustomRoundedImageView) getChildAt(7);
            GlideImageLoader.load(context, child7, picture7.getUrl(), R.drawable.placeholder_loading);

            child7.layout(cellSize + gap, cellSize * 2 + gap * 2, cellSize * 2 + gap, cellSize * 3 + gap * 2);

            CustomRoundedImageView child8 = (CustomRoundedImageView) getChildAt(8);
            GlideImageLoader.load(context, child8, picture8.getUrl(), R.drawable.placeholder_loading);


            child8.layout(cellSize * 2 + gap * 2, cellSize * 2 + gap * 2, cellSize * 3 + gap * 2, cellSize * 3 + gap * 2);
        }

    }

    /**
     * Width read from the width spec on each measure pass. Every non-empty branch reports it as
     * this view's measured width.
     */
    public int measuredWidth = 0;

    /**
     * Computes cellSize from the available width and reports a height that fits the chosen number
     * of rows. super.onMeasure runs first, so the zero-count branch, which returns early, still
     * leaves the measured size set by the base class.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取总宽度
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        // The cap of nine must match onLayout and the number of children setPictures created.
        int count = Math.min(pictures.size(), 9); // 最多显示9张图片

        if (count == ZERO) {
            return;
        } else if (count == 1) {
            // With one picture, the size comes from the picture's target width and height rather
            // than from the available width.
            picture picture = pictures.get(0);
            View firstChild = getChildAt(0);

            // 获取图片的最大高度（250dp）
            int maxHeight = AppUtils.dp2px(context, 250.0f);
            // The cap is written back into the picture object, so it stays in effect for later
            // passes and for onLayout, which lays the cell out to the target height. Only the
            // height is capped; the width is kept as it was.
            if (picture.getTarget_height() > maxHeight) {
                // 如果图片高度超过最大显示高度，则限制为最大高度
                picture.setTarget_height(maxHeight);
            }

            // 设置图片的宽高
            firstChild.measure(picture.getTarget_width(), picture.getTarget_height());

            // 设置控件的总宽高
            setMeasuredDimension(measuredWidth, picture.getTarget_height());
        } else if (count == 2) {
            // 2 张图片，水平两列布局
            cellSize = (measuredWidth - gap) / 2; // 计算每张图片的宽度

            // With two pictures, width 1080 and gap 6, each half is 537 with one gap between them.
            // Any odd remainder of the division is dropped.
            View firstChild = getChildAt(0);
            View secondChild = getChildAt(1);

            firstChild.measure(cellSize, cellSize);
            secondChild.measure(cellSize, cellSize);

            // There is one row, so the reported height is a single cell.
            setMeasuredDimension(measuredWidth, cellSize); // 高度为一张图片的高度
        } else if (count == 3 || count == 4 || count == 5) {
            // 3~5 张图片，单行显示 3 张
            cellSize = (measuredWidth - gap * (3 - 1)) / 3; // 计算每张图片的宽度

            // 第一行：3 张图片
            View firstChild = getChildAt(0);
            View firstChildSecond = getChildAt(1);
            View firstChildThird = getChildAt(2);


            // 计算每张图片的宽高
            int firstRowWidth = cellSize;
            int firstRowHeight = cellSize;
            firstChild.measure(firstRowWidth, firstRowHeight);
            firstChildSecond.measure(firstRowWidth, firstRowHeight);
            firstChildThird.measure(firstRowWidth, firstRowHeight);
            // 设置控件的总宽高
            setMeasuredDimension(measuredWidth, firstRowHeight);

        } else if (count == 6 || count == 7 || count == 8) { // 只有 2 行布局
            // 计算每张图片的宽度
            cellSize = (measuredWidth - gap * (3 - 1)) / 3;

            // 测量前 4 张图片
            View firstChild1 = getChildAt(0);
            View firstChildSecond1 = getChildAt(1);
            View firstChild3 = getChildAt(2);
            View firstChild4 = getChildAt(3);

            // 计算每张图片的宽高
            int itemSize = cellSize;
            firstChild1.measure(itemSize, itemSize);
            firstChildSecond1.measure(itemSize, itemSize);
            firstChild3.measure(itemSize, itemSize);
            firstChild4.measure(itemSize, itemSize);
            // Two rows plus the one gap between them: 356 * 2 + 6 = 718 with width 1080 and gap 6.
            setMeasuredDimension(measuredWidth, itemSize * 2 + gap);
        } else {
            // 计算每张图片的宽度
            cellSize = (measuredWidth - gap * (3 - 1)) / 3;

            // 三行，每行 3 张图片
            View firstChild1 = getChildAt(0);
            View firstChildSecond1 = getChildAt(1);
            View firstChild3 = getChildAt(2);
            View firstChild4 = getChildAt(3);
            View firstChild5 = getChildAt(4);
            View firstChild6 = getChildAt(5);
            View firstChild7 = getChildAt(6);
            View firstChild8 = getChildAt(7);
            View firstChild9 = getChildAt(8);

            // 计算每张图片的宽高
            int itemSize = cellSize;
            // All nine cells get the same square size. The reported height below is three cells
            // plus two gaps, 356 * 3 + 12 = 1080 for width 1080, so a full grid is as tall as it
            // is wide, apart from division remainders.
            firstChild1.measure(itemSize, itemSize);
            firstChildSecond1.measure(itemSize, itemSize);
            firstChild3.measure(itemSize, itemSize);

            firstChild4.measure(itemSize, itemSize);
            firstChild5.measure(itemSize, itemSize);
            firstChild6.measure(itemSize, itemSize);

            firstChild7.measure(itemSize, itemSize);
            firstChild8.measure(itemSize, itemSize);
            firstChild9.measure(itemSize, itemSize);

            // 设置控件的总宽高
            setMeasuredDimension(measuredWidth, itemSize * 3 + gap * 2);
        }
    }
}
