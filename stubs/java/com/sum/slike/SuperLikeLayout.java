// Stand-in for SuperLike (com.sum.slike, JitPack only, not on Maven Central): a transparent overlay; launch(x, y)
// throws a burst of provider pictures from that point, which fly up, fall and fade out.
package com.sum.slike;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Each launch(x, y) adds eight particles with random provider bitmaps, upward angles of 27° to
 * 153° and speeds of 120 to 239 dp/s. A 900 ms animator drives their shared progress, and onDraw
 * applies 400 dp/s² gravity, fades alpha from 255 to 0, and drops the burst at the end.
 */
public class SuperLikeLayout extends View {
    private static final int COUNT = 8;
    private static final long DURATION = 900;

    private final List<Particle> particles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private BitmapProvider.Provider provider;

    private static class Particle {
        Bitmap bitmap;
        float x;
        float y;
        float vx;
        float vy;
        float progress;
    }

    public SuperLikeLayout(Context context) {
        this(context, null);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProvider(BitmapProvider.Provider provider) {
        this.provider = provider;
    }

    public BitmapProvider.Provider getProvider() {
        if (provider == null) {
            provider = new BitmapProvider.Builder(getContext()).build();
        }
        return provider;
    }

    public void launch(int x, int y) {
        float density = getResources().getDisplayMetrics().density;
        final List<Particle> burst = new ArrayList<>();
        for (int i = 0; i < COUNT; i++) {
            Particle p = new Particle();
            p.bitmap = getProvider().getRandomBitmap();
            p.x = x;
            p.y = y;
            double angle = Math.PI * (0.15 + 0.7 * random.nextDouble());
            float speed = (120 + random.nextInt(120)) * density;
            p.vx = (float) (Math.cos(angle) * speed);
            p.vy = (float) (-Math.sin(angle) * speed);
            burst.add(p);
        }
        particles.addAll(burst);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                for (Particle p : burst) {
                    p.progress = t;
                }
                if (t >= 1f) {
                    particles.removeAll(burst);
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gravity = 400 * getResources().getDisplayMetrics().density;
        for (Particle p : particles) {
            float seconds = p.progress * DURATION / 1000f;
            float px = p.x + p.vx * seconds;
            float py = p.y + p.vy * seconds + gravity * seconds * seconds / 2;
            paint.setAlpha((int) (255 * (1 - p.progress)));
            canvas.drawBitmap(p.bitmap, px - p.bitmap.getWidth() / 2f, py - p.bitmap.getHeight() / 2f, paint);
        }
    }
}
