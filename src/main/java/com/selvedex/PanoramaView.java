/*
 * Maps a picture onto a sphere in a GLSurfaceView drawn by PanoramaRenderer, with the picture's
 * width spread over 360 degrees and its height over 180. A bitmap given to setPic is held in
 * pendingBitmap. cutPicture splits a bitmap into tiles, uploads each tile as a GL texture and
 * builds one PanoramaTile per tile for its patch of the sphere. One-finger drags become
 * whole-degree dragYaw and dragPitch, and two-finger pinches become a zoom clamped to 1..3.
 * release and cutPicture share the view's monitor, so tiles is not appended to once release has
 * cleared it.
 */
package com.selvedex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.google.vrtoolkit.cardboard.sensors.HeadTracker;

import java.util.ArrayList;

public class PanoramaView extends GLSurfaceView {

	public PanoramaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PanoramaView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Pixel distance between the first two pointers; getX(1) needs a second pointer, so callers
	 * use this only while two fingers are down.
	 */
	private float getPointerSpacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt((x * x + y * y));
	}

	private final String logTag = "GL_PreviewPic";
	
	HeadTracker headTracker;
	float headView[];
	
	/**
	 * Binds textureID, generating a new name only when it is -1, and sets nearest minification,
	 * linear magnification and repeat or clamp wrapping. It then uploads level 0 from the bitmap
	 * and recycles it, so callers must not touch the bitmap afterwards. A null bitmap still leaves
	 * these parameters on the bound texture but returns -1.
	 */
	private int uploadTexture(Bitmap bitmap, int textureID, boolean repeat) {
		Log.d(logTag, "initTexture");
		int[] tid = { 0 };
		if (textureID == -1) {
			GLES20.glGenTextures(1, tid, 0);
			textureID = tid[0];
		}
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

		float r = repeat ? GLES20.GL_REPEAT : GLES20.GL_CLAMP_TO_EDGE;
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_WRAP_S, r);

		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_WRAP_T, r);

		if (bitmap == null)
			return -1;
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		return textureID;
	}

	public int dragPitch = 0;
	public int dragYaw = 0;
	
	public float cameraDistance = 4f;
	float zoom;
	float trackPitch;
	float trackYaw;
	float trackRoll;
	float pitchOffset;
	float yawOffset;
	Context appContext;



	ArrayList tiles = new ArrayList();;
	private PanoramaRenderer renderer;

	int maxTileSize = 2048;
	
	boolean hasBitmap = false;

	Bitmap pendingBitmap;

	// Splits the bitmap into tiles no larger than maxTileSize and maps each
	// tile onto its own segment of the sphere.
	void cutPicture(Bitmap bitmap) {
		Log.d(logTag, "cutPic star");
		long startMillis = System.currentTimeMillis();
		cutting = true;
		

		if (bitmap != null) {
			// Counts round up so no tile exceeds maxTileSize: a 5000x2500 bitmap gives 3 columns
			// and 2 rows of 1666x1250-pixel tiles, each covering 120 by 90 degrees.
			tileCols = bitmap.getWidth() / maxTileSize;
			tileRows = bitmap.getHeight() / maxTileSize;

			if ((bitmap.getWidth() % maxTileSize) != 0)
				tileCols += 1;
			if ((bitmap.getHeight() % maxTileSize) != 0)
				tileRows += 1;

			int sizeWidth = bitmap.getWidth() / tileCols;
			int sizeHeight = bitmap.getHeight() / tileRows;
			Log.d(logTag, "cutPic UnitW:" + tileCols + " SizeW: " + sizeWidth
					+ " UnitH" + tileRows + " SizeH:" + sizeHeight);

			textureIds = new int[tileCols * tileRows];
			tiles = new ArrayList();
			int sphereUnitWidth = 360 / tileCols;
			int sphereUnitHeight = 180 / tileRows;

			for (int i = 0; i < tileRows; i++) {

				for (int j = 0; j < tileCols; j++) {
					Matrix m = new Matrix();
					// Mirrors each tile horizontally as it is copied out, with filtering on.
					m.postScale(-1, 1);
					long tileStartMillis = System.currentTimeMillis();
					Bitmap temp = Bitmap.createBitmap(bitmap, j
							* sizeWidth, i * sizeHeight, sizeWidth, sizeHeight,
							m, true);
					Log.d(logTag,
							"cutPic createBitmap time:"
									+ (System.currentTimeMillis() - tileStartMillis));
					// The texture name is fixed at the tile index plus 50 rather than generated,
					// since uploadTexture only calls glGenTextures for -1; uploadTexture also
					// recycles temp.
					textureIds[(i * tileCols + j)] = uploadTexture(temp, i
							* tileCols + j + 50, false);

					// Tile (i, j) spans longitudes j*unitW to (j+1)*unitW and latitudes from
					// (tileRows-i)*unitH-90 down to (tileRows-i-1)*unitH-90, so image row 0 lands
					// at the top: with 2 rows, row 0 covers 90 to 0 and row 1 covers 0 to -90.
					PanoramaTile tile = new PanoramaTile(
							appContext, j * sphereUnitWidth,
							(j + 1) * sphereUnitWidth, (tileRows - i)
									* sphereUnitHeight - 90, (tileRows - (i + 1))
									* sphereUnitHeight - 90);

					tile.textureId = textureIds[(i * tileCols + j)];
					// Checked under the same lock that release holds, so a release during cutting
					// makes the loop return before adding to the list release has nulled; the
					// source bitmap is then not recycled here.
					synchronized (this) {
						if (released)
							return;
						tiles.add(tile);
					}
                      
				}
			}
			bitmap.recycle();
			System.gc();
		} else {
			Log.e(logTag, "cutPic bitmapTmp=null");
		}
		cutting = false;
		Log.d(logTag, "cutPic end time:" + (System.currentTimeMillis() - startMillis));
		Log.d(logTag, "cutPic end ");
	}

	float viewX = 0;
	float viewY = 0;
	float viewZ = 0;
	float lookX = 0;
	float lookY = 0;
	float lookZ = -1;
	float pitchDeg;
	float yawDeg;
	float rollDeg;
	float[] viewMatrix = new float[16];
	float[] viewVector = new float[4];
	float[] eyeVector = new float[4];

	/**
	 * Places the look-at target cameraDistance from the origin along the direction set by pitchDeg
	 * and yawDeg, shifted by -1 on z. It builds the up vector from roll and pitch, rotates it
	 * about Y by yawDeg and hands the three vectors to MatrixUtil.setViewLookAt. With all angles 0
	 * and distance 4, the target is (0, 0, -5) and the up vector (0, 1, 0).
	 */
	final void updateView() {
		double pitchRad = Math.toRadians(pitchDeg);
		double yawRad = Math.toRadians(yawDeg);
		double distance = cameraDistance;
		lookX = (float) (0d - distance * Math.cos(pitchRad)
				* Math.sin(yawRad));
		lookY = (float) (0d + distance * Math.sin(pitchRad));
		lookZ = (float) (-1d - distance * Math.cos(pitchRad)
				* Math.cos(yawRad));
		android.opengl.Matrix.setRotateM(viewMatrix, 0, yawDeg, 0, 1, 0);

		eyeVector[0] = (float) Math.sin(Math.toRadians(-rollDeg));
		eyeVector[1] = (float) (Math.cos(Math.toRadians(-rollDeg)) * Math
				.cos(Math.toRadians(pitchDeg)));
		eyeVector[2] = (float) (Math.cos(Math.toRadians(-rollDeg)) * Math
				.sin(Math.toRadians(pitchDeg)));
		eyeVector[3] = 1.0f;

		android.opengl.Matrix.multiplyMV(viewVector, 0, viewMatrix, 0,
				eyeVector, 0);

		MatrixUtil.setViewLookAt(viewX, viewY, viewZ, lookX, lookY, lookZ,
				viewVector[0], viewVector[1], viewVector[2]);
	}
	
	/**
	 * Drops the reference after stopping, so a second call does nothing.
	 */
	private void stopHeadTracking() {
		if (headTracker != null) {
			headTracker.stopTracking();
			headTracker = null;
		}
	}

	public boolean picLoaded = false;
	public boolean headTrackingOn = false;

	private float lastTouchY;
	private float lastTouchX;
	private float pitchRemainder;
	private float yawRemainder;

	private int[] textureIds;

	/**
	 * The fraction below a whole degree is carried to the next move, so slow drags still rotate.
	 * The modulo keeps both angles inside (-360, 360).
	 */
	private void rotateByDrag(MotionEvent event) {
		float y = event.getY();
		float x = event.getX();
		float dy = y - lastTouchY;
		float dx = x - lastTouchX;
		// Each pixel is 0.1 degree: a 7-pixel move adds 0.7, with no whole degree yet; the next
		// 7-pixel move makes it 1.4, so dragYaw gains 1 and 0.4 is kept.
		yawRemainder += 0.1f * dx;
		pitchRemainder += 0.1f * dy;
		dragYaw += (int) yawRemainder;
		dragPitch += (int) pitchRemainder;
		yawRemainder -= (int) yawRemainder;
		pitchRemainder -= (int) pitchRemainder;

		// Java's remainder keeps the sign, so -370 becomes -10, not 350.
		dragPitch %= 360;
		dragYaw %= 360;

	}

	private int tileCols = 0;
	private int tileRows = 0;
	
	float[] eulerAngles = new float[3];

	/**
	 * Reads angles from a 16-element matrix in android.opengl.Matrix column-major layout (the
	 * parameter hides the field) and returns them negated, in radians, as Y, X, Z. The result has
	 * three slots, so i must be 0.
	 */
	final float[] extractEulerAngles(int i,float[] eulerAngles)
	{
		float angleY = (float) Math.asin(eulerAngles[6]);
		float angleX;
		float angleZ;
		// When the cosine of the Y angle drops below 0.01, the X and Z axes nearly line up; X is
		// then fixed at 0 and Z comes from elements 0 and 1 alone.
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
	 * Runs under the lock cutPicture takes before each add, so a cut in progress stops at its next
	 * tile. Afterwards tiles is null, and any later reader must check for that.
	 */
	public synchronized void release() {
		stopHeadTracking();
		   released = true;
		if(pendingBitmap!=null){
			pendingBitmap.recycle();
			pendingBitmap = null;
		}
		if(tiles!=null){
			tiles.clear();
			tiles = null;
		}
	}

	boolean pinching = false;

	int touchMode = 0;
	float pinchStartDist = 1f;
	float pinchStartZoom = 1f;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The raw action is compared here, so only the first pointer's down and move match. Drags
		// rotate only before a pinch has begun, and the position is saved after every event so
		// each move is measured from the last one.
		if(!pinching)
		{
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
	
		
		// The masked action tracks the second pointer. Zoom mode starts only if the fingers are
		// more than 10 pixels apart, but pinching is set either way and clears only when the last
		// finger lifts, so dragging stays off until then.
		switch (MotionEvent.ACTION_MASK & event.getAction()) {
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
			// Every 2000 pixels of change in spacing moves zoom by 1 from its value at pinch
			// start: spacing growing from 200 to 1200 adds 0.5, and the result is then clamped to
			// 1..3.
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

	/**
	 * Only stores the bitmap and sets the flags; nothing here cuts or uploads it.
	 */
	public void setPic(Bitmap bitmap) {
		if (bitmap != null) {
			picLoaded = true;
			pendingBitmap = bitmap;
			hasBitmap = true;
		} else {
			Log.e(logTag, "picpath ==null");
		}
	}

	/**
	 * picLoaded is set even when decoding fails; a failed decode leaves pendingBitmap null,
	 * replacing any earlier one, and hasBitmap is set only on success.
	 */
	public void setPic(String picPath) {
		if (picPath != null) {
			picLoaded = true;
			Bitmap bitmap = BitmapFactory.decodeFile(picPath);
			pendingBitmap = bitmap;
			if (bitmap != null) {
				Log.d(logTag, "---" + bitmap.getWidth() + " "
						+ bitmap.getHeight());
				hasBitmap = true;
			}
		} else {
			Log.e(logTag, "picpath ==null");
		}
	}
	
	boolean cutting = false;
	boolean released = false;
	
	/**
	 * GLSurfaceView needs the ES 2.0 context version set before setRenderer; frames are drawn
	 * continuously, not on request.
	 */
	private void initView(Context context) {
		appContext = context;
		setEGLContextClientVersion(2);

		renderer = new PanoramaRenderer(this);
		setRenderer(renderer);
		setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}

}
