/*
 * Shows YUV 4:2:0 frames in a GLSurfaceView through PreviewRenderer, with the drag rotation, pinch
 * zoom and view setup used by the panorama view. setdata copies a frame into pendingData.
 * feedFrame splits a frame into separate Y, U and V planes and loads them into rewound
 * ByteBuffers, sized once on its first call. The colour format code chooses between separate and
 * interleaved chroma, and setRelease pauses rendering and drops the buffers and sub-renderers.
 */
package com.selvedex;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.google.vrtoolkit.cardboard.sensors.HeadTracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class YuvPreviewView extends GLSurfaceView {

	private final String logTag = "GL_PreviewPic";

	boolean hasData = false;

	Context appContext;

	HeadTracker headTracker;
	float headView[];

	private PreviewRenderer renderer = null;

	/**
	 * Pixel distance between the first two pointers; valid only while two are down.
	 */
	private float getPointerSpacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt((x * x + y * y));
	}

	float zoom;
	float trackPitch;
	float trackYaw;
	float trackRoll;
	float pitchOffset;
	float yawOffset;
	float eyeX;
	float eyeY;
	float eyeZ;
	float eyeW;
	float eyeV;
	float eyeU;

	float pitch;
	float yaw;
	float roll;

	int drawMode = 1;

	/**
	 * The target goes in eyeW, eyeV, eyeU and the eye is eyeX, eyeY, eyeZ. For pitch 90, yaw 0 and
	 * distance 4, the target is (0, 4, -1), and with roll 0 the up vector is (0, 0, 1) before the
	 * yaw rotation, which at 0 leaves it unchanged.
	 */
	final void updateView() {
		double pitchRad = Math.toRadians(pitch);
		double yawRad = Math.toRadians(yaw);

		double distance = cameraDistance;
		eyeW = (float) (0d - distance * Math.cos(pitchRad)
				* Math.sin(yawRad));
		eyeV = (float) (0d + distance * Math.sin(pitchRad));
		eyeU = (float) (-1d - distance * Math.cos(pitchRad)
				* Math.cos(yawRad));
		android.opengl.Matrix.setRotateM(modelMatrix, 0, yaw, 0, 1, 0);

		vectorIn[0] = (float) Math.sin(Math.toRadians(-roll));
		vectorIn[1] = (float) (Math.cos(Math.toRadians(-roll)) * Math
				.cos(Math.toRadians(pitch)));
		vectorIn[2] = (float) (Math.cos(Math.toRadians(-roll)) * Math
				.sin(Math.toRadians(pitch)));
		vectorIn[3] = 1.0f;

		android.opengl.Matrix.multiplyMV(vectorOut, 0, modelMatrix, 0,
				vectorIn, 0);

		MatrixUtil.setViewLookAt(eyeX, eyeY, eyeZ,
				eyeW, eyeV, eyeU, vectorOut[0], vectorOut[1],
				vectorOut[2]);
	}

	float[] modelMatrix = new float[16];
	float vectorOut[] = new float[4];
	float vectorIn[] = new float[4];
	int touchMode = 0;
	float pinchStartDist = 1f;
	float pinchStartZoom = 1f;
	boolean pinching = false;

	public YuvPreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public YuvPreviewView(Context context) {
		super(context);
		initView(context);
	}

	boolean headTrackingOn = false;

	boolean flipImage = true;

	public int dragPitch = 0;
	public int dragYaw = 0;
	public float cameraDistance = 4f;
	int previewW = 1920;
	int previewH = 960;

	/**
	 * Each sub-renderer may be null, before it is created or after setRelease, so only existing
	 * ones are refreshed.
	 */
	final void refreshRenderers() {

		if (dRenderer != null) {
			dRenderer.refresh();
		}
		if (jRenderer != null) {
			jRenderer.initFlippedTexCoords();
		}
	}

	private final int modeNone = 0;
	private final int modeFlip = 1;

	/**
	 * Only 0 and 1 are accepted; any other value leaves drawMode unchanged.
	 */
	public void setDrawMode(int mode) {
		if ((mode == modeNone) || (mode == modeFlip))
			drawMode = mode;
	}

	public void setIsFlip(boolean flip) {
		this.flipImage = flip;
	}

	public void setIsHeadTracker(boolean headTracking) {
		this.headTrackingOn = headTracking;
	}

	/**
	 * Non-positive heights are ignored, keeping the previous value, 960 by default.
	 */
	public void setPreviewH(int height) {
		if (height <= 0)
			return;
		this.previewH = height;
	}

	/**
	 * Non-positive widths are ignored, keeping the previous value, 1920 by default.
	 */
	public void setPreviewW(int width) {
		if (width <= 0)
			return;
		this.previewW = width;
	}

	boolean released = false;

	/**
	 * Pauses rendering through GLSurfaceView.onPause, then stops head tracking and drops the plane
	 * buffers and both sub-renderer references.
	 */
	public void setRelease() {
		onPause();
		if (headTracker != null) {
			headTracker.stopTracking();
			headTracker = null;
		}
		if (yBuffer != null)
			yBuffer = null;
		if (uBuffer != null)
			uBuffer = null;
		if (vBuffer != null)
			vBuffer = null;

		if (dRenderer != null)
			dRenderer = null;
		if (jRenderer != null)
			jRenderer = null;
	}

	SphereMesh dRenderer = null;
	YuvPlane jRenderer = null;

	ByteBuffer yBuffer;
	ByteBuffer uBuffer;
	ByteBuffer vBuffer;

	/**
	 * pendingData is sized by the first non-null frame and reused, so a later frame longer than
	 * that makes arraycopy throw; a null frame is only logged.
	 */
	public void setdata(byte[] data) {
		if (pendingData == null && data != null)
			pendingData = new byte[data.length];

		if (data != null) {
			System.arraycopy(data, 0, pendingData, 0,
					data.length);
			hasData = true;
			released = true;
		} else {
			Log.e(logTag, "data ==null");
		}
	}

	byte[] pendingData;
	int chromaSize;
	byte[] yPlane;
	byte[] uPlane;
	byte[] vPlane;

	int ySize = 0;

	float[] eulerAngles = new float[3];

	final float[] extractEulerAngles(int i, float[] eulerAngles) {
		float angleY = (float) Math.asin(eulerAngles[6]);
		float angleX;
		float angleZ;
		if (Math.sqrt(1 - eulerAngles[6] * eulerAngles[6]) >= 0.01f) {
			angleX = (float) Math.atan2(-eulerAngles[2], eulerAngles[10]);
			angleZ = (float) Math.atan2(-eulerAngles[4], eulerAngles[5]);
		} else {
			angleX = 0f;
			angleZ = (float) Math.atan2(eulerAngles[1], eulerAngles[0]);

		}
		float[] out = new float[3];
		out[i + 0] = -angleY;
		out[i + 1] = -angleX;
		out[i + 2] = -angleZ;
		return out;
	}

	/**
	 * The first call sizes everything from w and h: 1920x960 gives 1843200 luma bytes and 460800
	 * bytes per chroma plane. Later calls keep these sizes whatever w and h are.
	 */
	final void feedFrame(byte[] thisData, int w, int h) {
		if (ySize == 0) {

			ySize = w * h;
			chromaSize = ySize / 4;
			yPlane = new byte[ySize];
			uPlane = new byte[chromaSize];
			vPlane = new byte[chromaSize];
			Log.d(logTag, "YSize" + ySize);
			yBuffer = ByteBuffer.allocate(ySize);
			uBuffer = ByteBuffer.allocate(chromaSize);
			vBuffer = ByteBuffer.allocate(chromaSize);
			yBuffer.order(ByteOrder.nativeOrder());
			uBuffer.order(ByteOrder.nativeOrder());
			vBuffer.order(ByteOrder.nativeOrder());
		}

		System.arraycopy(thisData, 0, yPlane, 0, ySize);
		// Frames may carry extra rows beyond h; skip them when locating the chroma planes.
		int finalSize = (int) (thisData.length / 1.5f);
		// A 1920x960 image stored with 968 rows is 2787840 bytes; divided by 1.5 that is 1858560,
		// or 968 rows, so padding is 8 rows, 15360 bytes.
		int totalRows = finalSize / w;
		int padding = 0;
		if (totalRows != h) {
			padding = w * (totalRows - h);
		}

		// With code 19 the planes are separate, and V starts after U plus a quarter of the luma
		// padding, the padding of the U plane.
		if (colorFormatCode == colorFormatY) {

			System.arraycopy(thisData, ySize + padding, uPlane, 0, chromaSize);
			System.arraycopy(thisData, ySize + padding + chromaSize + padding / 4,
					vPlane, 0, chromaSize);
		}
		if (colorFormatCode == colorFormatUV) {
			// Semi-planar: U and V samples are interleaved.
			int sOffset = ySize + padding;
			// U takes the even bytes and V the odd bytes after the padded luma plane.
			for (int i = 0, l = chromaSize; i < l; i++) {
				uPlane[i] = thisData[sOffset + i * 2];
				vPlane[i] = thisData[sOffset + i * 2 + 1];
			}
		}

		// Each buffer is exactly one plane long, so put fills it. Rewinding to 0 lets the reader
		// start at the first byte and lets the next frame's put fit instead of overflowing.
		yBuffer.put(yPlane, 0, yPlane.length);
		uBuffer.put(uPlane, 0, uPlane.length);
		vBuffer.put(vPlane, 0, vPlane.length);
		yBuffer.position(0);
		uBuffer.position(0);
		vBuffer.position(0);

	}

	private int colorFormatCode = 19;

	private final int colorFormatY = 19;
	private final int colorFormatUV = 21;

	/**
	 * Values outside 15..25 are ignored. Values inside other than 19 and 21 are stored but copy no
	 * chroma, so U and V keep their previous contents.
	 */
	public void setColorFormat(int colorFormat) {
		if ((colorFormat < 15) || (colorFormat > 25))
			return;
		this.colorFormatCode = colorFormat;
	}

	/**
	 * The ES 2.0 context version must be set before setRenderer; rendering runs continuously.
	 */
	private void initView(Context context) {
		this.appContext = context;
		setEGLContextClientVersion(2);
		this.renderer = new PreviewRenderer(this);
		setRenderer(this.renderer);
		setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		Log.e(logTag, "init success");
	}

	private float lastTouchY;
	private float lastTouchX;
	private float pitchRemainder;
	private float yawRemainder;

	/**
	 * 0.1 degree per pixel, with the fraction below a whole degree carried to the next move and
	 * both angles kept within (-360, 360) by Java's sign-keeping remainder.
	 */
	private void rotateByDrag(MotionEvent event) {
		float y = event.getY();
		float x = event.getX();
		float dy = y - lastTouchY;
		float dx = x - lastTouchX;
		pitchRemainder += 0.1f * dy;
		yawRemainder += 0.1f * dx;
		dragPitch += (int) pitchRemainder;
		dragYaw += (int) yawRemainder;
		pitchRemainder -= (int) pitchRemainder;
		yawRemainder -= (int) yawRemainder;
		dragPitch %= 360;
		dragYaw %= 360;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The raw action is compared, so only the first pointer's down and move match; rotation
		// happens only before a pinch starts, and the last position is saved after every event.
		if (!pinching) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = event.getY();
				lastTouchX = event.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				rotateByDrag(event);
				break;
			}
			lastTouchY = event.getY();
			lastTouchX = event.getX();

		}

		// Zoom mode needs the fingers more than 10 pixels apart at the second-finger down. Zoom is
		// then the start zoom plus the change in spacing over 2000, clamped to 1..3, and pinching
		// clears only when the last finger lifts.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			pinchStartDist = getPointerSpacing(event);
			if (pinchStartDist > 10) {
				touchMode = 2;
				pinchStartZoom = zoom;
			}
			pinching = true;
			break;
		case MotionEvent.ACTION_UP:
			touchMode = 0;
			pinching = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 2) {
				float pinchScale = getPointerSpacing(event)
						- pinchStartDist;
				zoom = this.pinchStartZoom + pinchScale / 2000f;
				if (zoom < 1)
					zoom = 1;
				if (zoom > 3)
					zoom = 3;
				Log.e(logTag, "zoom:" + pinchScale);
			}
			break;
		}
		return true;
	}

}
