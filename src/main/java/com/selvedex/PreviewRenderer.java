/*
 * Each GL frame takes the latest camera frame the view has posted, passes it to the view's
 * feedFrame, and uploads the resulting Y, U and V buffers as luminance textures bound to units 0,
 * 1 and 2. It then draws either the sphere, through a perspective frustum turned by drag and head
 * tracker angles, or the flat quad. State shared with the view includes the hasData flag, the draw
 * mode, the flip flag, the drag and zoom values and the head tracker angles. Any draw mode other
 * than 1 takes the flat path. onSurfaceCreated must run before drawing, since it links the program
 * and builds both meshes.
 */
package com.selvedex;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.google.vrtoolkit.cardboard.sensors.HeadTracker;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Uploads the Y, U and V planes of the latest YuvPreviewView frame as three textures and draws
 * them, converted to RGB, on a sphere (draw mode 1) or flat on the screen (draw mode 0).
 */
public class PreviewRenderer implements GLSurfaceView.Renderer {

	private static final String VERTEX_SHADER =
			"uniform mat4 uMVPMatrix;\n"
			+ "attribute vec3 aPosition;\n"
			+ "attribute vec2 aTexCoord;\n"
			+ "varying vec2 vTexCoord;\n"
			+ "void main() {\n"
			+ "  gl_Position = uMVPMatrix * vec4(aPosition, 1.0);\n"
			+ "  vTexCoord = aTexCoord;\n"
			+ "}\n";

	// BT.601 YUV to RGB
	private static final String FRAGMENT_SHADER =
			"precision mediump float;\n"
			+ "varying vec2 vTexCoord;\n"
			+ "uniform sampler2D sTexY;\n"
			+ "uniform sampler2D sTexU;\n"
			+ "uniform sampler2D sTexV;\n"
			+ "void main() {\n"
			+ "  float y = texture2D(sTexY, vTexCoord).r;\n"
			+ "  float u = texture2D(sTexU, vTexCoord).r - 0.5;\n"
			+ "  float v = texture2D(sTexV, vTexCoord).r - 0.5;\n"
			+ "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
			+ "}\n";

	private final YuvPreviewView view;
	/**
	 * Texture names for the Y, U and V planes, in that order; index i is bound to texture unit i
	 * and to sampler i.
	 */
	private final int[] textures = new int[3];
	/**
	 * Used as the MVP matrix in flat mode, so the quad's -1..1 corners land directly on the
	 * viewport edges.
	 */
	private final float[] identity = new float[16];
	private int program;
	private int positionHandle;
	private int texCoordHandle;
	private int mvpHandle;
	private int[] samplerHandles = new int[3];
	/**
	 * Viewport width over height, e.g. 1920 by 1080 gives 1.78; it widens the frustum so the
	 * sphere is not stretched.
	 */
	private float ratio = 1f;
	/**
	 * The flip setting the current meshes were built with; a mismatch in onDrawFrame triggers a
	 * rebuild.
	 */
	private boolean lastFlip;
	/**
	 * False until a frame's planes reach the textures, so nothing is drawn from empty textures.
	 */
	private boolean hasFrame;
	/**
	 * True once the first head tracker reading has been stored as the pitch and yaw offsets.
	 */
	private boolean trackingStarted;

