package com.selvedex;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * One segment of the panorama sphere, from longitude lonStart to lonEnd and latitude latStart
 * (top) to latEnd (bottom), in degrees, textured with one tile of the picture.
 */
public class PanoramaTile {
	static final float RADIUS = 10f;
	private static final float STEP = 5f;

	public int textureId = -1;

	private final FloatBuffer vertexBuffer;
	private final FloatBuffer texCoordBuffer;
	private final int vertexCount;

	public PanoramaTile(Context context, float lonStart, float lonEnd, float latStart, float latEnd) {
		int cols = Math.max(1, Math.round(Math.abs(lonEnd - lonStart) / STEP));
		int rows = Math.max(1, Math.round(Math.abs(latStart - latEnd) / STEP));
		vertexCount = cols * rows * 6;
		float[] vertices = new float[vertexCount * 3];
		float[] texCoords = new float[vertexCount * 2];
		int v = 0;
		int t = 0;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				// two triangles per quad: (c, r), (c, r+1), (c+1, r) and (c+1, r), (c, r+1), (c+1, r+1)
				int[][] corners = { { c, r }, { c, r + 1 }, { c + 1, r }, { c + 1, r }, { c, r + 1 }, { c + 1, r + 1 } };
				for (int[] corner : corners) {
					float s = corner[0] / (float) cols;
					float tt = corner[1] / (float) rows;
					double lon = Math.toRadians(lonStart + (lonEnd - lonStart) * s);
					double lat = Math.toRadians(latStart + (latEnd - latStart) * tt);
					vertices[v++] = (float) (RADIUS * Math.cos(lat) * Math.sin(lon));
					vertices[v++] = (float) (RADIUS * Math.sin(lat));
					vertices[v++] = (float) (-RADIUS * Math.cos(lat) * Math.cos(lon));
					// the tiles are uploaded mirrored (seen from inside the sphere), so s runs backwards
					texCoords[t++] = 1f - s;
					texCoords[t++] = tt;
				}
			}
		}
		vertexBuffer = ShaderUtil.toBuffer(vertices);
		texCoordBuffer = ShaderUtil.toBuffer(texCoords);
	}

	public void draw(int positionHandle, int texCoordHandle, int mvpHandle, float[] mvp) {
		if (textureId == -1) {
			return;
		}
		GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvp, 0);
		GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
		GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
		GLES20.glEnableVertexAttribArray(positionHandle);
		GLES20.glEnableVertexAttribArray(texCoordHandle);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
		GLES20.glDisableVertexAttribArray(positionHandle);
		GLES20.glDisableVertexAttribArray(texCoordHandle);
	}
}
