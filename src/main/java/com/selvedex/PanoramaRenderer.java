/*
 * Implements the GLSurfaceView renderer callbacks over state held in a PanoramaView.
 * onSurfaceCreated compiles a textured shader and looks up its handles; onSurfaceChanged stores
 * the aspect ratio. Each onDrawFrame takes any pending bitmap to be cut into tiles and refreshes
 * head tracking. It then combines drag, tracking and offsets into pitch, yaw and roll, builds the
 * frustum from the ratio and zoom, lets the view set the camera, and draws every tile with the
 * shared MVP matrix. The view's shared fields are read and written here on the GL thread.
 */
package com.selvedex;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.google.vrtoolkit.cardboard.sensors.HeadTracker;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the tiles of a PanoramaView from the inside of the sphere. The picture set on the view is
 * cut into tiles on the GL thread; drag, pinch and head tracking steer the camera.
 */
public class PanoramaRenderer implements GLSurfaceView.Renderer {

	private static final String VERTEX_SHADER =
			"uniform mat4 uMVPMatrix;\n"
			+ "attribute vec3 aPosition;\n"
			+ "attribute vec2 aTexCoord;\n"
			+ "varying vec2 vTexCoord;\n"
			+ "void main() {\n"
			+ "  gl_Position = uMVPMatrix * vec4(aPosition, 1.0);\n"
			+ "  vTexCoord = aTexCoord;\n"
			+ "}\n";

	private static final String FRAGMENT_SHADER =
			"precision mediump float;\n"
			+ "varying vec2 vTexCoord;\n"
			+ "uniform sampler2D sTexture;\n"
			+ "void main() {\n"
			+ "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
			+ "}\n";

	private final PanoramaView view;
	private int program;
	private int positionHandle;
	private int texCoordHandle;
	private int mvpHandle;
	private int samplerHandle;
	private float ratio = 1f;
	/**
	 * Becomes true once the first tracking reading has been stored as the offsets.
	 */
	private boolean trackingStarted;

	public PanoramaRenderer(PanoramaView view) {
		this.view = view;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GLES20.glClearColor(0f, 0f, 0f, 1f);
		// Culling is off so the sphere's faces are drawn from inside.
		GLES20.glDisable(GLES20.GL_CULL_FACE);
		program = ShaderUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
		positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
		texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
		mvpHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
		samplerHandle = GLES20.glGetUniformLocation(program, "sTexture");
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		// A zero height would divide by zero, so the ratio falls back to 1.
		ratio = height == 0 ? 1f : (float) width / height;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		// The clear above still runs, so a released view or a missing program shows a black frame.
		if (view.released || program == 0) {
			return;
		}
		if (view.hasBitmap && !view.cutting && view.pendingBitmap != null) {
			Bitmap bitmap = view.pendingBitmap;
			// The bitmap is cleared before cutting, so a later frame cannot cut it a second time.
			view.pendingBitmap = null;
			view.hasBitmap = false;
			view.cutPicture(bitmap);
		}
		updateHeadTracking();

		// Drag plus tracking minus the offset; with drag 10, tracking 25 and offset 20, pitch is
		// 15 degrees.
		view.pitchDeg = view.dragPitch + view.trackPitch - view.pitchOffset;
		view.yawDeg = view.dragYaw + view.trackYaw - view.yawOffset;
		view.rollDeg = view.trackRoll;
		// Zoom under 1 is clamped; a zoom of 2 halves the frustum to ±ratio/2 by ±0.5 at near 1,
		// which narrows the view.
		float zoom = view.zoom < 1f ? 1f : view.zoom;
		MatrixUtil.setProjectFrustum(-ratio / zoom, ratio / zoom, -1f / zoom, 1f / zoom, 1f,
				PanoramaTile.RADIUS * 4);
		// The angles are stored before updateView, so the camera for this frame uses them.
		view.updateView();
		MatrixUtil.setModelIdentity();
		float[] mvp = MatrixUtil.getFinalMatrix();

		// The matrices are updated even on frames with nothing to draw.
		if (view.tiles == null || view.cutting) {
			return;
		}
		GLES20.glUseProgram(program);
		// The sampler reads texture unit 0.
		GLES20.glUniform1i(samplerHandle, 0);
		for (Object tile : view.tiles) {
			((PanoramaTile) tile).draw(positionHandle, texCoordHandle, mvpHandle, mvp);
		}
	}

	private void updateHeadTracking() {
		// With tracking off, the tracker is stopped and dropped and all tracked angles and offsets
		// are zeroed, leaving only drag.
		if (!view.headTrackingOn) {
			if (view.headTracker != null) {
				view.headTracker.stopTracking();
				view.headTracker = null;
			}
			trackingStarted = false;
			view.trackPitch = view.trackYaw = view.trackRoll = 0;
			view.pitchOffset = view.yawOffset = 0;
			return;
		}
		if (view.headTracker == null) {
			// Created on the first frame with tracking on; trackingStarted is reset so the next
			// reading becomes the offset.
			view.headTracker = new HeadTracker(view.appContext);
			view.headTracker.startTracking();
			view.headView = new float[16];
			trackingStarted = false;
		}
		view.headTracker.getLastHeadView(view.headView, 0);
		float[] angles = view.extractEulerAngles(0, view.headView);
		// The extracted angles are in radians and are converted to degrees to match the drag
		// angles.
		view.trackPitch = (float) Math.toDegrees(angles[0]);
		view.trackYaw = (float) Math.toDegrees(angles[1]);
		view.trackRoll = (float) Math.toDegrees(angles[2]);
		// With tracking pitch 30 at start, the offset becomes 30 and tracking adds 0 until the
		// head moves.
		if (!trackingStarted) {
			// the view keeps its direction when tracking starts
			view.pitchOffset = view.trackPitch;
			view.yawOffset = view.trackYaw;
			trackingStarted = true;
		}
	}
}
