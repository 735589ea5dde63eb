/*
 * Shows one lag record as a flame-graph-like view in which each stack node becomes a TextView,
 * sized as its percent share of its parent, with its children stacked above it. onCreate takes a
 * LeakInfo from the "info" extra or loads it from a file in the lag directory. buildUi then builds
 * the whole view tree on a TaskExecutor worker and attaches it on the UI thread. Inside buildUi,
 * classLoader must exist before markInnerClasses tags nodes, and markInnerClasses must run before
 * layoutNodes reads those tags to pick backgrounds. The activity closes itself unless Radar is set
 * up with isAnalyzeLagForeground.
 */
package com.galravan.radar.memory.leak.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravan.radar.core.R;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.RadarDirs;
import com.galravan.radar.core.util.TaskExecutor;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示卡顿信息
 * <p>
 */
public class LagDetailActivity extends Activity {

    /**
     * View tag keys: infoTagKey holds a view's JSON node, which scaleChildren reads, and
     * childrenTagKey holds the list of child TextViews placed above it.
     */
    public final int infoTagKey = R.integer.radar_tag_info;
    public final int childrenTagKey = R.integer.radar_tag_children;
    public LeakInfo lagInfo;
    /**
     * Created in buildUi from the app's package resource path; isInnerClass loads class names
     * through it.
     */
    public PluginClassLoader classLoader;
    public Method findClassMethod;
    /**
     * Incremented for each created view, so every node view gets a distinct id that RelativeLayout
     * rules can reference.
     */
    public int nextId = 65537;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes at once when Radar is not initialized or lag analysis is off.
        if (Radar.f() == null || !Radar.f().isAnalyzeLagForeground()) {
            Logger.logDebug("not debuggable, can not create LagDetailActivity");
            finish();
            return;
        }
        Logger.logDebug("create LagDetailActivity");
        Intent intent = getIntent();
        lagInfo = intent.getParcelableExtra("info");
        // Without a parcelled record, the record is read from the named file off the UI thread; if
        // neither extra is present, no UI is built.
        if (lagInfo == null) {
            final String fileName = intent.getStringExtra("file");
            if (fileName != null) {
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        File lagDir = RadarDirs.getLagDir();
                        lagInfo = LagRecorder.readLag(new File(lagDir, fileName));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                buildUi();
                            }
                        });
                    }
                });
            }
        } else {
            buildUi();
        }
    }

    public final void clearRunQueues()
    {
        // On the main thread this returns immediately; only a worker thread's queue is cleared.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            return;
        }
        try {
            // Drop the pending view actions that ViewRootImpl keeps for this worker thread
            Class<?> viewRootImplClass = Class.forName("android.view.ViewRootImpl");
            Field field = viewRootImplClass.getDeclaredField("sRunQueues");
            if (field != null) {
                field.setAccessible(true);
                ThreadLocal<?> actions = (ThreadLocal<?>) field.get(viewRootImplClass);
                if (actions != null) {
                    // Setting the ThreadLocal affects only the calling thread's entry.
                    actions.set(null);
                }
            }
        } catch (NoSuchFieldException e) {
            // Any reflection failure, including a field that does not exist on the running
            // platform, is only logged.
            Logger.logThrowable(e);
        } catch (IllegalAccessException e) {
            Logger.logThrowable(e);
        } catch (ClassNotFoundException e) {
            Logger.logThrowable(e);
        } catch (Throwable thr) {
            Logger.logThrowable(thr);
        }
    }

    public final void buildUi() {
        Logger.logDebug("lag info: %s", lagInfo.toString());
        // The content view with its progress bar appears at once, while the graph is built in the
        // background.
        setContentView(R.layout.radar_layout_lag_detail);

        final ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressbar);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String dexPath = getApplicationContext().getPackageResourcePath();

                // isInnerClass depends on this loader, so it is created before markInnerClasses
                // runs; its parent is the parent of this activity's class loader.
                classLoader = new PluginClassLoader(
                        dexPath,
                        RadarDirs.getDexCacheDir().getAbsolutePath(),
                        null,
                        getClassLoader().getParent());

                try {
                    findClassMethod = ClassLoader.class.getDeclaredMethod("findClass", new Class[]{String.class});
                    findClassMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }

                JSONArray trace = lagInfo.getTrace();
                // Adds an isInnerClass flag to every node before layout, because layoutNodes picks
                // each box's background from that flag.
                markInnerClasses(trace);

                final ZoomableLayout zoomableLayout = new ZoomableLayout(getApplicationContext());
                zoomableLayout.setAutoAdjustSize(true);
                // Root call with no parent view and parentPixelWidth 0, so the root level is sized
                // from its own nodes alone.
                layoutNodes(zoomableLayout, trace, null, 0);
                // The views were created and laid out on this worker thread, so any view actions
                // queued for it are dropped before the layout is handed to the UI thread.
                clearRunQueues();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);

                        ViewGroup layout = (ViewGroup)findViewById(R.id.content_layout);
                        // Inserted at index 0, so it is drawn beneath the layout's other children.
                        layout.addView(zoomableLayout, 0);

                        TextView textView = (TextView)findViewById(R.id.lag_detail_instr);
                        textView.setText("卡顿时长："
                                + lagInfo.getTime() + ", "
                                + "页面："
                                + lagInfo.getDescription() + ", "
                                + "发生时间："
                                + lagInfo.getPageName()
                                + (lagInfo.getLeakScore() < 0? "" : ", CPU使用率：" + (int) lagInfo.getLeakScore() + "%")
                                + "\n友情提示：视图可拖拽与放大，类似Android Studio的cpu trace，方块越宽代表方法越耗时");
                    }
                });
            }
        });
    }

    public final void markInnerClasses(JSONArray nodes) {
        // The recursion ends when a node has no childArray.
        if (nodes == null) {
            return;
        }

        int length = nodes.length();
        for (int i = 0; i < length; ++i) {
            JSONObject node = nodes.optJSONObject(i);
            String name = node.optString("name");
            try {
                // A JSONException from put is swallowed, leaving that node without the flag, which
                // layoutNodes then reads as false.
                node.put("isInnerClass", isInnerClass(name));
            } catch (JSONException e) {
            }
            JSONArray children = node.optJSONArray("childArray");
            markInnerClasses(children);
        }
    }

    public final void assignViewId(View view) {
        view.setId(nextId++);
    }

    // returns the max width of this layout level
    public final int layoutNodes(ViewGroup linearLayout, JSONArray nodes, View parent, int parentPixelWidth) {
        // Sizes one level of sibling nodes. Each node's needed width is the larger of its text
        // width and its children's level width, and the level width is the largest neededWidth /
        // percent over the nodes, so every node gets at least its needed width at its share.
        // Example: percents 0.5 and 0.25 with needed widths 100 and 80 give 200 and 320, so
        // maxWidth becomes 320 and the boxes get 160 and 80.
        int length = nodes.length();

        // Starting from the parent's width keeps a level at least as wide as the box beneath it.
        int maxWidth = parentPixelWidth;
        boolean needUpdateChildren = false;
        Map<TextView, JSONObject> percentToUpdate = new HashMap<TextView, JSONObject>();
        View lastView = null;
        for (int i = 0; i < length; ++i) {
            JSONObject node = nodes.optJSONObject(i);
            final TextView view = new TextView(getApplicationContext()) {
                @Override
                public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.getMode(0)),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.getMode(0)));
                    final int measuredWidth = getMeasuredWidth();
                    int layoutWidth = getLayoutParams().width;
                    if (layoutWidth > measuredWidth) {
                        setMeasuredDimension(layoutWidth, getMeasuredHeight());
                    }
                }
            };

            String name = node.optString("name");
            if (node.optBoolean("isInnerClass", false)) {
                view.setBackgroundResource(R.drawable.inner);
            } else {
                view.setBackgroundResource(R.drawable.system);
            }
            view.setGravity(Gravity.CENTER);
            if (parent != null) {
                // Registers this view in its parent's children list, so scaleChildren can resize
                // it later.
                List<TextView> children = (List) parent.getTag(childrenTagKey);
                if (children == null) {
                    children = new ArrayList<TextView>();
                    parent.setTag(childrenTagKey, children);
                }
                children.add(view);
            }
            view.setText(name);
            view.setTextColor(Color.BLACK);
            assignViewId(view);
            linearLayout.addView(view);

            view.setSingleLine();
            view.setTag(infoTagKey, node);
            view.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            // The cast requires that addView gave the view RelativeLayout.LayoutParams.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // Siblings line up left to right; the first node of a level sits directly above its
            // parent, left-aligned, and root nodes sit on the container's bottom, so deeper frames
            // stack upward.
            if (lastView != null) {
                lp.addRule(RelativeLayout.RIGHT_OF, lastView.getId());
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, lastView.getId());
            } else if (parent != null) {
                lp.addRule(RelativeLayout.ALIGN_LEFT, parent.getId());
                lp.addRule(RelativeLayout.ABOVE, parent.getId());
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }

            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            // Measured before any width is assigned, giving the plain text width that serves as
            // this node's minimum.
            view.measure(widthSpec, heightSpec);

            int pixelWidth = view.getMeasuredWidth();

            int childPixelWidth = pixelWidth;
            JSONArray children = node.optJSONArray("childArray");
            if (children != null) {
                // Children are laid out first, and their level width can push this node wider than
                // its text.
                childPixelWidth = layoutNodes(linearLayout, children, view, pixelWidth);
                if (childPixelWidth > pixelWidth) {
                    pixelWidth = childPixelWidth;
                }
            }
            // A percent of 0 makes this division infinite, which the int cast turns into
            // Integer.MAX_VALUE; a missing percent gives NaN, which casts to 0.
            int viewWidth = (int)((pixelWidth) / node.optDouble("percent"));
            if (viewWidth >= maxWidth) {
                maxWidth = viewWidth;
            } else {
                // A node that ends up wider than it needed forces its children to be rescaled to
                // the new width.
                needUpdateChildren = true;
            }
            percentToUpdate.put(view, node);
            lastView = view;
        }

        for (Map.Entry<TextView, JSONObject> entry : percentToUpdate.entrySet()) {
            // The final width is the node's share of the level width, e.g. 320 * 0.5 = 160.
            entry.getKey().getLayoutParams().width =
                    (int)(maxWidth * entry.getValue().optDouble("percent"));
            if (entry.getKey().getLayoutParams().width
                    > entry.getKey().getMeasuredWidth()) {
                // A box grown beyond its measured width also needs its children rescaled.
                needUpdateChildren = true;
            }
        }
        if (needUpdateChildren) {
            for (Map.Entry<TextView, JSONObject> entry : percentToUpdate.entrySet()) {
                scaleChildren(entry.getKey());
            }
        }

        return maxWidth;
    }

    /**
     * Recursively sets each registered child's width to its percent of the parent's current layout
     * width; e.g. a parent of 160 and a child percent of 0.25 give 40. Children's text widths are
     * not considered at this point.
     */
    public final void scaleChildren(View parent) {
        int width = parent.getLayoutParams().width;
        List<View> children = (List<View>)parent.getTag(childrenTagKey);
        if (children == null) {
            return;
        }
        for (View child : children) {
            JSONObject node = (JSONObject)child.getTag(infoTagKey);
            int childWidth = (int)(width * node.optDouble("percent"));
            child.getLayoutParams().width = childWidth;
            scaleChildren(child);
        }
    }

    /**
     * Strips anything from "(" on, then drops the last dotted segment to get a class name, e.g.
     * "a.b.C.run(C.java:5)" gives "a.b.C". Returns true only when classLoader.loadClassSafely
     * yields a non-null class, and false on any exception from that call.
     */
    public final boolean isInnerClass(String name) {
        int pos = name.indexOf("(");
        if (pos >= 0) {
            name = name.substring(0, pos);
        }
        String className = name.substring(0, name.lastIndexOf("."));
        try {
            Class clazz = classLoader.loadClassSafely(className);
            return clazz != null;
        } catch (Exception e) {
            return false;
        }
    }

}
