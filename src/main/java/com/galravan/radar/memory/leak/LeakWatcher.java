/*
 * Finds objects that stay reachable after they should be gone, dumps the heap, and reports each
 * confirmed leak with the tag given to watch. watch registers the object with an ObjectWatcher
 * and, like onAppExit, schedules LeakAnalyzeTask on the work thread. The task gathers retained
 * references into pendingRefs under a lock. The exited flag, the immediate mode and the
 * DelayPolicy then decide whether dumpHeap runs now. dumpHeap runs on the analyze thread: it
 * writes an hprof file and binds LeakAnalyzerService. The service's result file is read by
 * analyzeHprof, which calls the listener for each found, non-excluded leak.
 */
package com.galravan.radar.memory.leak;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.Toast;

import com.galravan.radar.core.ILeakAnalyzer;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.TaskExecutor;
import com.galravan.radar.memory.leakcanary.LeakAnalysis;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 内存泄露监控，监控租件创建或者组件销毁上报，组件使用tag区分，monitor内部会管理其生命周期
 */

public class LeakWatcher<T> {

  private DelayPolicy delayPolicy;

  private LeakListener<T> listener;

  private HandlerThread workThread;

  private final ObjectWatcher watcher;

  private LeakAnalyzeTask analyzeTask;

  private final boolean immediate;

  /**
   * Runs LeakAnalyzeTask. Removing callbacks before each post keeps at most one pending run on it.
   */
  private Handler workHandler;

  /**
   * Runs heap dumps and service calls, so the slow work stays off the main thread and the work
   * thread.
   */
  private Handler analyzeHandler;

  private HandlerThread analyzeThread;

  private Handler mainHandler;

  /**
   * True between onAppExit and the next onAppEnter. Both threads read it.
   */
  private AtomicBoolean exited = new AtomicBoolean(false);

  /**
   * @param immediate 为true时，只在app退出后才进行泄露分析
   */
  public LeakWatcher(boolean immediate) {

    this.workThread = new HandlerThread("radar_leak_thread");
    this.workThread.start();

    this.analyzeThread = new HandlerThread("leak_analyze");
    this.analyzeThread.start();
    this.analyzeHandler = new Handler(analyzeThread.getLooper());

    this.watcher = new ObjectWatcher();
    this.workHandler = new Handler(workThread.getLooper());
    this.analyzeTask = new LeakAnalyzeTask();
    this.immediate = immediate;

    this.mainHandler = new Handler(Looper.getMainLooper());

    // Heap and result files from earlier runs are deleted in the background by the task executor.
    clearHeapFiles();
  }

  private void clearHeapFiles() {
    TaskExecutor.execute(new Runnable() {
      @Override
      public void run() {
        File heapDir = LeakHelper.getHeapDir();
        if (heapDir.isDirectory()) {
          File [] list = heapDir.listFiles();
          if (list == null || list.length == 0) {
            return;
          }
          for (File file : list) {
            file.delete();
          }
        }
      }
    });
  }

  public void onAppEnter() {
    this.exited.set(false);

    if (!immediate) {
      return;
    }

    Logger.logDebug("app enter");

    // In immediate mode, analysis only makes sense after exit, so a run scheduled by an earlier
    // exit is cancelled.
    this.workHandler.removeCallbacks(this.analyzeTask);
  }

  public void onAppExit() {

    this.exited.set(true);

    Logger.logDebug("app exit");

    this.workHandler.removeCallbacks(this.analyzeTask);
    // Reschedules the single task run, 10 s after exit in immediate mode or 5 s otherwise.
    this.workHandler.postDelayed(this.analyzeTask, immediate ? 10 * 1000 : 5 * 1000);
  }

  /**
   * 延迟检测策略
   */
  public void setDelayPolicy(DelayPolicy delayPolicy) {
    this.delayPolicy = delayPolicy;
  }

  public void setListener(LeakListener<T> listener) {
    this.listener = listener;
  }

  public void watch(Object reference, T name) {
    try {
      // The empty name passes the null check. A null reference throws there, and the error is
      // logged below.
      this.watcher.watch(reference, "", name);

      if (!immediate) {
        this.workHandler.removeCallbacks(this.analyzeTask);
        // Each watch pushes the run 5 s further out. A burst of watches therefore yields one run,
        // 5 s after the last watch.
        this.workHandler.postDelayed(this.analyzeTask, 5 * 1000);
      }
    } catch (Throwable e) {
      Logger.logThrowable(e);
    }
  }

