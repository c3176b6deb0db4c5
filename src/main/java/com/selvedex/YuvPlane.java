package com.selvedex;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * A full-screen quad that shows a YuvPreviewView's preview frame flat.
 * initFlippedTexCoords() rebuilds the texture coordinates after the view's flip setting changed.
 */
public class YuvPlane {
	private static final float[] VERTICES = { -1f, -1f, 0f, 1f, -1f, 0f, -1f, 1f, 0f, 1f, 1f, 0f };

	private final YuvPreviewView view;
	private final FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;

	public YuvPlane(YuvPreviewView view) {
		this.view = view;
		vertexBuffer = ShaderUtil.toBuffer(VERTICES);
		initFlippedTexCoords();
	}

	/**
	 * Row 0 of the frame is its top, so t runs from 1 at the bottom to 0 at the top; a flipped
	 * frame is also mirrored horizontally.
	 */
	public void initFlippedTexCoords() {
		float left = view.flipImage ? 1f : 0f;
		float right = view.flipImage ? 0f : 1f;
		texCoordBuffer = ShaderUtil.toBuffer(new float[] { left, 1f, right, 1f, left, 0f, right, 0f });
	}

	public void draw(int positionHandle, int texCoordHandle) {
		GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
		GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
		GLES20.glEnableVertexAttribArray(positionHandle);
		GLES20.glEnableVertexAttribArray(texCoordHandle);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		GLES20.glDisableVertexAttribArray(positionHandle);
		GLES20.glDisableVertexAttribArray(texCoordHandle);
	}
}