	public PreviewRenderer(YuvPreviewView view) {
		this.view = view;
		Matrix.setIdentityM(identity, 0);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GLES20.glClearColor(0f, 0f, 0f, 1f);
		program = ShaderUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
		positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
		texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
		mvpHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
		samplerHandles[0] = GLES20.glGetUniformLocation(program, "sTexY");
		samplerHandles[1] = GLES20.glGetUniformLocation(program, "sTexU");
		samplerHandles[2] = GLES20.glGetUniformLocation(program, "sTexV");
		GLES20.glGenTextures(3, textures, 0);
		for (int texture : textures) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		}
		// A new surface has new, empty textures, so drawing waits for the next uploaded frame;
		// both meshes are rebuilt here with the current flip setting, which is why lastFlip is
		// synced alongside them.
		hasFrame = false;
		lastFlip = view.flipImage;
		view.dRenderer = new SphereMesh(view);
		view.jRenderer = new YuvPlane(view);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		// A zero height would divide by zero, so it falls back to 1.
		ratio = height == 0 ? 1f : (float) width / height;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		SphereMesh sphere = view.dRenderer;
		YuvPlane plane = view.jRenderer;
		// program is 0 when compiling or linking failed.
		if (program == 0 || sphere == null || plane == null) {
			return;
		}
		if (lastFlip != view.flipImage) {
			lastFlip = view.flipImage;
			view.refreshRenderers();
		}
		// The flag is cleared before feeding, so a frame posted while this one is processed sets
		// it again and is picked up on a later draw.
		if (view.hasData && view.pendingData != null) {
			view.hasData = false;
			view.feedFrame(view.pendingData, view.previewW, view.previewH);
			uploadPlanes();
		}
		if (!hasFrame) {
			return;
		}

		GLES20.glUseProgram(program);
		for (int i = 0; i < 3; i++) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
			GLES20.glUniform1i(samplerHandles[i], i);
		}
		if (view.drawMode == 1) {
			updateHeadTracking();
			// The first tracker reading is subtracted as an offset, so turning tracking on keeps
			// the current view and only later head movement, added to the drag angles, turns it.
			view.pitch = view.dragPitch + view.trackPitch - view.pitchOffset;
			view.yaw = view.dragYaw + view.trackYaw - view.yawOffset;
			view.roll = view.trackRoll;
			// Zoom below 1 is clamped to 1; zoom 2 halves the frustum, e.g. with ratio 1.78 the
			// near plane spans -0.89..0.89 by -0.5..0.5, a narrower field of view.
			float zoom = view.zoom < 1f ? 1f : view.zoom;
			MatrixUtil.setProjectFrustum(-ratio / zoom, ratio / zoom, -1f / zoom, 1f / zoom, 1f, 40f);
			view.updateView();
			MatrixUtil.setModelIdentity();
			GLES20.glUniformMatrix4fv(mvpHandle, 1, false, MatrixUtil.getFinalMatrix(), 0);
			sphere.draw(positionHandle, texCoordHandle);
		} else {
			GLES20.glUniformMatrix4fv(mvpHandle, 1, false, identity, 0);
			plane.draw(positionHandle, texCoordHandle);
		}
	}

	private void uploadPlanes() {
		ByteBuffer y = view.yBuffer;
		ByteBuffer u = view.uBuffer;
		ByteBuffer v = view.vBuffer;
		if (y == null || u == null || v == null) {
			return;
		}
		int w = view.previewW;
		int h = view.previewH;
		// Chroma rows can be any width, e.g. a 90-pixel frame gives 45-byte U and V rows, which
		// the default 4-byte row alignment would misread.
		GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
		upload(textures[0], w, h, y);
		// U and V are half width and half height, e.g. a 640 by 480 frame gives 320 by 240 chroma
		// textures.
		upload(textures[1], w / 2, h / 2, u);
		upload(textures[2], w / 2, h / 2, v);
		hasFrame = true;
	}

	private static void upload(int texture, int width, int height, ByteBuffer data) {
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
				GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
	}

	private void updateHeadTracking() {
		// Turning tracking off stops and drops the tracker and zeroes its angles and offsets, so
		// the view goes back to the drag angles alone.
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
			view.headTracker = new HeadTracker(view.appContext);
			view.headTracker.startTracking();
			view.headView = new float[16];
			// A new tracker has its first reading taken as the new zero.
			trackingStarted = false;
		}
		view.headTracker.getLastHeadView(view.headView, 0);
		float[] angles = view.extractEulerAngles(0, view.headView);
		// The view's angles are kept in degrees, so the extracted angles go through toDegrees.
		view.trackPitch = (float) Math.toDegrees(angles[0]);
		view.trackYaw = (float) Math.toDegrees(angles[1]);
		view.trackRoll = (float) Math.toDegrees(angles[2]);
		if (!trackingStarted) {
			view.pitchOffset = view.trackPitch;
			view.yawOffset = view.trackYaw;
			trackingStarted = true;
		}
	}
}