  /**
   * Dumps whatever is pending without consulting the exit state or the DelayPolicy. dumpHeap still
   * refuses to dump in immediate mode while the app is in the foreground.
   */
  public void analyzeNow() {
    analyzeTask.flush();
  }

  /**
   * 分析内存泄漏
   */
  private class LeakAnalyzeTask implements Runnable {

    /**
     * Retained references waiting for a dump. They stay here across runs when a dump is put off.
     */
    private Set<TagWeakReference> pendingRefs;

    private ReentrantLock lock;

    private LeakAnalyzeTask() {
      lock = new ReentrantLock();
      pendingRefs = new HashSet<>();
    }

    @Override
    public void run() {
      try {
        Set<TagWeakReference> refs = null;
        try {
          // collectLeaked returns null when nothing is retained or a debugger is attached. It also
          // drops every watched entry it checks, so a deferred reference survives only in
          // pendingRefs.
          refs = watcher.collectLeaked();
        } catch (Throwable e) {
          Logger.logThrowable(e);
        }

        Logger.logDebug("泄露的组件: " + (refs == null ? "empty" : Arrays.toString(refs.toArray(new TagWeakReference[0]))));

        if (refs != null) {
          try {
            lock.lock();
            pendingRefs.addAll(refs);
          } finally {
            lock.unlock();
          }
        }

        if (pendingRefs.isEmpty()) {
          return;
        }

        // 立即执行模式下，只在app退出后进行dump
        if (immediate) {
          if (!exited.get()) {
            Logger.logDebug("app is not exit, return");
            return;
          }
        } else if (delayPolicy != null) {
          if (!exited.get()) {
            // In the foreground, the run continues only when shouldDelay returns true. It gets the
            // pending count and true for inForeground; false leaves the references for a later
            // run.
            if (!delayPolicy.shouldDelay(pendingRefs.size(), !exited.get())) {
              Logger.logDebug("leak interpolator return false, delay analyze leak");
              return;
            }
          } else {
            // After exit the policy is told once per run, and the dump goes ahead regardless.
            delayPolicy.onExit();
          }
        }

        Set<TagWeakReference> tempRefs = new HashSet<>();

        // Pending references are swapped out under the lock, so that anything the analyze thread
        // adds back concurrently is neither lost nor dumped twice.
        try {
          lock.lock();
          tempRefs.addAll(pendingRefs);
          pendingRefs.clear();
        } finally {
          lock.unlock();
        }

        if (tempRefs.isEmpty()) {
          return;
        }

        dumpHeap(tempRefs);
      } catch (Throwable e) {
        Logger.logThrowable(e);
      }
    }

    /**
     * dump heap
     */
    @SuppressLint("NewThread")
    private void dumpHeap(final Set<TagWeakReference> refs) {
      analyzeHandler.post(new Runnable() {
        @Override
        public void run() {
          try {
            // Maps each reference key to its watch tag, so analysis results, which carry only the
            // key, can be matched back to the tag.
            final HashMap<String, T> objectMap = new HashMap<>();
            for (TagWeakReference weakReference : refs) {
              T tag = (T) weakReference.getTag();
              objectMap.put(weakReference.getKeyedWeakReference().key, tag);
            }

            if (immediate) {
              // Exit state may have changed since the task posted this. Putting the references
              // back lets the next exit run retry them.
              if (!exited.get()) {
                Logger.logDebug("app is foreground, stop analyze leak");
                try {
                  lock.lock();
                  pendingRefs.addAll(refs);
                } finally {
                  lock.unlock();
                }
                return;
              }
            }

            File heapDir = LeakHelper.getHeapDir();
            if (!heapDir.isDirectory()) {
              Logger.logDebug("创建内存堆栈存储文件失败，停止分析");
              return;
            }

            Logger.logDebug("开始导出堆栈文件");

            // When dumping in the foreground, a toast is posted on the main thread first. The 500
            // ms sleep gives it time to appear before the dump stalls the process.
            if (!immediate && !exited.get()) {
              mainHandler.post(new Runnable() {
                @Override
                public void run() {
                  Toast toast = Toast.makeText(Radar.getContext(), "发现内存泄露，导出Heap，请稍候...", Toast.LENGTH_LONG);
                  toast.show();
                  VdsAgent.showToast(toast);
                }
              });
              Thread.sleep(500);
            }

            long now = System.currentTimeMillis();

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");

            // Named from the current time down to milliseconds, inside the heap folder that the
            // analyzer service is told about.
            File hprofFile = new File(heapDir, format.format(new Date(now)) + ".hprof");
            try {
              Debug.dumpHprofData(hprofFile.getAbsolutePath());
            } catch (IOException e) {
              Logger.logThrowable(e);
              return;
            }

            Logger.logDebug("导出堆栈耗时: " + (System.currentTimeMillis() - now));

            Thread.sleep(500);

            Intent intent = new Intent(Radar.getContext(), LeakAnalyzerService.class);
            // BIND_AUTO_CREATE starts the service if needed. Each dump gets its own connection
            // object, which carries that dump's key map and file path.
            Radar.getContext().bindService(intent, new AnalyzerConnection(objectMap, hprofFile.getAbsolutePath()), Context.BIND_AUTO_CREATE);
          } catch (Throwable e) {
            Logger.logThrowable(e);
          }
        }
      });
    }

