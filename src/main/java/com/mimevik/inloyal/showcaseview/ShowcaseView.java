package com.mimevik.inloyal.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.showcaseview.anchor.AnchorProvider;

/**
 * A coach mark: a dimmed overlay over the whole window with a hole around the target (a circle,
 * or a rounded rectangle for view type 2), a title, a text and a button (R.id.showcase_button,
 * whose clicks the screen handles).
 */
public class ShowcaseView extends RelativeLayout {

    private static final long FADE_MILLIS = 300;
    private final ShowcaseAnimation animation = new AnimatorShowcaseAnimation();
    private final TextView title;
    private final TextView text;
    private final Button button;
    private ShowcaseDrawer drawer;
    private OnShowcaseEventListener listener = OnShowcaseEventListener.NO_OP_LISTENER;
    private AnchorProvider target;
    private RectF targetBounds;
    private Bitmap overlay;
    private int viewType;
    private int showcaseX = -1;
    private int showcaseY = -1;
    private boolean showing;

    ShowcaseView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.showcase_view, this, true);
        title = (TextView) findViewById(R.id.showcase_title);
        text = (TextView) findViewById(R.id.showcase_text);
        button = (Button) findViewById(R.id.showcase_button);
        drawer = new CircleDrawer(getResources());
        drawer.setBackgroundColor(Color.argb(0xB3, 0, 0, 0));
    }

    /** Overlay, ring and text colours from a style's android:colorBackground, colorAccent, textColor. */
    void setStyle(int style) {
        TypedArray colors = getContext().obtainStyledAttributes(style, new int[]{
                android.R.attr.colorBackground, android.R.attr.textColor, android.R.attr.colorAccent});
        drawer.setBackgroundColor(colors.getColor(0, Color.argb(0xB3, 0, 0, 0)));
        title.setTextColor(colors.getColor(1, Color.WHITE));
        text.setTextColor(colors.getColor(1, Color.WHITE));
        drawer.setOverlayColor(colors.getColor(2, Color.WHITE));
        colors.recycle();
    }

    public void setContentTitle(String value) {
        title.setText(value);
    }

    public void setContentText(String value) {
        text.setText(value);
    }

    public void setButtonText(String value) {
        button.setText(value);
    }

    public void setButtonPosition(RelativeLayout.LayoutParams params) {
        button.setLayoutParams(params);
    }

    public void setViewType(int type) {
        viewType = type;
        invalidate();
    }

    /** Centres the showcase on the target once this view and the target are laid out. */
    public void setTarget(AnchorProvider anchor) {
        target = anchor;
        post(new Runnable() {
            @Override
            public void run() {
                int[] origin = new int[2];
                getLocationInWindow(origin);
                Point centre = target.getCenter();
                targetBounds = target.getBounds();
                targetBounds.offset(-origin[0], -origin[1]);
                Point point = new Point(centre.x - origin[0], centre.y - origin[1]);
                if (showcaseX < 0) {
                    setShowcasePosition(point.x, point.y);
                } else {
                    animation.moveShowcase(ShowcaseView.this, point);
                }
            }
        });
    }

    public void setShowcaseX(int x) {
        setShowcasePosition(x, showcaseY);
    }

    public void setShowcaseY(int y) {
        setShowcasePosition(showcaseX, y);
    }

    /** Moves the hole and puts the texts below it, or at the top when it lies in the lower half. */
    public void setShowcasePosition(int x, int y) {
        showcaseX = x;
        showcaseY = y;
        View block = findViewById(R.id.showcase_text_block);
        ((LayoutParams) block.getLayoutParams()).topMargin = y < getHeight() / 2 ? y + drawer.getHeight() / 2 : 0;
        block.requestLayout();
        invalidate();
    }

    public boolean isShowing() {
        return showing;
    }

    void show(Activity activity) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        animation.fadeIn(this, FADE_MILLIS, new ShowcaseAnimation.AnimationStartCallback() {
            @Override
            public void onStart() {
                listener.onShow(ShowcaseView.this);
            }
        });
    }

    /** Fades out and leaves the window. */
    public void hide() {
        showing = false;
        listener.onHide(this);
        animation.fadeOut(this, FADE_MILLIS, new ShowcaseAnimation.AnimationEndCallback() {
            @Override
            public void onComplete() {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(ShowcaseView.this);
                }
                listener.onDidHide(ShowcaseView.this);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            if (overlay == null || overlay.getWidth() != getWidth() || overlay.getHeight() != getHeight()) {
                overlay = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }
            drawer.clearBitmap(overlay);
            if (viewType == 2 && targetBounds != null) {
                drawer.drawRoundRect(overlay, targetBounds);
            } else if (showcaseX >= 0) {
                drawer.drawCircle(overlay, showcaseX, showcaseY, drawer.getRadius());
            }
            drawer.drawBitmap(canvas, overlay);
        }
        super.dispatchDraw(canvas);
    }

    /** The overlay takes every touch, so the screen below stays still while a mark shows. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        listener.onTouchEvent(event);
        return true;
    }

    /**
     * Builds and shows a ShowcaseView over the activity. The screens name the same steps
     * differently; each pair of names does one thing.
     */
    public static class ShowcaseBuilder {
        private final Activity activity;
        private final ShowcaseView view;

        public ShowcaseBuilder(Activity activity) {
            this.activity = activity;
            view = new ShowcaseView(activity);
        }

        /** A translucent ring around a clear hole, instead of the plain hole. */
        public ShowcaseBuilder withMaterialShowcase() {
            view.drawer = new MaterialShowcaseDrawer(activity.getResources(), activity.getTheme());
            view.drawer.setBackgroundColor(Color.argb(0xB3, 0, 0, 0));
            return this;
        }
        public ShowcaseBuilder withDefaults() { return withMaterialShowcase(); }
        public ShowcaseBuilder reset() { return withMaterialShowcase(); }

        public ShowcaseBuilder setStyle(int style) { view.setStyle(style); return this; }
        public ShowcaseBuilder setTheme(int style) { return setStyle(style); }

        public ShowcaseBuilder setTarget(AnchorProvider anchor) { view.setTarget(anchor); return this; }
        public ShowcaseBuilder setAnchor(AnchorProvider anchor) { return setTarget(anchor); }

        public ShowcaseBuilder setOnClickListener(OnClickListener listener) { view.button.setOnClickListener(listener); return this; }
        public ShowcaseBuilder setClickListener(OnClickListener listener) { return setOnClickListener(listener); }

        public ShowcaseBuilder setContentTitle(String title) { view.setContentTitle(title); return this; }
        public ShowcaseBuilder setTitle(String title) { return setContentTitle(title); }

        public ShowcaseBuilder setViewType(int type) { view.setViewType(type); return this; }

        public ShowcaseBuilder setContentText(String text) { view.setContentText(text); return this; }

        public ShowcaseBuilder setShowcaseEventListener(OnShowcaseEventListener listener) { view.listener = listener; return this; }
        public ShowcaseBuilder setListener(OnShowcaseEventListener listener) { return setShowcaseEventListener(listener); }

        public ShowcaseView build() {
            view.show(activity);
            return view;
        }
    }
}
