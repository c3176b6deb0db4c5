/*
 * Builds once the positions of a 72 by 36 grid of quads, each split into two triangles, on a
 * sphere of radius 10, 15552 vertices in all. The texture coordinates are built separately, so
 * refresh() can rebuild them without touching the positions. Column c runs around the sphere and
 * row r from top to bottom; texture s follows c and t follows r, so the frame's first row lands on
 * the top pole.
 */
package com.selvedex;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * A full sphere around the camera onto which a YuvPreviewView maps its equirectangular preview
 * frame. refresh() rebuilds the texture coordinates after the view's flip setting changed.
 */
public class SphereMesh {
	private static final float RADIUS = 10f;
	/**
	 * Each step is 5 degrees: 72 columns for 360 of longitude, 36 rows for 180 of latitude.
	 */
	private static final int LON_STEPS = 72;
	private static final int LAT_STEPS = 36;

	private final YuvPreviewView view;
	private final FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;
	private final int vertexCount;

	public SphereMesh(YuvPreviewView view) {
		this.view = view;
		vertexCount = LON_STEPS * LAT_STEPS * 6;
		float[] vertices = new float[vertexCount * 3];
		int v = 0;
		for (int r = 0; r < LAT_STEPS; r++) {
			for (int c = 0; c < LON_STEPS; c++) {
				for (int[] corner : quadCorners(c, r)) {
					double lon = Math.toRadians(360.0 * corner[0] / LON_STEPS);
					// Row 0 is latitude 90 and row 36 is -90; e.g. corner (18, 9) gives lon 90,
					// lat 45 and the point (7.07, 7.07, 0).
					double lat = Math.toRadians(90.0 - 180.0 * corner[1] / LAT_STEPS);
					vertices[v++] = (float) (RADIUS * Math.cos(lat) * Math.sin(lon));
					vertices[v++] = (float) (RADIUS * Math.sin(lat));
					vertices[v++] = (float) (-RADIUS * Math.cos(lat) * Math.cos(lon));
				}
			}
		}
		vertexBuffer = ShaderUtil.toBuffer(vertices);
		refresh();
	}

	private static int[][] quadCorners(int c, int r) {
		// Both triangles of quad (c, r) share the edge from (c, r+1) to (c+1, r) and keep the same
		// winding.
		return new int[][] { { c, r }, { c, r + 1 }, { c + 1, r }, { c + 1, r }, { c, r + 1 }, { c + 1, r + 1 } };
	}

	/**
	 * Texture coordinates follow the view's flip setting: flipped frames are mirrored
	 * horizontally.
	 */
	public void refresh() {
		boolean flip = view.flipImage;
		float[] texCoords = new float[vertexCount * 2];
		int t = 0;
		for (int r = 0; r < LAT_STEPS; r++) {
			for (int c = 0; c < LON_STEPS; c++) {
				for (int[] corner : quadCorners(c, r)) {
					float s = corner[0] / (float) LON_STEPS;
					texCoords[t++] = flip ? 1f - s : s;
					texCoords[t++] = corner[1] / (float) LAT_STEPS;
				}
			}
		}
		// The new buffer replaces the old one, so the next draw picks up the changed flip.
		texCoordBuffer = ShaderUtil.toBuffer(texCoords);
	}

	public void draw(int positionHandle, int texCoordHandle) {
		GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
		GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
		GLES20.glEnableVertexAttribArray(positionHandle);
		GLES20.glEnableVertexAttribArray(texCoordHandle);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
		GLES20.glDisableVertexAttribArray(positionHandle);
		GLES20.glDisableVertexAttribArray(texCoordHandle);
	}
}