    /**
     * Uses the same lock-and-swap as run, but skips all mode, exit and policy checks.
     */
    private void flush() {
      Set<TagWeakReference> tempRefs = new HashSet<>();
      try {
        lock.lock();
        tempRefs.addAll(pendingRefs);
        pendingRefs.clear();
      } finally {
        lock.unlock();
      }

      if (tempRefs.isEmpty()) {
        return;
      }

      dumpHeap(tempRefs);
    }
  }

  private class AnalyzerConnection implements ServiceConnection {

    private final HashMap<String, T> objectMap;

    private final String hprofPath;

    public AnalyzerConnection(HashMap<String, T> objectMap, String hprofPath) {
      this.objectMap = objectMap;
      this.hprofPath = hprofPath;
    }

    /**
     * Connection callbacks arrive on the main thread. The remote analyze call blocks, so it is
     * moved to the analyze thread.
     */
    @Override
    public void onServiceConnected(ComponentName name, final IBinder binder) {

      analyzeHandler.post(new Runnable() {

        @Override
        public void run() {
          ILeakAnalyzer service = ILeakAnalyzer.Stub.asInterface(binder);

          try {
            // The service returns the path of a serialized LeakResult file, and analyzeHprof reads
            // that file.
            String stringResult = service.analyze(getKeys(), hprofPath);
            analyzeHprof(stringResult, objectMap);
          } catch (RemoteException e) {
            Logger.logThrowable(e);
          } finally {
            // Unbinds after each analysis, whether it succeeded or failed, because the connection
            // is used only once.
            Radar.getContext().unbindService(AnalyzerConnection.this);
          }
        }
      });

    }

    private List<String> getKeys() {
      List<String> result = new ArrayList<>();
      for (String key : objectMap.keySet()) {
        result.add(key);
      }
      return result;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
  }

  /**
   * Skips null records, records without a leak, empty reference chains and excluded leaks. Each
   * remaining leak is logged and passed to the listener. The tag is looked up by the record's key,
   * and it is null if that key is missing from the map. The result file is deleted in every case.
   */
  private void analyzeHprof(String resultFile, HashMap<String, T> objectMap) {

    try {
      LeakResult result = LeakHelper.readResults(resultFile);
      if (result == null) {
        Logger.logError("获取分析结果出错");
        return;
      }

      LeakRecord[] records = result.getRecords();

      if (records == null || records.length == 0) {
        Logger.logDebug("收到泄露分析结果: null");
        return;
      }

      for (LeakRecord record : records) {
        if (record == null) {
          continue;
        }

        LeakAnalysis analysis = record.analysis;

        if (!record.leakFound || analysis == null ||
          analysis.elements == null || analysis.elements.isEmpty()) {
          continue;
        }

        // 如果是exclude的情况下，不做上报
        if (record.excluded) {
          Logger.logError("泄露为exclude类型，不上报");
          continue;
        }

        String text = analysis.toString();

        Logger.logError("内存它漏...漏了！！！！！！");
        Logger.logError(text);

        if (listener != null) {
          listener.onLeak(analysis, objectMap.get(record.key));
        }
      }

    } catch (Throwable throwable) {
      Logger.logThrowable(throwable);
    } finally {
      new File(resultFile).delete();
    }
  }

  /**
   * retainCount is the number of pending references. inForeground is the negation of the exit
   * flag. onExit runs when a check happens after exit.
   */
  public interface DelayPolicy {

    boolean shouldDelay(int retainCount, boolean inForeground);

    void onExit();
  }

  /**
   * name is the tag that was passed to watch for the leaked object.
   */
  public interface LeakListener<T> {

    void onLeak(LeakAnalysis analysis, T name);
  }
}
