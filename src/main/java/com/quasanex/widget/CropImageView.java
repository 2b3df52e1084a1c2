/*
 * An ImageView that draws a square crop frame over the fitted image, lets the user drag the frame
 * or its corners, and cuts the matching region from the source bitmap. updateImageRect works out
 * where the drawable lands in view coordinates and creates the frame when needed. onDraw and
 * getCroppedBitmap both call it first, so the frame only appears once a drawable and image matrix
 * exist. Touch handling moves or resizes mFrame in view coordinates while keeping it inside
 * mImageRect. getCroppedBitmap maps the frame back through the inverted image matrix.
 */
package com.quasanex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 图片裁剪：在图片上显示裁剪框，拖动框体移动，拖动四角缩放
 */
public class CropImageView extends ImageView {

    public enum CropMode {RATIO_1_1}

    public enum ShowMode {SHOW_ALWAYS}

    /**
     * Corner indices 0–3 double as touch states, so TOUCH_NONE and TOUCH_MOVE sit outside that
     * range.
     */
    private static final int TOUCH_NONE = -1, TOUCH_MOVE = 4;

    private boolean mIsScaling = true;
    /**
     * Bounds of the displayed image in view coordinates, padding included.
     */
    private final RectF mImageRect = new RectF();
    /**
     * Crop frame in the same view coordinates; it stays empty until updateImageRect first
     * succeeds.
     */
    private final RectF mFrame = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    /**
     * Holds TOUCH_NONE, TOUCH_MOVE, or the index of the grabbed corner.
     */
    private int mTouch = TOUCH_NONE;
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * 裁剪框总是正方形
     */
    public void setCropMode(CropMode mode) {
    }

    /**
     * 四角总是显示
     */
    public void setHandleShowMode(ShowMode mode) {
    }

    /**
     * 是否允许拖动四角缩放裁剪框
     */
    public void setmIsScaling(boolean isScaling) {
        mIsScaling = isScaling;
    }

    /**
     * 裁剪框下的原图部分，无图片时为null
     */
    public Bitmap getCroppedBitmap() {
        Drawable d = getDrawable();
        if (!(d instanceof BitmapDrawable) || !updateImageRect()) {
            return null;
        }
        Bitmap src = ((BitmapDrawable) d).getBitmap();
        Matrix inverse = new Matrix();
        // The image matrix maps drawable space into the padded content area, so padding is removed
        // from the frame before mapping it back.
        getImageMatrix().invert(inverse);
        RectF r = new RectF(mFrame);
        r.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(r);
        // A BitmapDrawable's intrinsic size can differ from its bitmap's pixel size. A 1000 px
        // bitmap reporting an intrinsic width of 500 gives scale 2.
        float scale = (float) src.getWidth() / d.getIntrinsicWidth();
        int x = Math.max(0, Math.round(r.left * scale));
        int y = Math.max(0, Math.round(r.top * scale));
        // Width and height are clipped at the bitmap's right and bottom edges. Taking the smaller
        // of the two then keeps the output square after rounding.
        int w = Math.min(src.getWidth() - x, Math.round(r.width() * scale));
        int h = Math.min(src.getHeight() - y, Math.round(r.height() * scale));
        w = h = Math.min(w, h);
        if (w <= 0 || h <= 0) {
            return null;
        }
        return Bitmap.createBitmap(src, x, y, w, h);
    }

