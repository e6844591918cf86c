// Stand-in for XPopup's BasePopupView (library not served): a full-screen layer added over the activity's
// android.R.id.content that holds the inflated getImplLayoutId() content; a LifecycleOwner (RESUMED while shown,
// DESTROYED on dismiss, a fresh lifecycle on the next show).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();

    private LifecycleRegistry xpLifecycle = new LifecycleRegistry(this);
    private final FrameLayout xpFrame;
    private View xpImplView;
    private boolean xpCreated;
    private boolean xpShowing;
    private Runnable xpAfterDismiss;
    private OnBackPressedCallback xpBack;
    private LifecycleOwner xpHost;
    private final LifecycleEventObserver xpHostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) dismiss();
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        xpFrame = new XpFrame(context);
        addView(xpFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    // ---- members the subclasses override ----

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    /** 0 means no limit. */
    protected int getMaxWidth() {
        // This is fixed at 0 here, so XpFrame caps nothing unless a subclass overrides it. The
        // library returns the builder's maximum width.
        return 0;
    }

    /** 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Builds the content once, before onCreate: inflates getImplLayoutId() into the popup. */
    protected void initPopupContent() {
        int id = getImplLayoutId();
        if (id != 0 && xpImplView == null) {
            xpSetImplView(LayoutInflater.from(getContext()).inflate(id, xpFrame, false));
        }
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void doAfterShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    // ---- public API ----

    public BasePopupView show() {
        // The stub shows the popup at once, with no popupAnimation, and calls onCreate (first show
        // only), onShow and doAfterShow before returning. The library calls doAfterShow only after
        // its show animation ends.
        Activity activity = xpActivity();
        if (xpShowing || activity == null || activity.isFinishing()) return this;
        ViewGroup parent = activity.findViewById(android.R.id.content);
        if (parent == null) return this;
        if (xpLifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            xpLifecycle = new LifecycleRegistry(this);
        }
        boolean first = !xpCreated;
        if (first) initPopupContent();

        if (xpImplView != null) {
            ViewGroup.LayoutParams ilp = xpImplView.getLayoutParams();
            int w = getPopupWidth();
            int h = getPopupHeight();
            if (w > 0) ilp.width = w;
            // a fixed height taller than the window is kept to the window, so no part of the popup is off it
            if (h > 0) ilp.height = parent.getHeight() > 0 ? Math.min(h, parent.getHeight()) : h;
            xpImplView.setLayoutParams(ilp);
        }
        FrameLayout.LayoutParams layerLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams frameLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        xpPlace(layerLp, frameLp, parent);
        xpFrame.setLayoutParams(frameLp);
        setBackgroundColor(popupInfo.hasShadowBg && !popupInfo.isTouchThrough ? 0x7F000000 : Color.TRANSPARENT);

        ViewParent old = getParent();
        if (old instanceof ViewGroup) ((ViewGroup) old).removeView(this);
        parent.addView(this, layerLp);
        xpShowing = true;

        if (activity instanceof ComponentActivity) {
            xpBack = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.dismissOnBackPressed) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(xpBack);
        }
        if (activity instanceof LifecycleOwner) {
            xpHost = (LifecycleOwner) activity;
            xpHost.getLifecycle().addObserver(xpHostObserver);
        }

        xpLifecycle.setCurrentState(Lifecycle.State.CREATED);
        if (first) {
            xpCreated = true;
            onCreate();
        }
        xpLifecycle.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        xpFocus();
        doAfterShow();
        return this;
    }

    /**
     * The layer is removed at once, with no dismiss animation, and onDismiss and any dismissWith
     * runnable run inside this same call. The library waits for its dismiss animation to finish
     * first.
     */
    public void dismiss() {
        if (!xpShowing) return;
        xpShowing = false;
        if (xpBack != null) {
            xpBack.remove();
            xpBack = null;
        }
        if (xpHost != null) {
            xpHost.getLifecycle().removeObserver(xpHostObserver);
            xpHost = null;
        }
        View focus = findFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(this);
        onDismiss();
        Runnable after = xpAfterDismiss;
        xpAfterDismiss = null;
        if (after != null) after.run();
        // Every dismiss ends this lifecycle, whatever isDestroyOnDismiss says, so observers see
        // DESTROYED and a later show starts a new LifecycleRegistry. The library destroys the
        // popup on dismiss only when that flag is set.
        xpLifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        onDestroy();
    }

    public void dismissWith(Runnable runnable) {
        xpAfterDismiss = runnable;
        dismiss();
    }

    public boolean isShow() {
        return xpShowing;
    }

    /** The inflated content view (null before the first show). */
    public View getPopupImplView() {
        return xpImplView;
    }

    public Window getHostWindow() {
        Activity activity = xpActivity();
        return activity == null ? null : activity.getWindow();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return xpLifecycle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (popupInfo.isTouchThrough) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            Rect r = new Rect();
            xpFrame.getHitRect(r);
            if (!r.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }

    // ---- stand-in internals (names kept apart from the subclasses' own members) ----

    /** Puts the content view into the popup (used instead of a layout id by the built-in popups). */
    protected final void xpSetImplView(View view) {
        xpImplView = view;
        xpFrame.removeAllViews();
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        xpFrame.addView(view);
    }

    /** Places the popup layer in the content view and its content frame in the layer; centred by default. */
    protected void xpPlace(FrameLayout.LayoutParams layerLp, FrameLayout.LayoutParams frameLp, ViewGroup parent) {
        frameLp.gravity = Gravity.CENTER;
    }

    /** The content's width when it may take up to maxWidth (its own or the caller's width, within getMaxWidth()). */
    protected final int xpContentWidth(int maxWidth) {
        xpFrame.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return xpFrame.getMeasuredWidth();
    }

    /** The builder's atView bounds relative to parent, or null. */
    protected final Rect xpAtViewRect(View parent) {
        View at = popupInfo.atView;
        if (at == null) return null;
        int[] a = new int[2];
        int[] p = new int[2];
        at.getLocationInWindow(a);
        parent.getLocationInWindow(p);
        int left = a[0] - p[0];
        int top = a[1] - p[1];
        return new Rect(left, top, left + at.getWidth(), top + at.getHeight());
    }

    private void xpFocus() {
        if (!popupInfo.autoFocusEditText || xpImplView == null) return;
        EditText et = xpFindEditText(xpImplView);
        if (et == null) return;
        et.requestFocus();
        if (popupInfo.autoOpenSoftInput) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(et, 0);
        }
    }

    private static EditText xpFindEditText(View v) {
        if (v instanceof EditText && v.getVisibility() == View.VISIBLE) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText found = xpFindEditText(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private Activity xpActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Holds the content and keeps it within getMaxWidth()/getMaxHeight(). */
    private final class XpFrame extends FrameLayout {
        XpFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(clamp(widthMeasureSpec, getMaxWidth()), clamp(heightMeasureSpec, getMaxHeight()));
        }

        private int clamp(int spec, int max) {
            if (max <= 0) return spec;
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            return size > max ? MeasureSpec.makeMeasureSpec(max, mode) : spec;
        }
    }
}
