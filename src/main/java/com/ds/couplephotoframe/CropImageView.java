package com.ds.couplephotoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop screen's view: shows a bitmap fitted into the view with a crop frame over it. The
 * frame keeps the chosen ratio (width to height); dragging inside it moves it, dragging a corner
 * resizes it, and it never leaves the image.
 */
public class CropImageView extends View {

	public enum CropMode {
		RATIO_FIT_IMAGE, RATIO_1_1, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, RATIO_FREE, CIRCLE
	}

	public enum RotateDegrees {
		ROTATE_90D(90);

		public final int degrees;

		RotateDegrees(int degrees) {
			this.degrees = degrees;
		}
	}

	/** Smallest side of the frame a corner drag may leave, in bitmap pixels. */
	private static final float MIN_FRAME = 16;
	/** How near a corner a touch must land to resize, in dp. */
	private static final float CORNER_REACH = 24;
	private static final int NONE = 0, MOVE = 1, RESIZE = 2;

	private Bitmap bitmap;
	private CropMode cropMode = CropMode.RATIO_FIT_IMAGE;
	/** A custom ratio from setCustomRatio; 0 while a CropMode's own ratio applies. */
	private int customX, customY;
	/** The crop frame, in the bitmap's pixels. */
	private final RectF frame = new RectF();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix matrix = new Matrix();
	private int touchMode = NONE;
	/** lastX/lastY: the previous touch; fixedX/fixedY: the corner that stays put while resizing. */
	private float lastX, lastY, fixedX, fixedY;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(Color.WHITE);
		framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setCropMode(CropMode mode) {
		cropMode = mode;
		customX = 0;
		customY = 0;
		resetFrame();
	}

	public void setCustomRatio(int x, int y) {
		// A custom ratio is a rectangle like the fixed ones, so no circle is kept.
		cropMode = CropMode.RATIO_FREE;
		customX = x;
		customY = y;
		resetFrame();
	}

	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		resetFrame();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * The bitmap's pixels under the frame, at the bitmap's own resolution. In circle mode the
	 * square is transparent outside the circle. Null while there is no bitmap.
	 */
	public Bitmap getCroppedBitmap() {
		if (bitmap == null)
			return null;
		Rect r = new Rect();
		frame.round(r);
		Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
		if (cropMode != CropMode.CIRCLE)
			return cropped;
		Bitmap round = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(round);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawOval(new RectF(0, 0, r.width(), r.height()), paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(cropped, 0, 0, paint);
		return round;
	}

	/** Width to height of the frame; 0 lets it take any shape. */
	private float ratio() {
		if (customX > 0 && customY > 0)
			return (float) customX / customY;
		switch (cropMode) {
		case RATIO_FIT_IMAGE:
			return (float) bitmap.getWidth() / bitmap.getHeight();
		case RATIO_1_1:
		case CIRCLE:
			return 1;
		case RATIO_3_4:
			return 3f / 4;
		case RATIO_4_3:
			return 4f / 3;
		case RATIO_9_16:
			return 9f / 16;
		case RATIO_16_9:
			return 16f / 9;
		default:
			return 0;
		}
	}

	/** Lays the largest frame of the current ratio, centred on the image. */
	private void resetFrame() {
		if (bitmap != null) {
			float width = bitmap.getWidth(), height = bitmap.getHeight();
			float ratio = ratio();
			if (ratio > 0) {
				if (width / height > ratio)
					width = height * ratio;
				else
					height = width / ratio;
			}
			float left = (bitmap.getWidth() - width) / 2, top = (bitmap.getHeight() - height) / 2;
			frame.set(left, top, left + width, top + height);
		}
		invalidate();
	}

	/** Bitmap pixels to view pixels: the bitmap fitted into the view and centred. */
	private float scale() {
		return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
	}

	private void updateMatrix() {
		float scale = scale();
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
				(getHeight() - bitmap.getHeight() * scale) / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null)
			return;
		updateMatrix();
		canvas.drawBitmap(bitmap, matrix, null);
		RectF shown = new RectF();
		matrix.mapRect(shown, frame);
		if (cropMode == CropMode.CIRCLE)
			canvas.drawOval(shown, framePaint);
		else
			canvas.drawRect(shown, framePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null || getWidth() == 0 || getHeight() == 0)
			return false;
		updateMatrix();
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		float[] point = { event.getX(), event.getY() };
		inverse.mapPoints(point);
		float x = point[0], y = point[1];

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			float reach = CORNER_REACH * getResources().getDisplayMetrics().density / scale();
			touchMode = NONE;
			float[][] corners = { { frame.left, frame.top, frame.right, frame.bottom },
					{ frame.right, frame.top, frame.left, frame.bottom },
					{ frame.right, frame.bottom, frame.left, frame.top },
					{ frame.left, frame.bottom, frame.right, frame.top } };
			for (float[] c : corners) {
				if (touchMode == NONE && Math.abs(x - c[0]) <= reach && Math.abs(y - c[1]) <= reach) {
					touchMode = RESIZE;
					fixedX = c[2];
					fixedY = c[3];
				}
			}
			if (touchMode == NONE && frame.contains(x, y))
				touchMode = MOVE;
			lastX = x;
			lastY = y;
			return touchMode != NONE;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == MOVE) {
				float dx = clamp(x - lastX, -frame.left, bitmap.getWidth() - frame.right);
				float dy = clamp(y - lastY, -frame.top, bitmap.getHeight() - frame.bottom);
				frame.offset(dx, dy);
			} else if (touchMode == RESIZE) {
				resize(clamp(x, 0, bitmap.getWidth()), clamp(y, 0, bitmap.getHeight()));
			}
			lastX = x;
			lastY = y;
			invalidate();
			return true;
		default:
			touchMode = NONE;
			return true;
		}
	}

	/** Spans the frame from the fixed corner to (x, y), shrunk to the ratio where one is kept. */
	private void resize(float x, float y) {
		float width = Math.abs(x - fixedX), height = Math.abs(y - fixedY);
		float ratio = ratio();
		if (ratio > 0) {
			if (width > height * ratio)
				width = height * ratio;
			else
				height = width / ratio;
		}
		if (width < MIN_FRAME || height < MIN_FRAME)
			return;
		float left = x < fixedX ? fixedX - width : fixedX;
		float top = y < fixedY ? fixedY - height : fixedY;
		frame.set(left, top, left + width, top + height);
	}

	private static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}
}
