/*
 * Keeps projection, view and model matrices in static arrays, each starting as identity, and
 * combines them into one MVP matrix. Callers set the frustum and the camera, reset the model, then
 * call getFinalMatrix. getFinalMatrix multiplies view by model into a scratch array and then
 * projection by that result.
 */
package com.selvedex;

import android.opengl.Matrix;

/**
 * Projection, camera and model matrices shared by the panorama and preview renderers (GL thread
 * only).
 */
public final class MatrixUtil {
	private static final float[] projMatrix = new float[16];
	private static final float[] viewMatrix = new float[16];
	private static final float[] modelMatrix = new float[16];
	private static final float[] mvpMatrix = new float[16];
	private static final float[] tmpMatrix = new float[16];

	static {
		Matrix.setIdentityM(projMatrix, 0);
		Matrix.setIdentityM(viewMatrix, 0);
		Matrix.setIdentityM(modelMatrix, 0);
	}

	private MatrixUtil() {
	}

	public static void setViewLookAt(float eyeX, float eyeY, float eyeZ, float targetX, float targetY,
			float targetZ, float upX, float upY, float upZ) {
		Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ, targetX, targetY, targetZ, upX, upY, upZ);
	}

	public static void setProjectFrustum(float left, float right, float bottom, float top, float near,
			float far) {
		Matrix.frustumM(projMatrix, 0, left, right, bottom, top, near, far);
	}

	public static void setModelIdentity() {
		Matrix.setIdentityM(modelMatrix, 0);
	}

	/**
	 * projection * view * model
	 */
	public static float[] getFinalMatrix() {
		Matrix.multiplyMM(tmpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
		Matrix.multiplyMM(mvpMatrix, 0, projMatrix, 0, tmpMatrix, 0);
		// The same array comes back on every call and is overwritten by the next one, so callers
		// use it before calling again.
		return mvpMatrix;
	}
}