    private boolean updateImageRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return false;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        // The frame is reset when the image bounds change or no frame exists yet; otherwise the
        // user's frame is kept. For a 1000x600 image rect, the new frame is 480x480 (80% of 600),
        // centred.
        if (!r.equals(mImageRect) || mFrame.isEmpty()) {
            mImageRect.set(r);
            float w = Math.min(r.width(), r.height()) * 0.8f, h = w;
            mFrame.set(r.centerX() - w / 2, r.centerY() - h / 2, r.centerX() + w / 2, r.centerY() + h / 2);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateImageRect()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xAA000000);
        // Four bands darken the image outside the frame: full-width bands above and below, then
        // side strips spanning only the frame's height, so no area is shaded twice.
        canvas.drawRect(mImageRect.left, mImageRect.top, mImageRect.right, mFrame.top, mPaint);
        canvas.drawRect(mImageRect.left, mFrame.bottom, mImageRect.right, mImageRect.bottom, mPaint);
        canvas.drawRect(mImageRect.left, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, mImageRect.right, mFrame.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawRect(mFrame, mPaint);
        // Corner dots appear only when resizing is allowed, matching the corner hit test in
        // onTouchEvent.
        if (mIsScaling) {
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < 4; i++) {
                canvas.drawCircle(cornerX(i), cornerY(i), 7 * mDensity, mPaint);
            }
        }
    }

    // 角序号：0左上 1右上 2左下 3右下
    private float cornerX(int i) {
        return i % 2 == 0 ? mFrame.left : mFrame.right;
    }

    private float cornerY(int i) {
        return i < 2 ? mFrame.top : mFrame.bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no frame yet there is nothing to drag, so default ImageView handling applies.
        if (mFrame.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouch = TOUCH_NONE;
                float slop = 24 * mDensity;
                // Corners take priority over the frame body. If two corners are in reach, the
                // higher index wins; the loop is skipped entirely when scaling is off.
                for (int i = 0; mIsScaling && i < 4; i++) {
                    if (Math.abs(x - cornerX(i)) < slop && Math.abs(y - cornerY(i)) < slop) {
                        mTouch = i;
                    }
                }
                if (mTouch == TOUCH_NONE && mFrame.contains(x, y)) {
                    mTouch = TOUCH_MOVE;
                }
                mLastX = x;
                mLastY = y;
                // Keeps a scrolling parent from intercepting the drag once the frame is grabbed.
                if (mTouch != TOUCH_NONE) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                // Returning false when nothing was hit means the rest of that gesture is not
                // delivered here.
                return mTouch != TOUCH_NONE;
            case MotionEvent.ACTION_MOVE:
                if (mTouch == TOUCH_MOVE) {
                    // The step is clamped to the gap between frame and image on each side. With 30
                    // px of room on the right, a 50 px drag moves only 30.
                    float dx = Math.max(mImageRect.left - mFrame.left, Math.min(mImageRect.right - mFrame.right, x - mLastX));
                    float dy = Math.max(mImageRect.top - mFrame.top, Math.min(mImageRect.bottom - mFrame.bottom, y - mLastY));
                    mFrame.offset(dx, dy);
                } else if (mTouch != TOUCH_NONE) {
                    resize(x, y);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouch = TOUCH_NONE;
                invalidate();
                return true;
        }
        return true;
    }

    /**
     * 拖动角mTouch到(x, y)，对角固定
     */
    private void resize(float x, float y) {
        // sx and sy point from the fixed opposite corner toward the dragged one. Corner 0
        // (top-left) gives -1,-1, which anchors the frame at its bottom-right.
        int sx = mTouch % 2 == 0 ? -1 : 1, sy = mTouch < 2 ? -1 : 1;
        float fx = sx > 0 ? mFrame.left : mFrame.right;
        float fy = sy > 0 ? mFrame.top : mFrame.bottom;
        float maxW = sx > 0 ? mImageRect.right - fx : fx - mImageRect.left;
        float maxH = sy > 0 ? mImageRect.bottom - fy : fy - mImageRect.top;
        float min = 40 * mDensity;
        float w = (x - fx) * sx, h = (y - fy) * sy;
        // Using the larger drag extent and the smaller remaining room keeps the frame square.
        w = h = Math.max(w, h);
        maxW = maxH = Math.min(maxW, maxH);
        // Size stays between 40 dp and the room left before the image edge, and the room wins if
        // it is under 40 dp. With room 300, min 120 and a drag of 500, the size becomes 300.
        w = Math.max(Math.min(min, maxW), Math.min(w, maxW));
        h = Math.max(Math.min(min, maxH), Math.min(h, maxH));
        // The min/max pairs keep the rect normalized whichever way the anchor faces.
        mFrame.set(Math.min(fx, fx + sx * w), Math.min(fy, fy + sy * h), Math.max(fx, fx + sx * w), Math.max(fy, fy + sy * h));
    }
}
